package com.raltazo.iweight.impl;

import aicare.net.cn.iweightlibrary.entity.FatData;

import com.raltazo.iweight.entity.UserInfo;

/**
 * 描述：不匹配当前用户的测量数据的处理结果(QueryDataPopWindow)
 */
public interface OnSaveDataListener {

    /**
     * 数据已保存给userInfo(其FatData为这次的测量)
     */
    void onSaveData(UserInfo userInfo);

    /**
     * 数据被丢弃
     */
    void onCancel();

    /**
     * 为这次的测量新建用户
     */
    void toAddUser(FatData fatData);
}
