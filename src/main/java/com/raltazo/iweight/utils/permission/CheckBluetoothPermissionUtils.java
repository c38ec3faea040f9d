/*
 * Requests the runtime permissions a Bluetooth feature needs, choosing them by platform level:
 * from Android S the three Bluetooth permissions, below it fine location plus an enabled location
 * service. The constructor builds a CheckPermissionUtils for the chosen set and, below S only, a
 * headless PermissionRequestFragment attached to the activity. checkPermissions asks
 * CheckPermissionUtils for the grant; below S, success then checks the location service, and if it
 * is off a dialog leads to the system location settings. That fragment handles the return from
 * settings and finally calls the caller's listener.
 */
package com.raltazo.iweight.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.dialog.HintDataDialogFragment;

public class CheckBluetoothPermissionUtils {

    /**
     * Requested below Android S, where this code also requires the location service to be on
     * before Bluetooth use is allowed.
     */
    private final static String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The runtime Bluetooth permissions of Android S and later; checkPermissionIsOk passes on
     * those versions only when all three are granted.
     */
    private final static String[] BLUETOOTH_PERMISSION = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Does the actual permission prompt; it stays null if initPermissions throws, and
     * checkPermissions then does nothing.
     */
    private CheckPermissionUtils mCheckPermissionUtils;
    /**
     * Created only below S, where it opens the location settings and reports back when the user
     * returns; it is null from S upward.
     */
    private PermissionRequestFragment mPermissionRequestFragment;
    private AppCompatActivity mActivity;
    private Context mContext;

    public CheckBluetoothPermissionUtils(AppCompatActivity activity) {
        mActivity = activity;
        mContext = activity;
        initPermissions();
    }


    /**
     * Picks the permission set and prompt text by SDK level; any exception, such as a failed
     * resource lookup, is printed and leaves mCheckPermissionUtils null.
     */
    private void initPermissions() {
        String[] permission = null;
        String content;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                content = mContext.getString(R.string.request_permission_bluetooth);
                permission = BLUETOOTH_PERMISSION;
            } else { //版本小于 Build.VERSION_CODES.S
                content = mContext.getString(R.string.request_permission_location);
                permission = LOCATION_PERMISSION;
                // The constructor adds the fragment to the activity's fragment manager right away,
                // so it can register its settings launcher while registration is still allowed.
                mPermissionRequestFragment
                        = new PermissionRequestFragment(mActivity, permission);
            }
            mCheckPermissionUtils = new CheckPermissionUtils(mActivity, permission, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's listener hears success only once everything needed for this platform level is
     * in place; cancelling the settings dialog calls nothing back.
     */
    public void checkPermissions(OnPermissionListener listener) {
        if (mCheckPermissionUtils == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mCheckPermissionUtils.requestPermission(listener);
        } else {
            // Below S a granted permission is not enough: this wrapper also requires the location
            // service to be on before forwarding success.
            mCheckPermissionUtils.requestPermission(new OnPermissionListener() {
                @Override
                public void onPermissionsSuccess(String[] permissions) {
                    if (mPermissionRequestFragment != null) {
                        // Stored on the fragment first, because when the user comes back from
                        // settings the fragment's result callback, not this method, calls the
                        // listener.
                        mPermissionRequestFragment.setOnPermissionListener(listener);
                        // Example: permission granted but GPS and network location both off, so
                        // the dialog is shown instead of success.
                        if (!isLocServiceEnable(mContext)) {
                            HintDataDialogFragment.newInstance()
                                    .setTitle(mContext.getString(R.string.default_label), 0)
                                    .setContent(mContext.getString(R.string.request_permission_location),true)
                                    .setCancel(mContext.getString(R.string.cancel), 0)
                                    .setOk(mContext.getString(R.string.to_settings), 0)
                                    .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onSucceedListener(View view) {
                                            // Launches the system location settings through the
                                            // fragment's launcher; the outcome arrives in that
                                            // fragment's result callback.
                                            mPermissionRequestFragment.startLocationActivity();
                                        }

                                        @Override
                                        public void onCancelListener(View view) {

                                        }
                                    })
                                    .show(mActivity.getSupportFragmentManager());
                        } else {
                            if (listener != null) {
                                // Location is already on, so success is reported at once with the
                                // permission names CheckPermissionUtils passed in.
                                listener.onPermissionsSuccess(permissions);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Check without prompting: from S only the Bluetooth grants count; below S the location grant
     * and an enabled location service are both required.
     */
    public static boolean checkPermissionIsOk(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return CheckPermissionUtils.checkPermissionIsOk(context, BLUETOOTH_PERMISSION);
        } else {
            return CheckPermissionUtils.checkPermissionIsOk(context, LOCATION_PERMISSION)
                    && isLocServiceEnable(context);
        }
    }

    /**
     * 判断位置服务是否打开
     *
     * @param context
     * @return
     */
    public static boolean isLocServiceEnable(Context context) {
        // Location counts as enabled when either the GPS or the network provider is on; only these
        // two providers are checked.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsProvider || isNetWorkProvider) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Headless fragment added with no container, used to start the location settings screen for a
     * result and to recheck the service afterwards.
     */
    public static class PermissionRequestFragment extends Fragment {


        private OnPermissionListener mOnPermissionListener;

        private ActivityResultLauncher<Intent> mActivityResultLauncher;

        /**
         * Remembers a settings request made before the launcher existed, so initLocationActivity
         * can start it once registration is done.
         */
        private boolean mStartLocation = false;
        private Context mContext;
        private String[] mPermissions;

        /**
         * The no-argument form lets the framework recreate the fragment; such an instance has no
         * permissions array and no listener.
         */
        public PermissionRequestFragment() {

        }

        /**
         * Runs the add transaction at once, so when the activity is already created onCreate and
         * launcher registration happen before this constructor returns.
         */
        public PermissionRequestFragment(AppCompatActivity activity, String[] permission) {
            if (!isAdded() && activity != null) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(0, this)
                        .commitAllowingStateLoss();
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            mPermissions = permission;
        }


        public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
            mOnPermissionListener = onPermissionListener;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = getContext();
            initLocationActivity();
        }

        private void initLocationActivity() {
            // Done in onCreate because result launchers have to be registered before the fragment
            // is started.
            mActivityResultLauncher
                    = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Back from settings: if location is still off the same dialog is shown
                        // again, so the user can loop between dialog and settings until a provider
                        // is on or they cancel.
                        if (!isLocServiceEnable(mContext)) {
                            HintDataDialogFragment.newInstance()
                                    .setTitle(mContext.getString(R.string.default_label), 0)
                                    .setContent(mContext.getString(R.string.request_permission_location),true)
                                    .setCancel(mContext.getString(R.string.cancel), 0)
                                    .setOk(mContext.getString(R.string.to_settings), 0)
                                    .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onSucceedListener(View view) {
                                            startLocationActivity();
                                        }

                                        @Override
                                        public void onCancelListener(View view) {

                                        }
                                    })
                                    .show(getChildFragmentManager());
                        } else {
                            if (mOnPermissionListener != null) {
                                // Passes the array given at construction, not a fresh check of
                                // grants.
                                mOnPermissionListener.onPermissionsSuccess(mPermissions);
                            }
                        }
                    });
            // Picks up a startLocationActivity call made while the launcher was still null.
            if (mStartLocation) {
                startLocationActivity();
            }
        }

        /**
         * Private, yet callable from the outer class because it is nested; the flag is set before
         * the null check so an early call is retried by initLocationActivity.
         */
        private void startLocationActivity() {
            mStartLocation = true;
            if (mActivityResultLauncher != null) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivityResultLauncher.launch(intent);
            }
        }
    }
}
