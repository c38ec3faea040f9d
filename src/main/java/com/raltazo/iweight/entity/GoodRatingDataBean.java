/*
 * Immutable snapshot set once by the constructor; of its three values only the Unix time has a
 * getter.
 */
package com.raltazo.iweight.entity;

/**
 * 好评提示用的一天的测量：体重、当天0点的 Unix 秒、日期。
 */
public class GoodRatingDataBean {
    private final float weight;
    private final long unixTime;
    private final String date;

    public GoodRatingDataBean(float weight, long unixTime, String date) {
        this.weight = weight;
        this.unixTime = unixTime;
        this.date = date;
    }

    public long getUnixTime() {
        return unixTime;
    }
}
