/*
 * Checks that members and measurements survive a round trip through the server. Each test
 * registers its own account, saves a member and readings in the local SQLite store and uploads
 * them with InfosUpAndDown. It then wipes the local database and the current-member preference, as
 * on a new phone, and downloads everything again. The first test also checks that a second upload
 * and download pass adds no rows. The second shows that records older than what the regular
 * download brings arrive only through downloadOldData. Network calls run off the main thread
 * through offMain, and asynchronous results are polled with waitFor.
 */
package com.raltazo.iweight.utils;

import static com.raltazo.iweight.ServerTests.offMain;
import static com.raltazo.iweight.ServerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltazo.iweight.ServerTests;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.db.DatabaseManager;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.entity.UserInfos;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import aicare.net.cn.iweightlibrary.entity.FatData;

@RunWith(RobolectricTestRunner.class)
public class InfosUpAndDownTest {

    /**
     * Robolectric's application context, used for preferences, for uploadAndUpdateUsers and for
     * deleting the database in freshInstall.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set again before every test, so each test works on its own server account.
     */
    private String email;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class; every test shares this server, which is why each one
        // registers a distinct account.
        ServerTests.startServer();
    }

    @Before
    public void account() throws Exception {
        // System.nanoTime makes the address unique for each test, so registering never collides
        // with an account already on the shared server.
        email = "cara" + System.nanoTime() + "@example.com";
        ServerTests.register(email, "pw");
    }

    @Test
    public void uploadedMeasurementsComeBackIntoAnEmptyDatabase() throws Exception {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = user("Anna", "userAnna1");
        dao.saveUser(anna);
        // Weights are given in tenths of a kilogram: 652 is 65.2 kg, and 648 below reads back as
        // 64.8 kg.
        dao.saveData(anna, measurement(daysAgo(3), "07:30:00", 652, 24.5f));
        dao.saveData(anna, measurement(daysAgo(1), "07:40:00", 648, 24.1f));
        // The && short-circuits, so the measurements are uploaded only after uploadAndUpdateUsers
        // has returned true.
        assertTrue(offMain(() -> InfosUpAndDown.uploadAndUpdateUsers(email, context, dao) && InfosUpAndDown.uploadDatas(email, dao)));

        // From here on the device holds nothing, so every row read afterwards must have come from
        // the server.
        freshInstall();
        UserInfosSQLiteDAO fresh = new UserInfosSQLiteDAO();
        // On the empty store, uploadAndUpdateUsers brings the account's members back and sets the
        // current member, as the next assertion checks.
        assertTrue(offMain(() -> InfosUpAndDown.uploadAndUpdateUsers(email, context, fresh) && InfosUpAndDown.downloadDatas(email, fresh)));
        assertEquals("Anna", SPUtils.get(context, StringConstant.SP_CurrentUserName, ""));
        // The table name is looked up by member name and account rather than assumed to be the one
        // used before the wipe.
        String table = fresh.getDataChartName("Anna", email);
        List<UserInfos> rows = fresh.queryUserInfos(table, 10);
        assertEquals(2, rows.size());
        // Rows come newest first: index 0 is the reading from one day ago (648 tenths, 64.8 kg)
        // and index 1 the one from three days ago (body fat 24.5).
        assertEquals(64.8f, rows.get(0).getWeight(), 0.01f);
        assertEquals(24.5f, rows.get(1).getBfr(), 0.01f);

        // downloaded records carry their upload's syncflag: neither uploaded nor downloaded again
        assertTrue(offMain(() -> InfosUpAndDown.uploadDatas(email, fresh) && InfosUpAndDown.downloadDatas(email, fresh)));
        // A raw COUNT(*) sees every row in the table, so a record that was downloaded twice would
        // raise it from 2 to 3.
        assertEquals(2, rowCount(table));
    }

    @Test
    public void olderRecordsComeByDownloadOldData() throws Exception {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = user("Anna", "userAnna1");
        dao.saveUser(anna);
        // 700 tenths, so 70 kg, two days ago; this is the only recent reading of the account.
        dao.saveData(anna, measurement(daysAgo(2), "08:00:00", 700, 26f));
        assertTrue(offMain(() -> InfosUpAndDown.uploadAndUpdateUsers(email, context, dao) && InfosUpAndDown.uploadDatas(email, dao)));
        // two records of an earlier install, older than the year the app uploads and syncs
        JSONArray old = new JSONArray()
                .put(new JSONObject().put("userName", "Anna").put("date", daysAgo(500)).put("time", "09:00:00").put("weight", 71.5))
                .put(new JSONObject().put("userName", "Anna").put("date", daysAgo(600)).put("time", "09:00:00").put("weight", 72.5));
        // Puts the two old records straight into the account through the bulk-upload URL; unlike
        // measurement, these weights are plain kilograms (71.5, 72.5).
        offMain(() -> ConnectServerOkHttp.post(UrlConfig.upload_suoyou_data_url_with_adc,
                ConnectServerOkHttp.params("emailAddress", email, "data", old.toString())));

        freshInstall();
        UserInfosSQLiteDAO fresh = new UserInfosSQLiteDAO();
        assertTrue(offMain(() -> InfosUpAndDown.uploadAndUpdateUsers(email, context, fresh) && InfosUpAndDown.downloadDatas(email, fresh)));
        String table = fresh.getDataChartName("Anna", email);
        // Only the recent reading comes down with downloadDatas: 1 row, while the 500- and
        // 600-day-old records stay on the server.
        assertEquals(1, fresh.queryUserInfos(table, 10).size());

        AtomicReference<String> result = new AtomicReference<>();
        // downloadOldData runs on its own thread and answers through the listener; the outcome is
        // flattened to one string in an AtomicReference so the test thread can poll it.
        new Thread(() -> InfosUpAndDown.downloadOldData(context, email, "Anna", fresh, new InfosUpAndDown.onDownloadOldDataListener() {
            @Override
            public void downloadSuccess(boolean allDownloaded, String userName, int count) {
                result.set(allDownloaded + " " + userName + " " + count);
            }

            @Override
            public void downloadFailure() {
                result.set("failure");
            }
        })).start();
        // Expected: everything old is downloaded, for the member named, with a count of 2 records.
        assertEquals("true Anna 2", waitFor(result::get));
        List<UserInfos> rows = fresh.queryUserInfos(table, 10);
        assertEquals(3, rows.size());
        // With three rows ordered newest first, index 2 is the oldest record, 600 days back at
        // 72.5 kg.
        assertEquals(72.5f, rows.get(2).getWeight(), 0.01f);
    }

    /**
     * Builds a member tied to the current test's account; table is the local data table name it is
     * saved under.
     */
    private UserInfo user(String name, String table) {
        UserInfo u = new UserInfo();
        u.setName(name);
        u.setEmail(email);
        u.setSex(2);
        u.setBirthday("1990-05-01");
        u.setHeight(165);
        u.setTarget(60);
        u.setNumber(1);
        u.setDataTableName(table);
        return u;
    }

    /**
     * weightTenths is stored as given, in tenths of a kilogram: 648 reads back as 64.8 kg.
     */
    private static FatData measurement(String date, String time, int weightTenths, float bfr) {
        FatData f = new FatData();
        f.setDate(date);
        f.setTime(time);
        f.setWeight(weightTenths);
        f.setBfr(bfr);
        return f;
    }

    /**
     * Formats the date that lies days before today as yyyy-MM-dd; Locale.US keeps the digits ASCII
     * whatever the default locale.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * The database is opened through DatabaseManager and closed in finally, so the open and close
     * calls stay paired even if the query throws.
     */
    private static int rowCount(String table) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /** A new phone: no local database, no current user. */
    private void freshInstall() {
        // Removes the local database file and the stored current-member name, leaving nothing of
        // the earlier uploads on the device side.
        context.deleteDatabase("users.db");
        SPUtils.remove(context, StringConstant.SP_CurrentUserName);
    }
}
