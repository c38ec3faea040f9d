package com.raltazo.iweight.ui.base;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.wby.WBYService;

import com.raltazo.iweight.utils.L;

/**
 * 描述：蓝牙秤回调的基类. Each scale callback of the SDK has a body here that logs it, so a screen
 * overrides only what it handles and calls super. A screen that shows device info overrides
 * onGetDID.
 */
public abstract class BaseBleprofileActivity extends PermissionsCheckActivity {
    private static final String TAG = "BaseBleprofileActivity";

    /**
     * DID of the scale, the number the device's company and app info are looked up by.
     */
    protected abstract void onGetDID(int did);

    @Override
    protected void onError(String message, int errorCode) {
        L.e(TAG, "onError: " + errorCode + " " + message);
    }

    @Override
    protected void onGetWeightData(WeiData weiData) {
        L.i(TAG, "onGetWeightData: " + weiData);
    }

    @Override
    protected void onGetSettingStatus(int status) {
        L.i(TAG, "onGetSettingStatus: " + status);
    }

    @Override
    protected void onGetResult(int index, String result) {
        L.i(TAG, "onGetResult: " + index + " " + result);
    }

    @Override
    protected void onGetFatData(boolean isHistory, FatData fatData) {
        L.i(TAG, "onGetFatData: " + isHistory + " " + fatData);
    }

    @Override
    protected void onServiceBound(WBYService.WBYBinder binder) {
        L.i(TAG, "onServiceBound");
    }

    @Override
    protected void onServiceUnbound() {
        L.i(TAG, "onServiceUnbound");
    }

    @Override
    protected void getAicareDevice(BroadData broadData) {
        L.i(TAG, "getAicareDevice: " + broadData);
    }

    @Override
    protected void onGetDecimalInfo(DecInfo decInfo) {
        L.i(TAG, "onGetDecimalInfo: " + decInfo);
    }

    @Override
    protected void onGetAlgorithmInfo(AlgorithmInfo algorithmInfo) {
        L.i(TAG, "onGetAlgorithmInfo: " + algorithmInfo);
    }

    @Override
    protected void onStateChanged(String deviceAddress, int state, boolean serviceCallDisconnect) {
        L.i(TAG, "onStateChanged: " + deviceAddress + " " + state + " " + serviceCallDisconnect);
    }

    @Override
    protected void onBluetoothStateChanged(int state) {
        L.i(TAG, "onBluetoothStateChanged: " + state);
    }
}
