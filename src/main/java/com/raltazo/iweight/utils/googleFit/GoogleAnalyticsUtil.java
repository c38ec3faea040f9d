/*
 * Records app events by writing them to the Android log under one tag. Each public add method
 * passes a fixed event name and the account to logEvent, which logs both on one line. init logs
 * only the package name.
 */
package com.raltazo.iweight.utils.googleFit;

import android.content.Context;
import android.util.Log;

/**
 * 统计事件上报（分析服务的替身）：本构建不接统计服务，事件写入日志。
 */
public class GoogleAnalyticsUtil {
    private static final String TAG = "GoogleAnalytics";
    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void addAppOpenEvent(String account) {
        logEvent("app_open", account);
    }

    public static void addConnectDeviceEvent(String account) {
        logEvent("connect_device", account);
    }

    public static void addLoginEvent(String account) {
        logEvent("login", account);
    }

    public static void addRegisterEvent(String account) {
        logEvent("sign_up", account);
    }

    private static void logEvent(String event, String account) {
        Log.i(TAG, "event=" + event + " account=" + account);
    }
}
