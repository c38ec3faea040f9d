/*
 * Tests the account screen against the server that ServerTests starts once for the class: shown
 * email and id, the privacy page, logging out, and deleting an account. open seeds the login
 * address, member name and account id in preferences before the screen is built, and
 * assertLoggedOut checks the shared logout result. Deletion is checked on the server by a later
 * login.
 */
package com.raltazo.iweight.ui.account;

import static com.raltazo.iweight.ServerTests.offMain;
import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.privacy.PrivacyActivity;
import com.raltazo.iweight.privacy.UrlClickListener;
import com.raltazo.iweight.ui.LoginActivity;
import com.raltazo.iweight.utils.ConnectServerOkHttp;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerTests.startServer();
    }

    private static AccountSecurityActivity open(String email) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, StringConstant.SP_Login_ADDRESS, email);
        SPUtils.put(app, StringConstant.SP_CurrentUserName, "Eve");
        SPUtils.put(app, "ACCOUNT_ID", "100042");
        // Preferences are written before building because the screen reads them when it is
        // created.
        return Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
    }

    private static void assertLoggedOut(AccountSecurityActivity activity, Intent login) {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The clear-task flag, emptied preferences and a finishing activity together show that a
        // full logout took place.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SPUtils.get(activity, StringConstant.SP_Login_ADDRESS, ""));
        assertEquals("", SPUtils.get(activity, StringConstant.SP_CurrentUserName, ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheAccountOpensTheAgreementsAndLogsOut() {
        AccountSecurityActivity activity = open("eve@example.com");
        assertEquals("eve@example.com", ((TextView) activity.findViewById(R.id.tv_account_email)).getText().toString());
        assertEquals("100042", ((TextView) activity.findViewById(R.id.tv_account_id)).getText().toString());

        activity.findViewById(R.id.tv_account_privacy_agreement).performClick();
        // The privacy page is started through the application context, so it is read from the
        // application's shadow.
        Intent page = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlClickListener.URL_PRIVACY, page.getStringExtra(PrivacyActivity.URL_PRIVACY));

        activity.findViewById(R.id.tv_account_exit).performClick();
        assertLoggedOut(activity, shadowOf(activity).getNextStartedActivity());
        // Logging out also clears the account id.
        assertEquals("", SPUtils.get(activity, "ACCOUNT_ID", ""));
    }

    @Test
    public void deleteAccountRemovesItOnTheServerThenLogsOut() throws Exception {
        String email = "fay" + System.nanoTime() + "@example.com";
        // Registered first, so the server has an account to delete.
        ServerTests.register(email, "secret1");
        AccountSecurityActivity activity = open(email);
        activity.findViewById(R.id.tv_account_disable_account).performClick();
        RecyclerView reasons = activity.findViewById(R.id.rv_stop_user_wherefore);
        // Measuring and laying out gives the reasons list child views; child 1 is the second
        // reason.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        reasons.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_disable_account_ok).performClick();
        // The confirmation view shows the account's email before the final confirm.
        assertEquals(email, ((TextView) activity.findViewById(R.id.tv_stop_user_log_title)).getText().toString());

        activity.findViewById(R.id.tv_stop_user_ok).performClick();
        // The delete request answers asynchronously, so the login intent is awaited.
        assertLoggedOut(activity, waitFor(() -> shadowOf(activity).getNextStartedActivity()));
        // offMain runs the login request away from the main thread; "notreg" shows the server no
        // longer knows the account.
        assertEquals("notreg", offMain(() -> ConnectServerOkHttp.login(email, "secret1")));
    }
}
