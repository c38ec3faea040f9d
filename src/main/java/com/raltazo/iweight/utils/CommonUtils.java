/*
 * Converts between kilograms and pounds with one fixed factor. For example, 70 kg gives about
 * 154.32 lb, which round turns into 154.3.
 */
package com.raltazo.iweight.utils;

/**
 * 常识页面用的体重换算：kg 与 lb 互换，结果保留一位小数。
 */
public class CommonUtils {
    private static final float LB_PER_KG = 2.2046226f;

    public static float convertFromKg(float kg) {
        return kg * LB_PER_KG;
    }

    public static float convertToKg(float lb) {
        return lb / LB_PER_KG;
    }

    /** 四舍五入到一位小数，如 63.04 得 63.0，138.89 得 138.9。 */
    public static float round(float value) {
        return Math.round(value * 10) / 10f;
    }
}
