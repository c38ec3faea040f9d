package com.raltazo.iweight.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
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
    public void reminderSetOnTheScreenFiresTheWorkerAtItsTime() throws Exception {
        MuBiaoActivity activity = Robolectric.buildActivity(MuBiaoActivity.class).setup().get();
        activity.findViewById(R.id.tv_mb_vp_time_one).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_change_time_hour)).setSelectedIndex(6);
        ((WheelView) dialog.findViewById(R.id.wv_change_time_minute)).setSelectedIndex(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_one)).isChecked());
        assertArrayEquals(new int[]{6, 30}, ReminderScheduler.getScheduledTime(app, TAG_1));
        assertEquals(WorkInfo.State.ENQUEUED, works(TAG_1).get(0).getState());

        // Kept across restarts.
        MuBiaoActivity reopened = Robolectric.buildActivity(MuBiaoActivity.class).setup().get();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switch_one)).isChecked());
        assertEquals("06:30", ((TextView) reopened.findViewById(R.id.tv_mb_vp_time_one)).getText().toString());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.switch_two)).isChecked());

        WorkManagerTests.fireDelayedWork(app, TAG_1);
        Intent sent = null;
        for (int i = 0; i < 300 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ("com.raltazo.iweight.MEASUREMENT_REMINDER".equals(intent.getAction())) sent = intent;
            }
            Thread.sleep(10);
        }
        assertEquals(TAG_1, sent.getStringExtra("work_tag"));
        assertEquals(6, sent.getIntExtra("work_hour", -1));
        assertEquals(30, sent.getIntExtra("work_minute", -1));
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    @Test
    public void switchingAReminderOffCancelsItsWork() throws Exception {
        ReminderScheduler.scheduleReminder(app, TAG_1, 21, 5);
        MuBiaoActivity activity = Robolectric.buildActivity(MuBiaoActivity.class).setup().get();
        activity.findViewById(R.id.switch_one).performClick();

        assertNull(ReminderScheduler.getScheduledTime(app, TAG_1));
        assertEquals("21:05", ((TextView) activity.findViewById(R.id.tv_mb_vp_time_one)).getText().toString());
        for (WorkInfo info : works(TAG_1)) {
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }
    }

    private List<WorkInfo> works(String tag) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
    }
}
