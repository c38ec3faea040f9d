/*
 * Builds the "my" settings screen: a header row for the current user plus a column of rows, each
 * showing an icon, a title and an optional value. initBaseData prepares one MyItems per row, and
 * onViewCreated copies them into the bound ConstraintLayout rows through setHeaderItem and
 * setItem, so it relies on those items already existing. One click handler sends each row to an
 * activity, a sync call on impl, or the logout dialog. The header is re-read from currentUser when
 * the fragment is shown again or when a started activity returns RESULT_OK. Confirming in
 * LogoutDialog calls back onLogout, which clears stored login preferences and, for third-party
 * logins, removes the ShareSDK account on a background task.
 */
package com.raltazo.iweight.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.MyItems;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.fragment.base.BaseFragment;
import com.raltazo.iweight.ui.AboutUsActivity;
import com.raltazo.iweight.ui.BindDeviceActivity;
import com.raltazo.iweight.ui.ChangeUnitActivity;
import com.raltazo.iweight.ui.DeviceManageActivity;
import com.raltazo.iweight.ui.EditUserActivity;
import com.raltazo.iweight.ui.FeedBackActivity;
import com.raltazo.iweight.ui.MuBiaoActivity;
import com.raltazo.iweight.ui.UserManageActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.dialog.LogoutDialog;
import com.raltazo.iweight.utils.AppUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.UtilsSundry;

import java.util.ArrayList;

public class MyFragment extends BaseFragment implements LogoutDialog.OnLogoutListener {
    /**
     * Created on first show and set back to null on dismiss, so a dialog opened after a dismissal
     * is built fresh with the current login name.
     */
    private LogoutDialog logoutDialog;

    @Override
    protected int setTitleType() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleLeft(null);
        setTitleRight(-1);
        setTitle(R.string.nav_my);
        return view;
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup container) {
        // No title content view is supplied; only the content layout below is added.
        return null;
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the returned view is not attached here and the caller places
        // it.
        return inflater.inflate(R.layout.fragment_my_footer, container, false);
    }

    @Override
    protected void onTitleLeftClick(View v) {

    }

    @Override
    protected void onTitleRightClick(View v) {

    }

    @Override
    protected void onTitleMiddleClick(View v) {

    }

    /**
     * Hands a new instance and productUrl to the base factory and casts the result back to
     * MyFragment.
     */
    public static MyFragment newInstance(String productUrl) {
        return (MyFragment) newInstance(new MyFragment(), productUrl);
    }

    /**
     * These row fields are set by MyFragment_ViewBinding and nulled by its unbind, so they are
     * usable only between those two points.
     */
    @BindView(R.id.my_item_header)
    ConstraintLayout my_item_header;
    @BindView(R.id.my_item_users)
    ConstraintLayout my_item_users;
    @BindView(R.id.my_item_reminder)
    ConstraintLayout my_item_reminder;
    @BindView(R.id.my_item_unit)
    ConstraintLayout my_item_unit;
    @BindView(R.id.my_item_device)
    ConstraintLayout my_item_device;
    @BindView(R.id.my_item_feedback)
    ConstraintLayout my_item_feedback;
    @BindView(R.id.my_item_about_us)
    ConstraintLayout my_item_about_us;
    @BindView(R.id.my_item_fitness)
    ConstraintLayout my_item_fitness;
    @BindView(R.id.my_item_fitbit)
    ConstraintLayout my_item_fitbit;
    @BindView(R.id.my_item_logout)
    ConstraintLayout my_item_logout;

    /**
     * One handler serves all ten rows and dispatches on view id. Request codes 2 to 6 are passed
     * to started activities, but onActivityResult does not check them.
     */
    @OnClick({R.id.my_item_header, R.id.my_item_users, R.id.my_item_reminder, R.id.my_item_unit, R.id
            .my_item_device, R.id.my_item_feedback, R.id.my_item_about_us, R.id.my_item_fitness, R.id.my_item_fitbit, R.id.my_item_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_item_header: {
                // currentUser must be non-null when the header is tapped, because getName() is
                // called without a check.
                openActForResult(EditUserActivity.class, currentUser.getName(), 4);
                break;
            }
            case R.id.my_item_users: {
                toUserManage(userInfoList, currentUser);
                break;
            }
            case R.id.my_item_reminder: {
                toTargetReminder();
                break;
            }
            case R.id.my_item_unit: {
                openActForResult(ChangeUnitActivity.class, currentUser.getName(), 3);
                break;
            }
            case R.id.my_item_device: {
                // Scanning is stopped first, and a connection is dropped only when
                // getConnectState() returns 1001, before any device screen opens.
                if (impl != null) {
                    impl.stopLeScan();
                    if (impl.getConnectState() == 1001) {
                        impl.disConnect();
                    }
                }
                // With at least one stored device, or with none but impl still reporting a
                // connection, the manage screen opens with deviceData. Otherwise the bind screen
                // opens with request code 6 and the login email.
                if (deviceDataList.size() > 0) {
                    my2DeviceManage(DeviceManageActivity.class, 5, deviceData);
                } else {
                    if (impl != null && impl.isConnect()) {
                        my2DeviceManage(DeviceManageActivity.class, 5, deviceData);
                    } else {
                        openActForResult(BindDeviceActivity.class, 6, emailAddress, null);
                    }
                }

                break;
            }
            case R.id.my_item_feedback: {
                openAct(FeedBackActivity.class);
                break;
            }
            case R.id.my_item_about_us: {
                openAct(AboutUsActivity.class);
                break;
            }
            case R.id.my_item_fitness: {
                // With impl null the tap does nothing. Updating the row's value is left to
                // setSyncGoogleFitItem.
                if (impl != null) {
                    impl.syncGoogleFit(currentUser.getName());
                }
                break;
            }
            case R.id.my_item_fitbit: {
                if (impl != null) {
                    impl.syncFitbit(currentUser.getName());
                }
                break;
            }
            case R.id.my_item_logout: {
                // The name shown in the dialog is the third-party user name or the email,
                // whichever initBaseData chose.
                showLogoutDialog(logoutItem.value);
                break;
            }
        }
    }

    /**
     * Each item holds the icon, title and optional value for one row. All are rebuilt whenever
     * initBaseData runs.
     */
    private MyItems headerItem;
    private MyItems usersItem;
    private MyItems reminderItem;
    private MyItems unitItem;
    private MyItems myDeviceItem;
    private MyItems feedbackItem;
    private MyItems aboutUsItem;
    private MyItems fitnessItem;
    private MyItems fitbitItem;
    private MyItems updateItem;
    private MyItems logoutItem;

    @Override
    protected void initBaseData() {
        super.initBaseData();
        headerItem = new MyItems();
        // With no current user, the header shows the default image and an empty title. Otherwise
        // it wraps the user's photo bitmap.
        headerItem.icon = currentUser == null ? getDrawable(R.mipmap.iv_default_man) : new BitmapDrawable(currentUser.getPhoto());
        headerItem.title = currentUser == null ? "" : currentUser.getName();

        usersItem = new MyItems();
        usersItem.icon = getDrawable(R.mipmap.ic_my_user_manage);
        usersItem.title = getString(R.string.frag_my_user_manage);

        reminderItem = new MyItems();
        reminderItem.icon = getDrawable(R.mipmap.iv_mubiaoshezhi);
        reminderItem.title = getString(R.string.mubiaotixing);

        unitItem = new MyItems();
        unitItem.icon = getDrawable(R.mipmap.iv_danweiqiehuan);
        unitItem.title = getString(R.string.danweiqiehuan);
        myDeviceItem = new MyItems();
        myDeviceItem.icon = getDrawable(R.mipmap.iv_setting_binddevice);
        myDeviceItem.title = getString(R.string.hint_my_device);

        updateItem = new MyItems();
        updateItem.icon = getDrawable(R.mipmap.iv_xitonggengxing);
        updateItem.title = getString(R.string.xitonggengxing);
        // The value is the app version name prefixed with "v", so a version name of 1.2 becomes
        // "v1.2".
        updateItem.value = "v" + AppUtils.getVersionName(MyApplication.getInstance().getApplicationContext());

        feedbackItem = new MyItems();
        feedbackItem.icon = getDrawable(R.mipmap.iv_yijianfankui);
        feedbackItem.title = getString(R.string.yijianfankui);

        aboutUsItem = new MyItems();
        aboutUsItem.icon = getDrawable(R.mipmap.iv_guanyuwomen);
        aboutUsItem.title = getString(R.string.guanyuwomen);

        fitnessItem = new MyItems();
        fitnessItem.icon = getDrawable(R.mipmap.iv_google_fit);
        fitnessItem.title = getString(R.string.fit_google);
        // An empty stored name leaves value null, and setItem then shows a blank value.
        String userName = (String) SPUtils.get(MyApplication.getInstance().getApplicationContext(), "FIT_USER_NAME", "");
        if (!TextUtils.isEmpty(userName)) {
            fitnessItem.value = userName;
        }

        fitbitItem = new MyItems();
        fitbitItem.icon = getDrawable(R.mipmap.iv_my_fitbit);
        fitbitItem.title = getString(R.string.fitbit);
        String fitbitUserName = (String) SPUtils.get(MyApplication.getInstance().getApplicationContext(), "FITBIT_USER_NAME", "");
        if (!TextUtils.isEmpty(fitbitUserName)) {
            fitbitItem.value = fitbitUserName;
        }

        logoutItem = new MyItems();
        logoutItem.icon = getDrawable(R.mipmap.ic_my_exit);
        logoutItem.title = getString(R.string.loginout);
        // The Boolean cast holds because the default passed is false. Third-party logins show the
        // stored thirdUserName; others show emailAddress.
        boolean isLoginByThird = (Boolean) SPUtils.get(getContext(), "isLoginByThird", false);
        if (isLoginByThird) {
            logoutItem.value = (String) SPUtils.get(getContext(), "thirdUserName", "");
        } else {
            logoutItem.value = emailAddress;
        }
    }

    /**
     * Uses the single-argument Resources.getDrawable, which loads the drawable without a theme.
     */
    private Drawable getDrawable(@DrawableRes int drawable) {
        return getResources().getDrawable(drawable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the row fields bound to this view can be filled.
        setHeaderItem(headerItem);
        setItem(my_item_users, usersItem);
        setItem(my_item_reminder, reminderItem);
        setItem(my_item_unit, unitItem);
        setItem(my_item_device, myDeviceItem);
        setItem(my_item_feedback, feedbackItem);
        setItem(my_item_about_us, aboutUsItem);
        setItem(my_item_fitness, fitnessItem);
        setItem(my_item_fitbit, fitbitItem);
        setItem(my_item_logout, logoutItem);
        // The Google Fit and Fitbit rows are hidden whenever UtilsSundry.isInChina returns true.
        // Their items are still filled above.
        if (UtilsSundry.isInChina(getContext())) {
            my_item_fitness.setVisibility(View.GONE);
        }
        if (UtilsSundry.isInChina(getContext())) {
            my_item_fitbit.setVisibility(View.GONE);
        }
        if (TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.youji")) {
            my_item_fitness.setVisibility(View.GONE);
            my_item_fitbit.setVisibility(View.GONE);
        }

    }

    /**
     * The header row uses its own child ids, unlike the other rows, so it needs this separate
     * setter.
     */
    private void setHeaderItem(MyItems item) {
        ImageView iconView = (ImageView) my_item_header.findViewById(R.id.iv_my_header_left);
        TextView titleView = (TextView) my_item_header.findViewById(R.id.tv_my_header_title);
        iconView.setImageDrawable(item.icon);
        titleView.setText(item.title);
    }

    /**
     * A null or empty value is written as "" so text left by an earlier value is cleared rather
     * than kept.
     */
    private void setItem(View view, MyItems item) {
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_my_left);
        TextView titleView = (TextView) view.findViewById(R.id.tv_my_title);
        TextView valueView = (TextView) view.findViewById(R.id.tv_my_value);
        iconView.setImageDrawable(item.icon);
        titleView.setText(item.title);
        valueView.setText(TextUtils.isEmpty(item.value) ? "" : item.value);
    }

    /**
     * Stores the new value and redraws the row at once. fitnessItem and the bound row must already
     * exist, or this throws.
     */
    public void setSyncGoogleFitItem(String value) {
        fitnessItem.value = value;
        setItem(my_item_fitness, fitnessItem);

    }

    /**
     * Same as the Google Fit setter, for the Fitbit row.
     */
    public void setSyncFitbitItem(String value) {
        fitbitItem.value = value;
        setItem(my_item_fitbit, fitbitItem);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown change refreshes the header, picking up any user edit made
        // while the fragment was hidden.
        if (!hidden) {
            updateHeaderItem();
        }
    }

    private void updateHeaderItem() {
        // With no current user the header keeps whatever it showed before.
        if (currentUser != null) {
            headerItem.title = currentUser.getName();
            headerItem.icon = new BitmapDrawable(currentUser.getPhoto());
            setHeaderItem(headerItem);
        }
    }

    /**
     * Started for a result with request code 2, so RESULT_OK from user management refreshes the
     * header.
     */
    private void toUserManage(ArrayList<UserInfo> infoList, UserInfo userInfo) {
        Intent intent = new Intent(getContext(), UserManageActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Started without a result, so returning from it does not refresh the header.
     */
    private void toTargetReminder() {
        Intent intent = new Intent(getContext(), MuBiaoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK refreshes the header; other result codes leave it as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            updateHeaderItem();
        }
    }

    @Override
    public void onLogout() {
        // For a third-party login the platform name comes from THIRD_TYPE_NAME, falling back to
        // QQ.NAME when none is stored.
        boolean isLoginByThird = (Boolean) SPUtils.get(getContext(), "isLoginByThird", false);
        if (isLoginByThird) {
            String type = (String) SPUtils.get(getContext(), "THIRD_TYPE_NAME", "");
            if (TextUtils.isEmpty(type)) {
                type = QQ.NAME;
            }
            // The account removal runs on a background thread, and the preference removals below
            // do not wait for it.
            new LogoutTask().execute(type);
        }
        SPUtils.remove(getContext(), "isLoginByThird");
        SPUtils.remove(getContext(), StringConstant.SP_Login_ADDRESS);
        SPUtils.remove(getContext(), StringConstant.SP_CurrentUserName);
        SPUtils.remove(getContext(), "THIRD_TYPE_NAME");
        SPUtils.remove(getContext(), "FIT_USER_NAME");

        // Stored login keys are cleared before impl.logout() is called, whether or not impl is
        // null.
        if (impl != null) {
            impl.logout();
        }
    }

    /**
     * Static, so the running task holds no reference to the fragment.
     */
    private static class LogoutTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // strings[0] is the platform name passed by onLogout. The account is removed only if
            // that platform still holds a valid authorization.
            Platform platform = ShareSDK.getPlatform(strings[0]);

            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
            return null;
        }
    }

    private void showLogoutDialog(String loginName) {
        // An existing dialog is shown again as is. The dismiss listener is attached only when the
        // dialog is first built.
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(getContext(), loginName, this);
            logoutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideLogoutDialog();
                }
            });
        }
        logoutDialog.show();
    }

    private void hideLogoutDialog() {
        // Clearing the reference makes the next showLogoutDialog build a new dialog.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }
}
