/*
 * Callback that reports a switch button together with its new checked state.
 */
package com.raltazo.iweight.ui.customview;

/**
 * 单位切换开关的状态变化监听
 */
public interface OnChangeListener {

    void onChange(DanWeiSheZhiSwitchButton button, boolean checked);
}
