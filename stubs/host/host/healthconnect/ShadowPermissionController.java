package host.healthconnect;

import android.permission.PermissionControllerManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPermissionControllerManager;

import java.util.List;

/**
 * Stand-in for the device's permission controller as far as Health Connect's revokeAllPermissions
 * uses it (Context.revokeSelfPermissionsOnKill; Robolectric binds no permission controller service):
 * drops the app's grants of those permissions. Robolectric's own shadow of the class serves the
 * rest. Enable with @Config(shadows = {ShadowHealthConnectManager.class, ShadowPermissionController.class}).
 */
@Implements(value = PermissionControllerManager.class, minSdk = 33, isInAndroidSdk = false)
public class ShadowPermissionController extends ShadowPermissionControllerManager {

    @Implementation
    protected void revokeSelfPermissionsOnKill(String packageName, List<String> permissions) {
        HealthConnectStandIn.revoke(RuntimeEnvironment.getApplication(), permissions);
    }
}
