/*
 * Robolectric tests of two base-layer behaviours: the permission dialog that
 * BaseBleprofileActivity subclasses show, and the foreground/background callbacks of the
 * MyApplication singleton. The first test calls showPermissionDialog twice on one activity. Each
 * time it inspects the dialog that ShadowDialog reports as latest: whether the cancel button is
 * visible, what the confirm button starts, and whether either button closes the dialog. The second
 * test registers a listener, then starts and stops two plain activities, and expects exactly one
 * true and one false.
 */
package com.raltazo.iweight.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

import com.raltazo.iweight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * An empty subclass gives Robolectric a concrete activity class to build, so the test
     * exercises only inherited behaviour.
     */
    public static class ScaleActivity extends BaseBleprofileActivity {
    }

    @Test
    public void permissionDialogLeadsToTheSettingsOfItsRequest() {
        // setup() drives the activity through create, start, resume and visible, so it has a
        // window that dialogs can attach to.
        ScaleActivity activity = Robolectric.buildActivity(ScaleActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // location service off: no way around it, so no cancel button
        activity.showPermissionDialog("location", PermissionsCheckActivity.REQUEST_GPS_CODE, false);
        // getLatestDialog returns the most recently shown dialog, so each check must read it right
        // after its own show call.
        Dialog gps = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, gps.findViewById(R.id.tv_pop_set_info_cancel).getVisibility());
        gps.findViewById(R.id.tv_pop_set_info_query).performClick();
        // The shadow consumes the recorded start, so the later null check sees only what the
        // cancel click started.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        assertEquals(PermissionsCheckActivity.REQUEST_GPS_CODE, started.requestCode);
        // The confirm button also closes the dialog after it launches the location settings.
        assertFalse(gps.isShowing());

        // a refused permission may be left as it is
        activity.showPermissionDialog("location", PermissionsCheckActivity.REQUEST_LOCATION_CODE, true);
        Dialog location = ShadowDialog.getLatestDialog();
        location.findViewById(R.id.tv_pop_set_info_cancel).performClick();
        assertFalse(location.isShowing());
        // Null because cancelling starts nothing, and the earlier settings start was already
        // consumed above.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void appReportsForegroundAndBackgroundOnlyOnTheFirstAndLastScreen() {
        List<Boolean> events = new ArrayList<>();
        // The listener is called with a Boolean on each transition, and events::add keeps those
        // values in order.
        MyApplication.getInstance().setOnAppStatusListener(events::add);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The list expects a single false, so background must be reported only after both
        // activities are stopped, not when the first one stops.
        first.pause().stop();
        second.pause().stop();

        assertEquals(List.of(true, false), events);
    }
}
