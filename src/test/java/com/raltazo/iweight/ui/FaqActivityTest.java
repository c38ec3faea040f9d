/*
 * Robolectric test that starts FaqActivity and uses the WebView shadow's last loaded URL to check
 * that the screen loads FaqActivity.URL_FAQ.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.raltazo.iweight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void faqShowsTheHelpPage() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        assertEquals(FaqActivity.URL_FAQ, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
