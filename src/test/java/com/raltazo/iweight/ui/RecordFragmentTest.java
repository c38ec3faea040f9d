/*
 * Checks that RecordFragment's day chart follows a deletion made on DayHistoryActivity.
 * RecordFixture saves three measurements over two days, the fragment is added to a bare
 * AppCompatActivity, and chart points are read by reflection from the LineChartView's mList.
 * RecordNewFragmentTest.waitFor runs the main looper until the loaded history matches.
 * AppServer.shared() is called before any data is created.
 */
package com.raltazo.iweight.ui;

import static com.raltazo.iweight.ui.RecordNewFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.customview.LineChartView;
import com.raltazo.iweight.ui.fragment.RecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RecordFragmentTest {

    @Test
    public void aRecordDeletedOnTheDayScreenLeavesTheDayChart() throws Exception {
        AppServer.shared();
        RecordFixture fx = new RecordFixture();
        String dayA = RecordFixture.daysAgo(2);
        fx.save(dayA, "07:30:00", 65.2f, 24.5f);
        fx.save(dayA, "19:45:00", 64.8f, 24.1f);
        fx.save(RecordFixture.daysAgo(1), "08:00:00", 64.5f, 24.0f);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordFragment fragment = RecordFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View chart = chartOf(fragment.getView());

        // the day chart holds one point per day, the day's average, oldest first
        assertEquals("[650.0, 645.0]", waitFor(() -> points(chart), "[650.0, 645.0]"));

        // Index 0 is the oldest day, day A, and the started intent carries its date with slashes
        // in place of dashes.
        fragment.onValueClick(0);
        ShadowActivity.IntentForResult dayScreen = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(dayA.replace('-', '/'), dayScreen.intent.getStringExtra("RECORD_DATA_TIME"));
        DayHistoryActivity day = Robolectric.buildActivity(DayHistoryActivity.class, dayScreen.intent).setup().get();
        ListView list = day.findViewById(R.id.listView);
        // Long-pressing the first row and confirming deletes it; the chart then shows 652 for day
        // A, so the deleted row was the 648 one.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        day.finish();
        // The day screen's result reaches the host only when passed through receiveResult, which
        // triggers the chart reload.
        shadowOf(host).receiveResult(dayScreen.intent, Activity.RESULT_OK, shadowOf(day).getResultIntent());

        assertEquals("[652.0, 645.0]", waitFor(() -> points(chart), "[652.0, 645.0]"));
    }

    /** The LineChartView its ViewStub inflated (the layout gives it no id). */
    private static View chartOf(View view) {
        if (view instanceof LineChartView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View chart = chartOf(((ViewGroup) view).getChildAt(i));
                if (chart != null) {
                    return chart;
                }
            }
        }
        return null;
    }

    /** The values the chart draws, in its order (weight in tenths of a kilogram). */
    @SuppressWarnings("unchecked")
    private static String points(View chart) {
        try {
            Field field = chart.getClass().getDeclaredField("mList");
            field.setAccessible(true);
            List<Float> values = new ArrayList<>();
            for (UserCodes codes : (List<UserCodes>) field.get(chart)) {
                values.add(codes.getFatData().getWeight());
            }
            return values.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
