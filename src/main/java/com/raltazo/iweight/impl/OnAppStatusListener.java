/*
 * One callback: true means the app came to the foreground, false that it went to the background.
 */
package com.raltazo.iweight.impl;

/**
 * 描述：app前台/后台切换
 */
public interface OnAppStatusListener {

    void OnAppStatus(boolean isForegrounded);
}
