/*
 * Drives the language picker by clicking its rows. It checks that the choice is stored in
 * preferences, applied to both the application's and the activity's configuration, and still in
 * force in a newly opened instance.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    @Test
    public void chosenLanguageIsSavedAndApplied() {
        Application app = RuntimeEnvironment.getApplication();
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // Row 0 is "follow the system", row 2 simplified Chinese.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The stored value is the row's display label; the default, auto, would come back only if
        // nothing had been saved.
        assertEquals("中文（简体)", SPUtils.get(app, "LANGUAGE", "auto"));
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
        // The activity's own configuration is checked separately from the application's.
        assertEquals(Locale.SIMPLIFIED_CHINESE, activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picker closes itself with RESULT_OK once a row is chosen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deutschShowsTheAppsGermanWords() {
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(6).itemView.performClick();

        // A new instance shows its title in German, so the choice outlasts the activity that made
        // it.
        ChangeLanguageActivity reopened = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        assertEquals("Sprache", ((TextView) reopened.findViewById(R.id.title)).getText().toString());
    }
}
