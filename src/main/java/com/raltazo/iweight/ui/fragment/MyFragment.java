/*
 * Builds the "My" settings screen: a header with the current user's photo, name and account ID, a
 * list of setting rows, and a beep on/off switch. initBaseData fills one MyItems model per row
 * from resources and SPUtils values, and onViewCreated copies each model into its bound row
 * through setItem or setHeaderItem. Taps arrive in onClick, which opens other activities, starts
 * fitness syncs through impl, or routes to device management. Results come back through
 * onActivityResult, which may recreate the activity or refresh the header. The GoogleFit and
 * Fitbit rows can also be updated from outside through the two public setSync methods.
 */
package com.raltazo.iweight.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.MyItems;
import com.raltazo.iweight.ui.AboutUsActivity;
import com.raltazo.iweight.ui.BindDeviceActivity;
import com.raltazo.iweight.ui.ChangeLanguageActivity;
import com.raltazo.iweight.ui.ChangeUnitActivity;
import com.raltazo.iweight.ui.DeviceManageActivity;
import com.raltazo.iweight.ui.EditUserActivity;
import com.raltazo.iweight.ui.FaqActivity;
import com.raltazo.iweight.ui.FeedBackActivity;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.MuBiaoActivity;
import com.raltazo.iweight.ui.UserManageActivity;
import com.raltazo.iweight.ui.account.AccountSecurityActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.fragment.base.BaseFragment;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.UtilsSundry;
import com.raltazo.iweight.utils.WriteLogHandler;

public class MyFragment extends BaseFragment {
    /**
     * Model for the header row. It is built in initBaseData and later rewritten in place by
     * updateHeaderItem, so the same object is reused rather than replaced.
     */
    private MyItems headerItem;
    private MyItems usersItem, reminderItem, unitItem, myDeviceItem, feedbackItem, aboutUsItem, versionItem,logoutItem;
    private MyItems fitnessItem, fitbitItem;  //GoogleFit/Fitbit
    private MyItems faqItem, languageItem; //FAQ /Language switch

    @BindView(R.id.my_item_header)
    ConstraintLayout myItemHeader;
    @BindView(R.id.my_item_users)
    ConstraintLayout myItemUsers;
    @BindView(R.id.my_item_reminder)
    ConstraintLayout myItemReminder;
    @BindView(R.id.my_item_unit)
    ConstraintLayout myItemUnit;
    @BindView(R.id.my_item_device)
    ConstraintLayout myItemDevice;
    @BindView(R.id.my_item_feedback)
    ConstraintLayout myItemFeedback;
    @BindView(R.id.my_item_about_us)
    ConstraintLayout myItemAboutUs;
    @BindView(R.id.my_item_version)
    ConstraintLayout myItemVersion;
    @BindView(R.id.my_item_fitness)
    ConstraintLayout myItemFitness;
    @BindView(R.id.my_item_fitbit)
    ConstraintLayout myItemFitbit;
    @BindView(R.id.my_item_logout)
    ConstraintLayout myItemLogout;
    @BindView(R.id.my_item_faq)
    ConstraintLayout my_item_faq;
    @BindView(R.id.my_item_language)
    ConstraintLayout my_item_language;
    @BindView(R.id.sw_beep_status)
    Switch mSwBeepStatus;

    /**
     * Passes a new instance and the given argument to the base-class factory, then casts the
     * result back to this type.
     */
    public static MyFragment newInstance(String arg) {
        return (MyFragment) newInstance(new MyFragment(), arg);
    }

    /**
     * One handler serves all twelve clickable rows listed here and branches on the clicked view's
     * id. Rows that need a user do nothing while currentUser is null, and the fitness sync rows
     * also need impl. The request codes passed here (4 edit user, 3 unit, 5 device manage, 6 bind
     * device) are the values onActivityResult later receives.
     */
    @OnClick({R.id.my_item_header, R.id.my_item_users, R.id.my_item_reminder, R.id.my_item_unit, R.id.my_item_device, R.id.my_item_faq,
            R.id.my_item_feedback, R.id.my_item_about_us, R.id.my_item_logout, R.id.my_item_fitness, R.id.my_item_fitbit, R.id.my_item_language})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_item_header:
                if (currentUser != null) {
                    openActForResult(EditUserActivity.class, currentUser.getName(), 4);
                }
                break;
            case R.id.my_item_users:
                toUserManage();
                break;
            case R.id.my_item_reminder:
                toTargetReminder();
                break;
            case R.id.my_item_unit:
                if (currentUser != null) {
                    openActForResult(ChangeUnitActivity.class, currentUser.getName(), 3);
                }

                break;
            case R.id.my_item_fitness:
                if (impl != null && currentUser != null)
                    impl.syncGoogleFit(currentUser.getName());
                break;
            case R.id.my_item_fitbit:
                if (impl != null && currentUser != null)
                    impl.syncFitbit(currentUser.getName());
                break;
            case R.id.my_item_feedback:
                openAct(FeedBackActivity.class);
                break;
            case R.id.my_item_about_us:
                openAct(AboutUsActivity.class);
                break;
            case R.id.my_item_faq:
                openAct(FaqActivity.class);
                break;
            case R.id.my_item_logout:
                openAct(AccountSecurityActivity.class);
                break;
            // Any scan is stopped first. If the link state is 1001, a log line is written and the
            // device is disconnected before leaving this screen.
            case R.id.my_item_device:
                if (impl != null) {
                    impl.stopLeScan();
                    // 1001: connected
                    if (impl.getConnectState() == 1001)
                    {
                        WriteLogHandler.getInstance().writeLog("进入设备管理界面,断开连接");
                        impl.disConnect();
                    }

                }

                // With at least one entry in deviceDataList, the management screen opens. With
                // none, it still opens if impl reports a connection; otherwise the bind screen
                // opens with emailAddress. Example: an empty list and a null impl give the bind
                // screen.
                if (deviceDataList.size() > 0) {
                    my2DeviceManage(DeviceManageActivity.class, 5, deviceData);
                }else {
                    if (impl!=null&&impl.isConnect())
                        my2DeviceManage(DeviceManageActivity.class, 5, deviceData);
                    else openActForResult(BindDeviceActivity.class, 6, emailAddress, null);
                }
                break;
            case R.id.my_item_language:
                // 10007 is the code onActivityResult checks in order to recreate the activity
                // after a language change.
                startActivityForResult(new Intent(getContext(), ChangeLanguageActivity.class),10007);
                break;
        }
    }

    private Drawable getDrawable(int rid) {
        return getResources().getDrawable(rid);
    }

    @Override
    protected int setTitleType() {
        return 0;
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_footer_new, container, false);
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void onTitleLeftClick(View v) {

    }

    @Override
    protected void onTitleMiddleClick(View v) {

    }

    @Override
    protected void onTitleRightClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleLeft(null);
        setTitleRight(-1);
        setTitle("");

        // The stored beep flag sets the switch's initial state, with true as the fallback when
        // nothing was saved.
        boolean beep_status = (boolean) SPUtils.get(mContext, "BEEP_STATUS_KEY", true);

         mSwBeepStatus.setChecked(beep_status);

         mSwBeepStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked called from code (here and in updateHeaderItem) also fires this listener.
            // The isPressed check keeps those calls from writing the preference, so only a user
            // tap saves a new value.
            if (!buttonView.isPressed()) return;
            SPUtils.put(mContext, "BEEP_STATUS_KEY", isChecked);
         });

        return view;
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();

        headerItem = new MyItems();
        // The default drawable is used when there is no user or the user has no photo; otherwise
        // the photo bitmap is wrapped as a drawable.
        headerItem.icon = (currentUser == null || currentUser.getPhoto() == null ? getDrawable(R.mipmap.iv_default_man) : new BitmapDrawable(currentUser.getPhoto()));
        headerItem.title = (currentUser == null ? "" : currentUser.getName());
        // Example: a stored ACCOUNT_ID of 1024 shows as "ID:1024"; with none stored, the
        // empty-string fallback gives just "ID:".
        headerItem.value = "ID:" + SPUtils.get(getContext(), "ACCOUNT_ID", "");

        usersItem = new MyItems();
        usersItem.icon = getDrawable(R.mipmap.my_user_manage_ic);
        usersItem.title = getString(R.string.frag_my_user_manage);

        reminderItem = new MyItems();
        reminderItem.icon = getDrawable(R.mipmap.my_alarm_ic);
        reminderItem.title = getString(R.string.mubiaotixing);

        unitItem = new MyItems();
        unitItem.icon = getDrawable(R.mipmap.my_tab_ic);
        unitItem.title = getString(R.string.danweiqiehuan);

        myDeviceItem = new MyItems();
        myDeviceItem.icon = getDrawable(R.mipmap.me_my_deivce_ic);
        myDeviceItem.title = getString(R.string.hint_my_device);

        feedbackItem = new MyItems();
        feedbackItem.icon = getDrawable(R.mipmap.my_feedback_ic);
        feedbackItem.title = getString(R.string.yijianfankui);


        aboutUsItem = new MyItems();
        aboutUsItem.icon = getDrawable(R.mipmap.iv_guanyuwomen);
        aboutUsItem.title = getString(R.string.guanyuwomen);

        versionItem = new MyItems();
        versionItem.icon = getDrawable(R.mipmap.iv_guanyuwomen);
        // Both the ASCII colon and the full-width colon are removed, so a title such as "Version:"
        // or "Version：" shows as "Version".
        versionItem.title = getString(R.string.current_version).replace(":", "").replace("：", "");
        versionItem.value = "3.40.2";

        fitnessItem = new MyItems();
        fitnessItem.icon = getDrawable(R.mipmap.iv_google_fit);
        fitnessItem.title = getString(R.string.fit_google);
        String account = (String) SPUtils.get(MyApplication.getInstance().getApplicationContext(), "FIT_USER_NAME", "");
        // The value stays null when no account is stored, and setItem then shows an empty value
        // text.
        if (!TextUtils.isEmpty(account)) {
            fitnessItem.value = account;
        }


        fitbitItem = new MyItems();
        fitbitItem.icon = getDrawable(R.mipmap.my_fitbit);
        fitbitItem.title = getString(R.string.fitbit);
        String account_fitbit = (String) SPUtils.get(MyApplication.getInstance().getApplicationContext(), "FITBIT_USER_NAME", "");
        if (!TextUtils.isEmpty(account_fitbit)) {
            fitbitItem.value = account_fitbit;
        }

        languageItem = new MyItems();
        languageItem.icon = getDrawable(R.mipmap.my_language_ic);
        languageItem.title = getString(R.string.language_title);
        String language = (String) SPUtils.get(MyApplication.getInstance().getApplicationContext(), "LANGUAGE", "auto");
        // The fallback "auto" also covers a missing preference. Any other stored value is shown
        // exactly as stored, not translated.
        if("auto".equals(language)){
            languageItem.value  =  getString(R.string.auto);
        }else{
            languageItem.value  = language;
        }

        faqItem = new MyItems();
        faqItem.icon = getDrawable(R.mipmap.my_help_ic);
        faqItem.title = getString(R.string.help);

        logoutItem = new MyItems();
        logoutItem.icon = getDrawable(R.mipmap.me_account_safe_ic);
        logoutItem.title = getString(R.string.me_account_security_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These calls read the item fields filled in initBaseData. setItem and setHeaderItem skip
        // a null model, so a row whose model is not yet built keeps its layout defaults.
        setHeaderItem(headerItem);
        setItem(myItemUsers, usersItem);
        setItem(myItemReminder, reminderItem);
        setItem(myItemUnit, unitItem);
        setItem(myItemDevice, myDeviceItem);
        setItem(myItemFeedback, feedbackItem);
        setItem(myItemAboutUs, aboutUsItem);
        setItem(myItemVersion, versionItem);
        setItem(myItemFitness, fitnessItem);
        setItem(myItemFitbit, fitbitItem);
        setItem(myItemLogout,logoutItem);
        setItem(my_item_faq,faqItem);
        setItem(my_item_language,languageItem);
        // Both sync rows are hidden when UtilsSundry.isInChina returns true, though their click
        // handling stays attached.
        if (UtilsSundry.isInChina(getContext())) myItemFitness.setVisibility(View.GONE);
        if (UtilsSundry.isInChina(getContext())) myItemFitbit.setVisibility(View.GONE);
        if(TextUtils.equals("com.raltazo.iweight","aicare.net.cn.youji")){
            myItemFitness.setVisibility(View.GONE);
            myItemFitbit.setVisibility(View.GONE);
        }
        if(TextUtils.equals("com.raltazo.iweight","com.raltazo.vitalbodyplus")){
            myItemVersion.setVisibility(View.VISIBLE);
            myItemFeedback.setVisibility(View.GONE);
        }else{
            myItemVersion.setVisibility(View.GONE);
            myItemFeedback.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setItem, the three child views are looked up before the null check. The value text is
     * set as is, so a null value shows an empty text.
     */
    private void setHeaderItem(MyItems myItem) {
        ImageView imageView = myItemHeader.findViewById(R.id.iv_my_header_left);
        TextView title = myItemHeader.findViewById(R.id.tv_my_header_title);
        TextView value = myItemHeader.findViewById(R.id.tv_my_user_id_title);
        if (myItem != null) {
            imageView.setImageDrawable(myItem.icon);
            title.setText(myItem.title);
            value.setText(myItem.value);
        }
    }

    /**
     * Each row layout must contain iv_my_left, tv_my_title and tv_my_value. A null or empty value
     * is shown as an empty string.
     */
    private void setItem(View view, MyItems myItem) {
        if (myItem != null) {
            ImageView imageView = view.findViewById(R.id.iv_my_left);
            TextView title = view.findViewById(R.id.tv_my_title);
            TextView value = view.findViewById(R.id.tv_my_value);
            imageView.setImageDrawable(myItem.icon);
            title.setText(myItem.title);
            value.setText(TextUtils.isEmpty(myItem.value) ? "" : myItem.value);
        }
    }

    //更新GoogleFit同步结果和状态
    public void setSyncGoogleFitItem(String value){
        // fitnessItem is null until initBaseData runs, so a value passed before then is dropped
        // rather than kept for later.
        if (fitnessItem != null){
            fitnessItem.value = value;
            setItem(myItemFitness, fitnessItem);
        }
    }
    //更新Fitbit同步结果和状态
    public void setSyncFitbitItem(String value){
        // Same guard as the GoogleFit setter: a value arriving before initBaseData is dropped.
        if (fitbitItem != null){
            fitbitItem.value = value;
            setItem(myItemFitbit, fitbitItem);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the header each time this fragment becomes visible again after being hidden,
        // so user edits made elsewhere show up.
        if (!hidden) updateHeaderItem();
    }

    /**
     * Only the title and icon are refreshed; the ID text stays as set in initBaseData. A user
     * without a photo keeps the previous icon rather than getting the default one. The beep switch
     * is also resynced from the stored flag, and its listener ignores this because the switch is
     * not pressed.
     */
    private void updateHeaderItem() {
        if (currentUser != null) {
            headerItem.title = currentUser.getName();
            if (currentUser.getPhoto() != null) headerItem.icon = new BitmapDrawable(currentUser.getPhoto());
            setHeaderItem(headerItem);
        }
        if(mContext!=null){
            boolean beep_status = (boolean) SPUtils.get(mContext, "BEEP_STATUS_KEY", true);
            if(mSwBeepStatus!=null)mSwBeepStatus.setChecked(beep_status);
        }
    }

    private void toUserManage() {
        startActivityForResult(new Intent(getContext(), UserManageActivity.class), 2);
    }

    private void toTargetReminder() {
        startActivity(new Intent(getContext(), MuBiaoActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "MyFragment onActivityResult: requestCode " + requestCode);
        // The language result is checked before the generic RESULT_OK filter and returns right
        // after recreate, so none of the refresh below runs on a view that is about to be rebuilt.
        if(requestCode == 10007 &&  resultCode == Activity.RESULT_OK && getActivity()!=null){
            Log.i("TAG", "onActivityResult: recreate ---------------------------- ");
            getActivity().recreate();
            return;
        }

        // Cancelled results from any screen stop here. Every OK result refreshes the header before
        // any request-specific handling.
        if (resultCode != Activity.RESULT_OK) return;
        updateHeaderItem();

        // Code 2 comes from toUserManage. The host is cast to MainActivity, so this fragment must
        // live in that activity. An added user switches to the home fragment; otherwise
        // currentUser is passed on to the activity.
        if (requestCode == 2 && data != null) {
            boolean isAdd = data.getBooleanExtra("EXTRA_USER_ADD", false);
            if (getActivity() != null) {
                if (isAdd) {
                    ((MainActivity) getActivity()).showHomeFrag();
                } else {
                    ((MainActivity) getActivity()).setCurrentUser(currentUser);
                }
            }
        }
    }


}
