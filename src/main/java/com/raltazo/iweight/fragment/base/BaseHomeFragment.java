/*
 * Drives the home screen's scale workflow: it starts a BLE scan, picks a scale from
 * advertisements, turns broadcasts and connection callbacks into a status subtitle, collects
 * stored records, and manages the user-list, menu and query popups. Scanning state, weight state,
 * title text and baby mode are static, so they are shared by every instance and outlive a single
 * fragment. Device callbacks are ignored until isScanned is set, either by startScan or by finding
 * the link already connected in onActivityCreated. Stored records arrive in a fixed order: status
 * 17 creates the history list, onGetFatData appends to it, and status 18 confirms the records and
 * shows their count.
 */
package com.raltazo.iweight.fragment.base;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.BM15Data;
import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.AicareBleConfig;
import aicare.net.cn.iweightlibrary.utils.L;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.BaseMenuAdapter;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.OnSaveDataListener;
import com.raltazo.iweight.ui.AddUserActivity;
import com.raltazo.iweight.ui.AddVisitorActivity;
import com.raltazo.iweight.ui.DeviceRecordActivity;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.ZhShareActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.popupwindow.HomeMenuPopWindow;
import com.raltazo.iweight.ui.popupwindow.QueryDataPopWindow;
import com.raltazo.iweight.ui.popupwindow.UserListPopWindow;
import com.raltazo.iweight.utils.Configs;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.DensityUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeFragment extends BaseFragment implements MainActivity.MainActToHomeFragImpl
        , BaseMenuAdapter.OnMenuClickListener, UserListPopWindow.OnUserSelectedListener, OnSaveDataListener {

    /**
     * Status codes from 993 to 999 sit just below the 1000, 1001 and 1004 connection codes, so one
     * weightState int can hold either kind.
     */
    public static final int STATE_TIME_OUT = 993;
    public static final int STATE_HAS_RECORD = 994;
    public static final int STATE_WEIGHT_FINISH = 995;
    public static final int STATE_ADC_MEASURING = 996;
    public static final int STATE_WEIGHTING = 997;
    public static final int STATE_START_WEIGHT = 998;
    public static final int STATE_SCANNING = 999;
    public static String title;
    public static String subTitle;
    public static boolean showTitle;

    private static final String TAG = "BaseHomeFragment";

    /**
     * Once set it is never cleared in this class, so only the first initHomeBaseData in the
     * process derives baby mode from the user; after that, currentUserChanged keeps isBabyMode
     * current.
     */
    private static boolean isSetBabyMode;
    protected static boolean isNewTest;
    public static boolean isBabyMode;
    /**
     * -1 matches none of the states tested here. Every setSubTitle(int, String) call overwrites
     * it, and onDestroy puts it back to -1.
     */
    public static int weightState = -1;
    private static boolean isScanned;
    /**
     * Stays null until status 17 arrives, so stored records that come earlier are dropped in
     * onGetFatData.
     */
    private ArrayList<FatData> historyDataList;
    protected static List<Integer> defaultShowItems;

    private UserListPopWindow userListPopWindow;
    private HomeMenuPopWindow homeMenuPopWindow;
    private QueryDataPopWindow queryDataPopWindow;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView, which lets the preference read use the fragment's context
        // and lets the baby check see currentUser.
        initHomeBaseData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleLeft(currentUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 1001: connecting
        if (!isScanned && impl != null && !impl.isConnect() && weightState != STATE_SCANNING && weightState != 1001) {
            startScan();
        } else if (impl != null && impl.isConnect()) {
            // Still connected from an earlier instance, so the callbacks are accepted without a new scan.
            isScanned = true;
        }
    }

    @Override
    public void onDestroy() {
        // Resetting the static flags makes the next instance start from the unscanned, unknown
        // state instead of inheriting this instance's state.
        super.onDestroy();
        isScanned = false;
        weightState = -1;
    }

    private void initHomeBaseData() {
        // Reads the saved show-item list, falling back to the serialized form of the configured
        // default list when nothing is stored.
        defaultShowItems = DataUtils.str2list((String) SPUtils.get(getContext(), "DEFAULT_SHOW_ITEMS", DataUtils.list2str(Configs.DEFAULT_SHOW_ITEMS)));
        if (!isSetBabyMode) {
            isBabyMode = DataUtils.isBaby(currentUser);
            isSetBabyMode = true;
        }
    }

    /**
     * Every call records state as the current weightState before the text is chosen, so click
     * handling in onTitleMiddleClick follows whatever was last shown.
     */
    public void setSubTitle(int state, String deviceName) {
        setWeightState(state);
        if (state == STATE_SCANNING) {
            subTitle = getString(R.string.state_scanning_device);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            subTitle = getString(R.string.state_ble_disabled);
        } else if (state == 1000) {
            subTitle = getString(R.string.state_disconnected);
        } else if (state == 1004) {
            subTitle = getString(R.string.state_connected, deviceName);
        } else if (state == 1001) {
            subTitle = getString(R.string.state_connecting);
        } else if (state == STATE_START_WEIGHT || state == STATE_TIME_OUT) {
            subTitle = getString(R.string.state_start_weight);
        } else if (state == STATE_WEIGHTING) {
            subTitle = getString(R.string.state_weighting);
        } else if (state == STATE_ADC_MEASURING) {
            subTitle = getString(R.string.state_adc_measuring);
        } else if (state == STATE_WEIGHT_FINISH) {
            subTitle = getString(R.string.state_weight_finish);
        } else if (state == STATE_HAS_RECORD) {
            // With three stored records, for example, the subtitle is the has-record string
            // formatted with 3. An empty or null list gives an empty subtitle.
            if (historyDataList != null && historyDataList.size() > 0) {
                subTitle = getString(R.string.state_has_record, historyDataList.size());
            } else {
                subTitle = "";
            }
        } else {
            subTitle = "";
        }
        // The title is shown only when showTitle is set. The subtitle is always passed to the
        // two-string overload.
        setSubTitle(showTitle ? title : "", subTitle);
    }

    /**
     * Falls back to the device address when the custom name is empty, and returns "" for a null
     * device.
     */
    protected String getTitle(CustomDeviceData customData) {
        if (customData != null) {
            String customName = customData.getCustomName();
            if (TextUtils.isEmpty(customName)) {
                customName = customData.getAddress();
            }
            return customName;
        }
        return "";
    }

    public static void setWeightState(int weightState) {
        BaseHomeFragment.weightState = weightState;
    }

    @Override
    protected void onTitleMiddleClick(View v) {
        // What a tap does depends on the last state shown. States other than these three do
        // nothing.
        if (weightState == BluetoothAdapter.STATE_OFF) {
            //蓝牙未打开时，点击进行蓝牙扫描
            startScan();
        } else if (weightState == 1000) {
            //断开连接时，点击进行重连操作
            if (deviceData != null && !TextUtils.isEmpty(deviceData.getAddress())) {
                // With a remembered address the app reconnects directly. Without one it has
                // nothing to reconnect to, so it scans again.
                if (impl != null) {
                    impl.connectDevice(deviceData.getAddress());
                }
            } else {
                startScan();
            }
        } else if (weightState == STATE_HAS_RECORD) {
            //有历史记录时，点击查看设备记录
            toDeviceRecord();
        }
    }

    private void toDeviceRecord() {
        Intent intent = new Intent(getContext(), DeviceRecordActivity.class);
        intent.putParcelableArrayListExtra("DEVICE_RECORD_DATA_LIST", historyDataList);
        intent.putExtra("CURRENT_EMAIL", emailAddress);
        // Request code 15 is handled in onActivityResult, where a deletion result clears
        // historyDataList.
        startActivityForResult(intent, 15);
    }

    protected void startScan() {
        if (impl != null) {
            // The scan runs only when Bluetooth is enabled and no device is connected. Otherwise
            // the off-state subtitle and the Bluetooth dialog are shown.
            if (impl.isBleEnable() && !impl.isConnect()) {
                impl.startLeScan();
                // Setting this flag opens the gate that every device callback below checks first.
                isScanned = true;
                setSubTitle(STATE_SCANNING, "");
            } else {
                setSubTitle(BluetoothAdapter.STATE_OFF, "");
                impl.showBleDialog();
            }
        }
    }

    @Override
    public void onGetAicareDevice(BroadData device) {
        // Until a device is chosen, each advertisement goes through judgeDevice. After that,
        // advertisements from other addresses are ignored.
        if (deviceData == null) {
            judgeDevice(device);
        } else {
            Log.i("TAG", "onGetAicareDevice: ---------------------------------------  ");
            if (TextUtils.equals(device.getAddress(), deviceData.getAddress())) {
                operatorDevice(device);
            }
        }
    }

    private void operatorDevice(BroadData device) {
        // Types 9, 15, 0 and 1 carry their reading in the advertisement payload, which is parsed
        // here. Any other type is connected to, and its data comes through the connection
        // callbacks.
        if (device.getDeviceType() == 9) {
            deviceData.setSpecificData(device.getSpecificData());
            WeiData data = DataUtils.bm09Data2WeightData(AicareBleConfig.getBm09Data(deviceData.getAddress(), deviceData.getSpecificData()));
            if (data != null) {
                onGetWeightData(data);
            }
        } else if (device.getDeviceType() == 15) {
            deviceData.setSpecificData(device.getSpecificData());
            BM15Data bm15Data = AicareBleConfig.getBm15Data(deviceData.getAddress(), deviceData.getSpecificData());
            if (bm15Data != null) {
                int did = bm15Data.getDid();
                // The bounds check keeps an out-of-range id from indexing past DID_DEVICE_NAME. In
                // that case the custom name is left unchanged.
                if (did >= 0 && did < Configs.DID_DEVICE_NAME.length) {
                    deviceData.setCustomName(Configs.DID_DEVICE_NAME[did]);
                }
            }
            WeiData data = DataUtils.bm15Data2WeightData(bm15Data);
            if (data != null) {
                onGetWeightData(data);
            }
        } else if (device.getDeviceType() == 0 || device.getDeviceType() == 1) {
            deviceData.setSpecificData(device.getSpecificData());
            WeiData data = AicareBleConfig.getWeightData(deviceData.getSpecificData());
            if (data != null) {
                onGetWeightData(data);
            }
        } else {
            connectDevice(device.getAddress());
        }
    }

    private void judgeDevice(BroadData device) {
        // With no saved devices, the first advertising scale is adopted. Otherwise only a scale
        // whose address is already in deviceDataList is accepted.
        if (deviceDataList.size() == 0) {
            deviceData = DataUtils.broadData2DeviceData(device, emailAddress, false);
            operatorDevice(device);
        } else {
            int deviceIndex = DataUtils.getDeviceIndex(deviceDataList, device.getAddress());
            if (deviceIndex != -1) {
                deviceData = deviceDataList.get(deviceIndex);
                // The type is refreshed from the advertisement because operatorDevice branches on
                // the broadcast's own type.
                deviceData.setDeviceType(device.getDeviceType());
                operatorDevice(device);
            }
        }
    }

    private void connectDevice(String address) {
        if (impl != null) {
            impl.connectDevice(address);
        }
    }

    @Override
    public void onGetWeightData(WeiData data) {
        // Drops readings that arrive before scanning started or after Bluetooth was switched off.
        if (!isScanned || data == null) {
            return;
        }
        // Command type 1 marks the start of a measurement. isNewTest stays true until a disconnect
        // (1000) clears it in onStateChanged.
        if (data.getCmdType() == 1) {
            if (!isNewTest) {
                isNewTest = true;
            }
            setSubTitle(STATE_WEIGHTING, "");
        }
    }

    @Override
    public void onGetSettingStatus(int status) {
        L.e(TAG, "status: " + status);
        if (!isScanned) {
            return;
        }
        // Status 6 triggers a date sync. Statuses 1 and 4 show the timeout prompt. Statuses 16 and
        // 18 push the user list to the scale.
        if (status == 6) {
            if (impl != null) {
                impl.syncDate();
            }
        } else if (status == 1 || status == 4) {
            setSubTitle(STATE_TIME_OUT, "");
        } else if (status == 17) {
            // A fresh list is created for each transfer, so records from an earlier transfer are
            // not counted twice.
            historyDataList = new ArrayList<>();
        } else if (status == 18) {
            // Confirmation runs before the subtitle so that the has-record text counts the list as
            // it stands after confirming.
            DataUtils.confirmData(userInfoList, historyDataList, usersSQLiteDAO);
            setSubTitle(STATE_HAS_RECORD, "");
            syncUserList();
        } else if (status == 16) {
            syncUserList();
        }
    }

    private void syncUserList() {
        // An empty user list is not sent.
        if (impl != null && userInfoList.size() > 0) {
            impl.syncUserList(DataUtils.userInfoList2UserList(userInfoList));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onGetResult(int tag, String result) {
        if (!isScanned) {
            return;
        }
    }

    @Override
    public void onGetFatData(boolean isStored, final FatData fatData) {
        if (!isScanned) {
            return;
        }
        if (currentUser == null || fatData == null) {
            return;
        }
        // The BMR is adjusted before the record is stored, so history entries and live readings
        // carry the same value.
        fatData.setBmr(resetBmr(DataUtils.getKgWeight(fatData), fatData.getBmr()));
        L.e(TAG, "isHistory: " + isStored);
        L.e(TAG, "bodyFatData: " + fatData);
        // Only stored records go into the history list. Live readings are left to subclasses that
        // override this method.
        if (isStored) {
            if (historyDataList != null) {
                historyDataList.add(fatData);
            }
        }
    }

    @Override
    public void onGetDecimalInfo(DecInfo decInfo) {

    }

    @Override
    public void onGetAlgorithmInfo(AlgorithmInfo algorithmInfo) {
        if (!isScanned) {
            return;
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Example: weight 60 and height 170 give 5,700,000 + 3,145,000 = 8,845,000 / 100,000 = 884.5;
     * adding 6550 gives 7434.5; age 30 subtracts 1410 / 10 = 141, giving 7293.5. For a female user
     * whose bmr is within 10 of that, 5895 is subtracted, so 7293 becomes 1398. Callers must check
     * that currentUser is not null first.
     */
    private float resetBmr(float weight, float bmr) {
        double normalBmr = (weight * 950000f + currentUser.getHeight() * 185000) / 100000f + 6550f - currentUser.getAge() * 47 / 10;
        // sex 2: female
        if (currentUser.getSex() == 2 && Math.abs(normalBmr - bmr) < 10.0) {
            bmr -= 5895f;
        }
        return bmr;
    }

    @Override
    public void onStateChanged(String deviceAddress, int weightState, boolean isSleepMode) {
        if (!isScanned) {
            return;
        }
        L.e(TAG, "deviceAddress: " + deviceAddress + "; weightState: " + weightState);
        // 1001: connecting, 1004: connected, 1000: disconnected
        switch (weightState) {
            case 1001:
                setSubTitle(weightState, getTitle(deviceData));
                break;
            case 1004:
                setSubTitle(weightState, getTitle(deviceData));
                break;
            case 1000:
                isNewTest = false;
                // A disconnect in sleep mode forgets the device, so the next advertisement is
                // matched again through judgeDevice instead of being shown as a reconnectable
                // disconnect.
                if (isSleepMode) {
                    deviceData = null;
                } else {
                    setSubTitle(weightState, getTitle(deviceData));
                }
                break;
        }
    }

    @Override
    public void onBluetoothStateChanged(int bleState) {
        switch (bleState) {
            case BluetoothAdapter.STATE_ON:
                startScan();
                break;
            case BluetoothAdapter.STATE_OFF:
                // Clearing isScanned stops the device callbacks until Bluetooth comes back on and
                // startScan sets it again.
                if (isScanned) {
                    setSubTitle(bleState, "");
                    isScanned = false;
                }
                break;
        }
    }

    @Override
    protected void onTitleLeftClick(View v) {
        //显示用户列表
        showUserListPopWindow(v);
    }

    private void showUserListPopWindow(View anchor) {
        if (currentUser == null) {
            return;
        }
        // The window is built once and reused. Dismissing it clears the reference, so the next tap
        // builds it again with the current user list.
        if (userListPopWindow == null) {
            userListPopWindow = new UserListPopWindow(getContext(), userInfoList, currentUser.getName(), this);
            userListPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideUserListPopWindow();
                }
            });
        }
        // Placed 6dp from the start edge and 5/4 of the anchor's height down: a 48px anchor gives
        // a 60px offset.
        userListPopWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, DensityUtils.dp2px(getContext(), 6), anchor.getHeight() * 5 / 4);
    }

    private void hideUserListPopWindow() {
        if (userListPopWindow != null) {
            userListPopWindow.dismiss();
            userListPopWindow = null;
        }
    }

    @Override
    protected void onTitleRightClick(View v) {
        //显示额外选项菜单
        showHomeMenu(v);
    }

    private void showHomeMenu(View anchor) {
        if (homeMenuPopWindow == null) {
            // Passes both the current mode and whether the user is a baby, so the menu can show
            // the state and what is allowed.
            homeMenuPopWindow = new HomeMenuPopWindow(getContext(), this, isBabyMode, DataUtils.isBaby(currentUser));
            homeMenuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideHomeMenu();
                }
            });
        }
        // Placed 5dp from the end edge and 9/8 of the anchor's height down: a 48px anchor gives
        // 54px.
        homeMenuPopWindow.showAtLocation(anchor, Gravity.END | Gravity.TOP, DensityUtils.dp2px(getContext(), 5), anchor.getHeight() * 9 / 8);
    }

    private void hideHomeMenu() {
        if (homeMenuPopWindow != null) {
            homeMenuPopWindow.dismiss();
            homeMenuPopWindow = null;
        }
    }


    protected void showQueryDataPop(FatData fatData) {
        final Activity act = getActivity();
        // Returns early when the fragment has no activity or is not attached, because the popup
        // needs a window to anchor to.
        if (act == null || isDetached() || !isAdded()) {
            return;
        }
        if (queryDataPopWindow == null) {
            queryDataPopWindow = new QueryDataPopWindow(getContext(), userInfoList, currentUser, fatData, isBabyMode, this);
            queryDataPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideQueryDataPop();
                }
            });
        }
        queryDataPopWindow.showAtLocation(toolBarTitle, Gravity.TOP, 0, 0);
    }

    private void hideQueryDataPop() {
        if (queryDataPopWindow != null) {
            queryDataPopWindow.dismiss();
            queryDataPopWindow = null;
        }
    }

    @Override
    public void onMenuClick(int menuType) {
        L.e(TAG, "menuType = " + menuType);
        hideHomeMenu();
        switch (menuType) {
            case 0:
                // Users under 6 are refused sharing, and a toast explains why.
                if (currentUser.getAge() < 6) {
                    T.showShort(getContext(), R.string.not_support_share);
                    return;
                }
                Intent intent = new Intent(getContext(), ZhShareActivity.class);
                intent.putExtra("SHARE_USER_NAME", currentUser.getName());
                startActivity(intent);
                break;
            case 1:
                // Menu types 1 and 4 both send the current baby-mode flag to the activity, which
                // decides how to apply it.
                if (impl != null) {
                    impl.changeBabyMode(isBabyMode);
                }
                break;
            case 4:
                if (impl != null) {
                    impl.changeBabyMode(isBabyMode);
                }
                break;
        }
    }

    @Override
    public void onUserSelected(int position) {
        hideUserListPopWindow();
        currentUser = userInfoList.get(position);
        // A weight of 0 means no measurement has been loaded yet, so the latest record is read
        // from the user's own table.
        if (currentUser.getFatData().getWeight() == 0f) {
            FatData fatData = usersSQLiteDAO.getLatestData(currentUser.getDataTableName());
            currentUser.setFatData(fatData);
        }
        currentUserChanged();
        // The new user is pushed to the scale only while it is connected.
        if (impl != null && impl.isConnect()) {
            impl.syncUser(DataUtils.userInfo2User(currentUser));
        }
    }

    protected void currentUserChanged() {
        setTitleLeft(currentUser);
        if (currentUser != null) {
            // Saves the name so the same user can be selected on the next launch.
            SPUtils.put(MyApplication.getInstance().getApplicationContext(), StringConstant.SP_CurrentUserName, currentUser.getName());
        }
        isBabyMode = DataUtils.isBaby(currentUser);
        if (impl != null) {
            impl.userChanged(currentUser, true);
        }
        L.e(TAG, "当前用户：" + currentUser);
        L.e(TAG, "当前用户列表：" + userInfoList.size());
    }


    @Override
    public void onAddUserClicked() {
        hideUserListPopWindow();
        int userListSize = userInfoList.size();
        // At most eight users are allowed. Adding a ninth shows a toast instead of opening the
        // form.
        if (userListSize >= 8) {
            T.showShort(getContext(), R.string.cannot_add_more_user);
        } else {
            //开启添加用户界面
            openActForResult(AddUserActivity.class, 0, emailAddress, null);
        }
    }

    @Override
    public void onVisitorUse() {
        hideUserListPopWindow();
        //开启添加访客界面
        home2AddVisitor(AddVisitorActivity.class, visitor, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 comes from the add-user form and 14 from toAddUser. Both refresh the current
        // user and resend the whole user list.
        if ((requestCode == 0 || requestCode == 14) && resultCode == Activity.RESULT_OK) {
            currentUserChanged();
            if (impl != null && impl.isConnect()) {
                impl.syncUserList(DataUtils.userInfoList2UserList(userInfoList));
            }
        } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            // The extra marks a deletion, so the stale history is discarded and the subtitle goes
            // back to the start-weighing prompt.
            if (data.hasExtra("DEVICE_RECORD_DELETE")) {
                weightState = STATE_START_WEIGHT;
                historyDataList = null;
                setSubTitle(weightState, "");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.e(TAG, "onHiddenChanged, hidden: " + hidden);
        if (!hidden) {
            // When the fragment is shown again with no connection and none in progress, it forgets
            // the device and scans from scratch.
            if (impl != null && !impl.isConnect() && weightState != 1001) {
                if (impl.isBleEnable()) {
                    deviceData = null;
                    startScan();
                }
            }
        }
    }

    @Override
    public void onSaveData(UserInfo userInfo) {
        // Only a save for a different user switches users. Saving the current user changes nothing
        // here.
        if (!TextUtils.equals(userInfo.getName(), currentUser.getName())) {
            currentUser = userInfo;
            currentUserChanged();
            if (impl != null && impl.isConnect()) {
                impl.syncUser(DataUtils.userInfo2User(currentUser));
            }
        }
    }

    @Override
    public void toAddUser(FatData fatData) {
        openActForResult(AddUserActivity.class, 14, emailAddress, fatData);
    }

    @Override
    protected int setTitleType() {
        return 0;
    }
}
