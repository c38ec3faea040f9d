/*
 * Contract a hosting activity fulfils for its fragments: Bluetooth scanning, connection and
 * connection state; pushing users, units, dates and history to the scale; switching users, visitor
 * and baby mode; and saving or syncing readings. The interface itself holds no state and fixes no
 * call order.
 */
package com.raltazo.iweight.impl;

import aicare.net.cn.iweightlibrary.entity.User;

import com.raltazo.iweight.entity.UserInfo;

import java.util.List;

/**
 * 描述：Fragment调用MainActivity(蓝牙、用户切换、模式切换)
 */
public interface BaseFragToMainActImpl {

    void changeBabyMode(boolean isBabyMode);

    void changeEnterManually();

    void userChanged(UserInfo user, boolean recreate);

    boolean isBleEnable();

    void showBleDialog();

    void startLeScan();

    void stopLeScan();

    void syncUser(User user);

    void syncHistory();

    void syncUserList(List<User> userList);

    void syncUnit(byte unit);

    void syncDate();

    void getDecimalInfo();

    void changToVisitor(UserInfo user);

    void closeVisitor(boolean isCreate);

    void connectDevice(String macAddress);

    boolean isConnect();

    /**
     * Gives an int code, whereas isConnect gives only yes or no; what the codes mean is up to the
     * implementer.
     */
    int getConnectState();

    void disConnect();

    void logout();

    void updateUser(User user);

    void toRecord();

    void onSaveData(String userName, float weight, float bfr);

    void syncGoogleFit(String userName);

    void syncFitbit(String userName);
}
