/*
 * Converts dp to pixels with the display density and reads the screen width in pixels.
 */
package com.raltazo.iweight.utils;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        // The product is rounded to the nearest whole pixel.
        return Math.round(dpVal * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
