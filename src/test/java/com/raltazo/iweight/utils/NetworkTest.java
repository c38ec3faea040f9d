package com.raltazo.iweight.utils;

import static com.raltazo.iweight.ServerTests.offMain;
import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.dao.UserDao;
import com.raltazo.iweight.ui.AddUserActivity;
import com.raltazo.iweight.ui.dialog.NewLoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerTests.startServer();
    }

    @Test
    public void registerThenLogInWithThePasswordButNotAWrongOne() throws Exception {
        String email = "anna" + System.nanoTime() + "@example.com";
        AppCompatActivity login = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // register (LoginActivity mode 2): the dialog posts the registration, then logs in
        new NewLoadingDialog(login, R.style.MyDialog, R.string.is_regstering, email, "secret1", MatchTools.getRandom(), 2).show();
        Intent main = waitFor(() -> shadowOf(login).getNextStartedActivity());
        // a new account has no member yet: the first member is added before the home opens
        assertEquals(AddUserActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(email, SPUtils.get(login, StringConstant.SP_Login_ADDRESS, ""));
        assertEquals("secret1", new UserDao(login).findPassword(email));

        AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Network.login(again, email, "secret2", R.string.is_logging, 1);
        assertEquals("Wrong password", waitFor(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(again).getNextStartedActivity());
        // MainActivity's automatic login sends an account the server does not know back to login
        assertEquals("notreg", offMain(() -> ConnectServerOkHttp.login("nobody" + email, "secret1")));
    }
}
