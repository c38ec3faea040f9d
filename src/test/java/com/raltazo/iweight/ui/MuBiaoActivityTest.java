/*
 * Checks the goal screen's first reminder from end to end: a time picked in the wheel dialog is
 * stored through ReminderScheduler and enqueued as WorkManager work under AddAlarmWork.WORK_TAG_1.
 * The reminder is still there in a new activity, it posts a notification when fired, and then it
 * arms the next one. Switching the reminder off cancels its work. Before each test, setUp takes
 * the Robolectric application and runs WorkManagerTests.start, so works can query WorkManager by
 * tag.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.alarm.AddAlarmWork;
import com.raltazo.iweight.alarm.WorkManagerTests;
import com.raltazo.iweight.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import schedule.ReminderScheduler;

@RunWith(RobolectricTestRunner.class)
public class MuBiaoActivityTest {
    private static final String TAG_1 = AddAlarmWork.WORK_TAG_1;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WorkManagerTests.start(app);
    }

    @Test
    public void reminderSetOnTheScreenIsNotifiedAtItsTime() throws Exception {
        MuBiaoActivity activity = Robolectric.buildActivity(MuBiaoActivity.class).setup().get();
        activity.findViewById(R.id.tv_mb_vp_time_one).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_change_time_hour)).setSelectedIndex(6);
        ((WheelView) dialog.findViewById(R.id.wv_change_time_minute)).setSelectedIndex(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's posted work save and schedule before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_one)).isChecked());
        assertArrayEquals(new int[]{6, 30}, ReminderScheduler.getScheduledTime(app, TAG_1));
        assertEquals(WorkInfo.State.ENQUEUED, works(TAG_1).get(0).getState());

        // Kept across restarts.
        MuBiaoActivity reopened = Robolectric.buildActivity(MuBiaoActivity.class).setup().get();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switch_one)).isChecked());
        assertEquals("06:30", ((TextView) reopened.findViewById(R.id.tv_mb_vp_time_one)).getText().toString());
        // The second switch stays off because only the first reminder was set.
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.switch_two)).isChecked());

        // fireDelayedWork runs the delayed work without real waiting; the loop then polls up to
        // 300 times with 10 ms sleeps, about 3 s, for the notification.
        WorkManagerTests.fireDelayedWork(app, TAG_1);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        for (int i = 0; i < 300 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.gaishangchenla), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A posted notification names a channel id, and that channel must be registered with the
        // manager.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        // the next day's reminder is armed
        boolean nextArmed = false;
        // The tag lists both the finished run and any successor, so one ENQUEUED entry is enough
        // to pass.
        for (WorkInfo info : works(TAG_1)) {
            nextArmed |= info.getState() == WorkInfo.State.ENQUEUED;
        }
        assertTrue(nextArmed);
    }

    @Test
    public void switchingAReminderOffCancelsItsWork() throws Exception {
        // Scheduled before the activity opens, so the switch starts checked and the click turns it
        // off.
        ReminderScheduler.scheduleReminder(app, TAG_1, 21, 5);
        MuBiaoActivity activity = Robolectric.buildActivity(MuBiaoActivity.class).setup().get();
        activity.findViewById(R.id.switch_one).performClick();

        assertNull(ReminderScheduler.getScheduledTime(app, TAG_1));
        // The time text stays after switching off, although the stored schedule is gone.
        assertEquals("21:05", ((TextView) activity.findViewById(R.id.tv_mb_vp_time_one)).getText().toString());
        for (WorkInfo info : works(TAG_1)) {
            // Every work under the tag, not only the first, must be cancelled.
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }
    }

    private List<WorkInfo> works(String tag) throws Exception {
        // get() blocks on WorkManager's future until the list is ready.
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
    }
}
