/*
 * Describes one family member, profile plus latest FatData measurement, as a mutable bean that can
 * be passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fourteen fields in the same order; a field added to one and not the other
 * shifts every later value. toString prints every field except the photo.
 */
package com.raltazo.iweight.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import aicare.net.cn.iweightlibrary.entity.FatData;

/**
 * 一个家庭成员：资料（userinfos 表）和最近一次测量 fatData。
 * sex：1 男，2 女；role：0 普通，1 运动员；weiUnit：体重单位 0 kg、1 lb、2 st、3 斤；height 厘米；target 目标体重。
 */
public class UserInfo implements Parcelable {
    private String name;
    private Bitmap photo;
    private int sex;
    private int role;
    private String birthday;
    /**
     * age and birthday are stored independently; nothing here derives one from the other or keeps
     * them in step.
     */
    private int age;
    private int height;
    private int target;
    /**
     * weiUnit only records the chosen unit code; no value in this class is converted by it.
     */
    private int weiUnit;
    private int number;
    private String email;
    private String dataTableName;
    /**
     * flag has a setter but no getter; it still travels in the parcel and appears in toString.
     */
    private String flag;
    private FatData fatData;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        name = in.readString();
        // Each nested Parcelable is read with the class loader of its own class so FatData, a
        // library class, can be found; a null written with writeParcelable reads back as null.
        photo = in.readParcelable(Bitmap.class.getClassLoader());
        sex = in.readInt();
        role = in.readInt();
        birthday = in.readString();
        age = in.readInt();
        height = in.readInt();
        target = in.readInt();
        weiUnit = in.readInt();
        number = in.readInt();
        email = in.readString();
        dataTableName = in.readString();
        flag = in.readString();
        fatData = in.readParcelable(FatData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The photo bitmap is written whole into the parcel, so its full size counts toward the
        // parcel's size.
        dest.writeParcelable(photo, flags);
        dest.writeInt(sex);
        dest.writeInt(role);
        dest.writeString(birthday);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeInt(target);
        dest.writeInt(weiUnit);
        dest.writeInt(number);
        dest.writeString(email);
        dest.writeString(dataTableName);
        dest.writeString(flag);
        dest.writeParcelable(fatData, flags);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild UserInfo objects and arrays of them
     * from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getWeiUnit() {
        return weiUnit;
    }

    public void setWeiUnit(int weiUnit) {
        this.weiUnit = weiUnit;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDataTableName() {
        return dataTableName;
    }

    public void setDataTableName(String dataTableName) {
        this.dataTableName = dataTableName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public FatData getFatData() {
        return fatData;
    }

    public void setFatData(FatData fatData) {
        this.fatData = fatData;
    }

    @Override
    public String toString() {
        return "UserInfo{name='" + name + "', sex=" + sex + ", role=" + role + ", birthday='" + birthday
                + "', age=" + age + ", height=" + height + ", target=" + target + ", weiUnit=" + weiUnit
                + ", number=" + number + ", email='" + email + "', dataTableName='" + dataTableName
                + "', flag='" + flag + "', fatData=" + fatData + '}';
    }
}
