/*
 * Writes a debug-level Logcat line under the caller's tag.
 */
package com.raltazo.iweight.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
