/*
 * Gets the runtime permissions needed for Bluetooth use and then asks the user to turn Bluetooth
 * on. On API 31 and later it requests the Bluetooth scan, advertise and connect permissions. Below
 * that it requests fine location and also requires a location provider to be on. A
 * CheckPermissionUtils built at construction runs the permission request. Below API 31, a
 * view-less PermissionRequestFragment also opens location settings and reports back once location
 * is on. requestBluetooth ties it together: it reuses a static instance while the activity stays
 * the same, and calls itself again after permissions succeed, so the enable prompt starts only
 * once checkPermissionIsOk passes.
 */
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.R;
import com.solretro.modulepermission.ui.PermissionDialogFragment;

public class CheckBluetoothPermissionUtils {

    /**
     * Request code for the Bluetooth enable prompt; requestBluetooth passes the literal 1500,
     * which equals this value, so results can be matched against it in onActivityResult.
     */
    public static final int REQUEST_BLUETOOTH = 1500;

    /**
     * Requested below API 31 in place of the Bluetooth permissions, together with the
     * location-service check.
     */
    private static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Passed as one group to CheckPermissionUtils on API 31 and later.
     */
    private static final String[] BLUETOOTH_PERMISSION = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * Only created below API 31; it stays null on newer versions, where checkPermissions never
     * touches it.
     */
    private PermissionRequestFragment mPermissionRequestFragment;
    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * Null if initPermissions threw; checkPermissions then returns without calling the listener.
     */
    private CheckPermissionUtils mCheckPermissionUtils;

    /**
     * Used only by requestBluetooth. It is rebuilt whenever a different activity is passed in and
     * reused on later calls from the same activity.
     */
    private static CheckBluetoothPermissionUtils sInstance;

    public CheckBluetoothPermissionUtils(AppCompatActivity activity) {
        this.mContext = activity;
        initPermissions(activity.getSupportFragmentManager(), mContext);
    }

    /**
     * fragment.getContext() is null when the fragment is not attached; the getString call in
     * initPermissions then throws, is caught, and leaves this instance with no helper, so
     * checkPermissions does nothing.
     */
    public CheckBluetoothPermissionUtils(Fragment fragment) {
        this.mContext = fragment.getContext();
        initPermissions(fragment.getChildFragmentManager(), mContext);
    }

    public CheckBluetoothPermissionUtils(FragmentActivity activity) {
        this.mContext = activity;
        initPermissions(activity.getSupportFragmentManager(), mContext);
    }

    /**
     * Picks the permission group and the explanatory string by API level and builds the helpers;
     * below API 31 the location fragment is added to fragmentManager right away by its
     * constructor.
     */
    private void initPermissions(FragmentManager fragmentManager, Context context) {
        try {
            String[] permissions;
            String permissionDescription;
            this.mFragmentManager = fragmentManager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = BLUETOOTH_PERMISSION;
                permissionDescription = mContext.getString(R.string.permission_request_bluetooth);
            } else {
                permissions = LOCATION_PERMISSION;
                permissionDescription = mContext.getString(R.string.permission_request_location);
                // Constructing this fragment commits it to fragmentManager and runs pending
                // transactions, so its result launcher is registered before any request starts.
                mPermissionRequestFragment = new PermissionRequestFragment(fragmentManager, permissions);
            }
            mCheckPermissionUtils = new CheckPermissionUtils(fragmentManager, context, permissions, permissionDescription);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void checkPermissions(OnPermissionListener listener) {
        if (mCheckPermissionUtils == null) {
            return;
        }
        // On API 31 and later there is no location-service step, so the caller's listener goes
        // straight to the permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mCheckPermissionUtils.requestPermission(listener);
        } else {
            // Below API 31 the listener is wrapped: a granted location permission is not enough,
            // and the location service must also be on before success is reported.
            mCheckPermissionUtils.requestPermission(new OnPermissionListener() {
                @Override
                public void onPermissionsSuccess(String[] permissions) {
                    if (mPermissionRequestFragment != null) {
                        // Stored first so the fragment's settings-result callback can report
                        // success to this same listener after the user returns from location
                        // settings.
                        mPermissionRequestFragment.setOnPermissionListener(listener);
                        if (!isLocServiceEnable(mContext)) {
                            //弹出位置服务提示框
                            PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance();
                            permissionDialogFragment.setContent(mContext.getString(R.string.permission_open_location_service), true)
                                    .setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onSucceedListener(View view) {
                                            // Opens location settings; the fragment checks the
                                            // service again when the user comes back and prompts
                                            // again if it is still off.
                                            mPermissionRequestFragment.startLocationActivity();
                                        }

                                        // Cancelling leaves the listener uncalled, so the flow
                                        // simply stops.
                                        @Override
                                        public void onCancelListener(View view) {

                                        }
                                    }).show(mFragmentManager);
                        } else {
                            // Service already on: success is reported directly with the
                            // permissions handed over by CheckPermissionUtils.
                            if (listener != null) {
                                listener.onPermissionsSuccess(permissions);
                            }
                        }


                    }
                }
            });
        }
    }

    /**
     * 检查蓝牙权限，同时会检查GPS服务是否打开
     */
    public static boolean checkPermissionIsOk(Context context) {
        // Stays false for a null context. Example: on API 30 with location granted but both GPS
        // and network providers off, the && makes the result false.
        boolean FLAG = false;
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                FLAG = CheckPermissionUtils.checkPermissionIsOk(context, BLUETOOTH_PERMISSION);
            } else {
                FLAG = CheckPermissionUtils.checkPermissionIsOk(context, LOCATION_PERMISSION) && isLocServiceEnable(context);
            }
        }
        return FLAG;
    }

    /**
     * GPS服务是否打开
     * api31以上无需GPS服务
     *
     * @param context 上下文
     * @return false：没有打开; true：已经打开；
     */
    public static boolean isLocServiceEnable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when at least one of the GPS or network providers is on: GPS off and network on
        // gives !(true && false), which is true; only both off gives false.
        return !(!isGPS && !isNetwork);
    }

    public static boolean hasBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False both when the device has no adapter (getDefaultAdapter returns null) and when
        // Bluetooth is switched off.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 请求打开蓝牙
     *
     * @param activity 权限获取后的启动Activity
     */
    public static void requestBluetooth(AppCompatActivity activity) {
        // The enable prompt starts only after permissions pass; this method does not consult
        // hasBluetooth.
        if (checkPermissionIsOk(activity)) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1500);
        } else {
            // Later calls from the same activity reuse this instance; a different activity gets a
            // new one bound to its own context and fragment manager.
            if (sInstance == null || sInstance.mContext != activity) {
                sInstance = new CheckBluetoothPermissionUtils(activity);
            }
            sInstance.checkPermissions(new OnPermissionListener() {
                @Override
                public void onPermissionsSuccess(String[] permissions) {
                    // Calling itself again re-runs checkPermissionIsOk, so the enable prompt
                    // appears only if permissions and, below API 31, the location service are now
                    // in place; otherwise the permission flow starts over.
                    requestBluetooth(activity);
                }
            });
        }
    }

    /**
     * View-less fragment used below API 31 to open system location settings and wait for the user
     * to come back.
     */
    public static class PermissionRequestFragment extends Fragment {

        private OnPermissionListener mOnPermissionListener;

        /**
         * Remembers that settings were requested; if that happened before onCreate registered the
         * launcher, onCreate launches the settings page then.
         */
        private boolean mStartLocation = false;
        private ActivityResultLauncher<Intent> mActivityResultLauncher;

        private String[] mPermissions;
        private Context mContext;

        /**
         * Empty constructor needed for the framework to re-create the fragment; such an instance
         * has no permissions or listener set.
         */
        public PermissionRequestFragment() {
        }

        public PermissionRequestFragment(FragmentManager fragmentManager, String[] permissions) {
            // Adding with container id 0 attaches the fragment without a view.
            // executePendingTransactions runs onCreate inside this constructor, before
            // mPermissions is assigned below, which works because mPermissions is read only in the
            // result callback.
            if (!isAdded() && fragmentManager != null) {
                fragmentManager.beginTransaction().add(0, this).commitAllowingStateLoss();
                //在Activity 中，调用此方法，可以确保 activity 中的 fragment 操作立即执行。
                fragmentManager.executePendingTransactions();
            }
            this.mPermissions = permissions;
        }

        public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
            this.mOnPermissionListener = onPermissionListener;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = getContext();
            initLocationActivity();
        }

        private void initLocationActivity() {
            // Registered in onCreate, which keeps the rule that result launchers be registered
            // before the fragment is started. On return from settings the service is checked
            // again: still off shows the prompt once more, on reports success with mPermissions.
            mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (!CheckBluetoothPermissionUtils.isLocServiceEnable(mContext)) {
                    //弹出位置服务提示框
                    PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance();
                    permissionDialogFragment.setContent(mContext.getString(R.string.permission_open_location_service), true)
                            .setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                                @Override
                                public void onSucceedListener(View view) {
                                    startLocationActivity();
                                }

                                @Override
                                public void onCancelListener(View view) {

                                }
                            }).show(getChildFragmentManager());
                } else {
                    if (mOnPermissionListener != null) {
                        mOnPermissionListener.onPermissionsSuccess(mPermissions);
                    }
                }
            });
            if (mStartLocation) {
                startLocationActivity();
            }
        }

        private void startLocationActivity() {
            // Set even when the launcher is not ready yet, so onCreate can launch the settings
            // page later.
            mStartLocation = true;
            if (mActivityResultLauncher != null) {
                // 弹出位置服务设置页面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivityResultLauncher.launch(intent);
            }
        }

    }

}
