/*
 * Handles the measurement-reminder broadcast. It first checks that the alarm still matches the
 * time stored for its tag, then re-arms the reminder through ReminderScheduler. Next it posts an
 * alarm-style notification that opens WelcomeActivity and briefly turns the screen on. A reminder
 * whose hour or minute differs from the stored schedule is dropped as stale, so rescheduling a tag
 * makes older pending alarms harmless.
 */
package com.raltazo.iweight.alarm;

import notification.ReminderNotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.WelcomeActivity;

import java.util.Objects;

import schedule.ReminderScheduler;

public final class MeasurementReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Objects.equals(intent != null ? intent.getAction() : null, "com.raltazo.iweight.MEASUREMENT_REMINDER")) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String tag = intent.getStringExtra(AddAlarmWork.WORK_TAG);
        if (tag == null) {
            return;
        }
        // A missing extra reads as -1, so a stored 7:30 compared with hour -1 fails the check
        // below and the alarm is ignored.
        int hour = intent.getIntExtra(AddAlarmWork.WORK_HOUR, -1);
        int minute = intent.getIntExtra(AddAlarmWork.WORK_MINUTE, -1);
        int[] currentTime = ReminderScheduler.getScheduledTime(appContext, tag);
        if (currentTime == null || currentTime[0] != hour || currentTime[1] != minute) {
            Log.i("MeasurementReminder", "Ignoring obsolete reminder, tag=" + tag);
            return;
        }

        // The tag is re-armed at the same hour and minute before the notification checks, so the
        // reminder chain continues even when notifications are disabled or the post is refused.
        ReminderScheduler.scheduleReminder(appContext, tag, hour, minute);
        if (!ReminderNotifications.areNotificationsEnabled(appContext)) {
            Log.w("MeasurementReminder", "Notification disabled, tag=" + tag);
            return;
        }
        // WORK_TAG_1 maps to id 1 and every other tag maps to 2, so each reminder replaces its own
        // earlier notification. The same number serves as the PendingIntent request code, which
        // keeps the two content intents separate.
        int notificationId = AddAlarmWork.WORK_TAG_1.equals(tag)
                ? 1
                : 2;
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with this request code instead
        // of keeping stale extras. FLAG_IMMUTABLE declares the intent unmodifiable, as recent
        // Android versions require.
        PendingIntent contentIntent = PendingIntent.getActivity(
                appContext,
                notificationId,
                new Intent(appContext, WelcomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ReminderNotifications.CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.icon_192);
        builder.setContentTitle(appContext.getString(R.string.app_name));
        builder.setContentText(appContext.getString(R.string.gaishangchenla));
        builder.setContentIntent(contentIntent);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        // setSound also sets the stream type AudioManager.USE_DEFAULT_STREAM_TYPE and
        // audio attributes built with content type 4 and usage 5
        builder.setVibrate(ReminderNotifications.VIBRATION_PATTERN);
        builder.setAutoCancel(true);
        Notification notification = builder.build();

        // If notify throws SecurityException, the method returns here, so the screen is not woken
        // for a notification that was never shown.
        try {
            appContext.getSystemService(NotificationManager.class).notify(notificationId, notification);
        } catch (SecurityException exception) {
            Log.e("MeasurementReminder", "Notification permission rejected, tag=" + tag, exception);
            return;
        }
        Log.i("MeasurementReminder", "Notification submitted, tag=" + tag);

        // Briefly turn the screen on for the reminder.
        try {
            PowerManager.WakeLock wakeLock =
                    appContext.getSystemService(PowerManager.class).newWakeLock(
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                    | PowerManager.ON_AFTER_RELEASE,
                            appContext.getPackageName() + ":MeasurementReminder");
            // Without reference counting, one timed acquire is enough: the 5000 ms timeout
            // releases the lock, and ON_AFTER_RELEASE keeps the screen lit briefly afterward. A
            // refusal is only logged, because the notification is already posted.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(5_000L);
        } catch (SecurityException e) {
            Log.w("MeasurementReminder", "System refused screen wake", e);
        }
    }
}
