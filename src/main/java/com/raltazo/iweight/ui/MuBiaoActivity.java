/*
 * Builds one Reminder controller for each of the two reminder tags. Each controller keeps its
 * row's hour and minute, loads them from ReminderScheduler, and drives the scheduler from its
 * switch and from a wheel-based time dialog. The switch listener is the single place that
 * schedules or cancels on a switch change, so setTime calls the scheduler directly only when the
 * switch is already on. Turning a reminder on also asks for notification permission on newer
 * Android versions.
 */
package com.raltazo.iweight.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raltazo.iweight.R;
import com.raltazo.iweight.alarm.AddAlarmWork;
import com.raltazo.iweight.databinding.ActivityMubiaoBinding;
import com.raltazo.iweight.databinding.DialogSetTimeBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import schedule.ReminderScheduler;

/**
 * 描述：目标提醒。两个每天的称重提醒，各有开关和时间；点时间选新时间（同时打开该提醒）。
 * 状态由 ReminderScheduler 保存，重启后仍在。
 */
public class MuBiaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityMubiaoBinding binding = ActivityMubiaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llActionbarBack.setOnClickListener(v -> finish());
        new Reminder(AddAlarmWork.WORK_TAG_1, binding.switchOne, binding.tvMbVpTimeOne, binding.oneView);
        new Reminder(AddAlarmWork.WORK_TAG_2, binding.switchTwo, binding.tvMbVpTimeTwo, binding.twoView);
    }

    /**
     * One reminder row: its switch arms or cancels the reminder, its time opens the time dialog.
     */
    private class Reminder {
        /**
         * Identifies this reminder to ReminderScheduler for reading, scheduling and cancelling.
         */
        private final String tag;
        private final SwitchCompat switchView;
        private final TextView timeView;
        /**
         * The time shown and scheduled for this row; picks from the dialog keep it within 0-23 and
         * 0-59.
         */
        private int hour;
        private int minute;

        Reminder(String tag, SwitchCompat switchView, TextView timeView, View row) {
            this.tag = tag;
            this.switchView = switchView;
            this.timeView = timeView;
            int[] time = ReminderScheduler.getReminderTime(MuBiaoActivity.this, tag);
            hour = time[0];
            minute = time[1];
            showTime();
            // The switch shows on only when the scheduler holds a scheduled time for the tag. It
            // is set before the listener is attached, so restoring the state neither schedules nor
            // cancels.
            switchView.setChecked(ReminderScheduler.getScheduledTime(MuBiaoActivity.this, tag) != null);
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // The reminder is scheduled whatever the user answers; the request only brings
                    // up the system prompt.
                    requestNotificationPermission();
                    ReminderScheduler.scheduleReminder(MuBiaoActivity.this, tag, hour, minute);
                } else {
                    ReminderScheduler.cancelReminder(MuBiaoActivity.this, tag);
                }
            });
            timeView.setOnClickListener(v -> showTimeDialog());
            // Tapping the time text or anywhere on the row opens the same dialog.
            row.setOnClickListener(v -> showTimeDialog());
        }

        private void showTime() {
            // Zero-padded with a fixed locale; for example, 7 and 5 become 07:05.
            timeView.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
        }

        private void showTimeDialog() {
            DialogSetTimeBinding dialogBinding = DialogSetTimeBinding.inflate(getLayoutInflater());
            dialogBinding.wvChangeTimeHour.setItems(numbers(24));
            // The wheels list 00 to 23 and 00 to 59, so an item's index equals its value and the
            // current hour and minute work directly as indexes.
            dialogBinding.wvChangeTimeHour.setSelectedIndex(hour);
            dialogBinding.wvChangeTimeMinute.setItems(numbers(60));
            dialogBinding.wvChangeTimeMinute.setSelectedIndex(minute);
            new AlertDialog.Builder(MuBiaoActivity.this)
                    .setTitle(R.string.mubiaotixing)
                    .setView(dialogBinding.getRoot())
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) ->
                            setTime(dialogBinding.wvChangeTimeHour.getSelectedIndex(), dialogBinding.wvChangeTimeMinute.getSelectedIndex()))
                    .show();
        }

        /**
         * A new time re-arms a reminder that is on and switches on one that is off (the switch's
         * listener arms it).
         */
        void setTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
            showTime();
            if (switchView.isChecked()) {
                ReminderScheduler.scheduleReminder(MuBiaoActivity.this, tag, hour, minute);
            } else {
                switchView.setChecked(true);
            }
        }
    }

    /**
     * Returns count two-digit strings starting at 00; for example, a count of 3 gives 00, 01, 02.
     */
    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    /**
     * From Android 13 posting the reminder notification needs the user's permission.
     */
    private void requestNotificationPermission() {
        // Below Android 13, or when permission is already granted, nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }
}
