/*
 * Robolectric tests that host each community fragment in a bare FragmentActivity through the show
 * helper and then drive its views. ChangshiFragment recomputes the result field whenever text is
 * set in either input. Its two unit labels switch between kg and lb, and they also convert the
 * value already shown. CanZhaoFragment lists the items_shicanzhao array. A row click fills the
 * title and description views from titles_shicanzhao and descriptions_shicanzhao at the same
 * index.
 */
package com.raltazo.iweight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltazo.iweight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two community pages in a plain host: the standard-weight calculator and the food list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPagesTest {

    private FragmentActivity show(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before any lookup.
        // android.R.id.content is the activity's own content frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Draining the main looper runs any work the fragment posted while it was being created.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void standardWeightFromHeightInKgAndLb() {
        ChangshiFragment page = new ChangshiFragment();
        FragmentActivity host = show(page);
        EditText result = host.findViewById(R.id.textViewResult);

        ((EditText) host.findViewById(R.id.textViewInput1)).setText("170");
        // Setting the text triggers the recomputation with no further event: 170 gives 63.0.
        assertEquals("63.0", result.getText().toString());
        ((EditText) host.findViewById(R.id.textViewInput2)).setText("160");
        // The second input writes to the same result field and replaces the first figure: 160
        // gives 51.5.
        assertEquals("51.5", result.getText().toString());

        // lb: the shown result is converted and later heights are computed in lb
        host.findViewById(R.id.textView1).performClick();
        // A tolerance is used because the converted value comes from float arithmetic: 51.5 kg
        // times about 2.2046 is about 113.5 lb.
        assertEquals(113.5f, Float.parseFloat(result.getText().toString()), 0.05f);
        ((EditText) host.findViewById(R.id.textViewInput1)).setText("180");
        // In lb mode, 180 gives 158.7 directly, so the formula's result is itself expressed in lb.
        assertEquals("158.7", result.getText().toString());
        host.findViewById(R.id.textView2).performClick();
        // Switching back to kg converts the shown 158.7 lb to about 72.0 kg.
        assertEquals(72.0f, Float.parseFloat(result.getText().toString()), 0.05f);
    }

    @Test
    public void tappingAFoodShowsItsCalories() {
        FragmentActivity host = show(new CanZhaoFragment());
        ListView list = host.findViewById(R.id.listView);
        String[] names = host.getResources().getStringArray(R.array.items_shicanzhao);
        assertEquals(names.length, list.getAdapter().getCount());
        assertEquals(names[1], list.getAdapter().getItem(1));

        // A click at index 1 must fill both views from index 1 of their own arrays, so all three
        // arrays have to stay in the same order.
        list.performItemClick(null, 1, 1);
        assertEquals(host.getResources().getStringArray(R.array.titles_shicanzhao)[1],
                ((TextView) host.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(host.getResources().getStringArray(R.array.descriptions_shicanzhao)[1],
                ((TextView) host.findViewById(R.id.textViewDescription)).getText().toString());
    }
}
