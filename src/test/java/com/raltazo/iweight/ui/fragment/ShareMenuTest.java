/*
 * Robolectric tests of the share entry in RecordNewFragment's menu. shareFromRecordMenu stores a
 * login address and saves one member whose birthday puts them at the requested age. It then hosts
 * the fragment for that member in a plain AppCompatActivity, invokes menu entry 0 and drains the
 * looper. One test expects ShareActivity to start with the member's name in SHARE_USER_NAME. The
 * other, for a four-year-old, expects no activity and the not_support_share toast.
 */
package com.raltazo.iweight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.ShareActivity;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The record menu's share entry: ShareActivity for the member, refused under six. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareMenuTest {
    private static final String EMAIL = "anna@example.com";

    private static AppCompatActivity shareFromRecordMenu(String name, int age) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, StringConstant.SP_Login_ADDRESS, EMAIL);
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setEmail(EMAIL);
        user.setSex(2);
        // The member is born mid-year in (current year − age − 1), so today's whole-year age is
        // age or age + 1 and never lower. With 4, the child is 4 or 5, under six either way. With
        // 36, the member is 36 or 37.
        user.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - age - 1) + "-06-01");
        // The young member gets a shorter height, and every other member gets 165.
        user.setHeight(age < 6 ? 100 : 165);
        user.setNumber(1);
        // The data table name is built from the member name, so each member has its own table.
        user.setDataTableName("user" + name);
        dao.saveUser(user);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment receives the member as the DAO reads it back by name and login address.
        RecordNewFragment fragment = RecordNewFragment.newInstance(dao.queryCurrentUser(name, EMAIL, false));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Menu position 0 is the share entry that both tests drive.
        fragment.onMenuClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void sharesTheMembersResult() {
        Intent started = shadowOf(shareFromRecordMenu("Anna", 36)).getNextStartedActivity();
        // The started intent must name ShareActivity as its component and carry the member name
        // under the key ShareActivity reads.
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Anna", started.getStringExtra("SHARE_USER_NAME"));
    }

    @Test
    public void refusesAChildUnderSix() {
        AppCompatActivity host = shareFromRecordMenu("Tom", 4);
        // The refusal is proven by two things: no start was recorded and the latest toast shows
        // the not_support_share text.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.not_support_share), ShadowToast.getTextOfLatestToast());
    }
}
