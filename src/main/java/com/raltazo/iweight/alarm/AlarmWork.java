/*
 * Runs the scheduled reminder job: it copies the reminder's tag, hour and minute from the work
 * input into a broadcast limited to this app's package, then reports success.
 */
package com.raltazo.iweight.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * <pre>
 * Description:
 * AddAlarmWork 排的一次性任务：到点后把提醒的 tag、时、分交给 MeasurementReminderReceiver，
 * 由它发通知并排下一次。
 * </pre>
 */
public class AlarmWork extends Worker {

    public AlarmWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Keys are the AddAlarmWork constants; a missing tag arrives as null and a missing hour or
        // minute as -1.
        Data data = getInputData();
        // Delivered to MeasurementReminderReceiver through its manifest intent filter.
        Intent intent = new Intent("com.raltazo.iweight.MEASUREMENT_REMINDER")
                .setPackage(getApplicationContext().getPackageName())
                .putExtra(AddAlarmWork.WORK_TAG, data.getString(AddAlarmWork.WORK_TAG))
                .putExtra(AddAlarmWork.WORK_HOUR, data.getInt(AddAlarmWork.WORK_HOUR, -1))
                .putExtra(AddAlarmWork.WORK_MINUTE, data.getInt(AddAlarmWork.WORK_MINUTE, -1));
        getApplicationContext().sendBroadcast(intent);
        // Success is returned right after sending, whether or not any receiver handles the
        // broadcast.
        return Result.success();
    }
}
