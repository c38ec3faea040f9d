/*
 * Checks the about screen: its version line, and the privacy link, which starts the privacy page
 * with the policy URL that the page then loads into its WebView.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.privacy.PrivacyActivity;
import com.raltazo.iweight.privacy.UrlClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The label is the localized prefix followed directly by the version text, with no space
        // between them.
        assertEquals(activity.getString(R.string.current_version) + "3.40.2",
                ((TextView) activity.findViewById(R.id.tv_show_version)).getText().toString());
    }

    @Test
    public void privacyLinkOpensThePrivacyPageWithItsUrl() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView privacy = activity.findViewById(R.id.tv_privacy);
        Spanned text = (Spanned) privacy.getText();
        // The link is the policy name inside corner brackets, and only the span covering exactly
        // that text is clicked.
        String linkText = "《" + activity.getString(R.string.privacy_policy_name) + "》";
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(privacy);
            }
        }

        // If no span matched, no activity was started and this is null, so the next line fails.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(UrlClickListener.URL_PRIVACY, opened.getStringExtra(PrivacyActivity.URL_PRIVACY));
        // The privacy page is built from the very intent that was started, so it reads the URL
        // from the same extra.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, opened).setup().get();
        // The shadow WebView records the last URL handed to it.
        assertEquals(UrlClickListener.URL_PRIVACY, shadowOf((WebView) page.findViewById(R.id.wv_privacy)).getLastLoadedUrl());
    }
}
