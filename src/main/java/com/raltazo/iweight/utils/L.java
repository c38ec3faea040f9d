/*
 * Thin wrappers over android.util.Log at info and error level; the one-argument forms use the
 * fixed tag iWeight, the two-argument forms take the caller's tag.
 */
package com.raltazo.iweight.utils;

import android.util.Log;

/**
 * Log 统一管理类。
 */
public class L {
    private static final String TAG = "iWeight";

    private L() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
