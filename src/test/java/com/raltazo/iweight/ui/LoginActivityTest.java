/*
 * Drives the login screen under Robolectric against a server that ServerTests.startServer starts
 * once for the class. It covers registering then logging in, input checks, third-party sign-in,
 * and the visitor and forgotten-password links. The helpers chain: open builds the activity and
 * can tick the privacy box, fill types the credentials and presses the login/register button, and
 * started waits for the next launched activity and gives its class name. Every click idles the
 * main looper, so posted work has run before the next step. Emails carry System.nanoTime so
 * accounts left on the server by earlier runs never collide.
 */
package com.raltazo.iweight.ui;

import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once for the whole class, so all tests share one server and its accounts.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerTests.startServer();
    }

    /** ButterKnife's clicks are debounced until the main looper runs, as between two taps. */
    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each tap lets the click handler's posted work finish before the test reads
        // toasts or started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the activity to resumed; with agree true the privacy icon is tapped once,
     * which the sending paths require.
     */
    private static LoginActivity open(boolean agree) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (agree) {
            click(activity, R.id.iv_privacy);
        }
        return activity;
    }

    private static void fill(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.et_login_address)).setText(email);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // Pressing the button is part of fill, so each call sends the form once in whatever mode
        // the screen is in.
        click(activity, R.id.btn_login_register);
    }

    private static String started(LoginActivity activity) throws InterruptedException {
        // The server answer arrives asynchronously, so ServerTests.waitFor retries the shadow's
        // next started intent instead of reading it once.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String email = "carl" + System.nanoTime() + "@example.com";
        LoginActivity register = open(false);
        // Switches the screen to register mode before the form is filled.
        click(register, R.id.tv_regiter);
        fill(register, email, "secret1");
        // without the privacy tick nothing is sent
        assertNull(ShadowToast.getLatestToast());
        // The fields keep their text, so ticking privacy and pressing again sends the same address
        // and password.
        click(register, R.id.iv_privacy);
        click(register, R.id.btn_login_register);
        // a new account has no member: its first member comes first
        assertEquals(AddUserActivity.class.getName(), started(register));
        // A local member for this email is saved directly, so the later login finds one and goes
        // to MainActivity rather than AddUserActivity.
        UserInfo member = new UserInfo();
        member.setName("Carl");
        member.setEmail(email);
        new UserInfosSQLiteDAO().saveUser(member);

        // Clearing the stored address first means the check after login proves that login wrote it
        // again.
        SPUtils.remove(register, StringConstant.SP_Login_ADDRESS);
        LoginActivity login = open(true);
        fill(login, email, "secret1");
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals(email, SPUtils.get(login, StringConstant.SP_Login_ADDRESS, ""));
    }

    @Test
    public void malformedEmailEmptyOrWrongPasswordAreRefused() throws Exception {
        String email = "dora" + System.nanoTime() + "@example.com";
        // Registering straight on the server makes the second password rejected as wrong rather
        // than as an unknown account.
        ServerTests.register(email, "secret1");
        LoginActivity activity = open(true);
        // The malformed address is refused on the screen: the toast is read at once, with no
        // waiting for a reply.
        fill(activity, "dora.example.com", "secret1");
        assertEquals(activity.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
        fill(activity, email, "secret2");
        // This refusal comes from the server, so the toast is awaited.
        assertEquals("Wrong password", waitFor(ShadowToast::getTextOfLatestToast));

        click(activity, R.id.tv_regiter);
        fill(activity, "dora.example.com", "secret1");
        assertEquals(activity.getString(R.string.email_error_registered), ShadowToast.getTextOfLatestToast());
        // A prefixed address is well formed and new, so only the empty password can cause this
        // refusal.
        fill(activity, "new" + email, "");
        assertEquals(activity.getString(R.string.pwd_is_null), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts opened another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thirdPartyLoginSignsInWithThePlatformAccount() throws Exception {
        LoginActivity activity = open(false);
        RecyclerView third = activity.findViewById(R.id.rv_third_login);
        // With privacy unticked, tapping the first platform shows nothing and starts nothing.
        third.getChildAt(0).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.iv_privacy);
        third.getChildAt(0).performClick();
        assertEquals(AddUserActivity.class.getName(), started(activity));
        // outside China the row is reversed, so the first icon is the last platform: Twitter
        assertEquals("Twitter", SPUtils.get(activity, "THIRD_TYPE_NAME", ""));
        assertEquals("twitter_user", SPUtils.get(activity, StringConstant.SP_Login_ADDRESS, ""));
        assertTrue((boolean) SPUtils.get(activity, "isLoginByThird", false));
    }

    @Test
    public void visitorAndForgottenPasswordOpenTheirScreens() {
        LoginActivity activity = open(false);
        click(activity, R.id.tv_login_attempt);
        Intent visitor = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddVisitorActivity.class.getName(), visitor.getComponent().getClassName());
        // The visitor screen gets its request code as an int extra; -1 is only the default that
        // would show it missing.
        assertEquals(11, visitor.getIntExtra("REQUEST_CODE", -1));
        click(activity, R.id.tv_find_password);
        assertEquals(FindPassWordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
