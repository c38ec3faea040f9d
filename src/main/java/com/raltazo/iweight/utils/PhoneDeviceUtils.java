/*
 * Detects Huawei-family devices from the manufacturer and brand in android.os.Build, compared
 * case-insensitively, and from whether a Huawei system class loads; the combined checks reuse
 * these.
 */
package com.raltazo.iweight.utils;

import android.os.Build;

public class PhoneDeviceUtils {
    public static boolean isHuaweiDevice() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HUAWEI".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHonorDevice() {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isEMUI() {
        boolean hasService = false;
        try {
            // Only presence counts: forName either returns the class or throws
            // ClassNotFoundException, which leaves the result false.
            Class clz = Class.forName("com.huawei.android.os.BuildEx");
            hasService = clz != null;
        } catch (ClassNotFoundException e) {
        }
        return hasService;
    }

    public static boolean isMagicUI() {
        return isHonorDevice() && isEMUI();
    }

    public static boolean isHuaweiOrHonorDevice() {
        // Any single signal suffices.
        return isHuaweiDevice() || isHonorDevice() || isEMUI();
    }


}
