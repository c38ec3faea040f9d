/*
 * Mutable point filled through setters only; weight is a float, and date and time are kept as
 * unparsed strings.
 */
package com.raltazo.iweight.entity;

/**
 * 体重曲线上的一点（体重 kg、日期、时间）。
 */
public class HistoryCurveData {
    private float weight;
    private String date;
    private String time;

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
