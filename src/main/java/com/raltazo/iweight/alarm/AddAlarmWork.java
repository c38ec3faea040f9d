/*
 * Schedules a single WorkManager run of AlarmWork at the next occurrence of a given hour and
 * minute, grouped under a caller-chosen tag. addWork first cancels all work carrying that tag and
 * then calls addFirstWork, so rescheduling replaces earlier work under the same tag. addFirstWork
 * computes the delay and attaches hour, minute and tag as input data under the WORK_* keys.
 * cancelWork removes the tagged work without scheduling anything new.
 */
package com.raltazo.iweight.alarm;

import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 * Package Name:com.raltazo.iweight.alarm
 *
 * Description:
 * 使用WorkManager法添加一次性任务。
 *
 * </pre>
 */
public class AddAlarmWork {

    /**
     * Public tag values that callers can pass as the tag argument; each tag is cancelled and
     * enqueued separately.
     */
    public static String WORK_TAG_1 = "com.raltazo.iweightwork_tag_1";
    public static String WORK_TAG_2 = "com.raltazo.iweightwork_tag_2";
    /**
     * Keys that addFirstWork uses to store tag, hour and minute in the request's input Data;
     * package-private so package code can read the same names.
     */
    static String WORK_TAG = "work_tag";
    static String WORK_HOUR = "work_hour";
    static String WORK_MINUTE = "work_minute";

    /**
     * 添加任务
     *
     * @param tag
     * @param hour
     * @param minute
     */
    public static void addWork(String tag,int hour, int minute) {
        //取消未完成任务
        WorkManager.getInstance().cancelAllWorkByTag(tag);
        //添加第一个任务
        addFirstWork(tag,hour, minute);
    }


    /**
     * 添加第一次任务
     *
     * @param tag
     * @param hour
     * @param minute
     */
    static void addFirstWork(String tag,int hour, int minute) {
        //添加约束
        Constraints.Builder builder = new Constraints.Builder()
                //不要求网络
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                //存储空间不足时也运行
                .setRequiresStorageNotLow(false)
                //电池电量低时也运行
                .setRequiresBatteryNotLow(false);


        // Constraints.Builder.setRequiresDeviceIdle exists only from API 23 (Android 6.0), so the
        // version check keeps the call off older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //不要求设备空闲  Android6.0及以上
            builder.setRequiresDeviceIdle(false);
        }

        //当前时间
        Calendar currentCalendar = Calendar.getInstance(Locale.US);
        //设置好的闹钟时间
        Calendar alarmCalendar = (Calendar) currentCalendar.clone();
        // Only hour and minute are replaced, so seconds and milliseconds match the current time
        // and diff is an exact number of minutes.
        alarmCalendar.set(Calendar.HOUR_OF_DAY, hour);
        alarmCalendar.set(Calendar.MINUTE, minute);
        //时间差
        long diff = (currentCalendar.getTimeInMillis() - alarmCalendar.getTimeInMillis()) / 1000 / 60;

        // 1440 is kept when diff is 0, meaning the alarm minute is the current minute; the run is
        // then a full day away instead of immediate.
        long minutes = 24 * 60;
        // For example, at 10:30 with an alarm at 08:00, diff = 150, so minutes = 1440 - 150 = 1290
        // (08:00 tomorrow); with an alarm at 22:15, diff = -705, so minutes = 705.
        if (diff > 0) {
            //如果闹钟时间比当前时间小，则从第二天开始
            minutes = 24 * 60 - diff;
        } else if (diff != 0) {
            //如果闹钟时间比当前时间大，则在今天
            minutes = -diff;
        }
        //输入的数据  以键值对的形式
        Data data = new Data.Builder()
                .putInt(WORK_HOUR, hour)
                .putInt(WORK_MINUTE, minute)
                .putString(WORK_TAG, tag)
                .build();
        //定义一次性任务
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AlarmWork.class)
                //延迟的时间
                .setInitialDelay(minutes, TimeUnit.MINUTES)
                //约束、除了延迟，其它条件满足时才执行
                .setConstraints(builder.build())
                .setInputData(data)
                .addTag(tag)
                .build();
        //执行任务
        WorkManager.getInstance().enqueue(workRequest);
    }


    /**
     * 取消任务
     */
    public static void cancelWork(String tag) {
        // Matches the first step of addWork, but nothing is rescheduled afterwards.
        WorkManager.getInstance().cancelAllWorkByTag(tag);
    }
}
