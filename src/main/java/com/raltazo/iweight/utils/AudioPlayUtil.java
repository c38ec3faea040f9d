/*
 * Looks up the system's default notification sound through RingtoneManager and plays it once. The
 * on/off setting is read through SPUtils before the lookup.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * 测量完成提示音：首页声音开关（BEEP_STATUS_KEY，默认开）打开时播放系统通知音。
 */
public class AudioPlayUtil {

    public void playMusic(Context context) {
        if (context == null || !(boolean) SPUtils.get(context, "BEEP_STATUS_KEY", true)) {
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Uses the application context, so the Ringtone is not handed a short-lived Activity. A
        // null Ringtone, meaning no sound is available, plays nothing.
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
