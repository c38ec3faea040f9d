package com.raltazo.iweight.utils;

import android.util.Log;

/**
 * Log 统一管理类。
 */
public class L {
    private static final String TAG = "iWeight";
    public static boolean isDebug = true;

    private L() {
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }
}
