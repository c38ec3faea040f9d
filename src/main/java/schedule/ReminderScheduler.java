package schedule;

import android.content.Context;

import com.raltazo.iweight.alarm.AddAlarmWork;
import com.raltazo.iweight.utils.SPUtils;

/**
 * Keeps the two daily measurement reminders (on/off and time, per AddAlarmWork tag) in the
 * preferences, so they survive restarts, and arms each one through AddAlarmWork.
 */
public final class ReminderScheduler {

    private ReminderScheduler() {
    }

    /**
     * [hour, minute] of the reminder, or null when it is switched off.
     */
    public static int[] getScheduledTime(Context context, String tag) {
        if (!(boolean) SPUtils.get(context, tag + "_on", false)) {
            return null;
        }
        return getReminderTime(context, tag);
    }

    /**
     * The reminder's time whether it is on or off: the last one set, else 08:00 for the first
     * reminder and 20:00 for the second.
     */
    public static int[] getReminderTime(Context context, String tag) {
        int defaultHour = AddAlarmWork.WORK_TAG_1.equals(tag) ? 8 : 20;
        return new int[]{(int) SPUtils.get(context, tag + "_hour", defaultHour),
                (int) SPUtils.get(context, tag + "_minute", 0)};
    }

    /**
     * Switches the reminder on at hour:minute and arms its next run (replacing any armed one).
     */
    public static void scheduleReminder(Context context, String tag, int hour, int minute) {
        SPUtils.put(context, tag + "_on", true);
        SPUtils.put(context, tag + "_hour", hour);
        SPUtils.put(context, tag + "_minute", minute);
        AddAlarmWork.addWork(tag, hour, minute);
    }

    /**
     * Switches the reminder off; its time is kept for the next time it is switched on.
     */
    public static void cancelReminder(Context context, String tag) {
        SPUtils.put(context, tag + "_on", false);
        AddAlarmWork.cancelWork(tag);
    }
}
