/*
 * Wraps a runtime permission request for a set of permissions behind one call. The outer class
 * creates a PermissionRequestFragment and stores the fragment manager, permission names,
 * description and title in it. requestPermission then adds that fragment without a container; in
 * its onCreate the fragment registers a RequestMultiplePermissions launcher if any permission is
 * still missing. The system request is launched after the user confirms an explanatory dialog.
 * When every permission is granted, the listener's onPermissionsSuccess receives the array. After
 * a denial the code re-asks, possibly behind the dialog again, or opens the app's settings page
 * once CONFIRM_COUNT denials are reached or the system will no longer prompt.
 */
package com.solretro.modulepermission.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.ui.PermissionDialogFragment;

import java.util.Map;

/**
 * Description：权限检测工具类
 */
public class CheckPermissionUtils {
    /**
     * Number of denials, counted in mErrNumber, at which jumpSettingOrCheckAgain opens settings
     * instead of asking again; with 2, the first denial re-asks and the second goes to settings.
     */
    public static final int CONFIRM_COUNT = 2;//多次拒绝及不在询问

    /**
     * The other constructors all end here; only the fragment manager, permissions, description and
     * title are kept, in a new fragment that is not yet added to any manager.
     */
    public CheckPermissionUtils(FragmentManager fragmentManager, String[] permission, String permissionDescription, String permissionTitle) {
        mPermissionRequestFragment = new PermissionRequestFragment();
        mPermissionRequestFragment.setData(fragmentManager, permission, permissionDescription, permissionTitle);
    }

    public CheckPermissionUtils(FragmentManager fragmentManager, String[] permission, String permissionDescription) {
        this(fragmentManager, permission, permissionDescription, " ");
    }

    public CheckPermissionUtils(FragmentManager fragmentManager, Context context, String[] permission, String permissionDescription) {
        this(fragmentManager, permission, permissionDescription, " ");
    }

    public CheckPermissionUtils(Fragment fragment, String[] permission, String permissionDescription) {
        // Uses the child fragment manager, so the request fragment is hosted inside the given
        // fragment rather than directly in its activity.
        this(fragment.getChildFragmentManager(), permission, permissionDescription, " ");
    }

    public CheckPermissionUtils(AppCompatActivity activity, String[] permission, String permissionDescription) {
        this(activity, permission, permissionDescription, " ");
    }

    public CheckPermissionUtils(AppCompatActivity activity, String[] permission, String permissionDescription, String permissionTitle) {
        this(activity.getSupportFragmentManager(), permission, permissionDescription, permissionTitle);
    }

    /**
     * Adding the fragment first matters: once the pending transaction has run, onCreate has set
     * mContext and registered the launcher, and requestPermission reads both.
     */
    public void requestPermission(OnPermissionListener listener) {
        if (mPermissionRequestFragment != null) {
            mPermissionRequestFragment.initPermissions();
            mPermissionRequestFragment.requestPermission(listener);
        }
    }

    private PermissionRequestFragment mPermissionRequestFragment;


    /**
     * Fragment without a view that holds the request state and owns the result launcher; fragments
     * must be public static classes to be instantiated by the framework.
     */
    public static class PermissionRequestFragment extends Fragment {

        private FragmentManager mFragmentManager;
        private String[] mPermission = null;
        private String mPermissionDescription = "";
        private String mPermissionTitle = " ";
        private OnPermissionListener mOnPermissionListener;
        private Context mContext;
        private ActivityResultLauncher<String[]> mActivityResultLauncher;
        /**
         * Count of denials handled by jumpSettingOrCheckAgain, compared with CONFIRM_COUNT and
         * kept for the lifetime of this fragment instance.
         */
        private int mErrNumber;

        public void setData(AppCompatActivity activity, String[] permission, String permissionDescription, String permissionTitle) {
            setData(activity.getSupportFragmentManager(), permission, permissionDescription, permissionTitle);
        }

        public void setData(Fragment fragment, String[] permission, String permissionDescription, String permissionTitle) {
            setData(fragment.getChildFragmentManager(), permission, permissionDescription, permissionTitle);
        }

        /**
         * Only stores values; nothing is checked or requested until the fragment is added and
         * requestPermission is called.
         */
        public void setData(FragmentManager fragmentManager, String[] permission, String permissionDescription, String permissionTitle) {
            mFragmentManager = fragmentManager;
            mPermission = permission;
            mPermissionDescription = permissionDescription;
            mPermissionTitle = permissionTitle;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getContext is read here because the fragment has a host only once added.
            // registerForActivityResult has to be called before the fragment is started, which is
            // why it happens in onCreate. It is skipped when everything is already granted,
            // leaving mActivityResultLauncher null.
            mContext = getContext();
            boolean isAllDone = checkPermissionIsOk(mContext, mPermission);
            if (!isAllDone) {
                initPermission(this);
            }
        }

        public void initPermissions() {
            try {
                // Returns early if this fragment is already added or the manager is destroyed, so
                // repeated requestPermission calls do not add it twice.
                if (isAdded() || mFragmentManager.isDestroyed()) return;
                // Container ID 0 adds the fragment with no view; commitAllowingStateLoss lets the
                // add go through even after state was saved, and executePendingTransactions runs
                // it now so onCreate happens before this method returns.
                mFragmentManager.beginTransaction().add(0, this).commitAllowingStateLoss();
                mFragmentManager.executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initPermission(Fragment fragment) {
            mActivityResultLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), mActivityResultCallback);
        }

        public void requestPermission(OnPermissionListener onPermissionListener) {
            mOnPermissionListener = onPermissionListener;
            // Checks again at request time: if all are granted, success is reported at once;
            // otherwise the description dialog is shown and the system request starts only when
            // the user confirms, while cancelling leaves the listener uncalled.
            boolean isAllDone = checkPermissionIsOk(mContext, mPermission);
            if (!isAllDone) {
                PermissionDialogFragment.newInstance().setContent(mPermissionDescription, true).setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                    @Override
                    public void onSucceedListener(View view) {
                        // The launcher exists only if onCreate found a missing permission.
                        if (mActivityResultLauncher != null) {
                            mActivityResultLauncher.launch(mPermission);
                        }
                    }

                    @Override
                    public void onCancelListener(View view) {

                    }
                }).show(mFragmentManager);
            } else {
                onPermissionsOk(mPermission);
            }
        }

        private void onPermissionsOk(String[] permissions) {
            if (mOnPermissionListener != null) {
                mOnPermissionListener.onPermissionsSuccess(permissions);
            }
        }

        //跳转到应用设置页面
        private void startUseSetActivity(Context context) {
            // Opens this app's details page in system settings, addressed by a package: URI;
            // FLAG_ACTIVITY_NEW_TASK allows starting it from a context that need not be an
            // Activity.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }

        private ActivityResultCallback<Map<String, Boolean>> mActivityResultCallback = new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                // Walks the requested permissions in order; one absent from the result map counts
                // as denied, and the first denial is handled and then returns, so success needs
                // every entry to be TRUE. For example, with [A, B] where A is true and B is false,
                // the loop stops at B and onPermissionsSuccess is never called.
                for (String permission : mPermission) {
                    Boolean aBoolean = result.get(permission);
                    if (aBoolean == null || Boolean.FALSE.equals(aBoolean)) {
                        // With an empty description there is no text to show, so it goes straight
                        // to re-asking or settings; otherwise the user must confirm the dialog
                        // first.
                        if (TextUtils.isEmpty(mPermissionDescription)) {
                            jumpSettingOrCheckAgain();
                        } else {
                            PermissionDialogFragment.newInstance().setContent(mPermissionDescription, true).setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                                @Override
                                public void onSucceedListener(View view) {
                                    jumpSettingOrCheckAgain();
                                }

                                @Override
                                public void onCancelListener(View view) {

                                }
                            }).show(mFragmentManager);
                        }
                        return;
                    }
                }
                onPermissionsOk(mPermission);
            }

            //再次请求权限或跳转设置
            private void jumpSettingOrCheckAgain() {
                // Incremented before the decision, so the first call sees 1 and the second sees 2;
                // with CONFIRM_COUNT at 2, the second call opens settings regardless of rationale.
                mErrNumber++;
                boolean notRationale = false;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                for (String permission : mPermission) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                        notRationale = true;//shouldShowRequestPermissionRationale=false 不能再次询问
                        break;
                    }
                }
                if (mErrNumber >= CONFIRM_COUNT || notRationale) {//shouldShowRequestPermissionRationale=false 权限组中至少有一个拒绝并禁止再提醒，需要手动开启权限
                    startUseSetActivity(mContext);
                } else {
                    mActivityResultLauncher.launch(mPermission);
                }
            }
        };
    }

    /**
     * 验证函数
     *
     * @param context    上下文
     * @param permission 对应权限
     * @return true：权限都已开启   false：存在未开启的权限
     */
    public static boolean checkPermissionIsOk(Context context, String[] permission) {
        // A null context yields false, so a fragment without a host is treated as missing
        // permissions; a null or empty array counts as all granted, and the loop returns false at
        // the first permission not granted.
        if (context == null) return false;
        if (permission == null || permission.length <= 0) return true;
        for (String s : permission) {
            int result = ContextCompat.checkSelfPermission(context, s);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
