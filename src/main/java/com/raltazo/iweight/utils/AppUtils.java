/*
 * Reads runtime facts about the app. getProcessName finds this process by matching its pid in the
 * running-process list. getLanguage returns the UI language code, taken from the saved setting or,
 * for "auto", from the first system locale.
 */
package com.raltazo.iweight.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;
import java.util.Locale;

/**
 * 进程与语言信息。
 */
public class AppUtils {

    /**
     * 当前进程名，查不到时返回 null。
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the service or the process list is unavailable, and also when no entry
        // has this pid.
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * 界面语言：用户在设置中选的语言（"LANGUAGE"，"auto" 表示跟随系统），否则系统语言；
     * 中文带地区区分简繁，例如 "zh-CN"、"zh-TW"，其他语言只取语言码，例如 "en"。
     */
    public static String getLanguage(Context context) {
        String language = (String) SPUtils.get(context, "LANGUAGE", "auto");
        // Any saved value other than "auto" is returned unchanged, without checking it.
        if (!"auto".equals(language)) {
            return language;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if ("zh".equals(locale.getLanguage())) {
            // Any Chinese locale whose country is not CN, including one with no country, maps to
            // "zh-TW".
            return "zh-" + ("CN".equals(locale.getCountry()) ? "CN" : "TW");
        }
        return locale.getLanguage();
    }
}
