/*
 * Hosts the app's main screen. It swaps bottom-navigation fragments (adult or baby home, visitor
 * home, record, community, my) and relays each scale event it receives from the BLE base activity
 * to whichever home fragment is stored in impl. Fragments call back through the implemented
 * interfaces, and those calls go to the bound WBYService binder. onCreate runs initData,
 * initViews, setEvents, the receiver registration and showGuideDialog in that order, so fm, the
 * user list and currentUser exist before views and fit setup read them. It also drives optional
 * Google Fit and Fitbit syncing through dialogs, token callbacks and onNewIntent, keeps those
 * choices in SPUtils, and starts a timer that disconnects the scale while the app is in the
 * background.
 */
package com.raltazo.iweight.ui;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.User;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.wby.WBYService;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserDao;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.FitUser;
import com.raltazo.iweight.entity.GoodRatingDataBean;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.http.DeviceUtils;
import com.raltazo.iweight.impl.BaseFragToMainActImpl;
import com.raltazo.iweight.impl.OnAppStatusListener;
import com.raltazo.iweight.services.InfosUpAndDownService;
import com.raltazo.iweight.ui.base.BaseBleprofileActivity;
import com.raltazo.iweight.ui.base.LocalReceiver;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.dialog.FitChangeUserDialog;
import com.raltazo.iweight.ui.dialog.FitSyncDialog;
import com.raltazo.iweight.ui.dialog.GoodRatingDialogFragment;
import com.raltazo.iweight.ui.dialog.GuideDialog;
import com.raltazo.iweight.ui.dialog.SyncFitDialog;
import com.raltazo.iweight.ui.fragment.CommunityFragment;
import com.raltazo.iweight.ui.fragment.HomeAdultFragment;
import com.raltazo.iweight.ui.fragment.HomeBabyFragment;
import com.raltazo.iweight.ui.fragment.HomeVisitorFragment;
import com.raltazo.iweight.ui.fragment.MyFragment;
import com.raltazo.iweight.ui.fragment.RecordFragment;
import com.raltazo.iweight.ui.fragment.RecordNewFragment;
import com.raltazo.iweight.ui.fragment.base.BaseHomeFragment;
import com.raltazo.iweight.utils.AppStartMarketUtils;
import com.raltazo.iweight.utils.ConnectServerOkHttp;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.MyCountTimer;
import com.raltazo.iweight.utils.NetUtils;
import com.raltazo.iweight.utils.RequestTask;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.UtilsSundry;
import com.raltazo.iweight.utils.WriteLogHandler;
import com.raltazo.iweight.utils.fitbit.FitbitListener;
import com.raltazo.iweight.utils.fitbit.FitbitUtils;
import com.raltazo.iweight.utils.fitbit.entity.FitbitInfo;
import com.raltazo.iweight.utils.fitbit.entity.FitbitToken;
import com.raltazo.iweight.utils.googleFit.GoogleAnalyticsUtil;
import com.raltazo.iweight.utils.healthConnect.HealthConnectUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面
 */
public class MainActivity extends BaseBleprofileActivity implements
        BaseFragToMainActImpl, MyCountTimer.OnCountChangeListener,
        HealthConnectUtil.OnFitConnectListener, FitSyncDialog.FitSyncListener,
        FitChangeUserDialog.OnUserChangedListener, FitbitListener, OnAppStatusListener {
    private static final String TAG = "TagMainActivity";
    /**
     * Bound by ButterKnife.bind in initViews, so it is null until setContentView has run;
     * showHomeFrag checks for that.
     */
    @BindView(R.id.main_nav)
    BottomNavigationView mainNav;
    private HomeAdultFragment homeAdultFragment;
    private HomeBabyFragment homeBabyFragment;
    private RecordFragment recordFragment;
    private RecordNewFragment mRecordNewFragment;
    private CommunityFragment communityFragment;
    private MyFragment myFragment;
    /**
     * Set in onServiceBound and cleared in onServiceUnbound; the command methods below check it
     * for null and do nothing while no service is bound.
     */
    private WBYService.WBYBinder binder;
    /**
     * The fragment last shown by toFrag; comparing against it makes a repeated tap on the same tab
     * do nothing.
     */
    private Fragment currentFragment;
    /**
     * Target of the scale callbacks. toFrag sets it whenever a BaseHomeFragment is shown, and
     * initViews sets it again after recreation; events arriving while it is null are dropped.
     */
    private MainActToHomeFragImpl impl;
    /**
     * Non-null only while a countdown runs; startTimer ignores a second start, and cancelTimer
     * nulls it so the next background switch builds a fresh one.
     */
    private MyCountTimer timer;
    private UserInfosSQLiteDAO usersSQLiteDAO;
    /**
     * Assigned first in initData; showGuideDialog, initFit and startLeScan read fm.isStateSaved()
     * before doing any fragment or dialog work.
     */
    private FragmentManager fm;
    /**
     * Login address read in onCreate. An empty value sends the user to LoginActivity unless the
     * request code is 11, and it keys the member list and weight-unit lookups.
     */
    private String emailAddress;
    /**
     * Chooses which home fragment changeToHomeFrag shows. It is set from the current member, from
     * changeBabyMode, and after recreation from the home fragment that is visible.
     */
    private boolean isBabyMode = false;
    /**
     * Time in milliseconds of the last back press that showed the exit tip; a second press within
     * 2000 ms of it exits.
     */
    private long time = 0;
    private DeviceUtils mDeviceUtils;
    private UserInfo currentUser;
    /**
     * Members of the logged-in account, left null in visitor mode or when no current member name
     * is stored. Its size, compared with 1, is passed to each FitSyncDialog.
     */
    private List<UserInfo> userInfoList;
    /* 注册广播的key */
    private final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    /**
     * Created in registerHomeReceiver and unregistered in onDestroy; it reacts only to location
     * provider changes.
     */
    public BroadcastReceiver homeWatcherReceiver;

    //访客
    private HomeVisitorFragment mHomeVisitorFragment;
    /**
     * True when started with request code 11. It makes initFit return at once and makes initViews
     * show the visitor fragment instead of a home fragment.
     */
    private boolean isVisitorTry;

    //google fit
    private FitSyncDialog googleFitSyncDialog;
    /**
     * Built in initFit only outside China and outside visitor mode, or on a sign-in result in
     * onActivityResult, so the Google Fit paths check it for null.
     */
    private HealthConnectUtil mGoogleFitUtil;
    /**
     * Member name kept while the user is away on the Fitbit authorisation page, so onGetToken can
     * attach the returned token to that member.
     */
    private String syncFitbitUserName;
    private FitChangeUserDialog fitChangeUserDialog;

    //fitbit
    private FitbitInfo fitbitInfo;
    private FitSyncDialog fitbitSyncDialog;
    /**
     * Main-looper handler used here only to delay the rating check in showGoodRating.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //展示好评dialog的时间
    private final long mTriggerGoodRatingTime = 2 * 1000L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 11 marks a visitor trial and is the only way past the login check without a
        // stored address; 13 is read later in showGuideDialog to decide whether fit dialogs open.
        int requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        mDeviceUtils = new DeviceUtils();
        emailAddress = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        // The return keeps initData, the receiver registration and fit setup from running on an
        // activity that is already finishing.
        if (TextUtils.isEmpty(emailAddress) && requestCode != 11) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // After recreation the saved language, default "auto", is applied again to both this
        // context and the application context before the layout is inflated.
        if (savedInstanceState != null) {
            String lan = (String) SPUtils.get(this, "LANGUAGE", "auto");
            LocalReceiver.setDefaultLanguage(this, lan);
            LocalReceiver.setDefaultLanguage(getApplicationContext(), lan);
        }

        // API 19 and later get a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Order matters: initData sets fm, the restored fragments and currentUser, which
        // initViews, setEvents and showGuideDialog then read.
        initData(savedInstanceState, requestCode);
        initViews(savedInstanceState);
        setEvents();
        registerHomeReceiver();
        showGuideDialog(requestCode, savedInstanceState);
        // Foreground and background changes drive the disconnect timer through OnAppStatus;
        // onDestroy clears this listener again.
        MyApplication.getInstance().setOnAppStatusListener(this);
        GoogleAnalyticsUtil.addAppOpenEvent(emailAddress);

        // Fitbit token results come back through the FitbitListener methods of this activity.
        FitbitUtils.setFitbitListener(this);
        // The same service is started again after each saved measurement in onSaveData.
        startService(new Intent(this, InfosUpAndDownService.class));
    }


    /**
     * 自动登录
     */
    private void reLogin(Context context, String address) {
        // The login runs off the main thread. The isLoginByThird flag chooses third-party or
        // password login, and only a result equal to "notreg", ignoring case, acts: every stored
        // login and fit key and the Fitbit token are cleared and LoginActivity is opened.
        new Thread(() -> {
            boolean isThirdLogin = (boolean) SPUtils.get(context, "isLoginByThird", false);
            UserDao dao = new UserDao(context);
            String pass = dao.findPassword(address);
            String result = isThirdLogin ? ConnectServerOkHttp.loginByThird(address) : ConnectServerOkHttp.login(address, pass);
            if (result.equalsIgnoreCase("notreg")) {
                SPUtils.remove(context, "isLoginByThird");
                SPUtils.remove(context, StringConstant.SP_Login_ADDRESS);
                SPUtils.remove(context, StringConstant.SP_CurrentUserName);
                SPUtils.remove(context, "THIRD_TYPE_NAME");
                SPUtils.remove(context, "FIT_USER_NAME");
                FitbitUtils.clearFitbitToken();
                Intent intent = new Intent(context, LoginActivity.class);
                // The start comes from a background thread with a plain Context, so NEW_TASK is
                // needed, and CLEAR_TASK removes this screen from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }).start();
    }

    /**
     * show首次Dialog
     */
    private void showGuideDialog(int requestCode, Bundle savedInstanceState) {
        // Nothing runs without a current member (visitor trial or no stored member name) or once
        // state is saved, since a dialog fragment shown after that throws.
        if (currentUser == null || fm.isStateSaved()) {
            return;
        }
        // SHOW_GUIDE defaults to false. When set on a fresh start, the guide dialog goes first,
        // and fit setup with dialogs waits until it is dismissed.
        boolean showGuide = (boolean) SPUtils.get(this, "SHOW_GUIDE", false);
        if (showGuide && savedInstanceState == null) {
            GuideDialog guideDialog = new GuideDialog(this, currentUser.getPhoto());
            guideDialog.setDismissListener(view -> initFit(true));
            guideDialog.show();
        } else {
            // Otherwise fit dialogs are offered only on a fresh start with request code 13; every
            // other case still sets fit up, but without dialogs.
            if (savedInstanceState == null && requestCode == 13) {
                initFit(true);
            } else {
                initFit(false);
            }
        }
    }

    /**
     * 中国区不初始化
     */
    private void initFit(boolean isShowDialog) {
        // Returning here in China or in visitor mode leaves mGoogleFitUtil and fitbitInfo unset,
        // which the null checks elsewhere rely on.
        if (UtilsSundry.isInChina(MainActivity.this) || isVisitorTry) {
            return;
        }
        //google fit
        String fitUserName = (String) SPUtils.get(MainActivity.this, "FIT_USER_NAME", "");
        // FIT_USER_NAME names the member whose weights go to Google Fit; with nothing stored the
        // current member's name is used, e.g. an empty store and current member A gives
        // getInstance(A, this).
        mGoogleFitUtil = HealthConnectUtil.getInstance(TextUtils.isEmpty(fitUserName) ? currentUser.getName() : fitUserName, this);

        //fitbit
        fitbitInfo = FitbitUtils.getFitbitInfo();

        // An empty FIT_USER_NAME means Google Fit was never linked. With dialogs allowed, dialog
        // type 0 asks the user: OK starts the client setup, and cancel moves on to the Fitbit
        // prompt.
        if (TextUtils.isEmpty(fitUserName)) {
            if (!isShowDialog) {
                return;
            }
            // Showing a DialogFragment after state is saved throws, and showing one while the
            // activity is going away is pointless, so both cases return.
            if (fm.isStateSaved() || isDestroyed() || isFinishing()) {
                return;
            }
            SyncFitDialog fitDialog = SyncFitDialog.newInstance(0);
            fitDialog.setOkClickListener(v -> {
                if (mGoogleFitUtil != null) {
                    mGoogleFitUtil.buildConfigClient(this);
                }
            });
            fitDialog.setCancelClickListener(v -> {
                checkAndShowSyncFitBit();
            });
            fitDialog.show(getSupportFragmentManager(), null);
        } else {
            //如果没有连接google account,尝试连接
            if (mGoogleFitUtil != null && !mGoogleFitUtil.isConnected()) {
                mGoogleFitUtil.buildConfigClient(this);
            } else {
                if (isShowDialog) {
                    checkAndShowSyncFitBit();
                }
            }
        }

    }

    /**
     * 检查是否已验证上傳資料到fitbit
     */
    private void checkAndShowSyncFitBit() {
        // With a stored token, retrieveTokenState checks it with this activity as listener;
        // without one, dialog type 1 offers authorisation for the current member.
        if (!FitbitUtils.isTokenMissing(fitbitInfo)) {
            FitbitUtils.retrieveTokenState(fitbitInfo, MainActivity.this);
        } else {
            SyncFitDialog fitBitDialog = SyncFitDialog.newInstance(1);
            fitBitDialog.setOkClickListener(v -> {
                // The name is stored before leaving for the browser so onGetToken can give the
                // token to this member.
                syncFitbitUserName = currentUser.getName();
                toFitbitAuth();
            });

            if (!isDestroyed() && !isFinishing()) {
                fitBitDialog.show(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * 显示同步google fit Dialog
     *
     * @param selectedUserName Google Fit已选择的用户
     */
    private void showFitSyncDialog(String userName, String selectedUserName) {
        // One dialog is kept; while it exists a new call only shows it again with the names given
        // when it was built.
        if (googleFitSyncDialog == null) {
            googleFitSyncDialog = new FitSyncDialog(MainActivity.this, 0, userName, selectedUserName, this, userInfoList.size() <= 1);
            // Dismissal clears the field, so the next call builds a dialog with current names and
            // member count.
            googleFitSyncDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideFitSyncDialog();
                }
            });
        }
        if (!isFinishing() && !isDestroyed()) {
            googleFitSyncDialog.show();
        }
    }

    private void hideFitSyncDialog() {
        // Only dismisses while the activity is alive; nulling the field lets the next show build a
        // new dialog.
        if (googleFitSyncDialog != null && !isDestroyed() && !isFinishing()) {
            googleFitSyncDialog.dismiss();
            googleFitSyncDialog = null;
        }
    }


    /**
     * 显示切换fit用户Dialog
     *
     * @param type      哪个fit(google fit/fitbit)
     * @param fitUsers  用户列表
     */
    private void showFitChangeUserDialog(int type, List<FitUser> fitUsers) {
        // Same single-dialog pattern as the sync dialogs: the member list is fixed when the dialog
        // is first built.
        if (fitChangeUserDialog == null) {
            fitChangeUserDialog = new FitChangeUserDialog(this, type, fitUsers, this);
            fitChangeUserDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideFitChangeUserDialog();
                }
            });
        }

        if (!isFinishing() && !isDestroyed()) {
            fitChangeUserDialog.show();
        }
    }

    private void hideFitChangeUserDialog() {
        if (fitChangeUserDialog != null && !isDestroyed() && !isFinishing()) {
            fitChangeUserDialog.dismiss();
            fitChangeUserDialog = null;
        }
    }

    /**
     * google fit连接成功
     *
     * @param userName 登录成功时用户名
     */
    @Override
    public void onFitConnect(String userName) {
        // Reached when Google Fit connects; the dialog gets the connected name together with the
        // member stored in FIT_USER_NAME.
        showSyncGoogleFitDialog(userName);
    }

    @Override
    public void onFitConnectErr() {
        // On failure the link is dropped and FIT_USER_NAME emptied, so the next initFit treats
        // Google Fit as never linked and may offer it again.
        if (mGoogleFitUtil != null) {
            mGoogleFitUtil.disconnect();
        }
        SPUtils.put(MainActivity.this, "FIT_USER_NAME", "");
        WriteLogHandler.getInstance().writeLog("google fit授权失败");
    }

    /**
     * 显示同步Google fit dialog
     *
     * @param userName Google Fit登录时用户名
     */
    private void showSyncGoogleFitDialog(String userName) {
        String selectedUser = (String) SPUtils.get(MainActivity.this, "FIT_USER_NAME", "");
        showFitSyncDialog(userName, selectedUser);
    }


    /**
     * 显示Fit(Google fit/fitbit)切换用户列表
     *
     * @param type     fit类型(Google fit/fitbit)
     * @param userName 已选择的fit用户
     */
    @Override
    public void changeUser(int type, String userName) {
        // Builds a fresh FitUser list from every member on each call, marking the one whose name
        // equals userName as selected; a name matching no member leaves all unselected.
        List<FitUser> userNames = new ArrayList<>();
        for (UserInfo info : userInfoList) {
            FitUser fitUser = new FitUser();
            fitUser.setUserName(info.getName());
            fitUser.setUserPhoto(info.getPhoto());
            if (TextUtils.equals(userName, info.getName())) {
                fitUser.setSelected(true);
            }
            userNames.add(fitUser);
        }
        showFitChangeUserDialog(type, userNames);
    }

    @Override
    public void queryUser(int type, String userName) {
        // queryUser and onUserChanged share the same handler.
        userChanged(type, userName);
    }

    /**
     * fit切换用户(Google fit/ Fitbit)
     *
     * @param type 哪个fit
     * @param user 用户名
     */
    @Override
    public void onUserChanged(int type, String user) {
        userChanged(type, user);
    }

    /**
     * fit 切换用户
     *
     * @param type     0为google fit, 1为fitbit
     * @param userName 用户
     */
    private void userChanged(int type, String userName) {
        // Type 0 stores the member in FIT_USER_NAME and updates the live Google Fit helper; type 1
        // stores it inside fitbitInfo through FitbitUtils; any other type does nothing. In both
        // cases the My tab row is updated if that fragment exists.
        switch (type) {
            case 0:
                SPUtils.put(MainActivity.this, "FIT_USER_NAME", userName);
                if (mGoogleFitUtil != null) {
                    mGoogleFitUtil.setUserName(userName);
                }
                if (myFragment != null) {
                    myFragment.setSyncGoogleFitItem(userName);
                }
                break;
            case 1:
                fitbitInfo.setUserName(userName);
                FitbitUtils.saveFitbitInfo(fitbitInfo);
                if (myFragment != null) {
                    myFragment.setSyncFitbitItem(userName);
                }
                break;
        }
    }

    /**
     * 同步数据到Google fit/Fitbit
     */
    @Override
    public void onSaveData(String userName, float weight, float bfr) {
        // Restarts the upload service for each saved measurement.
        startService(new Intent(this, InfosUpAndDownService.class));
        // Weight goes to Google Fit only when connected and the measured member is the linked one,
        // e.g. linked member A and a reading for member B skips the upload.
        if (mGoogleFitUtil != null && mGoogleFitUtil.isConnected() && TextUtils.equals(mGoogleFitUtil.getUserName(), userName)) {
            WriteLogHandler.getInstance().writeLog("开始同步体重到GoogleFit username:" + userName + " weight:" + weight);
            mGoogleFitUtil.insertData(MainActivity.this, userName, weight);
        } else {
            L.i("GoogleFit未连接");
        }
        // Fitbit gets weight and body-fat rate under the same rule: a token must be present and
        // its user name must equal userName.
        if (!FitbitUtils.isTokenMissing(fitbitInfo) && TextUtils.equals(fitbitInfo.getUserName(), userName)) {
            WriteLogHandler.getInstance().writeLog("开始同步数据到FitBit username:" + userName + " weight:" + weight + " bfr:" + bfr);
            FitbitUtils.logData(weight, bfr, fitbitInfo);
        } else {
            L.i("FitBit未授权");
        }
    }

    /**
     * 同步数据到google fit
     */
    @Override
    public void syncGoogleFit(String userName) {
        // When connected the sync dialog opens at once; otherwise the client setup starts. A null
        // helper, as in China or visitor mode, does nothing.
        if (mGoogleFitUtil != null && mGoogleFitUtil.isConnected()) {
            showSyncGoogleFitDialog(userName);
        } else {
            if (mGoogleFitUtil != null) {
                mGoogleFitUtil.buildConfigClient(this);
            }
        }
    }

    private void showFitbitSyncDialog(String userName, FitbitInfo info) {
        // Same single-dialog pattern as showFitSyncDialog, with type 1 and the Fitbit info in
        // place of the selected name.
        if (fitbitSyncDialog == null) {
            fitbitSyncDialog = new FitSyncDialog(MainActivity.this, 1, userName, info, this, userInfoList.size() <= 1);
            fitbitSyncDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideFitBitSyncDialog();
                }
            });
        }
        if (!isFinishing() && !isDestroyed()) {
            fitbitSyncDialog.show();
        }
    }

    private void hideFitBitSyncDialog() {
        if (fitbitSyncDialog != null && !isDestroyed() && !isFinishing()) {
            fitbitSyncDialog.dismiss();
            fitbitSyncDialog = null;
        }
    }

    /**
     * 显示同步Fitbit Dialog
     */
    @Override
    public void syncFitbit(String userName) {
        // Without a token the member is remembered and the authorisation page opens; the code
        // comes back later through onNewIntent.
        if (FitbitUtils.isTokenMissing(fitbitInfo)) {
            syncFitbitUserName = userName;
            toFitbitAuth();
        } else {
            showFitbitSyncDialog(userName, fitbitInfo);
        }
    }

    /**
     * 去认证
     */
    private void toFitbitAuth() {
        // startActivity throws when nothing can open the URL; the exception is caught and only
        // printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FitbitUtils.getAuthUrl()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收Fitbit回调
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Fitbit authorisation redirect reaches this activity as a new intent whose data URI
        // carries a code query parameter.
        Uri uri = intent.getData();
        if (uri != null) {
            String code = uri.getQueryParameter("code");
            WriteLogHandler.getInstance().writeLog("FitBit授权成功");
            // An empty code or the literal string "null" is ignored; any other code is exchanged
            // for a token with this activity as listener.
            if (!TextUtils.isEmpty(code) && !TextUtils.equals(code, "null")) {
                FitbitUtils.getToken(code, MainActivity.this);
            }
        }


    }

    /**
     * 保存token后显示同步Fitbit Dialog
     */
    @Override
    public void onGetToken(FitbitToken token) {
        // Ties the new token to the member stored in syncFitbitUserName; the sync dialog opens
        // only if the converted info still holds a token.
        fitbitInfo = FitbitUtils.token2Info(token, syncFitbitUserName);
        if (!FitbitUtils.isTokenMissing(fitbitInfo)) {
            showFitbitSyncDialog(syncFitbitUserName, fitbitInfo);
        }
    }

    /**
     * 只保存token
     */
    @Override
    public void onRefreshToken(FitbitToken token) {
        // Keeps the member already linked to Fitbit, or an empty name if none, while replacing the
        // token; no dialog is shown.
        fitbitInfo = FitbitUtils.token2Info(token, fitbitInfo != null ? fitbitInfo.getUserName() : "");
    }

    @Override
    public void onRevokeToken(boolean result) {
        // The stored token is cleared whether revocation succeeded or not.
        FitbitUtils.clearFitbitToken();
    }

    @Override
    public void onTokenExpired() {
        // Removes the stored token through FitbitUtils.
        FitbitUtils.clearFitbitToken();
    }

    /***
     * 注册系统广播
     */
    private void registerHomeReceiver() {
        // Turning location on or off closes the permission dialog and retries the scan, which
        // checks permission and the location service again.
        homeWatcherReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                L.i(TAG, "action : " + action);
                if (action == null) return;
                // 定位开关发生变化
                switch (action) {
                    case LocationManager.PROVIDERS_CHANGED_ACTION:
                        hidePermissionDialog();
                        startLeScan();
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // PROVIDERS_CHANGED_ACTION is added only on API 23 and later, so on older devices the
        // filter is empty and the receiver gets nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(homeWatcherReceiver, filter);
    }

    private void startTimer() {
        // A running timer is kept, so repeated background notices do not restart the count of 120.
        if (timer == null) {
            timer = new MyCountTimer(120, MainActivity.this);
            timer.start();
            L.i(TAG, "启动定时器1");
        }
        L.i(TAG, "启动定时器2");
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onCountChanged(int miu) {

    }

    @Override
    public void onTimerFinish() {
        // Reached only if the app did not return to the foreground during the count, since
        // OnAppStatus cancels the timer on return; a connected scale is then disconnected.
        if (binder != null && binder.isConnected()) {
            WriteLogHandler.getInstance().writeLog("倒计时完成,断开连接");
            binder.disconnect();
        }
    }

    private void initData(Bundle savedInstanceState, int requestCode) {
        // fm is set before anything else because the restore below, toFrag and showGuideDialog use
        // it.
        fm = getSupportFragmentManager();
        // After recreation the FragmentManager has re-added the fragments under the class-name
        // tags that toFrag gives them, so the fields are linked again instead of building
        // duplicates.
        if (savedInstanceState != null) {//恢复已添加的fragment
            homeAdultFragment = (HomeAdultFragment) fm.findFragmentByTag(HomeAdultFragment.class.toString());
            homeBabyFragment = (HomeBabyFragment) fm.findFragmentByTag(HomeBabyFragment.class.toString());
            recordFragment = (RecordFragment) fm.findFragmentByTag(RecordFragment.class.toString());
            mRecordNewFragment = (RecordNewFragment) fm.findFragmentByTag(RecordNewFragment.class.toString());
            communityFragment = (CommunityFragment) fm.findFragmentByTag(CommunityFragment.class.toString());
            myFragment = (MyFragment) fm.findFragmentByTag(MyFragment.class.toString());
            mHomeVisitorFragment = (HomeVisitorFragment) fm.findFragmentByTag(HomeVisitorFragment.class.toString());
            initUsers();
        } else {
            //请求码为11时为访客试用
            if (requestCode == 11) {
                // The visitor's UserInfo comes from the intent; no members are loaded, so
                // currentUser and userInfoList stay null.
                UserInfo info = getIntent().getParcelableExtra("USER_INFO");
                mHomeVisitorFragment = HomeVisitorFragment.newInstance(info);
                isVisitorTry = true;
            } else {
                isVisitorTry = false;
                initUsers();
            }

        }
        // Posts the delayed rating check on every create path.
        showGoodRating();
    }


    private void initUsers() {
        usersSQLiteDAO = new UserInfosSQLiteDAO();
        //按地区校正默认单位
        if (UtilsSundry.isKo(this)) {
            SPUtils.put(this, "DEFAULT_WEIGHT_UNIT", 0);
            SPUtils.put(this, "USER_HEIGHT_UNIT", 0);
        } else if (!UtilsSundry.isInChina(this)) {
            int unit = (int) SPUtils.get(MainActivity.this, "DEFAULT_WEIGHT_UNIT", 0);
            if (unit == 3) {
                SPUtils.put(this, "DEFAULT_WEIGHT_UNIT", 0);
            }
        }
        int weightUnit = (int) SPUtils.get(MainActivity.this, "DEFAULT_WEIGHT_UNIT", 0);
        // The resulting weight unit is written to the database for this account.
        usersSQLiteDAO.updateWeightUnit(emailAddress, weightUnit);

        String currentUserName = (String) SPUtils.get(MainActivity.this, StringConstant.SP_CurrentUserName, "");
        // Members and currentUser load only when both the login address and a current member name
        // exist; otherwise both stay null and showGuideDialog returns early. The address also
        // becomes the crash-report user id.
        if (!TextUtils.isEmpty(emailAddress) && !TextUtils.isEmpty(currentUserName)) {
            CrashReport.setUserId(emailAddress);
            userInfoList = new ArrayList<>();
            userInfoList.addAll(usersSQLiteDAO.getUserList(emailAddress));
            // currentUser is found by name within the list just loaded.
            currentUser = DataUtils.getUserByName(currentUserName, emailAddress, userInfoList);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_new);
        // mainNav and the other bound views can be used only after these two calls.
        ButterKnife.bind(this);

        // Visitor mode shows only the visitor fragment, and toFrag hides the bottom navigation for
        // it.
        if (isVisitorTry) {
            changToVisitor(null);
        } else {
            isBabyMode = DataUtils.isBaby(currentUser);
            if (savedInstanceState == null) {
                // setEvents has not run yet, so selecting nav_home fires no listener;
                // changeToHomeFrag is therefore called directly.
                mainNav.setSelectedItemId(R.id.nav_home);
                changeToHomeFrag();
            } else {
                // Scale events go to the restored home fragment that is shown (the menu's baby mode
                // may show the baby home for an adult), else to the member's.
                Fragment homeFrag = homeBabyFragment != null && !homeBabyFragment.isHidden() ? homeBabyFragment
                        : homeAdultFragment != null && !homeAdultFragment.isHidden() ? homeAdultFragment
                        : isBabyMode ? homeBabyFragment : homeAdultFragment;
                // isBabyMode follows the chosen fragment so a later changeToHomeFrag keeps showing
                // the same home.
                if (homeFrag != null) {
                    impl = (MainActToHomeFragImpl) homeFrag;
                    isBabyMode = homeFrag == homeBabyFragment;
                }
            }
        }

        //用于调试版本线上测试,正式版不显示
        TextView tvShowBeta = findViewById(R.id.tv_show_beta);
        // The badge shows when the version name contains "beta" in any letter case.
        String version = UtilsSundry.getVerName(this);
        if (tvShowBeta != null) {
            if (version.toUpperCase().contains("Beta".toUpperCase())) {
                tvShowBeta.setVisibility(View.VISIBLE);
            } else {
                tvShowBeta.setVisibility(View.GONE);
            }
        }

        // Tapping the badge resets both rating keys, so a later start can offer the rating dialog
        // again once its other conditions hold.
        tvShowBeta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(MainActivity.this, "GOOD_RATING_VERSION", "");
                SPUtils.put(MainActivity.this, "GOOD_RATING_TIME", 0L);
                T.showShort(MainActivity.this, "清除好评保存的时间成功.");
            }
        });
    }

    private void setEvents() {
        // Each tab builds its fragment on first selection and reuses it after that; returning true
        // keeps the item marked as selected.
        mainNav.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_community:
                    if (communityFragment == null) {
                        communityFragment = CommunityFragment.newInstance("");
                    }
                    toFrag(communityFragment);
                    break;
                case R.id.nav_home:
                    changeToHomeFrag();
                    break;
                case R.id.nav_my:
                    if (myFragment == null) {
                        myFragment = MyFragment.newInstance(getString(R.string.nav_my));
                    }
                    toFrag(myFragment);
                    break;
                case R.id.nav_record:
                    if (mRecordNewFragment == null) {
                        // The record fragment takes currentUser only when it is first built.
                        mRecordNewFragment = RecordNewFragment.newInstance(currentUser);
                    }
                    toFrag(mRecordNewFragment);
                    break;
            }
            return true;
        });


    }

    /**
     * 切换Fragment
     *
     * @param fragment fragment
     */
    public void toFrag(Fragment fragment) {
        // Selecting the fragment already shown does nothing, which also leaves impl unchanged.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            //隐藏或显示底部
            if (fragment instanceof HomeVisitorFragment) {
                mainNav.setVisibility(View.GONE);
            } else {
                mainNav.setVisibility(View.VISIBLE);
            }

            //接口赋值
            if (fragment instanceof BaseHomeFragment) {
                impl = (MainActToHomeFragImpl) fragment;
            }
            // Every known fragment is hidden first; the target is then added under its class name,
            // the tag initData restores by, or simply shown.
            hideAllFrag(transaction);
            if (!fragment.isAdded()) {
                // commitAllowingStateLoss lets a switch happen after onSaveInstanceState without
                // throwing, though that change is then not kept in the saved state.
                transaction.add(R.id.fl_frag_content, fragment, fragment.getClass().toString()).commitAllowingStateLoss();
            } else {
                transaction.show(fragment).commitAllowingStateLoss();
            }

            currentFragment = fragment;
        }
    }

    /**
     * 隐藏所有fragment
     */
    private void hideAllFrag(FragmentTransaction transaction) {
        // Fragments that are null or not yet added are skipped, so tabs never opened add nothing
        // to the transaction.
        if (homeAdultFragment != null && homeAdultFragment.isAdded()) {
            transaction.hide(homeAdultFragment);
        }
        if (homeBabyFragment != null && homeBabyFragment.isAdded()) {
            transaction.hide(homeBabyFragment);
        }
        if (mHomeVisitorFragment != null && mHomeVisitorFragment.isAdded()) {
            transaction.hide(mHomeVisitorFragment);
        }

        if (recordFragment != null && recordFragment.isAdded()) {
            transaction.hide(recordFragment);
        }

        if (mRecordNewFragment != null && mRecordNewFragment.isAdded()) {
            transaction.hide(mRecordNewFragment);
        }

        if (communityFragment != null && communityFragment.isAdded()) {
            transaction.hide(communityFragment);
        }

        if (myFragment != null && myFragment.isAdded()) {
            transaction.hide(myFragment);
        }


    }

    /**
     * 切换成宝宝模式
     */
    @Override
    public void changeBabyMode(boolean isBabyMode) {
        // Only the home that is shown changes; the current member stays the same.
        this.isBabyMode = isBabyMode;
        changeToHomeFrag();
    }

    /**
     * 手动输入
     */
    @Override
    public void changeEnterManually() {
        L.i("MainActivity", "手动输入");
        Intent intent = new Intent(MainActivity.this, EnterManuallyActivity.class);
        // The current member goes to EnterManuallyActivity under USER_INFO, the same key initData
        // reads for the visitor.
        intent.putExtra("USER_INFO", currentUser);
        startActivity(intent);
    }

    /**
     * fragment用户改变后切换用户
     */
    @Override
    public void userChanged(UserInfo user, boolean recreate) {
        // Ignored when no login address is stored. The member list is reloaded so the fit dialogs
        // and changeUser see added or removed members.
        if (!TextUtils.isEmpty(emailAddress)) {
            userInfoList = usersSQLiteDAO.getUserList(emailAddress);
            currentUser = user;
            setCurrentUser(user);
            isBabyMode = DataUtils.isBaby(user);
            // With recreate false the home fragments get the new member, but the app does not
            // switch between baby and adult home.
            if (recreate) {
                changeToHomeFrag();
            }
        }
    }

    /**
     * 切換Home Fragment（宝宝/成人）
     */
    private void changeToHomeFrag() {
        // Both home fragments are built lazily with an empty argument; which one shows depends
        // only on isBabyMode.
        if (isBabyMode) {//宝宝模式
            if (homeBabyFragment == null) {
                homeBabyFragment = HomeBabyFragment.newInstance("");
            }
            toFrag(homeBabyFragment);
        } else {
            if (homeAdultFragment == null) {
                homeAdultFragment = HomeAdultFragment.newInstance("");
            }
            toFrag(homeAdultFragment);
        }

    }

    public void showHomeFrag() {
        if (mainNav != null) {
            // Selecting nav_home goes through the listener set in setEvents, which calls
            // changeToHomeFrag.
            mainNav.setSelectedItemId(R.id.nav_home);
        }
    }

    @Override
    protected void onError(String message, int errorCode) {
        super.onError(message, errorCode);
        // Code -99 is logged as raw BLE data; any other code is logged as a connection error with
        // its code and message.
        if (-99 == errorCode) {
            WriteLogHandler.getInstance().writeLog("ble数据:" + message);
        } else {
            WriteLogHandler.getInstance().writeLog("与秤连接发生错误" + "code:" + errorCode + " msg:" + message);
        }
    }

    @Override
    protected void onGetWeightData(WeiData scaleData) {
        super.onGetWeightData(scaleData);
        // Each scale callback lets the base class handle it first, then forwards it to impl; with
        // no home fragment shown yet the event is dropped.
        if (impl != null) {
            impl.onGetWeightData(scaleData);
        }
    }

    @Override
    protected void onGetSettingStatus(int settingCode) {
        super.onGetSettingStatus(settingCode);
        if (impl != null) {
            impl.onGetSettingStatus(settingCode);
        }

        WriteLogHandler.getInstance().writeLog("秤返回的状态指令:" + settingCode);
    }

    @Override
    protected void onGetResult(int result, String content) {
        super.onGetResult(result, content);
        if (impl != null) {
            impl.onGetResult(result, content);
        }
    }

    @Override
    protected void onGetFatData(boolean impedance, FatData data) {
        super.onGetFatData(impedance, data);
        if (impl != null) {
            impl.onGetFatData(impedance, data);
        }
    }

    @Override
    public void onGetDID(int did) {

        // A device id of 0 is ignored, as is a device seen while no login address is stored.
        if (did == 0)
            return;
        String userName = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        if (userName == null || userName.isEmpty()) {
            return;
        }
        WriteLogHandler.getInstance().writeLog("查询到DID:" + did);
        // SP_DID defaults to "0", and the server calls run only when it differs from the new id,
        // e.g. stored "0" and did 25 sends both requests, while stored "25" and did 25 sends none.
        String spDid = (String) SPUtils.get(this, "SP_DID", "0");
        if (!TextUtils.equals(spDid, String.valueOf(did))) {
            String packageName = this.getPackageName();
            mDeviceUtils.getDidAppInfo(this, did, packageName);
            // The language code of the current configuration locale goes with the relation
            // request.
            mDeviceUtils.addUserCompanyRelation(this, userName, this.getPackageName(), String.valueOf(did), this.getResources().getConfiguration().locale.getLanguage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen cancels any pending disconnect countdown; the service is bound
        // only while no binder is held.
        cancelTimer();
        if (binder == null) {
            bindService("");
        }
    }

    @Override
    protected void onServiceBound(WBYService.WBYBinder binder) {
        super.onServiceBound(binder);
        // The scale commands below depend on this binder.
        this.binder = binder;
    }

    @Override
    protected void onServiceUnbound() {
        super.onServiceUnbound();
        binder = null;
    }

    @Override
    protected void getAicareDevice(BroadData data) {
        super.getAicareDevice(data);
        if (impl != null) {
            // Scanned devices are forwarded so the home fragment can pick one to connect.
            impl.onGetAicareDevice(data);
        }
    }

    @Override
    protected void onGetDecimalInfo(DecInfo data) {
        super.onGetDecimalInfo(data);
        if (impl != null) {
            impl.onGetDecimalInfo(data);
        }
    }

    @Override
    protected void onGetAlgorithmInfo(AlgorithmInfo algorithmInfo) {
        super.onGetAlgorithmInfo(algorithmInfo);
        if (impl != null) {
            impl.onGetAlgorithmInfo(algorithmInfo);
        }
    }

    @Override
    protected void onStateChanged(String deviceAddress, int state, boolean connectState) {
        super.onStateChanged(deviceAddress, state, connectState);
        // State 1004 with a bound service saves a non-empty device name and, when online, sends it
        // with RequestTask; state 1000 cancels the countdown; 1005 is only logged. In every case
        // impl is told afterwards.
        if (state == 1004 && binder != null) {
            if (!TextUtils.isEmpty(binder.getDeviceName())) {
                //保存BLE的name
                SPUtils.put(MainActivity.this, StringConstant.SP_DeviceName, binder.getDeviceName());
                if (NetUtils.isConnected(this)) {
                    new RequestTask(this, binder.getDeviceName()).execute();
                }
            }
        } else if (state == 1000) {
            cancelTimer();
        } else if (state == 1005) {
            WriteLogHandler.getInstance().writeLog("连接超时,断开连接");
        }
        if (impl != null) {
            impl.onStateChanged(deviceAddress, state, connectState);
        }

    }

    @Override
    protected void onBluetoothStateChanged(int state) {
        super.onBluetoothStateChanged(state);
        // Bluetooth turning off cancels the countdown before impl is told.
        if (state == BluetoothAdapter.STATE_TURNING_OFF) {//蓝牙关闭
            WriteLogHandler.getInstance().writeLog("蓝牙已关闭");
            cancelTimer();
        }
        if (impl != null) {
            impl.onBluetoothStateChanged(state);
        }
    }


    @Override
    public boolean isBleEnable() {
        return isBLEEnabled();
    }

    @Override
    public void showBleDialog() {
        showBLEDialog();
    }

    @Override
    public void startLeScan() {
        //是否有定位权限
        if (!EasyPermissions.hasPermissions(this, ACCESS_FINE_LOCATION)) {
            if (!fm.isStateSaved()) {
                EasyPermissions.requestPermissions(this, getString(R.string.request_permission_location), permissionArr.keyAt(permissionArr.indexOfValue(ACCESS_FINE_LOCATION)), ACCESS_FINE_LOCATION);
            }
        } else {//有定位权限
            //判断定位服务是否开启
            if (!isLocServiceEnable(this)) {
                // REQUEST_GPS_CODE returns through onActivityResult, which retries the scan.
                showPermissionDialog(getString(R.string.request_permission_location), REQUEST_GPS_CODE, false);
            } else {
                WriteLogHandler.getInstance().writeLog("开始搜索BLE设备");
                // The scan starts only with both the permission and the location service on.
                startScan();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A location grant under REQUEST_LOCATION_CODE retries the scan; other grants are ignored.
        if (requestCode == REQUEST_LOCATION_CODE && perms.contains(ACCESS_FINE_LOCATION)) {
            startLeScan();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial of location or storage shows a dialog explaining that permission.
        if (requestCode == REQUEST_LOCATION_CODE || requestCode == REQUEST_STORAGE_CODE) {
            showDialogs(requestCode);
        }
    }

    @Override
    public void cancel(int requestCode) {
        super.cancel(requestCode);
        if (requestCode != REQUEST_STORAGE_CODE) {
            if (EasyPermissions.hasPermissions(this, ACCESS_FINE_LOCATION)) {
                return;
            }
        }
    }

    private void showDialogs(int requestCode) {
        // Both explanations pass true, while the location-service prompt in startLeScan passes
        // false.
        if (requestCode == REQUEST_LOCATION_CODE) {
            showPermissionDialog(getString(R.string.request_permission_location), REQUEST_LOCATION_CODE, true);
        } else if (requestCode == REQUEST_STORAGE_CODE) {
            showPermissionDialog(getString(R.string.request_permission_storage), REQUEST_STORAGE_CODE, true);
        }
    }

    @Override
    public void stopLeScan() {
        stopScan();
    }


    @Override
    public void syncUser(User user) {
        if (binder != null && user != null)
            binder.syncUser(user);
    }

    @Override
    public void syncHistory() {
        if (binder != null)
            binder.syncHistory();
    }

    @Override
    public void syncUserList(List<User> userList) {
        // Skipped without a binder or for a null or empty list; an exception from the binder is
        // caught and printed.
        if (binder != null && userList != null && userList.size() != 0)
            try {
                binder.syncUserList(userList);
                WriteLogHandler.getInstance().writeLog("同步用户列表");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void syncUnit(byte unit) {
        if (binder != null)
            binder.syncUnit(unit);

    }

    @Override
    public void syncDate() {
        if (binder != null) {
            binder.syncDate();
            WriteLogHandler.getInstance().writeLog("同步日期");
        }
    }

    @Override
    public void getDecimalInfo() {
        if (binder != null)
            binder.getDecimalInfo();
    }

    @Override
    public void changToVisitor(UserInfo user) {
        // user is used only when the visitor fragment does not exist yet; initViews passes null
        // because initData already built it from the intent.
        if (mHomeVisitorFragment == null) {
            mHomeVisitorFragment = HomeVisitorFragment.newInstance(user);
        }
        toFrag(mHomeVisitorFragment);
    }

    @Override
    public void closeVisitor(boolean isCreate) {
        // isCreate true leaves visitor mode for the home chosen by isBabyMode; false closes the
        // activity.
        if (isCreate) {
            changeToHomeFrag();
        } else {
            finish();
        }

    }

    @Override
    public void connectDevice(String macAddress) {
        startConnect(macAddress);

        // The connect event is reported with the member's email only when a member is loaded, so
        // visitor connections are not reported.
        if (currentUser != null) {
            GoogleAnalyticsUtil.addConnectDeviceEvent(currentUser.getEmail());
        }
    }

    @Override
    public boolean isConnect() {
        return binder != null && binder.isConnected();
    }

    @Override
    public int getConnectState() {
        // Reports 1000 when no service is bound, the same value that cancels the countdown in
        // onStateChanged.
        return binder == null ? 1000 : binder.getConnectState();
    }

    @Override
    public void disConnect() {
        if (binder != null) {
            binder.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // A connected scale is disconnected first; the scan, Google Fit link, app-status listener,
        // timer and location receiver are then released.
        if (isConnect()) {
            WriteLogHandler.getInstance().writeLog("主界面已关闭,断开连接");
            binder.disconnect();
        }
        super.onDestroy();
        stopScan();
        if (mGoogleFitUtil != null) {
            mGoogleFitUtil.disconnect();
        }
        MyApplication.getInstance().setOnAppStatusListener(null);
        cancelTimer();

        // The receiver is null when onCreate returned early for login, so it is unregistered only
        // if it was registered.
        if (homeWatcherReceiver != null)
            unregisterReceiver(homeWatcherReceiver);
    }

    @Override
    public void logout() {
        startActivity(new Intent(this, LoginActivity.class));

        // A present Fitbit token is revoked with this activity as listener, and onRevokeToken then
        // clears it.
        if (!FitbitUtils.isTokenMissing(fitbitInfo)) {
            FitbitUtils.revokeToken(fitbitInfo.getAccess_token(), this);
        }
        finish();
    }

    /**
     * 更新用户的信息.
     */
    @Override
    public void updateUser(User user) {
        if (binder != null) {
            binder.updateUser(user);
        }
    }

    @Override
    public void toRecord() {
        // Goes through the navigation listener, so the record fragment is built on demand.
        mainNav.setSelectedItemId(R.id.nav_record);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(TAG, "MainActivity onActivityResult: requestCode " + requestCode + " resultCode" + resultCode);
        // Back from location permission settings, permission is checked again; back from location
        // service settings, the scan is always retried and prompts again if still off.
        if (requestCode == REQUEST_LOCATION_CODE) {
            //是否有定位权限
            if (!EasyPermissions.hasPermissions(this, ACCESS_FINE_LOCATION)) {
                showDialogs(REQUEST_LOCATION_CODE);
            } else {
                startLeScan();
            }
        } else if (requestCode == REQUEST_GPS_CODE) {
            startLeScan();
        } else if (requestCode == HealthConnectUtil.GOOGLE_SIGN_IN) {
            if (mGoogleFitUtil != null) {
                // A Google sign-in result goes to the helper; without one the helper is built from
                // FIT_USER_NAME or the current member.
                mGoogleFitUtil.resultforSingin(data);
            } else {
                String googleUser = (String) SPUtils.get(MainActivity.this, "FIT_USER_NAME", "");
                mGoogleFitUtil = HealthConnectUtil.getInstance(TextUtils.isEmpty(googleUser) ? currentUser.getName() : googleUser, this);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless this is the task's root activity.
        if (!isTaskRoot()) {
            return;
        }
        long currentTimes = System.currentTimeMillis();
        // Press twice to exit: presses at 10000 ms and 11500 ms exit, while 10000 ms and 12500 ms
        // only show the tip again and reset time.
        if (currentTimes - time > 2000) {
            time = currentTimes;
            Toast.makeText(this, R.string.exit_app_tip, Toast.LENGTH_SHORT).show();
        } else {
            try {
                super.onBackPressed();
                // The static baby-mode flag on HomeAdultFragment is reset so it does not carry
                // into the next start within the same process.
                HomeAdultFragment.isBabyMode = false;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentUser(UserInfo user) {
        // All three fragments get the member, and any that do not exist yet are built so they
        // already hold it when first shown.
        currentUser = user;

        if (homeAdultFragment == null) {
            homeAdultFragment = HomeAdultFragment.newInstance("");
        }
        if (homeBabyFragment == null) {
            homeBabyFragment = HomeBabyFragment.newInstance("");
        }
        if (myFragment == null) {
            myFragment = MyFragment.newInstance("");
        }

        homeAdultFragment.setCurrentUser(user);
        homeBabyFragment.setCurrentUser(user);
        myFragment.setCurrentUser(user);
    }


    /**
     * Callbacks a home fragment must implement to receive the scale events this activity gets;
     * toFrag casts each BaseHomeFragment to it, so a home fragment without it fails at that cast.
     */
    public interface MainActToHomeFragImpl {

        void onStateChanged(String deviceAddress, int state, boolean connectState);

        void onBluetoothStateChanged(int state);

        void onGetWeightData(WeiData scaleData);

        void onGetAicareDevice(BroadData data);

        void onGetSettingStatus(int settingCode);

        void onGetResult(int result, String content);

        void onGetDecimalInfo(DecInfo data);

        void onGetAlgorithmInfo(AlgorithmInfo algorithmInfo);

        void onGetFatData(boolean impedance, FatData data);

    }

    /**
     * app是否为前台展示
     *
     * @param isForegrounded true为前台,false为在后台
     */
    @Override
    public void OnAppStatus(boolean isForegrounded) {
        L.i(TAG, "app是否为前台:" + isForegrounded);
        // Background starts the disconnect countdown and foreground cancels it, so a connected
        // scale is dropped only when the app stays in the background for the whole count.
        if (isForegrounded) {
            cancelTimer();
        } else {
            startTimer();
        }
    }

    /**
     * 显示是否好评 or not
     */
    public void showGoodRating() {
        // Runs two seconds after the call on the main looper; the whole check is in a try, so any
        // failure is only printed.
        mHandler.postDelayed(() -> {
            try {
                long currentUnixTime = System.currentTimeMillis();
                // The wait is 31*24*60*60*1000L = 2,678,400,000 ms; the L makes the last multiply
                // long, since that product is above the int maximum.
                long savedTriggerGoodTimes = (long) SPUtils.get(MainActivity.this, "GOOD_RATING_TIME", 0L);
                String savedVersionName = (String) SPUtils.get(MainActivity.this, "GOOD_RATING_VERSION", "");
                // 保存的版本号与目前不相等, 并且时间相隔31天, 且不在中国区
                if (!isDestroyed() && !"3.40.2".equals(savedVersionName)
                        && currentUnixTime - savedTriggerGoodTimes > 31 * 24 * 60 * 60 * 1000L && !UtilsSundry.isInChina(MainActivity.this)) {
                    // 这里检查一下是否有google play商店
                    if (AppStartMarketUtils.isInstallGooglePlay(MainActivity.this)) {
                        // The check needs a current member; exactly five records are required, and
                        // fewer ends it without saving anything, so it runs again on the next
                        // start.
                        String currentUserTableName = currentUser.getDataTableName();
                        List<GoodRatingDataBean> goodRatingDataBean = usersSQLiteDAO.getGoodRatingRecordData(currentUserTableName, 5);
                        if (goodRatingDataBean.size() != 5) return;
                        GoodRatingDataBean first = goodRatingDataBean.get(0);
                        // The first and last of the five must be exactly 4*24*60*60 = 345600
                        // apart, four days counted in seconds; any other gap ends the check.
                        GoodRatingDataBean last = goodRatingDataBean.get(goodRatingDataBean.size() - 1);
                        //开始时间和结束时间相隔为4天
                        if (Math.abs(first.getUnixTime() - last.getUnixTime()) != 4 * 24 * 60 * 60) return;

                        // Both keys are saved before the dialog shows, so the 31-day wait restarts
                        // whatever the user chooses.
                        SPUtils.put(MainActivity.this, "GOOD_RATING_VERSION", UtilsSundry.getVerName(MainActivity.this));
                        SPUtils.put(MainActivity.this, "GOOD_RATING_TIME", currentUnixTime);
                        GoodRatingDialogFragment dialogFragment = GoodRatingDialogFragment.newInstance();
                        dialogFragment.setOnDialogListener(new GoodRatingDialogFragment.onDialogListener() {
                            @Override
                            public void onGoodRatingListener(View view) {
                                AppStartMarketUtils.startGoodRating(MainActivity.this, new AppStartMarketUtils.onGoodRatingListener() {
                                    @Override
                                    public void onRoodRating(long unixTime) {
                                        // A value of -1 or one below 1000 falls back to the app's
                                        // store page; the logs call the first a failed start and
                                        // the second a callback too fast to have shown anything.
                                        if (unixTime == -1) {
                                            WriteLogHandler.getInstance().writeLog("启动google play好评失败,跳转到应用市场");
                                            AppStartMarketUtils.launchAppDetail(MainActivity.this);
                                        } else if (unixTime < 1000) {
                                            WriteLogHandler.getInstance().writeLog("回调很快,可能是系统不弹出,尝试跳转到应用市场");
                                            AppStartMarketUtils.launchAppDetail(MainActivity.this);
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFeedbackListener(View view) {
                                startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
                            }

                            @Override
                            public void onCancelListener(View view) {

                            }
                        }).show(getSupportFragmentManager());
                    } else {
                        WriteLogHandler.getInstance().writeLog("未安装google play");
                    }
                } else {
                    L.i("好评弹框已显示过了,下一次的显示时间未到");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, mTriggerGoodRatingTime);
    }

    /**
     * Authentication data from the scale is received but not used here.
     */
    @Override
    protected void onGetAuthData(byte[] bytes, byte[] bytes1, byte[] bytes2, boolean b) {

    }
}
