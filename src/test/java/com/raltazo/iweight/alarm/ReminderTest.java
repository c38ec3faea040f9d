package com.raltazo.iweight.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import schedule.ReminderScheduler;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // On a device the manifest's InitializationProvider starts WorkManager; Robolectric starts no
        // providers. As WorkManager's test helper does: a fresh instance per test, with an
        // in-memory database that may be used from the test thread.
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @Test
    public void reminderFiresWorkerThatHandsItsTimeToTheReceiver() throws Exception {
        ReminderScheduler.scheduleReminder(app, AddAlarmWork.WORK_TAG_1, 7, 45);
        assertEquals(WorkInfo.State.ENQUEUED, works(AddAlarmWork.WORK_TAG_1).get(0).getState());

        fireDelayedWork(AddAlarmWork.WORK_TAG_1);

        Intent sent = null;
        for (int i = 0; i < 200 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ("com.raltazo.iweight.MEASUREMENT_REMINDER".equals(intent.getAction())) sent = intent;
            }
            Thread.sleep(10);
        }
        assertEquals(AddAlarmWork.WORK_TAG_1, sent.getStringExtra("work_tag"));
        assertEquals(7, sent.getIntExtra("work_hour", -1));
        assertEquals(45, sent.getIntExtra("work_minute", -1));
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    @Test
    public void cancelledReminderHasNoScheduleAndNoWork() throws Exception {
        ReminderScheduler.scheduleReminder(app, AddAlarmWork.WORK_TAG_2, 21, 5);
        ReminderScheduler.cancelReminder(app, AddAlarmWork.WORK_TAG_2);

        assertNull(ReminderScheduler.getScheduledTime(app, AddAlarmWork.WORK_TAG_2));
        assertEquals(21, ReminderScheduler.getReminderTime(app, AddAlarmWork.WORK_TAG_2)[0]);
        for (WorkInfo info : works(AddAlarmWork.WORK_TAG_2)) {
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }
    }

    private List<WorkInfo> works(String tag) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
    }

    /**
     * What WorkManager's test driver does for setInitialDelayMet: the work counts as enqueued one
     * initial delay ago, then the schedulers run it.
     */
    private void fireDelayedWork(String tag) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        WorkSpecDao dao = workManager.getWorkDatabase().workSpecDao();
        for (String id : dao.getUnfinishedWorkWithTag(tag)) {
            WorkSpec spec = dao.getWorkSpec(id);
            dao.setLastEnqueuedTime(id, System.currentTimeMillis() - spec.initialDelay);
        }
        workManager.rescheduleEligibleWork();
    }
}
