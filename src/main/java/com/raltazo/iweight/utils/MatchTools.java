/*
 * Static helpers that check email format, make six-digit codes and stamp the local time.
 */
package com.raltazo.iweight.utils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 校验与生成：邮箱格式、验证码、同步时间戳。
 */
public class MatchTools {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmail(String email) {
        // Surrounding spaces are trimmed before matching; null gives false.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 6 位数字验证码。
     */
    public static String getRandom() {
        // nextInt gives 0 to 999999 and %06d pads with zeros, so 42 becomes 000042.
        return String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }

    /**
     * 当前时间，作为本地修改的 syncflag，格式 yyyyMMddHHmmss。
     */
    public static String getCurrentTime() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the device time
        // zone applies.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
