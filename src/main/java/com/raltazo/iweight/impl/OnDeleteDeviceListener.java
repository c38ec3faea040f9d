/*
 * One callback; true when unbinding succeeded, false otherwise.
 */
package com.raltazo.iweight.impl;

/**
 * 解绑设备的结果。
 */
public interface OnDeleteDeviceListener {
    void onDeleteState(boolean success);
}
