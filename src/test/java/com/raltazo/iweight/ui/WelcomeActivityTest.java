/*
 * Checks the welcome screen's consent flow: on first start the agreement panel is visible and
 * nothing opens, agreeing stores WelcomeActivity.SP_AGREE_PRIVACY and opens MainActivity, and a
 * second start hides the panel, opens main at once and finishes. The stored flag carries over from
 * the first activity to the second within the test.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartAsksForConsentOnceThenOpensMain() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_agreement).getVisibility());
        // Until the user agrees, no other screen is started.
        assertNull(shadowOf(first).getNextStartedActivity());

        first.findViewById(R.id.btn_agreement).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue((boolean) SPUtils.get(first, WelcomeActivity.SP_AGREE_PRIVACY, false));

        // The second activity reads the flag the first one saved, which makes it skip the panel.
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.rl_agreement).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
