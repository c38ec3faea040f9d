/*
 * Shows short toasts from text or from a string resource id; the int overload always treats its
 * argument as a resource id, so numbers must be passed as text.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 统一管理类。
 */
public class T {
    private T() {
    }

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
