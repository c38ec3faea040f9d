/*
 * Drives the Fitbit link end to end against the local server. The switch on FitbitSynActivity
 * opens the authorization URL, and signIn follows it like a browser. The redirect is fed back to
 * the activity as a new intent. The token obtained is used to log weight and fat, which are then
 * read back from the body-log endpoint. Other tests set the "iweight.fitbit.expires" system
 * property to issue an already expired token and check refresh and retry, or revoke a token and
 * check that its state then reports expiry. Recorder supplies empty callbacks, so each test
 * overrides only the one it waits for.
 */
package com.raltazo.iweight.utils.fitbit;

import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Switch;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.ui.FitbitSynActivity;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.fitbit.entity.FitbitInfo;
import com.raltazo.iweight.utils.fitbit.entity.FitbitToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FitbitUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // The server is started once and shared by all three tests.
        ServerTests.startServer();
    }

    @After
    public void tokensLastAgain() {
        // Clears the expiry override after every test, so a failing test cannot leave later tokens
        // expiring at once.
        System.clearProperty("iweight.fitbit.expires");
    }

    @Test
    public void linkedOnTheFitbitScreenThenAMeasurementArrivesAtFitbit() throws Exception {
        ActivityController<FitbitSynActivity> controller = Robolectric.buildActivity(FitbitSynActivity.class).setup();
        Switch sw = controller.get().findViewById(R.id.sw_fitbit_status);
        // The switch is marked pressed before the click, as a user's touch would leave it.
        sw.setPressed(true);
        sw.performClick();
        // The click is expected to have launched an ACTION_VIEW intent for the authorization page,
        // as the next line checks.
        Intent browser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Handing the redirect back as a new intent delivers the authorization code to the
        // activity; the token exchange then finishes asynchronously, so getFitbitToken is polled.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, signIn(browser.getData().toString())));
        FitbitToken token = waitFor(FitbitUtils::getFitbitToken);
        assertTrue(sw.isChecked());

        // MainActivity: the member chosen for Fitbit, then onSaveData after a measurement is saved
        FitbitInfo info = FitbitUtils.getFitbitInfo();
        info.setUserName("Anna");
        FitbitUtils.saveFitbitInfo(info);
        // saveFitbitInfo stores the chosen member's name under the FITBIT_USER_NAME preference.
        assertEquals("Anna", SPUtils.get(context, "FITBIT_USER_NAME", ""));
        FitbitUtils.logData(65.3f, 22.4f, FitbitUtils.getFitbitInfo());
        // logData works asynchronously, so today's logs are polled until the weight 65.3 and the
        // fat 22.4 appear.
        waitFor(() -> logged("weight", token.getAccess_token(), 65.3));
        waitFor(() -> logged("fat", token.getAccess_token(), 22.4));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheUploadRetried() throws Exception {
        // With expiry "0", the token issued by authorize is already expired when it is used; the
        // property is cleared right after, so the refreshed token lasts.
        System.setProperty("iweight.fitbit.expires", "0");
        FitbitInfo info = FitbitUtils.token2Info(authorize(), "Ben");
        System.clearProperty("iweight.fitbit.expires");
        // A short pause puts the current time strictly past the zero-length expiry.
        Thread.sleep(5);
        AtomicReference<FitbitToken> refreshed = new AtomicReference<>();
        FitbitUtils.setFitbitListener(new Recorder() {
            @Override
            public void onRefreshToken(FitbitToken token) {
                refreshed.set(token);
            }
        });
        // Fat is passed as 0; only the weight upload is checked.
        FitbitUtils.logData(80.15f, 0, info);
        String access = waitFor(refreshed::get).getAccess_token();
        // The refresh must produce a new access token, which is also stored as the current
        // FitbitInfo together with the member name passed to token2Info.
        assertNotEquals(info.getAccess_token(), access);
        assertEquals(access, FitbitUtils.getFitbitInfo().getAccess_token());
        assertEquals("Ben", FitbitUtils.getFitbitInfo().getUserName());
        // The retried upload used the new token: reading with it returns 80.15.
        waitFor(() -> logged("weight", access, 80.15));
    }

    @Test
    public void revokedOnLogoutTheTokenNoLongerWorks() throws Exception {
        FitbitInfo info = FitbitUtils.token2Info(authorize(), "Ben");
        AtomicReference<String> events = new AtomicReference<>("");
        Recorder recorder = new Recorder() {
            @Override
            public void onRevokeToken(boolean isRevoke) {
                // Events are appended in order, so the final string proves revoke came first and
                // each callback fired once.
                events.set(events.get() + "revoke " + isRevoke + ";");
            }

            @Override
            public void onTokenExpired() {
                events.set(events.get() + "expired;");
            }
        };
        FitbitUtils.revokeToken(info.getAccess_token(), recorder);
        waitFor(() -> events.get().equals("revoke true;"));
        FitbitUtils.retrieveTokenState(info, recorder);
        // retrieveTokenState on the revoked token must report it through onTokenExpired.
        waitFor(() -> events.get().equals("revoke true;expired;"));
    }

    /** The browser: opens the authorization page, the user allows, the page redirects to the app. */
    private static Uri signIn(String authUrl) throws Exception {
        // Redirects are not followed, so the 302 and its Location header can be read instead of
        // following the app's own scheme.
        HttpURLConnection c = (HttpURLConnection) new URL(authUrl).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        Uri redirect = Uri.parse(c.getHeaderField("Location"));
        // The redirect's scheme and host must equal REDIRECT_URI, otherwise the app would not
        // recognize the intent.
        assertEquals(FitbitUtils.REDIRECT_URI, redirect.getScheme() + "://" + redirect.getHost());
        return redirect;
    }

    private static FitbitToken authorize() throws Exception {
        AtomicReference<FitbitToken> token = new AtomicReference<>();
        // Exchanges the code from the redirect's query for a token; the result arrives through
        // onGetToken.
        FitbitUtils.getToken(signIn(FitbitUtils.getAuthUrl()).getQueryParameter("code"), new Recorder() {
            @Override
            public void onGetToken(FitbitToken t) {
                token.set(t);
            }
        });
        return waitFor(token::get);
    }

    /** Whether today's last log of the kind (weight or fat) read back from the stand-in is the value. */
    private static boolean logged(String kind, String accessToken, double value) {
        Double last = todaysLog(kind, accessToken);
        // A tolerance of 0.001 is needed because the logged values come from floats: 65.3f widened
        // to double is not exactly 65.3.
        return last != null && Math.abs(last - value) < 0.001;
    }

    private static Double todaysLog(String kind, String accessToken) {
        try {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            // The base URL comes from the "iweight.fitbit" system property and is joined directly
            // to "1/user", so it has to end with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("iweight.fitbit")
                    + "1/user/-/body/log/" + kind + "/date/" + today + ".json").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + accessToken);
            JSONArray logs = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(kind);
            // An empty list gives null, so the caller keeps waiting; otherwise the last entry's
            // value of that kind is returned.
            return logs.length() == 0 ? null : logs.getJSONObject(logs.length() - 1).getDouble(kind);
        } catch (Exception e) {
            // Any I/O or JSON error becomes an unchecked AssertionError, which fails the test and
            // needs no throws clause in the polling lambdas.
            throw new AssertionError(e);
        }
    }

    /**
     * Empty implementations, so anonymous subclasses override only the callback they record.
     */
    private static class Recorder implements FitbitListener {
        @Override
        public void onGetToken(FitbitToken token) {
        }

        @Override
        public void onRevokeToken(boolean isRevoke) {
        }

        @Override
        public void onTokenExpired() {
        }
    }
}
