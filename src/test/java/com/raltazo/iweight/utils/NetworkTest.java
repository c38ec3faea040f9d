/*
 * Tests the account flow against the shared test server. Registration through NewLoadingDialog
 * logs the new user in, saves the e-mail and password and opens the first-member screen. A wrong
 * password only raises a toast and starts nothing, and an unknown account is answered with
 * "notreg". For a third-party account, the Volley request that DeviceUtils queues is captured so
 * its form body can be checked.
 */
package com.raltazo.iweight.utils;

import static com.raltazo.iweight.ServerTests.offMain;
import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.raltazo.iweight.R;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserDao;
import com.raltazo.iweight.http.DeviceUtils;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.AddUserActivity;
import com.raltazo.iweight.ui.dialog.NewLoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; each test registers its own address, so the tests do not
        // share an account.
        ServerTests.startServer();
    }

    @Test
    public void registerThenLogInWithThePasswordButNotAWrongOne() throws Exception {
        // The nanoTime suffix makes this address unused on the shared server.
        String email = "anna" + System.nanoTime() + "@example.com";
        // A bare activity hosts the dialog; the activities it starts are read back through its
        // shadow.
        AppCompatActivity login = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // register (LoginActivity mode 2): the dialog posts the registration, then logs in
        new NewLoadingDialog(login, R.style.MyDialog, R.string.is_regstering, email, "secret1", MatchTools.getRandom(), 2).show();
        // Polls until the dialog's network work has finished and started the next activity.
        Intent main = waitFor(() -> shadowOf(login).getNextStartedActivity());
        // a new account has no member yet: the first member is added before the home opens
        assertEquals(AddUserActivity.class.getName(), main.getComponent().getClassName());
        // A successful registration leaves the e-mail as the stored login address and the password
        // in the local user table.
        assertEquals(email, SPUtils.get(login, StringConstant.SP_Login_ADDRESS, ""));
        assertEquals("secret1", new UserDao(login).findPassword(email));

        AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Network.login(again, email, "secret2", R.string.is_logging, 1);
        // The server's refusal only reaches the user as a toast; the null on the next line shows
        // that no screen was opened.
        assertEquals("Wrong password", waitFor(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(again).getNextStartedActivity());
        // MainActivity's automatic login sends an account the server does not know back to login
        assertEquals("notreg", offMain(() -> ConnectServerOkHttp.login("nobody" + email, "secret1")));
    }

    @Test
    public void aThirdPartyAccountIsAddedWithItsEmailAndLanguage() throws Exception {
        String email = "bea" + System.nanoTime() + "@example.com";
        // The account is registered on the server first, since getEmail looks up an existing
        // account.
        ServerTests.register(email, "secret1");
        MyApplication app = MyApplication.getInstance();
        SPUtils.put(app, "thirdUserid", "third1");
        List<Request<?>> sent = new ArrayList<>();
        // Records every request queued for GET_DEVICE_ADD_USER, so its body can be inspected
        // whatever the server answers.
        app.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().startsWith(UrlConfig.GET_DEVICE_ADD_USER)) {
                sent.add(request);
            }
        });
        // the account's id found, the third-party user is added with the e-mail and the app's language
        DeviceUtils.getEmail(email, app);
        // Waits for the first captured request; getBody returns its form-encoded bytes, decoded
        // here as UTF-8.
        String body = new String(waitFor(() -> sent.isEmpty() ? null : sent.get(0)).getBody(), StandardCharsets.UTF_8);
        // Form encoding turns @ into %40, so the address is searched for in that form; the body is
        // the message, so a failure shows what was sent.
        assertTrue(body, body.contains("email=" + email.replace("@", "%40")));
        assertTrue(body, body.contains("language=" + AppUtils.getLanguage(app)));
    }
}
