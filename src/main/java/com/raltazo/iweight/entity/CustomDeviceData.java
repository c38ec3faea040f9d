/*
 * Carries one scale's advertising fields inherited from BroadData plus three app fields, and lets
 * it travel between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must read and write the same nine values in the same order, since a Parcel holds no field names.
 */
package com.raltazo.iweight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import aicare.net.cn.iweightlibrary.entity.BroadData;

/**
 * 账号绑定（或扫描到）的一台秤：广播数据（地址、蓝牙名、信号、类型、广播内容）加上用户起的名字、所属账号、是否已绑定。
 */
public class CustomDeviceData extends BroadData implements Parcelable {
    private String customName;
    private String emailAddress;
    private boolean added;

    public CustomDeviceData() {
    }

    protected CustomDeviceData(Parcel in) {
        setAddress(in.readString());
        setName(in.readString());
        setRssi(in.readInt());
        // Booleans travel as a byte, 1 for true and 0 for false; the byte array goes through
        // writeByteArray and createByteArray, so a null array comes back null.
        setBright(in.readByte() != 0);
        setDeviceType(in.readInt());
        setSpecificData(in.createByteArray());
        customName = in.readString();
        emailAddress = in.readString();
        added = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAddress());
        dest.writeString(getName());
        dest.writeInt(getRssi());
        dest.writeByte((byte) (isBright() ? 1 : 0));
        dest.writeInt(getDeviceType());
        dest.writeByteArray(getSpecificData());
        dest.writeString(customName);
        dest.writeString(emailAddress);
        dest.writeByte((byte) (added ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Parcelable machinery looks up to rebuild single instances
     * and arrays of them.
     */
    public static final Creator<CustomDeviceData> CREATOR = new Creator<CustomDeviceData>() {
        @Override
        public CustomDeviceData createFromParcel(Parcel in) {
            return new CustomDeviceData(in);
        }

        @Override
        public CustomDeviceData[] newArray(int size) {
            return new CustomDeviceData[size];
        }
    };

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    @Override
    public String toString() {
        // The text leaves out rssi, the bright flag and the byte array.
        return "CustomDeviceData{address='" + getAddress() + "', name='" + getName() + "', customName='" + customName
                + "', emailAddress='" + emailAddress + "', deviceType=" + getDeviceType() + ", added=" + added + '}';
    }
}
