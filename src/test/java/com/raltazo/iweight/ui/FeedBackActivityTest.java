/*
 * Tests of the feedback screen against the test server that ServerTests starts once for the class.
 * The success test registers a new account, stores it as the login address and submits text with
 * spaces around it. It then waits for the screen to finish and reads every feedback entry from the
 * server's admin list to find the one for its address. The refusal test checks that text of only
 * spaces brings up a toast and leaves the screen open.
 */
package com.raltazo.iweight.ui;

import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerTests.startServer();
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // nanoTime makes the address unique, so runs against the same server do not share an
        // account.
        String email = "cleo" + System.nanoTime() + "@example.com";
        ServerTests.register(email, "pass");
        SPUtils.put(app, StringConstant.SP_Login_ADDRESS, email);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_suggest)).setText("  The scale needs a night mode  ");
        ((EditText) activity.findViewById(R.id.et_feedback_number)).setText("555-0100");
        activity.findViewById(R.id.btn_ok).performClick();

        // The send completes later than the click, so the test waits until the screen finishes
        // before it checks the toast.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        JSONObject sent = null;
        // The admin list URL is built from UrlConfig.url by replacing "/register/" with
        // "/admin/feedback"; the entries are in the JSON "data" array.
        JSONArray all = new JSONObject(new String(new URL(UrlConfig.url.replace("/register/", "/admin/feedback"))
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
        for (int i = 0; i < all.length(); i++) {
            // If the address matches more than once, the last match is kept.
            if (email.equals(all.getJSONObject(i).optString("emailAddress"))) sent = all.getJSONObject(i);
        }
        // The content is stored trimmed: the spaces around the typed text are gone.
        assertEquals("The scale needs a night mode", sent.getString("content"));
        assertEquals("555-0100", sent.getString("contact"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_suggest)).setText("   ");
        activity.findViewById(R.id.btn_ok).performClick();

        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so the user can correct the text and send again.
        assertTrue(activity.findViewById(R.id.btn_ok).isEnabled());
        assertFalse(activity.isFinishing());
    }
}
