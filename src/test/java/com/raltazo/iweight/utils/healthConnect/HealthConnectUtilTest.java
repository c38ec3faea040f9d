package com.raltazo.iweight.utils.healthConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.health.connect.HealthConnectManager;
import android.health.connect.ReadRecordsRequestUsingFilters;
import android.health.connect.ReadRecordsResponse;
import android.health.connect.datatypes.WeightRecord;
import android.os.Looper;
import android.os.OutcomeReceiver;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import host.healthconnect.HealthConnectStandIn;
import host.healthconnect.ShadowHealthConnectManager;
import host.healthconnect.ShadowPermissionController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowHealthConnectManager.class, ShadowPermissionController.class})
public class HealthConnectUtilTest {

    private static final String WRITE_WEIGHT = "android.permission.health.WRITE_WEIGHT";

    private AppCompatActivity activity;
    private HealthConnectUtil util;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HealthConnectStandIn.install(activity);
        util = HealthConnectUtil.getInstance("anna", null);
        util.setUserName("anna");
        util.disconnect();
    }

    @After
    public void tearDown() throws Exception {
        HealthConnectStandIn.remove();
    }

    @Test
    public void savedWeightArrivesAsWeightRecord() {
        HealthConnectStandIn.grant(activity, WRITE_WEIGHT);
        util.buildConfigClient(activity);
        waitFor(util::isConnected);

        util.insertData(activity, "anna", 70.5f);
        util.insertData(activity, "ben", 80f); // another user's weight is not written

        AtomicReference<List<WeightRecord>> read = new AtomicReference<>();
        waitFor(() -> {
            activity.getSystemService(HealthConnectManager.class).readRecords(
                    new ReadRecordsRequestUsingFilters.Builder<>(WeightRecord.class).build(), Runnable::run,
                    (OutcomeReceiver<ReadRecordsResponse<WeightRecord>, android.health.connect.HealthConnectException>)
                            r -> read.set(r.getRecords()));
            return !read.get().isEmpty();
        });
        assertEquals(1, read.get().size());
        assertEquals(70500, read.get().get(0).getWeight().getInGrams(), 1);
        assertNotNull(read.get().get(0).getMetadata().getId());
    }

    @Test
    public void refusedPermissionLeavesSyncOff() {
        util.buildConfigClient(activity);
        idle();
        clickOk(); // the explanation before the system request
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        clickOk(); // the explanation again, then the app's settings page

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(util.isConnected());
    }

    private void clickOk() {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionDialogFragment");
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.requireView()).getChildAt(1);
        View ok = buttons.getChildAt(1);
        assertTrue(ok instanceof Button);
        ok.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
