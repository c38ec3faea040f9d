/*
 * Checks that a reminder broadcast arriving after its reminder was switched off posts no
 * notification. The test schedules the second reminder at 20:15 and cancels it. It then sends the
 * reminder intent by hand with that tag and time, idles the main looper so the broadcast is
 * delivered, and expects the notification manager to hold nothing.
 */
package com.raltazo.iweight.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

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
        // Gives each test a fresh WorkManager before the scheduler calls reach AddAlarmWork.
        WorkManagerTests.start(app);
    }

    @Test
    public void reminderSwitchedOffPostsNothingWhenItsBroadcastArrivesLate() {
        ReminderScheduler.scheduleReminder(app, TAG_2, 20, 15);
        ReminderScheduler.cancelReminder(app, TAG_2);
        // The extras carry the same tag and time as the cancelled reminder, so the switch-off
        // state is the only reason to post nothing.
        app.sendBroadcast(new Intent("com.raltazo.iweight.MEASUREMENT_REMINDER").setPackage(app.getPackageName())
                .putExtra("work_tag", TAG_2).putExtra("work_hour", 20).putExtra("work_minute", 15));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, notifications.size());
    }
}
