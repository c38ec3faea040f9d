/*
 * Drives the home screen of a Bluetooth body scale app: it scans for a scale, picks or connects to
 * it, turns scale callbacks into a status subtitle, and buffers offline history records.
 * Connection and weighing progress is tracked in the static weightState, set through setSubTitle,
 * and in the static isScanned flag. Most device callbacks do nothing until startScan has
 * succeeded. Broadcasts flow from onGetAicareDevice through judgeDevice to operatorDevice, which
 * either decodes the broadcast directly or asks impl to connect. The user list, menu and query
 * popups are built lazily and discarded on dismiss, and user switches go through
 * currentUserChanged and are synced to the scale when connected.
 */
package com.raltazo.iweight.ui.fragment.base;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.BaseMenuAdapter;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.OnSaveDataListener;
import com.raltazo.iweight.ui.AddUserActivity;
import com.raltazo.iweight.ui.AddVisitorActivity;
import com.raltazo.iweight.ui.DeviceRecordActivity;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.ShareActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.popupwindow.HomeMenuPopWindow;
import com.raltazo.iweight.ui.popupwindow.QueryDataPopWindow;
import com.raltazo.iweight.ui.popupwindow.UserListPopWindow;
import com.raltazo.iweight.utils.AudioPlayUtil;
import com.raltazo.iweight.utils.Configs;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.DensityUtils;
import com.raltazo.iweight.utils.ProductConfig;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.WriteLogHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：首页Fragment的基类
 *
 */
public abstract class BaseHomeFragment extends BaseFragment implements MainActivity.MainActToHomeFragImpl, BaseMenuAdapter.OnMenuClickListener, UserListPopWindow.OnUserSelectedListener, OnSaveDataListener {

    /**
     * Status codes for weightState; they sit alongside the connection states 1000, 1001 and 1004
     * and BluetoothAdapter.STATE_OFF in the same switches, so the values must stay distinct from
     * those.
     */
    public static final int STATE_ADC_MEASURING = 996;
    public static final int STATE_TIME_OUT = 993;
    public static final int STATE_START_WEIGHT = 998;
    public static final int STATE_WEIGHT_FINISH = 995;
    public static final int STATE_HAS_RECORD = 994;
    public static final int STATE_WEIGHTING = 997;
    public static final int STATE_SCANNING = 999;
    /**
     * Static, so every instance shares it; -1 means no state yet, and onDestroy puts it back to
     * -1.
     */
    public static int weightState = -1;

    /**
     * Set when the scale reports a live weighing (cmdType 1) and cleared on disconnect (state
     * 1000).
     */
    protected static boolean isNewTest;
    public static boolean showTitle;
    /**
     * Becomes true only when startScan actually starts a LE scan; the device, weight, fat and
     * setting callbacks ignore input while it is false.
     */
    private static boolean isScanned;
    public static String title, subTitle;

    private static final String TAG = "LogId";

    private UserListPopWindow userListPopWindow;
    private HomeMenuPopWindow homeMenuPopWindow;
    private QueryDataPopWindow queryDataPopWindow;

    protected AudioPlayUtil mAudioPlayUtil;
    /**
     * Shared static list, filled in place by initHomeBaseData so any holder of this reference sees
     * the reloaded values.
     */
    protected static List<Integer> defaultShowItems = new ArrayList<>();

    /**
     * Makes initHomeBaseData derive isBabyMode from the current user only once per process; later
     * changes come from currentUserChanged.
     */
    private static boolean isSetBabyMode = false;
    public static boolean isBabyMode = false;
    /**
     * Last DID forwarded to MainActivity, so onGetDID fires only when the DID changes.
     */
    private int mBM15Did = 0;
    /**
     * Address from the latest onStateChanged; onGetResult stores it as ERR_MAC, and it is empty
     * until a state change has arrived.
     */
    private  String mConnectDeviceMac = "";

    /**
     * Offline records from the scale; non-null only between status 0x11 and a deletion on the
     * record screen.
     */
    protected ArrayList<FatData> historyDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // mContext has to be set before initHomeBaseData, which skips the preference load
            // without it.
            mContext = view.getContext();
        }
        initHomeBaseData();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleLeft(currentUser);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scans on first creation only when no scan has started yet, impl is present, nothing is
        // connected and the state is neither scanning nor connecting (1001).
        if (!isScanned && impl != null && !impl.isConnect() &&
                weightState != BaseHomeFragment.STATE_SCANNING && weightState != 1001) {
            startScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static flags outlive the fragment, so they are reset here to let the next instance start
        // a fresh scan.
        isScanned = false;
        weightState = -1;
    }

    private void initHomeBaseData() {
        if (mContext != null) {
            // The saved preference holds a serialized list; when absent, the default from Configs
            // is serialized and parsed back through the same path.
            String strDefaultShowItems = (String) SPUtils.get(mContext, "DEFAULT_SHOW_ITEMS", DataUtils.list2str(Configs.DEFAULT_SHOW_ITEMS));

            if (defaultShowItems != null) {
                List<Integer> tempList = DataUtils.str2list(strDefaultShowItems);
                // Clears and refills rather than reassigning, so the shared static list keeps its
                // identity.
                defaultShowItems.clear();
                defaultShowItems.addAll(tempList);
            }
        }

        if (!isSetBabyMode) {
            isBabyMode = DataUtils.isBaby(currentUser);
            isSetBabyMode = true;
        }

        mAudioPlayUtil = new AudioPlayUtil();

    }


    /**
     * Records the state first, even if mContext is null, then maps it to a status string; unknown
     * states and a null context leave subTitle empty. The local title is always empty, so the
     * toolbar shows the static title only when showTitle is set.
     */
    public void setSubTitle(int state, String info) {
        setWeightState(state);
        String title = "";
        subTitle = "";
        if (mContext != null)
            switch (state) {
                //蓝牙状态未开启
                case BluetoothAdapter.STATE_OFF:
                    subTitle = mContext.getString(R.string.state_ble_disabled);
                    WriteLogHandler.getInstance().writeLog("蓝牙未开启，点击开启");
                    break;
                //正在扫描
                case STATE_SCANNING:
                    subTitle = mContext.getString(R.string.state_scanning_device);
                    break;
                //正在连接
                case 1001:
                    subTitle = mContext.getString(R.string.state_connecting);
                    break;
                //已断开连接
                case 1000:
                    subTitle = mContext.getString(R.string.state_disconnected);
                    break;
                //已连接
                case 1004:
                    // info carries the device name from getTitle, appended to the connected text.
                    subTitle = mContext.getString(R.string.state_connected) + info;
                    break;
                //开始称重
                case BaseHomeFragment.STATE_START_WEIGHT:
                    subTitle = mContext.getString(R.string.state_start_weight);
                    break;
                //秤模式超时
                case BaseHomeFragment.STATE_TIME_OUT:
                    // A scale timeout shows the same prompt as the start of weighing.
                    subTitle = mContext.getString(R.string.state_start_weight);
                    break;
                case BaseHomeFragment.STATE_ADC_MEASURING:
                    subTitle = mContext.getString(R.string.state_adc_measuring);
                    break;
                case BaseHomeFragment.STATE_WEIGHTING:
                    subTitle = mContext.getString(R.string.state_weighting);
                    break;
                case BaseHomeFragment.STATE_WEIGHT_FINISH:
                    subTitle = mContext.getString(R.string.state_weight_finish);
                    break;
            }

        setSubTitle(showTitle ? BaseHomeFragment.title : title, subTitle);
    }



    /**
     * Prefers the user-set custom name and falls back to the MAC address; a null device yields an
     * empty string.
     */
    protected String getTitle(CustomDeviceData deviceData) {
        String title = "";
        if (deviceData != null) {
            title = deviceData.getCustomName();
            if (TextUtils.isEmpty(title)) {
                title = deviceData.getAddress();
            }
        }
        return title;
    }


    public static void setWeightState(int state) {
        weightState = state;
    }

    /**
     * The middle title acts as a retry button: Bluetooth off rescans, disconnected (1000)
     * reconnects to the known address or rescans when none is known, and a pending record opens
     * the record screen.
     */
    @Override
    protected void onTitleMiddleClick(View view) {
        if (weightState == BluetoothAdapter.STATE_OFF) {
            startScan();
        } else if (weightState == 1000) {
            if (deviceData != null && !TextUtils.isEmpty(deviceData.getAddress())) {
                if (impl != null) {
                    impl.connectDevice(deviceData.getAddress());
                }
            } else {
                startScan();
            }
        } else if (weightState == STATE_HAS_RECORD) {
            toDeviceRecord();
        }
    }

    protected void toDeviceRecord() {
        Intent intent = new Intent(getContext(), DeviceRecordActivity.class);
        intent.putParcelableArrayListExtra("DEVICE_RECORD_DATA_LIST", historyDataList);
        intent.putExtra("CURRENT_EMAIL", emailAddress);
        // Request code 15 is matched in onActivityResult to handle record deletion.
        startActivityForResult(intent, 15);
    }


    protected void startScan() {
        if (impl != null) {
            // Being already connected also lands here, so the subtitle shows the Bluetooth-off
            // state and the dialog is raised instead of a second scan.
            if (!impl.isBleEnable() || impl.isConnect()) {
                setSubTitle(BluetoothAdapter.STATE_OFF, "");
                impl.showBleDialog();
            } else {
                impl.startLeScan();
                // Set before the subtitle update so callbacks arriving right after the scan starts
                // are not dropped.
                isScanned = true;
                setSubTitle(STATE_SCANNING, "");
            }
        }
    }

    @Override
    public void onGetAicareDevice(BroadData broadData) {
        // Broadcasts can arrive after the fragment has left its activity; these checks drop them.
        if (getActivity() == null || isDetached() || !isAdded()) {
            return;
        }
        // With no chosen device the broadcast may select one; once chosen, broadcasts from other
        // addresses are ignored.
        if (deviceData == null) {
            judgeDevice(broadData);
        } else if (TextUtils.equals(broadData.getAddress(), deviceData.getAddress())) {
            operatorDevice(broadData);
        }
    }

    /**
     * Device types 9, 15, 0 and 1 carry weight in the broadcast and are decoded without
     * connecting; any other type triggers a connection to the broadcasting address.
     */
    private void operatorDevice(BroadData broadData) {
        if (broadData.getDeviceType() == 9) {
            deviceData.setSpecificData(broadData.getSpecificData());
            // The specific data is stored on deviceData first because the decoder reads it back
            // from there.
            WeiData weiData = DataUtils.bm09Data2WeightData(AicareBleConfig.getBm09Data(deviceData.getAddress(), deviceData.getSpecificData()));
            if (weiData != null) {
                onGetWeightData(weiData);
            }

        } else if (broadData.getDeviceType() == 15) {
            deviceData.setSpecificData(broadData.getSpecificData());
            BM15Data bm15Data = AicareBleConfig.getBm15Data(deviceData.getAddress(), broadData.getSpecificData());
            int did = bm15Data.getDid();
            // The DID indexes the name table; a DID at or past the table length falls back to
            // entry 0.
            if (did >= Configs.DID_DEVICE_NAME.length) {
                deviceData.setCustomName(Configs.DID_DEVICE_NAME[0]);
            } else {
                deviceData.setCustomName(Configs.DID_DEVICE_NAME[did]);
            }

            // 0 and 0xFFFF are not forwarded, and comparing with mBM15Did keeps repeated
            // broadcasts of the same DID from notifying MainActivity again.
            if(did != 0 && did != 0xFFFF && mBM15Did != did) {
                mBM15Did = did;
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).onGetDID(did);
                }
            }

            // 秤的单位类型换算为用户的体重单位
            int bmUnit = bm15Data.getUnitType();
            // Scale codes 2 and 5 become user unit 1, codes 3 and 6 become 2, and everything else
            // 0; for example a scale sending 5 while the user has unit 0 yields 1, so every user
            // is updated.
            if (bmUnit == 2 || bmUnit == 5) {
                bmUnit = 1;
            } else if (bmUnit == 3 || bmUnit == 6) {
                bmUnit = 2;
            } else {
                bmUnit = 0;
            }
            //当秤的单位发生变化的时候更新数据库状态
            if (currentUser != null && currentUser.getWeiUnit() != bmUnit) {
                // Every user in memory gets the new unit, while the database update is made for
                // the current user's email.
                for (UserInfo info : userInfoList) {
                    info.setWeiUnit(bmUnit);
                }
                usersSQLiteDAO.updateWeightUnit(currentUser.getEmail(), bmUnit);
            }


            WeiData weiData = DataUtils.bm15Data2WeightData(bm15Data);
            if (weiData != null) {
                onGetWeightData(weiData);
            }
        } else {
            if (broadData.getDeviceType() == 0 || broadData.getDeviceType() == 1) {
                deviceData.setSpecificData(broadData.getSpecificData());
                WeiData weiData = AicareBleConfig.getWeightData(deviceData.getSpecificData());
                if (weiData != null) {
                    onGetWeightData(weiData);
                }
            } else {
                connectDevice(broadData.getAddress());
            }

        }

    }

    /**
     * With no bound devices the first broadcast seen is adopted as a new device; with bound
     * devices only addresses found in the list are adopted, and the list entry's type is refreshed
     * from the broadcast.
     */
    private void judgeDevice(BroadData broadData) {
        if (deviceDataList.size() == 0) {
            WriteLogHandler.getInstance().writeLog("扫描到设备:" + broadData.getAddress() + " 设备类型:" + broadData.getDeviceType() + " 绑定设备数0");
            deviceData = DataUtils.broadData2DeviceData(broadData, emailAddress, false);
            operatorDevice(broadData);

        } else {
            int index = DataUtils.getDeviceIndex(deviceDataList, broadData.getAddress());
            if (index != -1) {
                WriteLogHandler.getInstance().writeLog("扫描到设备:" + broadData.getAddress() + " 设备类型:" + broadData.getDeviceType() + " 在绑定设备列表中");
                deviceData = deviceDataList.get(index);
                deviceData.setDeviceType(broadData.getDeviceType());
                operatorDevice(broadData);
            }
        }

    }

    /**
     * 连接设备
     *
     * @param deviceAddress 设备地址
     */
    private void connectDevice(String deviceAddress) {
        if (impl != null) {
            WriteLogHandler.getInstance().writeLog("连接设备:" + deviceAddress);
            impl.connectDevice(deviceAddress);
        }
    }


    @Override
    public void onGetWeightData(WeiData weiData) {
        // Live weight is only shown after a scan started and while the fragment is attached;
        // cmdType 1 marks an in-progress weighing.
        if (weiData == null || !BaseHomeFragment.isScanned || getActivity() == null || isDetached() || !isAdded()) {
            return;
        }
        if (weiData.getCmdType() == 1) {
            if (!BaseHomeFragment.isNewTest) {
                BaseHomeFragment.isNewTest = true;
            }
            BaseHomeFragment.this.setSubTitle(STATE_WEIGHTING, "");
        }
    }

    @Override
    public void onGetSettingStatus(int status) {
        if (!BaseHomeFragment.isScanned) {
            return;
        }
        switch (status) {
            case 0x11:
                //开始发送历史数据
                historyDataList = new ArrayList<>();
                WriteLogHandler.getInstance().writeLog("秤开始发送历史数据");
                break;
            case 0x10:
                //没有新的历史数据

                WriteLogHandler.getInstance().writeLog("秤没有历史数据");
                break;
            case 0x12:
                //新的历史数据发送完成

                if (historyDataList != null) {
                    WriteLogHandler.getInstance().writeLog("秤发送历史数据完成size:" + historyDataList.size());
                    // Buffered records are handed with the user list and DAO to
                    // DataUtils.confirmData, and the subtitle then offers the record screen.
                    DataUtils.confirmData(userInfoList, historyDataList, usersSQLiteDAO);
                }
                setSubTitle(STATE_HAS_RECORD, "");

                break;
            case 1:
            // Statuses 1 and 4 are both shown as the scale timing out.
            case 4:
                setSubTitle(STATE_TIME_OUT, "");
                break;
            default:

                break;
        }
    }

    @Override
    public void onGetFatData(boolean isOffLineData, FatData bodyFatData) {
        // currentUser must be non-null here because resetBmr reads its height, age and sex.
        if (!BaseHomeFragment.isScanned || currentUser == null || bodyFatData == null || getActivity() == null || isDetached() || !isAdded()) {
            return;
        }
        // Weight is converted to kilograms before the BMR check, since the estimate in resetBmr is
        // computed from it.
        float weight = DataUtils.getKgWeight(bodyFatData);
        bodyFatData.setBmr(resetBmr(weight, bodyFatData.getBmr()));
        L.i("isHistory: " + isOffLineData + " \nbodyFatData: " + bodyFatData);

        // Only offline records are kept, and only while a history transfer list exists; live fat
        // data is not handled here.
        if (isOffLineData) {
            if (historyDataList != null) {
                WriteLogHandler.getInstance().writeLog("离线记录:" + bodyFatData.getWeight());
                historyDataList.add(bodyFatData);
            }
        }
    }

    @Override
    public void onGetResult(int index, String value) {
        Log.i("TAG", "index " + index + " result " + value);
        switch (index) {
            case 0:
                WriteLogHandler.getInstance().writeLog("蓝牙版本:" + value + " ,||mac:"+mConnectDeviceMac);
                // Index 0 carries the Bluetooth version; a version listed in sDisconnectVersion
                // makes the app drop the link and remember the MAC as ERR_MAC, otherwise ERR_MAC
                // is cleared.
                if (ProductConfig.sDisconnectVersion.contains(value)) {
                    WriteLogHandler.getInstance().writeLog("满足排他性要求,断开连接:"+Arrays.toString(ProductConfig.sDisconnectVersion.toArray()));
                    if (impl != null) {
                        impl.disConnect();
                    }
                    if (getContext() != null) {
                        SPUtils.put(getContext(), "ERR_MAC" , mConnectDeviceMac);
                    }
                } else {
                    if (getContext() != null) {
                        SPUtils.put(getContext(), "ERR_MAC" , "");
                    }
                }
                break;
            case 4:
                WriteLogHandler.getInstance().writeLog("阻抗测量成功:"+value);
                break;
        }

    }

    @Override
    public void onGetDecimalInfo(DecInfo info) {
        WriteLogHandler.getInstance().writeLog("获取到的小数信息:" + info.toString());
    }

    @Override
    public void onGetAlgorithmInfo(AlgorithmInfo info) {
        WriteLogHandler.getInstance().writeLog("获取到算法id:" + info.getAlgorithmId());
    }

    private float resetBmr(float weight, float bmr) {
        // 女性：秤的代谢值与估算值接近时做修正
        double bmrTmp = (weight * 950000.0f + currentUser.getHeight() * 185000) / 100000.0f + 6550.0f
                - currentUser.getAge() * 47 / 10;
        if (currentUser.getSex() == 2 && Math.abs(bmrTmp - bmr) < 10) {
            return bmr - 5895;
        }
        return bmr;
    }

    @Override
    public void onStateChanged(String deviceAddress, int state, boolean serviceCallDisconnect) {
        if (!BaseHomeFragment.isScanned) {
            return;
        }
        // Stored before the gate below would matter to onGetResult, which reads it when a version
        // check fails.
        this.mConnectDeviceMac = deviceAddress;
        L.e(TAG, "deviceAddress: " + deviceAddress + "; weightState: " + state);
        switch (state) {
            case 1001:
                setSubTitle(state, getTitle(deviceData));
                break;
            case 1004:
                if (getContext() != null) {
                    // A successful connection clears any ERR_MAC left by an earlier rejected
                    // device.
                    SPUtils.put(getContext(), "ERR_MAC" , "");
                }
                setSubTitle(state, getTitle(deviceData));
                WriteLogHandler.getInstance().writeLog("连接成功:" + deviceAddress);
                break;
            case 1000:
                BaseHomeFragment.isNewTest = false;
                // When the disconnect came from the service, the chosen device is forgotten so the
                // next broadcast goes through judgeDevice again and the subtitle is left
                // unchanged.
                if (serviceCallDisconnect) {
                    deviceData = null;
                } else {
                    setSubTitle(state, getTitle(deviceData));
                }
                WriteLogHandler.getInstance().writeLog("连接断开:" + deviceAddress + " bleRequestDisconnect=" + serviceCallDisconnect);

                break;
            default:
                break;
        }
    }

    @Override
    public void onBluetoothStateChanged(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                // Turning Bluetooth back on restarts scanning; turning it off resets isScanned
                // only when a scan had started, so callbacks stop until the next startScan.
                startScan();
                break;
            case BluetoothAdapter.STATE_OFF:
                if (isScanned) {
                    setSubTitle(state, "");
                    isScanned = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTitleLeftClick(View view) {
        showUserListPopWindow(view);
    }


    private void showUserListPopWindow(View view) {
        if (currentUser == null) {
            return;
        }
        // Built lazily with the current user list and name; the dismiss listener nulls it, so each
        // opening rebuilds it from fresh data.
        if (userListPopWindow == null) {
            userListPopWindow = new UserListPopWindow(getContext(), userInfoList, currentUser.getName(), this);
            userListPopWindow.setOnDismissListener(() -> hideUserListPopWindow());
        }
        // Anchored 6dp from the left and below the toolbar by a quarter of the view height; a 48px
        // view gives a 60px offset.
        userListPopWindow.showAtLocation(view, Gravity.TOP | Gravity.START, DensityUtils.dp2px(getContext(), 6), view.getHeight() * 5 / 4);
    }

    private void hideUserListPopWindow() {
        if (userListPopWindow != null) {
            userListPopWindow.dismiss();
            userListPopWindow = null;
        }
    }

    @Override
    protected void onTitleRightClick(View view) {
        showHomeMenu(view);
    }

    private void showHomeMenu(View view) {
        if (homeMenuPopWindow == null) {
            // Passes both the stored isBabyMode and the current user's baby status so the menu can
            // reflect either.
            homeMenuPopWindow = new HomeMenuPopWindow(getContext(), this, isBabyMode, DataUtils.isBaby(currentUser));
            homeMenuPopWindow.setOnDismissListener(() -> hideHomeMenu());
        }
        // The vertical offset is nine eighths of the view height, so a 48px view gives 54px.
        homeMenuPopWindow.showAtLocation(view, Gravity.TOP | Gravity.END, DensityUtils.dp2px(getContext(), 5), view.getHeight() * 9 / 8);
    }

    private void hideHomeMenu() {
        if (homeMenuPopWindow != null) {
            homeMenuPopWindow.dismiss();
            homeMenuPopWindow = null;
        }
    }




    /**
     * Only shown while attached; like the other popups it is rebuilt after each dismiss because
     * the listener nulls the field.
     */
    protected void showQueryDataPop(FatData data) {
        if (getActivity() != null && !isDetached() && isAdded() && getContext() != null) {
            if (queryDataPopWindow == null) {
                queryDataPopWindow = new QueryDataPopWindow(getContext(), userInfoList, currentUser, data, isBabyMode, this);
                queryDataPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hideQueryDataPop();
                    }
                });
            }
            queryDataPopWindow.showAtLocation(toolBarTitle, Gravity.TOP, 0, 0);
        }
    }




    private void hideQueryDataPop() {
        if (queryDataPopWindow != null) {
            queryDataPopWindow.dismiss();
            queryDataPopWindow = null;
        }
    }

    @Override
    public void onMenuClick(int position) {
        L.e(TAG, "menuType = " + position);
        // The menu closes before any action, and nothing runs without a current user.
        hideHomeMenu();
        if (currentUser == null) {
            return;
        }
        switch (position) {
            case 5:
                if (impl != null) {
                    impl.changeEnterManually();
                }
                break;
            case 1:
                if (impl != null) {
                    // Positions 1 and 4 both pass the current isBabyMode to impl.
                    impl.changeBabyMode(isBabyMode);
                }
                break;
            case 0:
                // Users younger than Limit_Bmishow get a toast instead of the share screen.
                if (currentUser.getAge() < StringConstant.Limit_Bmishow) {
                    T.showShort(getContext(), R.string.not_support_share);
                    return;
                }
                Intent intent = new Intent(getContext(), ShareActivity.class);
                intent.putExtra("SHARE_USER_NAME", currentUser.getName());

                startActivity(intent);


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
        // A weight of 0 means no data loaded yet, so the latest record is fetched from the user's
        // table.
        if (currentUser.getFatData().getWeight() == 0) {
            currentUser.setFatData(usersSQLiteDAO.getLatestData(currentUser.getDataTableName()));
        }
        currentUserChanged();
        // Sync and the application-wide current user are only updated when a scale is connected.
        if (impl != null && impl.isConnect()) {
            impl.syncUser(DataUtils.userInfo2User(currentUser));
            WriteLogHandler.getInstance().writeLog("切换用户后，若已连接设备重新同步当前用户");
            MyApplication.getInstance().setCurrentUser(currentUser);
        }
    }

    /**
     * Shared by every user switch: refreshes the title, persists the user name, recomputes
     * isBabyMode and notifies impl.
     */
    protected void currentUserChanged() {
        setTitleLeft(currentUser);
        if (currentUser != null) {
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
        // The user list is capped at 8; request code 0 is matched in onActivityResult.
        if (userInfoList.size() >= 8) {
            T.showShort(getContext(), R.string.cannot_add_more_user);
        } else {
            openActForResult(AddUserActivity.class, 0, emailAddress, null);
        }

    }

    @Override
    public void onVisitorUse() {
        hideUserListPopWindow();
        home2AddVisitor(AddVisitorActivity.class, visitor, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 comes from adding a user and 14 from toAddUser; on success the whole list is
        // resent to a connected scale.
        if ((requestCode == 0 || requestCode == 14) &&
                resultCode == Activity.RESULT_OK) {
            currentUserChanged();
            if (impl != null && impl.isConnect()) {
                impl.syncUserList(DataUtils.userInfoList2UserList(userInfoList));
            }
        } else if (requestCode == 15
                && resultCode == Activity.RESULT_OK) {
            // A deletion on the record screen discards the buffered history and returns the status
            // to start weighing.
            if (data.hasExtra("DEVICE_RECORD_DELETE")) {
                weightState = BaseHomeFragment.STATE_START_WEIGHT;
                historyDataList = null;
                setSubTitle(BaseHomeFragment.STATE_START_WEIGHT, "");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again without a connection, without connecting in
        // progress, and with Bluetooth on, the chosen device is forgotten and scanning restarts.
        if (!hidden && impl != null && !impl.isConnect() && weightState != 1001 && impl.isBleEnable()) {
            deviceData = null;
            startScan();
        }
    }

    @Override
    public void onSaveData(UserInfo userInfo) {
        // Saving data for the user already selected changes nothing; another user becomes current
        // and is synced when connected.
        if (TextUtils.equals(userInfo.getName(), currentUser.getName())) {
            return;
        }

        currentUser = userInfo;
        currentUserChanged();
        if (impl != null && impl.isConnect()) {
            impl.syncUser(DataUtils.userInfo2User(currentUser));
            WriteLogHandler.getInstance().writeLog("切换用户后，若已连接设备重新同步当前用户");
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void toAddUser(FatData fatData) {
        // Request code 14 lets onActivityResult treat this like adding a user.
        openActForResult(AddUserActivity.class, 14, emailAddress, fatData);
    }

    @Override
    protected int setTitleType() {
        return 0;
    }
}
