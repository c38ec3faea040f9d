package com.raltazo.iweight.ui.base;

/**
 * 描述：蓝牙秤界面的基类: the permission checks of PermissionsCheckActivity over the scale SDK's
 * BleProfileServiceReadyActivity. Scale events arrive through the SDK's protected callbacks
 * (onStateChanged, onGetWeightData, onGetFatData, onGetDID ...), which a screen overrides, calling
 * super.
 */
public abstract class BaseBleprofileActivity extends PermissionsCheckActivity {
}
