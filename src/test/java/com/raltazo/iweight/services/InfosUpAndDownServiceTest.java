/*
 * Runs the sync service against a local server in full passes; each pass builds the service,
 * starts it and waits until it stops itself. The first test uploads a member and a reading, wipes
 * the database and preferences, and syncs again to see the reading come back from the server. The
 * second test deletes a member on the member screen and checks that a later pass does not restore
 * it. Each test registers a new account whose email contains System.nanoTime, so tests sharing the
 * one server never see each other's data.
 */
package com.raltazo.iweight.services;

import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.UserManageActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.DateUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import aicare.net.cn.iweightlibrary.entity.FatData;

@RunWith(RobolectricTestRunner.class)
public class InfosUpAndDownServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, so every test talks to the same server.
        ServerTests.startServer();
    }

    @Test
    public void syncPassUploadsANewMeasurementAndAFreshInstallDownloadsIt() throws Exception {
        String email = "dora" + System.nanoTime() + "@example.com";
        ServerTests.register(email, "pw");
        UserInfo anna = new UserInfo();
        anna.setName("Anna");
        anna.setEmail(email);
        anna.setSex(2);
        anna.setBirthday("1990-05-01");
        anna.setHeight(165);
        anna.setNumber(1);
        anna.setDataTableName("userAnna1");
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        dao.saveUser(anna);
        FatData measurement = new FatData();
        // The reading is dated today through a fixed US-locale format, so the string is yyyy-MM-dd
        // in plain digits.
        measurement.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        measurement.setTime("07:30:00");
        // 652 tenths of a kilogram, read back below as 65.2.
        measurement.setWeight(652);
        measurement.setBfr(24.5f);
        dao.saveData(anna, measurement);
        loggedIn(email, "Anna");
        runSyncPass();
        // A finished pass records today's date as the account's active time.
        assertEquals(DateUtils.getDate(), SPUtils.get(context, "ACCOUNT_ACTIVE_TIME", ""));

        // a new phone: empty database and settings, the same account logged in
        context.deleteDatabase("users.db");
        // Together with deleting users.db, this leaves no local data for the account. commit
        // writes synchronously, so the next pass sees empty preferences.
        context.getSharedPreferences(StringConstant.SPFILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        loggedIn(email, "Anna");
        runSyncPass();
        UserInfosSQLiteDAO fresh = new UserInfosSQLiteDAO();
        // The table name is looked up rather than reused, because this database was rebuilt from
        // the download.
        List<UserInfos> rows = fresh.queryUserInfos(fresh.getDataChartName("Anna", email), 10);
        assertEquals(1, rows.size());
        // Weight arrives here in kilograms, not tenths.
        assertEquals(65.2f, rows.get(0).getWeight(), 0.01f);
        assertEquals(24.5f, rows.get(0).getBfr(), 0.01f);
    }

    @Test
    public void aMemberDeletedOnThePhoneStaysGoneAfterASync() throws Exception {
        String email = "cleo" + System.nanoTime() + "@example.com";
        ServerTests.register(email, "pw");
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        for (String name : new String[]{"Anna", "Cleo"}) {
            UserInfo user = new UserInfo();
            user.setName(name);
            user.setEmail(email);
            // Member numbers count up from 1 as each member is saved, and the nanoTime suffix
            // keeps table names distinct.
            user.setNumber(dao.getUserList(email).size() + 1);
            user.setDataTableName("user" + name + System.nanoTime());
            dao.saveUser(user);
        }
        loggedIn(email, "Anna");
        runSyncPass(); // both are on the server

        AtomicBoolean sent = new AtomicBoolean();
        // The listener sees every finished request on the app's queue and flags the one whose URL
        // starts with the single-member delete address.
        MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().startsWith(UrlConfig.delete_user_single_url)) {
                sent.set(true);
            }
        });
        UserManageActivity manage = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_base_manage);
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick(); // Cleo
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete request finishes asynchronously, so the test waits for it before the next
        // pass.
        waitFor(sent::get);

        runSyncPass(); // the next start's sync
        List<UserInfo> left = dao.getUserList(email);
        // One member left shows the pass did not bring the deleted member back from the server.
        assertEquals(1, left.size());
        assertEquals("Anna", left.get(0).getName());
    }

    /**
     * Marks the account as logged in by storing its email and the current member's name in
     * preferences.
     */
    private void loggedIn(String email, String currentUser) {
        SPUtils.put(context, StringConstant.SP_Login_ADDRESS, email);
        SPUtils.put(context, StringConstant.SP_CurrentUserName, currentUser);
    }

    private void runSyncPass() throws InterruptedException {
        // Flags 0 and start id 1 are handed to onStartCommand.
        InfosUpAndDownService service = Robolectric.buildService(InfosUpAndDownService.class).create().startCommand(0, 1).get();
        // A pass is complete once the service has called stopSelf.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
