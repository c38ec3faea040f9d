package host.healthconnect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.health.connect.aidl.IHealthConnectService;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Health Connect app and service on the device (Robolectric has neither):
 * install publishes the "healthconnect" binder and the Health Connect settings screen, grant
 * marks the app's declared health permissions as granted (ShadowPermissionController takes them
 * back on revokeAllPermissions), remove takes the service away again
 * (ShadowServiceManager.reset() keeps it) and forgets the stored records.
 */
public final class HealthConnectStandIn {

    private static final String SERVICE = "healthconnect";
    private static final Intent SETTINGS = new Intent("androidx.health.ACTION_HEALTH_CONNECT_SETTINGS");

    private HealthConnectStandIn() {
    }

    public static void install(Context context) {
        ShadowServiceManager.addBinderService(SERVICE, IHealthConnectService.class, new IHealthConnectService.Default());
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.google.android.apps.healthdata";
        settings.activityInfo.name = "HealthConnectSettings";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(SETTINGS, settings);
    }

    /** Grants health permissions the manifest declares (uses-permission). */
    public static void grant(Context context, String... permissions) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        if (info.requestedPermissionsFlags == null) {
            info.requestedPermissionsFlags = new int[info.requestedPermissions.length];
        }
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (Arrays.asList(permissions).contains(info.requestedPermissions[i])) {
                info.requestedPermissionsFlags[i] |= PackageInfo.REQUESTED_PERMISSION_GRANTED;
            }
        }
    }

    /** Takes back grants of health permissions (what revokeAllPermissions asks for). */
    static void revoke(Context context, List<String> permissions) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        for (int i = 0; info.requestedPermissionsFlags != null && i < info.requestedPermissions.length; i++) {
            if (permissions.contains(info.requestedPermissions[i])) {
                info.requestedPermissionsFlags[i] &= ~PackageInfo.REQUESTED_PERMISSION_GRANTED;
            }
        }
    }

    public static void remove() throws ReflectiveOperationException {
        Field field = ShadowServiceManager.class.getDeclaredField("binderServices");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).remove(SERVICE);
        synchronized (ShadowHealthConnectManager.RECORDS) {
            ShadowHealthConnectManager.RECORDS.clear();
        }
    }
}
