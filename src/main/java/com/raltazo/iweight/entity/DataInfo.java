/*
 * Immutable record of one measurement to be uploaded: every field is final and set once by the
 * constructor, and each has a plain getter.
 */
package com.raltazo.iweight.entity;

/**
 * 一条待上传的测量记录（所在表名与行 id，及各项数据）。
 */
public class DataInfo {
    private final int id;
    /**
     * Date and time are kept as the strings given, with no parsing or checking here.
     */
    private final String date;
    private final String time;
    /**
     * weekname and weekserial are stored as ints exactly as passed; no calendar logic here derives
     * them.
     */
    private final int weekname;
    private final int weekserial;
    /**
     * Measurement values are stored as given; any unit conversion or rounding is left to callers.
     */
    private final float weight;
    private final float bmi;
    private final String username;
    private final String tablename;
    /**
     * height is the one measurement stored as an int; the other measurement fields are floats.
     */
    private final int height;
    private final float bfr;
    private final float sfr;
    private final float uvi;
    private final float rom;
    private final float bmr;
    private final float bm;
    private final float vwc;
    private final float bodyage;
    private final float pp;
    private final float adc;

    /**
     * Parameters are positional and many share the type float, so two swapped arguments still
     * compile and land in the wrong fields; keep every call in this exact order.
     */
    public DataInfo(int id, String date, String time, int weekname, int weekserial, float weight, float bmi,
                    String username, String tablename, int height, float bfr, float sfr, float uvi, float rom,
                    float bmr, float bm, float vwc, float bodyage, float pp, float adc) {
        this.id = id;
        this.date = date;
        this.time = time;
        this.weekname = weekname;
        this.weekserial = weekserial;
        this.weight = weight;
        this.bmi = bmi;
        this.username = username;
        this.tablename = tablename;
        this.height = height;
        this.bfr = bfr;
        this.sfr = sfr;
        this.uvi = uvi;
        this.rom = rom;
        this.bmr = bmr;
        this.bm = bm;
        this.vwc = vwc;
        this.bodyage = bodyage;
        this.pp = pp;
        this.adc = adc;
    }

    public int getId() {
        return id;
    }

    public String getTablename() {
        return tablename;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getWeekname() {
        return weekname;
    }

    public int getWeekserial() {
        return weekserial;
    }

    public float getWeight() {
        return weight;
    }

    public float getBmi() {
        return bmi;
    }

    public String getUsername() {
        return username;
    }

    public int getHeight() {
        return height;
    }

    public float getBfr() {
        return bfr;
    }

    public float getSfr() {
        return sfr;
    }

    public float getUvi() {
        return uvi;
    }

    public float getRom() {
        return rom;
    }

    public float getBmr() {
        return bmr;
    }

    public float getBm() {
        return bm;
    }

    public float getVwc() {
        return vwc;
    }

    public float getBodyage() {
        return bodyage;
    }

    public float getPp() {
        return pp;
    }

    public float getAdc() {
        return adc;
    }
}
