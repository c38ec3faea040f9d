/*
 * Mutable row filled through setters, with the three numeric values read back as floats through
 * getters; date and time have setters only, and nothing is checked or converted here.
 */
package com.raltazo.iweight.entity;

/**
 * 首页对比栏的一条记录（体重 kg、BMI、体脂率、日期、时间）。
 */
public class HistoryHomeHeadData {
    private float weight;
    private float bmi;
    private float bfr;
    private String date;
    private String time;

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

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
