/*
 * Opens the analysis screen for a saved reading and reads the BMI page's value and status text. It
 * checks that the status changes from Normal to Overweight exactly at 25.0.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raltazo.iweight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aicare.net.cn.iweightlibrary.entity.FatData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalysisDataNewActivityTest {

    @Test
    public void bmiPageShowsTheStateOnEitherSideOfTwentyFive() throws Exception {
        RecordFixture fx = new RecordFixture();
        assertEquals("BMI: 24.9 Normal", bmiPage(fx, 24.9f));
        assertEquals("BMI: 25.0 Overweight", bmiPage(fx, 25.0f));
    }

    /** Opens the analysis screen on the BMI item of a reading with that BMI; answers the page's "name: value state". */
    private static String bmiPage(RecordFixture fx, float bmi) {
        // The weight gives that BMI at a height of 1.65 m: 24.9 × 1.65 × 1.65 ≈ 67.79 kg, and 25.0
        // gives about 68.06 kg.
        FatData reading = fx.save(RecordFixture.daysAgo(0), "07:30:00", bmi * 1.65f * 1.65f, 28f);
        // The exact BMI is then set on the returned reading, which is the object the intent
        // carries.
        reading.setBmi(bmi);
        Intent intent = new Intent(fx.context, AnalysisDataNewActivity.class)
                .putExtra("USER_INFO", "Anna").putExtra("ITEM_TYPE", 17).putExtra("BODY_FAT_DATA", reading);
        AnalysisDataNewActivity activity = Robolectric.buildActivity(AnalysisDataNewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_ad);
        // Only pages the ViewPager has created are its children, and the BMI page is picked out
        // among them by its name text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView name = page.findViewById(R.id.tv_ad_child_name);
            if (name != null && "BMI".contentEquals(name.getText())) {
                return ((TextView) page.findViewById(R.id.tv_ad_child_value)).getText() + " "
                        + ((TextView) page.findViewById(R.id.tv_ad_child_status)).getText();
            }
        }
        throw new AssertionError("no BMI page");
    }
}
