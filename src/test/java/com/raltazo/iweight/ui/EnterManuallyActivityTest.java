/*
 * Robolectric test of the manual-entry screen for a member whose weight unit is pounds. A local
 * broadcast receiver collects the FatData extra of every REFRESH_HOME_DATA broadcast, then the
 * activity is built with the member as its USER_INFO extra. The test sets the weight and body fat
 * rulers, presses OK and idles the main looper so the broadcast is delivered before the reading is
 * checked.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.widget.RulerSelectView;
import com.raltazo.iweight.utils.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import aicare.net.cn.iweightlibrary.entity.FatData;

/** Manual entry hands the chosen reading to the home screen as REFRESH_HOME_DATA. */
@RunWith(RobolectricTestRunner.class)
public class EnterManuallyActivityTest {

    @Test
    public void aPoundReadingReachesTheHomeInKgWithItsBodyFat() {
        List<FatData> received = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        // The receiver is registered before the activity exists so it cannot miss the broadcast
        // sent on OK.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getParcelableExtra("BODY_FAT_DATA"));
            }
        }, new IntentFilter("REFRESH_HOME_DATA"));
        UserInfo user = new UserInfo();
        user.setName("Ben");
        // Unit 1 is the pound unit here, as the "lb" label check below shows.
        user.setWeiUnit(1);
        EnterManuallyActivity activity = Robolectric.buildActivity(EnterManuallyActivity.class,
                new Intent(context, EnterManuallyActivity.class).putExtra("USER_INFO", user)).setup().get();
        assertEquals("lb", ((TextView) activity.findViewById(R.id.tv_weight_unit)).getText().toString());

        ((RulerSelectView) activity.findViewById(R.id.ruler_weight)).setSelectedPosition(1600); // 160.0 lb
        // The body fat row is switched on before its ruler is set; position 215 comes back below
        // as 21.5, so that ruler counts in tenths.
        activity.findViewById(R.id.img_add_bfr).performClick();
        ((RulerSelectView) activity.findViewById(R.id.ruler_bfr)).setSelectedPosition(215);
        activity.findViewById(R.id.tv_enter_manually_ok).performClick();
        // LocalBroadcastManager delivers through the main looper, so without this idle the
        // receiver's list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        FatData reading = received.get(0);
        // 160.0 lb times 0.4536 is 72.57 kg, which the reading gives as 72.6 kg.
        assertEquals(72.6f, DataUtils.getKgWeight(reading), 0.001f);
        assertEquals(21.5f, reading.getBfr(), 0.001f);
        // The reading carries the date shown on the screen at the time of the click.
        assertEquals(((TextView) activity.findViewById(R.id.tv_enter_manually_date)).getText().toString(), reading.getDate());
        assertTrue(activity.isFinishing());
    }
}
