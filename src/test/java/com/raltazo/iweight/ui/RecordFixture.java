/*
 * Builds shared data for the record tests: one member saved through UserInfosSQLiteDAO and marked
 * logged in via SPUtils, with helpers that add her measurements, format past dates and send form
 * POSTs. The constructor writes to the database and preferences. nanoTime makes each fixture's
 * email and data table name unique, so tests never see each other's rows.
 */
package com.raltazo.iweight.ui;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import aicare.net.cn.iweightlibrary.entity.FatData;

/** Test data of the record tests: a logged-in account with one member, her measurements, the server's answers. */
final class RecordFixture {
    final Context context = RuntimeEnvironment.getApplication();
    final UserInfosSQLiteDAO dao;
    final String email = "rec" + System.nanoTime() + "@example.com";
    final UserInfo anna;

    /** Anna (165 cm, woman, 36) logged in as current member. */
    RecordFixture() throws Exception {
        dao = new UserInfosSQLiteDAO();
        UserInfo user = new UserInfo();
        user.setName("Anna");
        user.setEmail(email);
        user.setSex(2);
        // Born on 1 January, 36 years before the current year.
        user.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - 36) + "-01-01");
        user.setHeight(165);
        user.setTarget(58);
        user.setNumber(1);
        user.setDataTableName("userAnna" + System.nanoTime());
        dao.saveUser(user);
        // anna is the row read back from the DAO, not the object just built, and save passes it to
        // saveData.
        anna = dao.queryCurrentUser("Anna", email, false);
        SPUtils.put(context, StringConstant.SP_Login_ADDRESS, email);
        SPUtils.put(context, StringConstant.SP_CurrentUserName, "Anna");
    }

    FatData save(String date, String time, float kg, float bfr) {
        FatData f = new FatData();
        f.setDate(date);
        f.setTime(time);
        // Weight is stored in tenths of a kilogram: 65.2 becomes 652.0, the value the chart tests
        // expect.
        f.setWeight(kg * 10);
        f.setBfr(bfr);
        // BMI for a 1.65 m height, rounded to one decimal: 64.5 / 1.65 / 1.65 = 23.69, times 10 is
        // 236.9, rounds to 237, giving 23.7.
        f.setBmi(Math.round(kg / 1.65f / 1.65f * 10) / 10f);
        dao.saveData(anna, f);
        return f;
    }

    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A form POST straight to the server stand-in, as the app's requests are; answers the body. */
    static String post(String url, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Reads the arguments in pairs: the first has no ampersand, only values are URL-encoded,
        // and an odd trailing key is dropped.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        // The body stream is closed before the response is read, which completes the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
