package com.raltazo.iweight.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.raltazo.iweight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import schedule.ReminderScheduler;

@RunWith(RobolectricTestRunner.class)
public class MeasurementReminderReceiverTest {
    private static final String TAG_2 = AddAlarmWork.WORK_TAG_2;

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        WorkManagerTests.start(app);
    }

    @Test
    public void firedReminderPostsTheNotificationAndArmsTheNextOne() throws Exception {
        ReminderScheduler.scheduleReminder(app, TAG_2, 20, 15);
        WorkManagerTests.fireDelayedWork(app, TAG_2);
        for (int i = 0; i < 300 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.gaishangchenla), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        boolean nextArmed = false;
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(TAG_2).get()) {
            nextArmed |= info.getState() == WorkInfo.State.ENQUEUED;
        }
        assertTrue(nextArmed);
    }

    @Test
    public void reminderSwitchedOffPostsNothingWhenItsBroadcastArrivesLate() {
        ReminderScheduler.scheduleReminder(app, TAG_2, 20, 15);
        ReminderScheduler.cancelReminder(app, TAG_2);
        app.sendBroadcast(new Intent("com.raltazo.iweight.MEASUREMENT_REMINDER").setPackage(app.getPackageName())
                .putExtra("work_tag", TAG_2).putExtra("work_hour", 20).putExtra("work_minute", 15));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, notifications.size());
    }
}
