/*
 * Plain data holder that serves both as a user's profile and as one stored measurement. Every
 * field is private and is reached only through a matching getter and setter, which read or write
 * it directly with no checks, conversion or derived values. Profile fields and measurement fields
 * sit side by side, so an object used for one kind of row leaves the other group at its Java
 * defaults (0, null, or -1 for the two status fields). Nothing here is synchronized.
 */
package com.raltazo.iweight.entity;

import android.graphics.Bitmap;

/**
 * 用户表 userinfos 的一行，或用户测量表的一行（体重 kg 及各项体脂数据）。
 * weidanwei：体重单位 0 kg、1 lb、2 st、3 斤；wei_status、bmi_status 为体重与BMI状态，-1 表示无数据。
 */
public class UserInfos {
    private int id;
    private String name;
    /**
     * Holds the decoded image itself rather than a path or bytes, so each instance keeps that
     * bitmap's memory alive for as long as the object is kept.
     */
    private Bitmap headion;
    private int sex;
    /**
     * Age is a float, so a fractional value passes through unchanged; it is stored apart from
     * birthday, and nothing here keeps the two in step.
     */
    private float age;
    private String birthday;
    private float height;
    private String dataChartName;
    private String email;
    private String syncflag;
    private float mubiao;
    private int weidanwei;
    private int tdanwei;
    private int role;
    private int number;
    private String date;
    private String time;
    /**
     * The measurement values from weight through adc are floats that default to 0, so a value
     * never set reads the same as a recorded 0; only the two status fields below have a separate
     * no-data marker.
     */
    private float weight;
    private float bmi;
    private float bfr;
    private float sfr;
    private float uvi;
    private float rom;
    private float bmr;
    private float bm;
    private float vwc;
    private float bodyage;
    private float pp;
    private float adc;
    /**
     * Because of these initialisers, a new object reports no status until a setter runs, while
     * every other numeric field starts at 0.
     */
    private int wei_status = -1;
    private int bmi_status = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getHeadion() {
        // Returns the stored Bitmap reference, not a copy, so recycling or drawing into it also
        // changes what this object holds.
        return headion;
    }

    public void setHeadion(Bitmap headion) {
        this.headion = headion;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public float getAge() {
        return age;
    }

    public void setAge(float age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getDataChartName() {
        return dataChartName;
    }

    public void setDataChartName(String dataChartName) {
        this.dataChartName = dataChartName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSyncflag() {
        return syncflag;
    }

    public void setSyncflag(String syncflag) {
        this.syncflag = syncflag;
    }

    public float getMubiao() {
        return mubiao;
    }

    public void setMubiao(float mubiao) {
        this.mubiao = mubiao;
    }

    public int getWeidanwei() {
        return weidanwei;
    }

    /**
     * Stores any int as given: values outside the four listed units are not rejected here, so
     * callers have to keep to that range.
     */
    public void setWeidanwei(int weidanwei) {
        this.weidanwei = weidanwei;
    }

    public int getTdanwei() {
        return tdanwei;
    }

    public void setTdanwei(int tdanwei) {
        this.tdanwei = tdanwei;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public float getBfr() {
        return bfr;
    }

    public void setBfr(float bfr) {
        this.bfr = bfr;
    }

    public float getSfr() {
        return sfr;
    }

    public void setSfr(float sfr) {
        this.sfr = sfr;
    }

    public float getUvi() {
        return uvi;
    }

    public void setUvi(float uvi) {
        this.uvi = uvi;
    }

    public float getRom() {
        return rom;
    }

    public void setRom(float rom) {
        this.rom = rom;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public float getBm() {
        return bm;
    }

    public void setBm(float bm) {
        this.bm = bm;
    }

    public float getVwc() {
        return vwc;
    }

    public void setVwc(float vwc) {
        this.vwc = vwc;
    }

    public float getBodyage() {
        return bodyage;
    }

    public void setBodyage(float bodyage) {
        this.bodyage = bodyage;
    }

    public float getPp() {
        return pp;
    }

    public void setPp(float pp) {
        this.pp = pp;
    }

    public float getAdc() {
        return adc;
    }

    public void setAdc(float adc) {
        this.adc = adc;
    }

    public int getWei_status() {
        return wei_status;
    }

    /**
     * Setting -1 again puts the object back in the no-data state; no other value is checked.
     */
    public void setWei_status(int wei_status) {
        this.wei_status = wei_status;
    }

    public int getBmi_status() {
        return bmi_status;
    }

    public void setBmi_status(int bmi_status) {
        this.bmi_status = bmi_status;
    }
}
