/*
 * Connects the app to Health Connect and writes weight readings into it. One shared instance holds
 * the user name, a listener and a connected flag. buildConfigClient keeps the activity weakly and
 * calls subscribe, which uses getHCStatus to pick one of three paths: a notice that Health Connect
 * is unsupported, an offer to install or update it from the Play Store, or a permission check.
 * When that permission check returns, the flag is set and the listener is given the user name.
 * insertData then runs a background task that writes a weight record only if the flag is set at
 * run time and the name matches the stored one.
 */
package com.raltazo.iweight.utils.healthConnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.records.WeightRecord;
import androidx.health.connect.client.records.metadata.Metadata;
import androidx.health.connect.client.units.Mass;

import com.solretro.modulepermission.permission.CheckHealthConnectPermissionUtils;
import com.solretro.modulepermission.ui.PermissionDialogFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.WriteLogHandler;

import java.lang.ref.WeakReference;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;

public class HealthConnectUtil {

    private static final String HC_PKG_NAME = "com.google.android.apps.healthdata";
    private final String TAG = this.getClass().getName();

    /**
     * Held weakly because the helper lives in a static singleton and must not keep an activity
     * alive. jumpToGooglePlay and openGooglePlayInBrowser read it and do nothing once it is null
     * or collected.
     */
    private WeakReference<AppCompatActivity> activityRef;
    /**
     * Cleared by disconnect. InsertDataTask reads it to decide whether to write anything.
     */
    private boolean isHcStatusOk = false;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    //建立单例
    private static volatile HealthConnectUtil instance;
    private OnFitConnectListener listener;

    private HealthConnectUtil(String userName, OnFitConnectListener listener) {
        try {
            this.userName = userName;
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The arguments are used only by the first call. Later calls return the existing instance and
     * ignore both values. The name can still be changed through setUserName, but the listener
     * cannot.
     */
    public static synchronized HealthConnectUtil getInstance(String userName, OnFitConnectListener onFitConnectListener) {

        if (null == instance) {
            synchronized (HealthConnectUtil.class) {
                if (null == instance) {
                    instance = new HealthConnectUtil(userName, onFitConnectListener);
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        return isHcStatusOk;
    }

    /**
     * Only resets the local flag. No Health Connect call is made, so permissions already granted
     * stay in place.
     */
    public void disconnect() {
        if (isConnected()) {
            isHcStatusOk = false;
        }
    }

    public static boolean canUseSDK() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
    }


    public interface OnFitConnectListener {
        void onFitConnect(String openName);

        void onFitConnectErr();
    }

    /**
     * The activity must be an AppCompatActivity or the cast throws ClassCastException. It is
     * stored before subscribe runs, so the Play Store helpers can reach it later from the dialog
     * callback.
     */
    public void buildConfigClient(Activity activity) {
        this.activityRef = new WeakReference<>((AppCompatActivity) activity);

        subscribe(activityRef.get());

    }

    public static int GOOGLE_SIGN_IN = 111;
    public static final String SP_FIT_USER_NAME = "FIT_USER_NAME";
    public void resultforSingin(Intent data) {
    }

    private void signIn(Activity activity) {
        GoogleSignInClient client = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me")).build());
        Intent signInIntent = client.getSignInIntent();
        // Uses GOOGLE_SIGN_IN as the request code so the activity's onActivityResult can recognise
        // the sign-in result.
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    /**
     * Values returned by getHCStatus and compared in subscribe.
     */
    public static final int HC_STATUS_NOT_INSTALLED = 1;
    public static final int HC_STATUS_UNSUPPORTED = 2;
    public static final int HC_STATUS_NEED_UPDATE = 3;
    public static final int HC_STATUS_READY = 4;

    /**
     * 打开google ,可以去 market 去安装 Health Connect.
     */
    private void jumpToGooglePlay() {
        AppCompatActivity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) {
            return;
        }
        // The market scheme together with setPackage sends the intent only to the Play Store app.
        // The two extras are added on that same intent.
        String url = "market://details?id=" + HC_PKG_NAME;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.vending");
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", activity.getPackageName());
        try {
            // If no activity handles the intent, or starting it throws, the same store page opens
            // as a web link instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                openGooglePlayInBrowser();
            }
        } catch (Exception e) {
            openGooglePlayInBrowser();
        }
    }

    private void openGooglePlayInBrowser() {
        AppCompatActivity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) {
            return;
        }
        String url = "https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata";

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Maps the SDK status onto the four codes above. SDK_UNAVAILABLE becomes UNSUPPORTED when the
     * package is present and NOT_INSTALLED when it is absent. A required provider update becomes
     * NEED_UPDATE. SDK_AVAILABLE becomes READY only when the service or the settings screen
     * resolves. Any other case stays UNSUPPORTED.
     */
    public Integer getHCStatus(Context context) {
        int status = HealthConnectClient.getSdkStatus(context, HC_PKG_NAME);
        int result = HC_STATUS_UNSUPPORTED;
        if (status == HealthConnectClient.SDK_UNAVAILABLE) {//未安装
            //检查是否是不支持的包
            try {
                // Check if this app is an un-supported package.
                context.getPackageManager().getPackageInfo(HC_PKG_NAME, 0);
                // The package exists but the SDK still reports it unavailable, so this device
                // cannot use it.
                result = HC_STATUS_UNSUPPORTED;
            } catch (PackageManager.NameNotFoundException e) {
                // Health Connect app is not  yet installed.
                result = HC_STATUS_NOT_INSTALLED;
            }

        } else if (status == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            //需要更新
            result = HC_STATUS_NEED_UPDATE;

        } else if (status == HealthConnectClient.SDK_AVAILABLE) {//安装
            Intent intent = new Intent("androidx.health.platform.client.ACTION_HEALTH_CONNECT_SERVICE");
            intent.setPackage(HC_PKG_NAME);
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
            Intent settingsIntent = new Intent("androidx.health.ACTION_HEALTH_CONNECT_SETTINGS");
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(settingsIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Either check is enough. For example, an empty service list with a resolvable
            // settings activity still gives READY.
            boolean avaInAPK = (resolveInfos != null && !resolveInfos.isEmpty()) ||
                    resolveInfo != null;
            if (avaInAPK) {//已安装
                result = HC_STATUS_READY;
            }
        }
        return result;
    }

    /**
     * 请求权限
     */
    public void subscribe(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        L.i("google fit没有权限,去申请权限");

        // The permission check is reached only when the status is READY, because that is the one
        // value not matched by the first two branches.
        int result = getHCStatus(activity);
        if (HC_STATUS_UNSUPPORTED == result) {
            // This dialog only acknowledges the message: the cancel button is hidden and both
            // callbacks are empty. The flag stays false, so later inserts are skipped.
            PermissionDialogFragment.newInstance()
                    .setContent(activity.getString(R.string.unsupported_health_connect_tips), true)
                    .setOk(activity.getString(R.string.got_it), 0).setCancelGone(true).setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                        @Override
                        public void onSucceedListener(View v) {

                        }

                        @Override
                        public void onCancelListener(View v) {

                        }
                    }).show(activity.getSupportFragmentManager());
        } else if (HC_STATUS_NOT_INSTALLED == result || HC_STATUS_NEED_UPDATE == result) {
            // Confirming opens the Play Store. Nothing here checks the status again afterwards, so
            // subscribe has to run again before the permission check can take place.
            PermissionDialogFragment.newInstance()
                    .setContent(activity.getString(R.string.install_health_connect_tips), true)
                    .setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                        @Override
                        public void onSucceedListener(View v) {
                            jumpToGooglePlay();
                        }

                        @Override
                        public void onCancelListener(View v) {

                        }
                    }).show(activity.getSupportFragmentManager());
        } else {
            // The callback does not look at the permissions value it receives before setting the
            // flag and notifying the listener.
            new CheckHealthConnectPermissionUtils(activity, PermissionController.createRequestPermissionResultContract()).checkPermissions(permissions -> {
                // This is the only place the flag becomes true, and it happens once the permission
                // check calls back; the listener then names the member to sync.
                isHcStatusOk = true;
                listener.onFitConnect(userName);
            });
        }


    }


    /**
     * Writes only for the user this helper was set up for. For example, if the stored name is
     * "amy", a call with "bob" does nothing. TextUtils.equals also treats two nulls as equal.
     */
    public void insertData(Context context, String userName, float weightKg) {
        if (TextUtils.equals(this.userName, userName)) {
            new InsertDataTask(context, weightKg).execute();
        }
    }

    /**
     * An inner, non-static class so that it can read isHcStatusOk and the outer instance's state.
     */
    private class InsertDataTask extends AsyncTask<Void, Void, Void> {
        float weight;
        Context context;

        public InsertDataTask(Context context, float weight) {
            this.weight = weight;
            this.context = context;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // Checked when the task runs, not when it is queued. A disconnect between the two
            // still stops the write.
            if (!isHcStatusOk) {
                return null;
            }

            final Instant now = Instant.now();
            // The offset in force at this instant in the device's default zone, for example
            // +08:00, so daylight-saving changes are reflected.
            final ZoneOffset januaryOffset = ZoneId.systemDefault().getRules().getOffset(now);

            // The weight is recorded in kilograms exactly as passed, tagged as a manual entry, at
            // the current instant.
            WeightRecord weightRecord = new WeightRecord(
                    now,
                    januaryOffset,
                    Mass.kilograms(weight),
                    Metadata.manualEntry()
            );

            HealthConnectClient healthConnectClient = HealthConnectClient.getOrCreate(context);
            // The outcome only goes to the log. The listener and the caller are not told whether
            // the write succeeded.
            HealthConnectHelper.Companion.insertData(healthConnectClient, weightRecord, new HealthConnectHelper.Companion.OnResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    WriteLogHandler.getInstance().writeLog("同步体重到Google成功:" + weight);
                }

                @Override
                public void onError(Throwable throwable) {
                    WriteLogHandler.getInstance().writeLog("同步体重到Google失败:" + throwable);
                }
            });
            return null;
        }
    }
}
