/*
 * Builds one day with two readings and a later day with one, both locally and on the server. It
 * then opens the day history screen for the first day and deletes one reading there. The test
 * checks that the screen, the local database and the server all drop that reading, and that the
 * screen finishes with RESULT_OK and a flag telling its caller the records changed.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raltazo.iweight.R;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.ui.base.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import host.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DayHistoryActivityTest {

    @Test
    public void deletingOneOfTheDaysRecordsRemovesItHereAndOnTheServer() throws Exception {
        // The shared server has to be running before the register call below.
        AppServer.shared();
        RecordFixture fx = new RecordFixture();
        // Registers the fixture's email on the server with a password and code.
        RecordFixture.post(UrlConfig.REGISTER_URL, "emailAddress", fx.email, "password", "pw", "code", "1");
        String day = RecordFixture.daysAgo(2);
        fx.save(day, "07:30:00", 65.2f, 24.5f);
        fx.save(day, "19:45:00", 64.8f, 24.1f);
        fx.save(RecordFixture.daysAgo(1), "08:00:00", 64.5f, 24.0f);
        JSONArray uploaded = new JSONArray();
        // The server gets the same three records, so it holds 3 before the delete and 2 after it.
        for (String[] r : new String[][]{{day, "07:30:00"}, {day, "19:45:00"}, {RecordFixture.daysAgo(1), "08:00:00"}}) {
            uploaded.put(new JSONObject().put("userName", "Anna").put("date", r[0]).put("time", r[1]).put("weight", 65));
        }
        RecordFixture.post(UrlConfig.upload_suoyou_data_url_with_adc, "emailAddress", fx.email, "data", uploaded.toString());

        // the chart hands over its day label, yyyy/MM/dd
        Intent intent = new Intent(fx.context, DayHistoryActivity.class)
                .putExtra("RECORD_DATA_TIME", day.replace('-', '/')).putExtra("USER_INFO", "Anna");
        DayHistoryActivity activity = Robolectric.buildActivity(DayHistoryActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Only the two readings of the chosen day are listed, not the next day's.
        assertEquals(2, list.getAdapter().getCount());
        TextView firstTime = list.getChildAt(0).findViewById(R.id.tv_time);
        // The later reading, 19:45:00, is at the top, so the day is listed newest first.
        assertEquals("19:45:00", firstTime.getText().toString());

        // The long click goes straight to the list's listener for row 0, which is the 19:45:00
        // reading.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm click posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getCount());
        ArrayList<UserCodes> left = new ArrayList<>();
        // queryDatasOfDay fills the list passed in rather than returning one.
        fx.dao.queryDatasOfDay(fx.anna.getDataTableName(), day, left, fx.anna.getSex());
        assertEquals(1, left.size());
        assertEquals("07:30:00", left.get(0).getFatData().getTime());
        // The server count is polled because the delete reaches the server asynchronously.
        assertTrue(waitForServerCount(fx, 2));

        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Finishing delivers the result, and RECORD_DATA_CHANGED tells the caller its records
        // changed.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RECORD_DATA_CHANGED", false));
    }

    /** The delete request goes out on Volley's threads: asks the server for Anna's records until it holds count. */
    private static boolean waitForServerCount(RecordFixture fx, int count) throws Exception {
        // Up to 500 polls 10 ms apart, idling the main looper each time so queued callbacks run.
        // Returns false if the count never matches.
        for (int i = 0; i < 500; i++) {
            JSONObject answer = new JSONObject(RecordFixture.post(UrlConfig.DOWNLOAD_OLD_DATA_URL,
                    "emailAddress", fx.email, "userName", "Anna", "count", "30"));
            if (answer.getJSONArray("data").length() == count) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return false;
    }
}
