/*
 * Sets up a Health Connect permission request for writing weight and runs it through
 * CheckPermissionHCUtils. Each constructor reads the explanatory string first, because
 * initPermissions passes it on, then hands over a fragment manager, a context and the caller's
 * result contract. checkPermissions only forwards the listener; if construction failed, the helper
 * is null and nothing is reported.
 */
package com.solretro.modulepermission.permission;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.R;

import java.util.Set;

public class CheckHealthConnectPermissionUtils {

    private CheckPermissionHCUtils mCheckPermissionUtils;

    /**
     * Immutable one-element set that CheckPermissionHCUtils treats as the full required set, so
     * success is reported only when this permission is granted.
     */
    private final Set<String> STORAGE_CAMERA_PERMISSION = Set.of(
            "android.permission.health.WRITE_WEIGHT"
    );

    private String mPermissionDescription = "";

    public CheckHealthConnectPermissionUtils(AppCompatActivity activity, ActivityResultContract<Set<String>, Set<String>> contract) {
        mPermissionDescription = activity.getString(R.string.permission_health_connect);
        initPermissions(activity.getSupportFragmentManager(), activity, contract);
    }


    public CheckHealthConnectPermissionUtils(Fragment fragment, ActivityResultContract<Set<String>, Set<String>> contract) {
        mPermissionDescription = fragment.getString(R.string.permission_health_connect);
        initPermissions(fragment.getChildFragmentManager(), fragment.getContext(), contract);
    }

    private void initPermissions(FragmentManager fragmentManager, Context context, ActivityResultContract<Set<String>, Set<String>> contract) {
        try {
            mCheckPermissionUtils = new CheckPermissionHCUtils(fragmentManager, context, STORAGE_CAMERA_PERMISSION, mPermissionDescription, contract);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Exceptions from the request are printed and swallowed, leaving the listener uncalled.
     */
    public void checkPermissions(OnHCPermissionListener listener) {
        try {
            if (mCheckPermissionUtils != null) {
                mCheckPermissionUtils.requestPermission(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
