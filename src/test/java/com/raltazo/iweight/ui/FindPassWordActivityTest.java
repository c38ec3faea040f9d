/*
 * Password reset test against the server that ServerTests starts. It registers a new account and
 * requests a code, checking the success toast. It reads the code the server mailed, then submits a
 * wrong code and expects the code error toast with the screen still open. Last it submits the real
 * code, waits for the screen to finish, and checks that only the new password logs in. Both login
 * checks go through offMain.
 */
package com.raltazo.iweight.ui;

import static com.raltazo.iweight.ServerTests.offMain;
import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.utils.ConnectServerOkHttp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPassWordActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerTests.startServer();
    }

    @Test
    public void mailedCodeResetsThePassword() throws Exception {
        String email = "ben" + System.nanoTime() + "@example.com";
        ServerTests.register(email, "old-pass");
        FindPassWordActivity activity = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_findpw_address)).setText(email);
        activity.findViewById(R.id.get_code).performClick();
        // waitFor hands back the toast text it waited for, and that text is compared.
        assertEquals(activity.getString(R.string.send_success), waitFor(ShadowToast::getTextOfLatestToast));
        String code = ServerTests.mailedCode(email);

        ((EditText) activity.findViewById(R.id.et_find_pwd_password_one)).setText("new-pass");
        ((EditText) activity.findViewById(R.id.et_find_pwd_password_two)).setText("new-pass");
        ((EditText) activity.findViewById(R.id.et_findpw_jiaoyanma)).setText(code.equals("000000") ? "000001" : "000000");
        // The wrong code is picked to differ from the mailed one: "000001" if the mail held
        // "000000", otherwise "000000".
        activity.findViewById(R.id.btn_find_pwd_submit).performClick();
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.code_error)));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_findpw_jiaoyanma)).setText(code);
        activity.findViewById(R.id.btn_find_pwd_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("success", offMain(() -> ConnectServerOkHttp.login(email, "new-pass")));
        // "success" and "Wrong password" are the login replies for a good and a bad password, so
        // the old password no longer works.
        assertEquals("Wrong password", offMain(() -> ConnectServerOkHttp.login(email, "old-pass")));
    }
}
