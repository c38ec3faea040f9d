package com.raltazo.iweight.ui.customview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import aicare.net.cn.iweightlibrary.entity.FatData;

import com.raltazo.iweight.databinding.HistoryChartViewBinding;
import com.raltazo.iweight.entity.UserCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest point starts selected; a drag moves the selection by the slots passed and reports it
 * as a gesture; a tap on the selected point reports a click, which RecordFragment drills down on.
 */
@RunWith(RobolectricTestRunner.class)
public class LineChartViewTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void dragMovesTheSelectionAndTapOnItClicks() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LineChartView chart = HistoryChartViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true).getRoot();
        chart.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 700, 400);
        List<UserCodes> codes = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            FatData data = new FatData();
            data.setWeight(700 + i);
            data.setDate("2024/05/0" + (i + 1));
            codes.add(new UserCodes(i, "", data));
        }
        chart.setOnValueChangeListener(new LineChartView.OnValueChangeListener() {
            @Override
            public void onValueChange(int position, boolean isGesture) {
                events.add("change " + position + " " + isGesture);
            }

            @Override
            public void onValueClick(int position) {
                events.add("click " + position);
            }
        });
        chart.setValueList(codes, 0, 0, -1);

        // 7 slots of 100 px: dragging 200 px right brings the point two before the newest (4) to the middle.
        touch(chart, MotionEvent.ACTION_DOWN, 350);
        touch(chart, MotionEvent.ACTION_MOVE, 450);
        touch(chart, MotionEvent.ACTION_MOVE, 550);
        touch(chart, MotionEvent.ACTION_UP, 550);
        // A tap on the middle point, now selected.
        touch(chart, MotionEvent.ACTION_DOWN, 350);
        touch(chart, MotionEvent.ACTION_UP, 350);

        assertEquals(List.of("change 2 true", "click 2"), events);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 200, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
