/*
 * Tests RecordNewFragment with three measurements of one member: day and week chart points, the
 * first two grid cells, the chart-type menu entries, and the spreadsheet export sent through a
 * chooser. Each test builds a RecordFixture, hosts the fragment with show, and uses waitFor until
 * the chart's list matches, because history loads off the main thread. Private view fields (mList,
 * mChartType) are read by reflection. laidOut measures and lays out a RecyclerView so its layout
 * manager can hand out views by position.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.RecordNewFragment;
import com.raltazo.iweight.view.LineHistogramChartView;
import com.raltazo.iweight.view.ScrollHistogramBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordNewFragmentTest {

    @Test
    public void threeMeasurementsOnTwoDaysArePointsOfTheDayAndWeekCharts() throws Exception {
        RecordFixture fx = threeMeasurements();
        View view = show(fx).getView();
        View chart = view.findViewById(R.id.view_record_data);

        // day: every measurement, newest first
        assertEquals("[645.0, 648.0, 652.0]", waitFor(() -> points(chart), "[645.0, 648.0, 652.0]"));
        // week: the latest measurement of each day
        ((RadioButton) view.findViewById(R.id.rb_week)).performClick();
        // The latest of each day is 645 for day B and 648 for day A, because 19:45 beats 07:30; it
        // is read right after the tap, without waiting.
        assertEquals("[645.0, 648.0]", points(chart));
    }

    @Test
    public void gridCellsShowNameValueAndStateOfTheReading() throws Exception {
        RecordNewFragment fragment = show(threeMeasurements());
        View view = fragment.getView();
        waitFor(() -> points(view.findViewById(R.id.view_record_data)), "[645.0, 648.0, 652.0]");

        RecyclerView grid = view.findViewById(R.id.rv_record_data);
        // The cell shows the latest weight, 64.5 kg.
        assertEquals("Weight 64.5 kg Normal", cell(grid, 0));
        // The double space comes from an empty unit text between value and state.
        assertEquals("BMI 23.7  Normal", cell(grid, 1));
    }

    @Test
    public void chartMenuEntriesDrawWhatTheySay() throws Exception {
        RecordNewFragment fragment = show(threeMeasurements());
        View chart = fragment.getView().findViewById(R.id.view_record_data);
        waitFor(() -> points(chart), "[645.0, 648.0, 652.0]");

        List<String> entries = new ArrayList<>();
        for (int row = 1; row <= 2; row++) {
            // The menu is opened again on each pass and found through the application's latest
            // popup window.
            fragment.getView().findViewById(R.id.iv_title_right).performClick();
            RecyclerView menu = shadowOf(fragment.requireActivity().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_base_menu);
            View entry = laidOut(menu).findViewByPosition(row);
            String label = ((TextView) entry.findViewById(R.id.tv_menu_item)).getText().toString();
            entry.performClick();
            // Each label is paired with the chart type the view holds after its entry was clicked.
            entries.add(label + " " + field(chart, "mChartType"));
        }
        assertEquals(List.of("Bar chart " + LineHistogramChartView.HISTOGRAM_CHART,
                "Curve chart " + LineHistogramChartView.LINE_CHART), entries);
    }

    @Test
    public void exportWritesTheSavedMeasurementsIntoTheSharedSpreadsheet() throws Exception {
        RecordFixture fx = threeMeasurements();
        RecordNewFragment fragment = show(fx);
        waitFor(() -> points(fragment.getView().findViewById(R.id.view_record_data)), "[645.0, 648.0, 652.0]");

        // The menu callback is called directly with position 6; idling lets it add the child
        // fragment whose confirm text is pressed next.
        fragment.onMenuClick(6);
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_hint_data_ok).performClick();
        // A null expected value makes waitFor return the first non-null intent.
        Intent chooser = waitFor(() -> shadowOf(fragment.requireActivity()).getNextStartedActivity(), null);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.raltazo.iweight.fileprovider", uri.getAuthority());

        // The shared URI's last segment names the workbook inside the AiFit folder of external
        // files.
        File xls = new File(new File(fx.context.getExternalFilesDir(null), "AiFit"), uri.getLastPathSegment());
        Workbook book = Workbook.getWorkbook(xls);
        Sheet sheet = book.getSheet("Anna");
        // Four rows: a header and the three measurements.
        assertEquals(4, sheet.getRows());
        List<String> rows = new ArrayList<>();
        // Starting at row 1 skips the header; rows are numbered from 1, newest first.
        for (int r = 1; r < sheet.getRows(); r++) {
            rows.add(sheet.getCell(0, r).getContents() + " " + sheet.getCell(1, r).getContents() + " "
                    + sheet.getCell(2, r).getContents() + " " + sheet.getCell(4, r).getContents());
        }
        book.close();
        String dayA = RecordFixture.daysAgo(2), dayB = RecordFixture.daysAgo(1);
        assertEquals("[1 " + dayB + " 08:00:00 64.5kg 24.0%, 2 " + dayA + " 19:45:00 64.8kg 24.1%, 3 "
                + dayA + " 07:30:00 65.2kg 24.5%]", rows.toString());
    }

    private static RecordFixture threeMeasurements() throws Exception {
        RecordFixture fx = new RecordFixture();
        fx.save(RecordFixture.daysAgo(2), "07:30:00", 65.2f, 24.5f);
        fx.save(RecordFixture.daysAgo(2), "19:45:00", 64.8f, 24.1f);
        fx.save(RecordFixture.daysAgo(1), "08:00:00", 64.5f, 24.0f);
        return fx;
    }

    private static RecordNewFragment show(RecordFixture fx) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordNewFragment fragment = RecordNewFragment.newInstance(fx.anna);
        // commitNow attaches the fragment synchronously, so getView works as soon as show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView.LayoutManager laidOut(RecyclerView list) {
        // A fixed 720-pixel width and up to 1280 in height let the list lay out its first items.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getLayoutManager();
    }

    /** A grid cell's title, value, unit and state. */
    private static String cell(RecyclerView grid, int position) {
        View cell = laidOut(grid).findViewByPosition(position);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.tv_item_record_title, R.id.tv_item_record_data, R.id.tv_item_record_unit, R.id.tv_item_record_status}) {
            // Joins the four texts with single spaces, with no leading space before the title.
            texts.append(id == R.id.tv_item_record_title ? "" : " ").append(((TextView) cell.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the exact runtime class, not its superclasses.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The values the chart draws, in its order (weight in tenths of a kilogram). */
    @SuppressWarnings("unchecked")
    private static String points(View chart) {
        try {
            Field list = chart.getClass().getDeclaredField("mList");
            list.setAccessible(true);
            List<Float> values = new ArrayList<>();
            for (ScrollHistogramBean bean : (List<ScrollHistogramBean>) list.get(chart)) {
                values.add(bean.getData());
            }
            return values.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The history loads on AsyncTask threads: runs the main looper until the value is there (equal to expected, if given). */
    static <T> T waitFor(Supplier<T> value, T expected) throws InterruptedException {
        // Up to 1000 tries with 10 ms sleeps, about 10 s. It returns the last value even on
        // mismatch, so the caller's assertEquals shows what was actually there.
        T last = null;
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            last = value.get();
            if (last != null && (expected == null || expected.equals(last))) {
                return last;
            }
            Thread.sleep(10);
        }
        return last;
    }
}
