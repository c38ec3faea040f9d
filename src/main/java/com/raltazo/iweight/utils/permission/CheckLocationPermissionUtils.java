/*
 * Requests fine and coarse location, then makes sure a location provider is switched on before
 * telling the caller. The constructor attaches a headless PermissionRequestFragment to the
 * activity and builds a CheckPermissionUtils for the two permissions. checkPermissions lets
 * CheckPermissionUtils handle the grant; on success it either reports straight away or, when no
 * provider is on, shows a dialog that opens the location settings through the fragment. The
 * fragment's result callback then rechecks and reports to the same listener.
 */
package com.raltazo.iweight.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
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

/**
 * 权限检查（只针对定位权限）
 */
public class CheckLocationPermissionUtils {

    /**
     * Both levels are requested together; CheckPermissionUtils treats the request as granted only
     * when every entry in this array is granted.
     */
    private String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private CheckPermissionUtils mCheckPermissionUtils;
    private PermissionRequestFragment mPermissionRequestFragment;
    private AppCompatActivity mActivity;
    private Context mContext;

    public CheckLocationPermissionUtils(AppCompatActivity activity) {
        mActivity = activity;
        mContext = activity;
        initPermissions();
    }

    /**
     * Fragment first, then CheckPermissionUtils; an exception in either step, such as a failed
     * resource lookup, is printed and can leave mCheckPermissionUtils null.
     */
    private void initPermissions() {
        try {
            String[] PERMISSION = LOCATION_PERMISSION;
            String content = mContext.getString(R.string.request_permission_location);
            mPermissionRequestFragment
                    = new PermissionRequestFragment(mActivity, PERMISSION);
            mCheckPermissionUtils = new CheckPermissionUtils(mActivity, PERMISSION, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently when setup failed.
     */
    public void checkPermissions(OnPermissionListener listener) {
        if (mCheckPermissionUtils == null) {
            return;
        }
        // A lambda fits because OnPermissionListener has one abstract method; the failure callback
        // has a default body.
        mCheckPermissionUtils.requestPermission((permissions) -> {
            if (mPermissionRequestFragment != null) {
                // Must be set before the settings screen opens, since the return from settings is
                // handled in the fragment's callback.
                mPermissionRequestFragment.setOnPermissionListener(listener);
                // Example: both permissions granted while GPS and network location are off, so the
                // dialog is shown and the listener waits.
                if (!mPermissionRequestFragment.isLocServiceEnable(mContext)) {
                    HintDataDialogFragment.newInstance()
                            .setTitle(mContext.getString(R.string.default_label), 0)
                            .setContent(mContext.getString(R.string.request_permission_location),true)
                            .setCancel(mContext.getString(R.string.cancel), 0)
                            .setOk(mContext.getString(R.string.to_settings), 0)
                            .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                                @Override
                                public void onSucceedListener(View view) {
                                    // The outcome arrives in the fragment's result callback, which
                                    // reports success or shows this dialog again.
                                    mPermissionRequestFragment.startLocationActivity();
                                }

                                @Override
                                public void onCancelListener(View view) {

                                }
                            })
                            .show(mActivity.getSupportFragmentManager());
                } else {
                    if (listener != null) {
                        // Service already on: report success with the permission names passed from
                        // CheckPermissionUtils.
                        listener.onPermissionsSuccess(permissions);
                    }
                }
            }
        });
    }

    /**
     * Headless fragment that opens the location settings for a result and rechecks the service
     * when the user returns.
     */
    public static class PermissionRequestFragment extends Fragment {


        private OnPermissionListener mOnPermissionListener;

        private ActivityResultLauncher<Intent> mActivityResultLauncher;

        /**
         * Set whenever a settings launch is requested, even before the launcher is registered, so
         * initLocationActivity can start it afterwards.
         */
        private boolean mStartLocation = false;
        private Context mContext;
        private String[] mPermissions;

        public PermissionRequestFragment() {

        }

        /**
         * Adds itself with no container and runs the transaction immediately instead of waiting
         * for the asynchronous commit, so onCreate can register the launcher early.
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
            // The context exists only once the fragment is attached, so it is read here and not in
            // the constructor.
            mContext = getContext();
            initLocationActivity();
        }

        private void initLocationActivity() {
            // Registered in onCreate since launchers must be registered before the fragment
            // starts.
            mActivityResultLauncher
                    = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // If location is still off after returning, the dialog appears again;
                        // cancelling it reports nothing to the listener.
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
                                mOnPermissionListener.onPermissionsSuccess(mPermissions);
                            }
                        }
                    });
            if (mStartLocation) {
                startLocationActivity();
            }
        }


        /**
         * 判断位置服务是否打开
         *
         * @param context
         * @return
         */
        public boolean isLocServiceEnable(Context context) {
            // Either GPS or network being enabled is enough; only these two providers are checked.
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
         * Private but reachable from the outer class because it is nested; without a launcher it
         * only records the request.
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
