/*
 * Asks for Health Connect permissions through a view-less fragment and reports full success to an
 * OnHCPermissionListener. On each requestPermission the outer class first adds the fragment to the
 * stored FragmentManager, so onCreate registers the result launcher from the supplied contract,
 * and then starts the request. The fragment asks HCPermissionHelper whether the whole set is
 * already granted; if not, an explanatory dialog leads to the system request. When the returned
 * set falls short, it asks again once while every permission can still show a rationale, and
 * otherwise opens this app's system settings page.
 */
package com.solretro.modulepermission.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.health.connect.client.HealthConnectClient;

import com.solretro.modulepermission.ui.PermissionDialogFragment;

import java.util.Set;

public class CheckPermissionHCUtils {

    /**
     * Failure limit for jumpSettingOrCheckAgain: after the first short result mErrNumber is 1, and
     * 1 < 2 allows one more request; after the second it is 2 and the settings page opens instead.
     */
    public static final int CONFIRM_COUNT = 2;

    private final PermissionRequestFragment mPermissionRequestFragment;

    /**
     * Only stores the data; the fragment is not added, and has no context or launcher, until
     * requestPermission runs.
     */
    public CheckPermissionHCUtils(FragmentManager fragmentManager, Context context, Set<String> permissions, String permissionDescription, ActivityResultContract<Set<String>, Set<String>> contract) {
        mPermissionRequestFragment = new PermissionRequestFragment();
        mPermissionRequestFragment.setData(fragmentManager, permissions, permissionDescription, contract);
    }

    public void requestPermission(OnHCPermissionListener listener) {

        if (mPermissionRequestFragment != null) {
            //用于权限申请的Fragment
            mPermissionRequestFragment.initPermissions();
            mPermissionRequestFragment.requestPermission(listener);
        }
    }

    public static class PermissionRequestFragment extends Fragment {
        private OnHCPermissionListener mOnPermissionListener;
        private ActivityResultLauncher<Set<String>> mActivityResultLauncher;
        private ActivityResultContract<Set<String>, Set<String>> mContract;

        private Context mContext;
        private Set<String> mPermission = null;
        private String mPermissionDescription = "";
        /**
         * Counts failed grant results over this fragment's lifetime; it is not reset, so after two
         * failures every later short result goes straight to settings.
         */
        private int mErrNumber;

        private FragmentManager mFragmentManager;

        public void setData(FragmentManager fragmentManager, Set<String> permissions, String permissionDescription, ActivityResultContract<Set<String>, Set<String>> contract) {
            this.mFragmentManager = fragmentManager;
            this.mPermission = permissions;
            this.mPermissionDescription = permissionDescription;
            this.mContract = contract;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = getContext();
            initPermission(this);
        }

        public void initPermissions() {
            try {
                // Skips the add when the fragment is already attached or the manager is destroyed;
                // errors such as a null manager are printed and swallowed, leaving the fragment
                // unadded.
                if (!isAdded() && !mFragmentManager.isDestroyed()) {
                    mFragmentManager.beginTransaction().add(0, this).commitAllowingStateLoss();
                    //在Activity 中，调用此方法，可以确保 activity 中的 fragment 操作立即执行。
                    mFragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void initPermission(Fragment context) {
            // Without a contract no launcher is registered, and the dialog in requestPermission
            // then has nothing to launch.
            if (this.mContract == null) {
                return;
            }
            mActivityResultLauncher = context.registerForActivityResult(this.mContract, this.mActivityResultCallback);
        }

        private final ActivityResultCallback<Set<String>> mActivityResultCallback = new ActivityResultCallback<Set<String>>() {
            @Override
            public void onActivityResult(Set<String> granted) {
                // Success needs the returned set to match the required set in size and to contain
                // each required permission. Example: required {WRITE_WEIGHT} and returned {} gives
                // size 0 against 1, so the code goes straight to the failure handling below.
                if (granted.size() == mPermission.size()) {
                    // Check if all required permissions were granted
                    boolean allPermsGranted = true;
                    for (String permission : mPermission) {
                        if (!granted.contains(permission)) {
                            allPermsGranted = false;
                            break;
                        }
                    }
                    if (allPermsGranted) {
                        onPermissionsOk(mPermission);
                        return;
                    }
                }
                // With no description the retry-or-settings step runs at once; otherwise the user
                // must confirm the dialog first, and cancelling ends the flow.
                if (TextUtils.isEmpty(mPermissionDescription)) {
                    jumpSettingOrCheckAgain();
                } else {
                    PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance();
                    permissionDialogFragment.setContent(mPermissionDescription, true)
                            .setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                                @Override
                                public void onSucceedListener(View view) {
                                    jumpSettingOrCheckAgain();
                                }

                                @Override
                                public void onCancelListener(View view) {

                                }
                            }).show(mFragmentManager);
                }
            }

            private void jumpSettingOrCheckAgain() {
                mErrNumber++;
                // Set when any permission may no longer show a rationale
                boolean rationaleMissing = false;
                for (String permission : mPermission) {
                    // requireActivity throws if the fragment is not attached to an activity.
                    boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission);
                    if (!flag) {
                        rationaleMissing = true;
                        break;
                    }
                }
                // Asks the system again only while the failure count is below CONFIRM_COUNT and
                // every permission can still show a rationale; otherwise the app's details page is
                // the remaining route.
                if ((mErrNumber < CONFIRM_COUNT) && !rationaleMissing) {
                    mActivityResultLauncher.launch(mPermission);
                    return;
                }
                startUseSetActivity(mContext);
            }
        };

        public void requestPermission(OnHCPermissionListener listener) {
            this.mOnPermissionListener = listener;
            // mContext comes from onCreate, so initPermissions must have added the fragment first.
            // A null result or onError ends the flow without calling the listener.
            HCPermissionHelper.Companion.isAllPermissionsGranted(HealthConnectClient.getOrCreate(mContext), mPermission, new HCPermissionHelper.Companion.OnResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result == null) {
                        return;
                    }
                    // Already granted: success is reported without showing any dialog.
                    if (result) {
                        onPermissionsOk(mPermission);
                    } else {
                        PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance();
                        permissionDialogFragment.setContent(mPermissionDescription, true)
                                .setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                                    @Override
                                    public void onSucceedListener(View view) {
                                        // Null when no contract was supplied, in which case
                                        // confirming the dialog does nothing.
                                        if (mActivityResultLauncher != null) {
                                            mActivityResultLauncher.launch(mPermission);
                                        }
                                    }

                                    @Override
                                    public void onCancelListener(View view) {

                                    }
                                }).show(mFragmentManager);
                    }
                }

                @Override
                public void onError(Throwable t) {

                }
            });


        }

        private void onPermissionsOk(Set<String> permission) {
            if (mOnPermissionListener != null) {
                mOnPermissionListener.onPermissionsSuccess(permission);
            }
        }

        private void startUseSetActivity(Context context) {
            Intent i = new Intent();
            // NEW_TASK lets startActivity work from a context that is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the settings screen at this app's own details page.
            i.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(i);
        }
    }

}
