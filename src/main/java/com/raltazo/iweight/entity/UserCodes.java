/*
 * Mutable holder pairing a row id and sync flag with a FatData measurement; the three-argument
 * constructor leaves disweek null until setDisweek is called.
 */
package com.raltazo.iweight.entity;

import aicare.net.cn.iweightlibrary.entity.FatData;

/**
 * 一条（或一个时段平均后的）测量记录：行 id、同步标志、测量数据，按周显示时的周序号 disweek。
 */
public class UserCodes {
    private int id;
    private String syncFlag;
    private FatData fatData;
    private String disweek;

    /**
     * The empty constructor leaves id at 0 and syncFlag null for good, since neither has a setter;
     * only fatData and disweek can be filled later.
     */
    public UserCodes() {
    }

    public UserCodes(int id, String syncFlag, FatData fatData) {
        this.id = id;
        this.syncFlag = syncFlag;
        this.fatData = fatData;
    }

    public int getId() {
        return id;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public FatData getFatData() {
        return fatData;
    }

    public void setFatData(FatData fatData) {
        this.fatData = fatData;
    }

    public String getDisweek() {
        return disweek;
    }

    public void setDisweek(String disweek) {
        this.disweek = disweek;
    }

    @Override
    public String toString() {
        return "UserCodes{id=" + id + ", syncFlag='" + syncFlag + "', disweek='" + disweek + "', fatData=" + fatData + '}';
    }
}
