/*
 * Manual entry of a measurement. The weight ruler works in the user's unit, with st shown as lb,
 * and unitFactor converts between ruler values and kg. An optional body-fat ruler is used only
 * while its panel is open. Date and time come from a single Calendar that both pickers modify.
 * Saving turns the weight back into tenths of a kg and sends the record to the home screen in a
 * local broadcast; this activity writes nothing to the database.
 */
package com.raltazo.iweight.ui;

import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ActivityEnterManuallyBinding;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 手动录入：选日期、时间、体重（用户的体重单位）和可选的体脂率，确定后以本地广播 REFRESH_HOME_DATA
 * （BODY_FAT_DATA）交给首页保存。
 */
public class EnterManuallyActivity extends BaseActivity {
    private static final float KG_TO_LB = 2.2046226f;

    private ActivityEnterManuallyBinding binding;
    /**
     * Starts at the current moment; the date and time pickers each change only their own fields.
     */
    private final Calendar calendar = Calendar.getInstance();
    private TextView tvDate, tvTime;
    /** 刻度尺单位与 kg 的比值：kg 1，lb/st 2.2046，斤 2 */
    private float unitFactor = 1;

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        binding = ActivityEnterManuallyBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.manual_record_title);
        UserInfo userInfo = getIntent().getParcelableExtra("USER_INFO");
        // With no user passed, kg is used and the last weight is treated as 0.
        int unit = userInfo == null ? 0 : userInfo.getWeiUnit();
        // st 用 lb 的刻度
        byte rulerUnit = (byte) (unit == 2 ? 1 : unit);
        // For example, lb and st give a factor of 2.2046226, 斤 gives 2 and kg gives 1.
        unitFactor = rulerUnit == 1 ? KG_TO_LB : rulerUnit == 3 ? 2 : 1;
        binding.tvWeightUnit.setText(DataUtils.getWeiUnitStr(this, rulerUnit));

        // The last weight in kg is used only to pick the ruler's starting position.
        float lastKg = userInfo == null ? 0 : DataUtils.getKgWeight(userInfo.getFatData());
        // The range is 2 to 180 kg in ruler units; in lb that is about 4.4 to 396.8.
        binding.rulerWeight.setRange(2 * unitFactor, 180 * unitFactor);
        binding.rulerWeight.setRulerSelectChangeListener((view, position) -> showWeight());
        // The position counts subdivisions, so the start value is multiplied by subDivision and
        // rounded. Without a last weight it starts at 60 kg, which is about 132.3 on an lb ruler.
        binding.rulerWeight.setSelectedPosition(Math.round((lastKg > 0 ? lastKg : 60) * unitFactor * binding.rulerWeight.subDivision));
        showWeight();

        binding.rulerBfr.setRange(5, 60);
        binding.rulerBfr.setRulerSelectChangeListener((view, position) -> showBfr());
        // The body-fat ruler starts at 20% within its range of 5 to 60.
        binding.rulerBfr.setSelectedPosition(20 * binding.rulerBfr.subDivision);
        showBfr();
        // This toggle also decides whether save includes the body-fat rate.
        binding.imgAddBfr.setOnClickListener(v -> binding.llMyTwo.setVisibility(
                binding.llMyTwo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        tvDate = binding.llEnterManuallyDate.findViewById(R.id.tv_enter_manually_date);
        tvTime = binding.llEnterManuallyTime.findViewById(R.id.tv_enter_manually_time);
        showDateTime();
        binding.llEnterManuallyDate.setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) -> {
                // Setting year, month and day keeps the time of day already in the calendar.
                calendar.set(year, month, day);
                showDateTime();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Future dates are blocked here; the time picker sets no limit, so a later time on
            // today's date can still be picked.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        });
        // The last argument shows the time picker in 24-hour format, matching the HH:mm display.
        binding.llEnterManuallyTime.setOnClickListener(v -> new TimePickerDialog(this, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            showDateTime();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show());

        binding.tvEnterManuallyOk.setOnClickListener(v -> save());
    }

    private float getWeightValue() {
        // This is the inverse of the position calculation: subdivisions divided by subDivision
        // give the value in ruler units.
        return binding.rulerWeight.getSelectedPosition() / (float) binding.rulerWeight.subDivision;
    }

    private float getBfrValue() {
        return binding.rulerBfr.getSelectedPosition() / (float) binding.rulerBfr.subDivision;
    }

    private void showWeight() {
        // Locale.US keeps a dot as the decimal separator in every locale.
        binding.tvWeightShow.setText(String.format(Locale.US, "%.1f", getWeightValue()));
    }

    private void showBfr() {
        binding.tvBfrShow.setText(String.format(Locale.US, "%.1f", getBfrValue()));
    }

    private void showDateTime() {
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
        tvTime.setText(new SimpleDateFormat("HH:mm", Locale.US).format(calendar.getTime()));
    }

    /**
     * 体重按 0.1 kg 存（DecInfo 一位小数），体脂率只在展开体脂一栏时带上。
     */
    private void save() {
        FatData fatData = new FatData();
        fatData.setDecInfo(new DecInfo(1, 1, 1, 1, 1, 1));
        // Ruler units go back to kg tenths. Example: 132.3 lb / 2.2046226 = 60.01 kg, times 10
        // gives 600.1, which rounds to 600.
        fatData.setWeight(Math.round(getWeightValue() / unitFactor * 10));
        if (binding.llMyTwo.getVisibility() == View.VISIBLE) {
            fatData.setBfr(getBfrValue());
        }
        fatData.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
        // The seconds are never set by the pickers, so they keep the value from when the screen
        // was opened.
        fatData.setTime(new SimpleDateFormat("HH:mm:ss", Locale.US).format(calendar.getTime()));
        // The home screen's receiver is responsible for storing the record; this screen closes
        // straight after sending.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REFRESH_HOME_DATA").putExtra("BODY_FAT_DATA", fatData));
        finish();
    }
}
