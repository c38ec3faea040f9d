/*
 * Wraps a runtime permission request in a headless fragment so callers get a single success
 * callback. A CheckPermissionUtils built for an activity or a fragment hands its host, permission
 * array and explanation text to a PermissionRequestFragment. requestPermission first attaches that
 * fragment, whose onCreate registers a multiple-permission launcher when something is missing,
 * then either reports success at once or launches the system prompt. Denials go through an
 * explanation dialog and a retry; the second time the user confirms, the app's system settings
 * page opens instead of another prompt.
 */
package com.raltazo.iweight.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.dialog.HintDataDialogFragment;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CheckPermissionUtils {

    /**
     * Holds all request state; it is null only if creating it throws.
     */
    private PermissionRequestFragment mPermissionRequestFragment;

    public CheckPermissionUtils(AppCompatActivity context, String[] permission,
                                String permissionDescription) {
        // Passes a blank title for the explanation dialog.
        this(context, permission, permissionDescription, " ");
    }

    public CheckPermissionUtils(AppCompatActivity context, String[] permission,
                                String permissionDescription, String permissionTitle) {
        try {
            mPermissionRequestFragment = new PermissionRequestFragment();
            mPermissionRequestFragment.setData(new WeakReference<>(context).get(),
                    permission, permissionDescription, permissionTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CheckPermissionUtils(Fragment context, String[] permission, String permissionDescription) {
        this(context, permission, permissionDescription,  " ");
    }

    public CheckPermissionUtils(Fragment context, String[] permission, String permissionDescription,
                                String permissionTitle) {
        mPermissionRequestFragment = new PermissionRequestFragment();
        mPermissionRequestFragment.setData(new WeakReference<>(context).get(),
                permission, permissionDescription, permissionTitle);
    }

    /**
     * Order matters: initPermissions attaches the fragment and so runs its onCreate, which
     * registers the launcher that requestPermission then uses.
     */
    public void requestPermission(OnPermissionListener listener) {
        if (mPermissionRequestFragment != null) {
            mPermissionRequestFragment.initPermissions();
            mPermissionRequestFragment.requestPermission(listener);
        }
    }

    /**
     * 检查权限是否都允许
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermissionIsOk(Context context, String[] permissions) {
        // Before Android M permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // A missing context cannot be checked and counts as not granted.
        if (context == null) {
            return false;
        }
        // A null or empty array passes, as nothing is left ungranted.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                // One missing permission is enough to fail; for example SCAN and CONNECT granted
                // but ADVERTISE denied returns false.
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Headless fragment that owns the launcher, the listener, the retry counter and the dialog
     * texts for one CheckPermissionUtils.
     */
    public static class PermissionRequestFragment extends Fragment {
        public static final String TAG = "Permission";

        /**
         * Number of confirmed retries after which the app's settings page is opened instead of the
         * prompt.
         */
        private static final int ERR_NUMBER_MAX = 2;

        /**
         * Each setData fills only one of mActivity and mFragment; that one decides which fragment
         * manager hosts this fragment and the dialog.
         */
        private AppCompatActivity mActivity;
        private Fragment mFragment;
        private String[] mPermission = null;
        private String mPermissionDescription = "";
        private String mPermissionTitle = " ";
        private OnPermissionListener mOnPermissionListener;
        private Context mContext;
        /**
         * Counts confirmed retries; nothing in this class resets it, so it carries across all
         * requests made through this fragment.
         */
        private int mErrNumber;
        private ActivityResultLauncher<String[]> mActivityResultLauncher;


        /**
         * Permissions missing from the result map count as denied, as does an explicit false.
         * A null or empty set is never treated as granted here, unlike checkPermissionIsOk.
         */
        private ActivityResultCallback<Map<String, Boolean>> mActivityResultCallback
                = new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                // This happens after recreation through the no-argument constructor, when setData
                // was never called.
                if (mPermission == null || mContext == null) {
                    return;
                }
                boolean isOK = mPermission != null && mPermission.length > 0;
                if (mPermission != null && mPermission.length > 0) {
                    for (String permission : mPermission) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            isOK = false;
                            break;
                        }
                    }
                }

                if (isOK) {
                    onPermissionsOk(mPermission);
                } else {
                    // With no explanation text the request is retried right away, and the second
                    // denial opens the settings page without asking.
                    if (TextUtils.isEmpty(mPermissionDescription)) {
                        mErrNumber++;
                        if (mErrNumber >= ERR_NUMBER_MAX) { //拒绝等于2次
                            startUseSetActivity(mContext);
                        } else {
                            mActivityResultLauncher.launch(mPermission);
                        }
                    } else {
                        // Example with text: first denial shows this dialog, OK raises mErrNumber
                        // to 1 and prompts again; a second denial shows it again and OK raises it
                        // to 2, opening the settings page. Cancel leaves the counter alone and
                        // calls no listener.
                        HintDataDialogFragment dialogFragment = HintDataDialogFragment.newInstance()
                                .setTitle(mPermissionTitle, 0)
                                .setContent(mPermissionDescription, true)
                                .setCancel(mContext.getString(R.string.cancel), 0)
                                .setOk(mContext.getString(R.string.to_settings), 0)
                                .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                                    @Override
                                    public void onSucceedListener(View view) {
                                        mErrNumber++;
                                        if (mErrNumber >= ERR_NUMBER_MAX) {
                                            startUseSetActivity(mContext);
                                        } else {
                                            mActivityResultLauncher.launch(mPermission);
                                        }
                                    }

                                    @Override
                                    public void onCancelListener(View view) {
                                    }
                                });
                        // The dialog goes to whichever host setData stored.
                        if (mActivity != null) {
                            dialogFragment.show(mActivity.getSupportFragmentManager());
                        } else {
                            dialogFragment.show(mFragment.getChildFragmentManager());
                        }
                    }
                }
            }
        };


        /**
         * Needed for framework recreation; such an instance holds no data until setData runs.
         */
        public PermissionRequestFragment() {
        }


        public void setData(AppCompatActivity activity, String[] permission,
                            String permissionDescription, String permissionTitle) {
            this.mActivity = activity;
            this.mPermission = permission;
            this.mPermissionDescription = permissionDescription;
            this.mPermissionTitle = permissionTitle;
            mContext = activity;
        }

        public void setData(Fragment fragment, String[] permission,
                            String permissionDescription, String permissionTitle) {
            this.mFragment = fragment;
            this.mPermission = permission;
            this.mPermissionDescription = permissionDescription;
            this.mPermissionTitle = permissionTitle;
            // A fragment not yet attached gives a null context here; the grant checks then fail
            // and the result callback returns early, so success is not reported.
            mContext = fragment.getContext();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.e(TAG, "onCreate: ");
            // The launcher is registered only when something is missing at creation; if everything
            // was already granted, none is registered and requestPermission relies on the success
            // path.
            if (!CheckPermissionUtils.checkPermissionIsOk(mContext, mPermission)) {
                initPermission(this);
            }
        }

        public void initPermissions() {
            try {
                // With no host set there is nothing to attach to.
                if (mFragment == null && mActivity == null) {
                    return;
                } else {
                    // Repeated calls add the fragment only once.
                    if (!isAdded()) {
                        FragmentManager fragmentManager = null;
                        if (mActivity != null) {
                            fragmentManager = mActivity.getSupportFragmentManager();
                        } else {
                            fragmentManager = mFragment.getChildFragmentManager();
                        }
                        // Committing to a destroyed manager would throw, so the attach is skipped
                        // then.
                        if (!fragmentManager.isDestroyed()) {
                            fragmentManager
                                    .beginTransaction()
                                    .add(0, this)
                                    .commitAllowingStateLoss();
                            // Runs the add now, so onCreate has registered the launcher before
                            // requestPermission continues.
                            fragmentManager.executePendingTransactions();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from onCreate because registration has to happen before the fragment is started.
         */
        private void initPermission(Fragment fragment) {
            mActivityResultLauncher
                    = fragment.registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    mActivityResultCallback
            );
        }


        /**
         * The listener is stored before launching because the grant arrives later in
         * mActivityResultCallback.
         */
        public void requestPermission(OnPermissionListener onPermissionListener) {
            mOnPermissionListener = onPermissionListener;
            if (!CheckPermissionUtils.checkPermissionIsOk(mContext, mPermission)) {
                if (mActivityResultLauncher != null) {
                    // Nothing happens if no launcher was registered.
                    mActivityResultLauncher.launch(mPermission);
                }
            } else {
                onPermissionsOk(mPermission);
            }
        }

        private void onPermissionsOk(String[] permissions) {
            if (mOnPermissionListener != null) {
                mOnPermissionListener.onPermissionsSuccess(permissions);
            }
        }

        /**
         * Opens this app's details page in the system settings, where the user can grant what was
         * denied.
         */
        private void startUseSetActivity(Context context) {
            Intent intent = new Intent();
            // 系统默认为跳往Task任务栈中放，此为固定格式
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 跳转的Action，系统已封装好，直接调用即可
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a package URI from this app's own package name.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }


    }
}
