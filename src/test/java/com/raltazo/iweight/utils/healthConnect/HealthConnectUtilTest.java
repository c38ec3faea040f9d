/*
 * Tests how HealthConnectUtil writes weights to Health Connect under Robolectric, with shadows for
 * HealthConnectManager and the permission controller. Before each test the singleton field is
 * cleared by reflection, and a fresh instance is made for one user and disconnected, so no
 * connection or listener carries over. Tests grant or refuse WRITE_WEIGHT, click through the app's
 * permission explanation and the system request by hand, then read the WeightRecords back through
 * HealthConnectManager. Main-looper work runs only when idle is called, and waitFor repeats that
 * idling while it polls.
 */
package com.raltazo.iweight.utils.healthConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.dialog.FitSyncDialog;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import host.healthconnect.HealthConnectStandIn;
import host.healthconnect.ShadowHealthConnectManager;
import host.healthconnect.ShadowPermissionController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowHealthConnectManager.class, ShadowPermissionController.class})
public class HealthConnectUtilTest {

    // Granted directly in the tests that need to write; refusedPermissionLeavesSyncOff leaves it
    // out.
    private static final String WRITE_WEIGHT = "android.permission.health.WRITE_WEIGHT";

    // Replaced by MainActivity in one test, so that records and clickOk act on the activity being
    // driven.
    private AppCompatActivity activity;
    private HealthConnectUtil util;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HealthConnectStandIn.install(activity);
        forgetInstance();
        // Made with a null listener, after forgetInstance, so this instance is the one every test
        // uses.
        util = HealthConnectUtil.getInstance("anna", null);
        util.setUserName("anna");
        // Each test starts disconnected, whatever the previous test left.
        util.disconnect();
    }

    @After
    public void tearDown() throws Exception {
        HealthConnectStandIn.remove();
    }

    @Test
    public void savedWeightArrivesAsWeightRecord() {
        // The permission is granted before the client is built, so buildConfigClient finds it held
        // and connects without any dialog.
        HealthConnectStandIn.grant(activity, WRITE_WEIGHT);
        util.buildConfigClient(activity);
        waitFor(util::isConnected);

        util.insertData(activity, "anna", 70.5f);
        // Only the configured user's weight is written, which is why exactly one record is
        // expected.
        util.insertData(activity, "ben", 80f); // another user's weight is not written

        // Writing is asynchronous: wait for any record, then assert there is exactly one.
        waitFor(() -> !records().isEmpty());
        assertEquals(1, records().size());
        // 70.5 kg is 70500 g; the 1 g tolerance absorbs float conversion.
        assertEquals(70500, records().get(0).getWeight().getInGrams(), 1);
        // A metadata id shows that the record went through Health Connect's insert.
        assertNotNull(records().get(0).getMetadata().getId());
    }

    @Test
    public void afterAllowingTheMembersFirstWeighingArrives() throws Exception {
        // Cleared so that MainActivity creates the instance with its own listener.
        forgetInstance(); // the app's instance is MainActivity's, made when it starts
        Context context = RuntimeEnvironment.getApplication();
        UserInfo anna = new UserInfo();
        anna.setName("Anna");
        anna.setEmail("hc@example.com");
        anna.setNumber(1);
        anna.setDataTableName("userAnnaHc");
        // The saved member and the two preferences let MainActivity open as a logged-in account
        // with a current member.
        new UserInfosSQLiteDAO().saveUser(anna);
        SPUtils.put(context, StringConstant.SP_Login_ADDRESS, "hc@example.com");
        SPUtils.put(context, StringConstant.SP_CurrentUserName, "Anna");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = main;
        ((BottomNavigationView) main.findViewById(R.id.main_nav)).setSelectedItemId(R.id.nav_my);
        idle();

        main.findViewById(R.id.my_item_fitness).performClick();
        idle();
        clickOk(); // the explanation, then the system request: allowed
        // Granted before the request result is delivered, so anything checked after that result
        // finds the permission held.
        HealthConnectStandIn.grant(main, WRITE_WEIGHT);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // the member to sync is offered at once
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof FitSyncDialog);
        offer.findViewById(R.id.btn_ok).performClick();
        assertEquals("Anna", SPUtils.get(context, HealthConnectUtil.SP_FIT_USER_NAME, ""));

        // 72.5 kg for the chosen member should arrive as 72500 g.
        main.onSaveData("Anna", 72.5f, 20f); // what the home hands on after a weighing
        waitFor(() -> !records().isEmpty());
        assertEquals(72500, records().get(0).getWeight().getInGrams(), 1);
    }

    // Reads every WeightRecord; Runnable::run delivers the outcome on whatever thread the manager
    // completes on, and the value is read right after the call.
    private List<WeightRecord> records() {
        AtomicReference<List<WeightRecord>> read = new AtomicReference<>();
        activity.getSystemService(HealthConnectManager.class).readRecords(
                new ReadRecordsRequestUsingFilters.Builder<>(WeightRecord.class).build(), Runnable::run,
                (OutcomeReceiver<ReadRecordsResponse<WeightRecord>, android.health.connect.HealthConnectException>)
                        r -> read.set(r.getRecords()));
        return read.get();
    }

    /** HealthConnectUtil keeps the listener of its first getInstance for good: a test starts without one. */
    private static void forgetInstance() throws ReflectiveOperationException {
        // The singleton field is private, so it is reset through reflection.
        Field instance = HealthConnectUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void refusedPermissionLeavesSyncOff() {
        // Without a grant, building the client shows the explanation dialog before the system
        // request.
        util.buildConfigClient(activity);
        idle();
        clickOk(); // the explanation before the system request
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // After a refusal, the second explanation's OK leads to the app's details settings page
        // instead of another request.
        clickOk(); // the explanation again, then the app's settings page

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(util.isConnected());
    }

    private void clickOk() {
        // The dialog is found by its tag; the second child of its root holds the buttons, and the
        // second button is OK, which the instanceof check confirms.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionDialogFragment");
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.requireView()).getChildAt(1);
        View ok = buttons.getChildAt(1);
        assertTrue(ok instanceof Button);
        ok.performClick();
        idle();
    }

    private static void idle() {
        // Runs everything posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Polls for up to 10 s, idling the main looper each round, since posted callbacks would not
    // otherwise run while the test thread waits.
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" once 10 s have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked because waitFor declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }
}
