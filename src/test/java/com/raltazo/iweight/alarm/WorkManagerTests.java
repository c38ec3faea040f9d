package com.raltazo.iweight.alarm;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * Test support for WorkManager (whose own test artifact is not served here): start it, and let a
 * delayed request's delay pass.
 */
public final class WorkManagerTests {

    private WorkManagerTests() {
    }

    /**
     * On a device the manifest's InitializationProvider starts WorkManager; Robolectric starts no
     * providers. As WorkManager's test helper does: a fresh instance per test, with an in-memory
     * database that may be used from the test thread.
     */
    public static void start(Context context) {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    /**
     * What WorkManager's test driver does for setInitialDelayMet: the unfinished work of the tag
     * counts as enqueued one initial delay ago, then the schedulers run it. Enqueueing runs on
     * WorkManager's serial task thread, so a query through it first waits for earlier requests.
     */
    public static void fireDelayedWork(Context context, String tag) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        workManager.getWorkInfosByTag(tag).get();
        WorkSpecDao dao = workManager.getWorkDatabase().workSpecDao();
        for (String id : dao.getUnfinishedWorkWithTag(tag)) {
            WorkSpec spec = dao.getWorkSpec(id);
            dao.setLastEnqueuedTime(id, System.currentTimeMillis() - spec.initialDelay);
        }
        workManager.rescheduleEligibleWork();
    }
}
