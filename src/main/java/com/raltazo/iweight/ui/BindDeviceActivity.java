/*
 * Scans for scales and binds the one the user taps. onCreate loads the account's bound devices and
 * binds the BLE service. Once the service is bound, scanning starts if Bluetooth is on; otherwise
 * a dialog is shown, and turning Bluetooth on later starts the scan. Each advertisement updates
 * deviceList, which backs the adapter, and a tap ends the scan and hands back the chosen device.
 */
package com.raltazo.iweight.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.BindDeviceAdapter;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ActivityBindDeviceBinding;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.http.DeviceUtils;
import com.raltazo.iweight.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import aicare.net.cn.iweightlibrary.bleprofile.BleProfileServiceReadyActivity;
import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.wby.WBYService;

/**
 * 描述：绑定秤。扫描附近的秤（已绑定到本账号的不再列出），点选一台即绑定：存进本地数据库，
 * 再提交服务器（DeviceUtils.bindDevice），DEVICE_DATA 带回这台秤。
 */
public class BindDeviceActivity extends BleProfileServiceReadyActivity implements BindDeviceAdapter.OnBindDeviceItemClickListener {

    /**
     * Shared with the adapter, so it is changed in place and each change is followed by the
     * matching notify call.
     */
    private final List<CustomDeviceData> deviceList = new ArrayList<>();
    /**
     * Loaded once in onCreate and not refreshed while the screen is open.
     */
    private List<CustomDeviceData> boundList;
    private BindDeviceAdapter adapter;
    private UserInfosSQLiteDAO usersDao;
    private String emailAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBindDeviceBinding binding = ActivityBindDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.bind_device_title);
        emailAddress = getIntent().getStringExtra("CURRENT_EMAIL");
        usersDao = new UserInfosSQLiteDAO();
        // Loaded before bindService, so it is ready before any scan result is filtered against it.
        boundList = usersDao.queryDevices(emailAddress);
        adapter = new BindDeviceAdapter(deviceList, this);
        binding.rvBindDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBindDevice.setAdapter(adapter);
        binding.ivScaleLight.setImageResource(R.mipmap.iv_setting_binddevice);
        binding.tvBdHint.setText(R.string.bind_device_hint);
        binding.tvNotBindNow.setText(R.string.bind_device_not_now);
        binding.tvNotBindNow.setOnClickListener(v -> finish());
        // Scanning is not started here; it waits for onServiceBound.
        bindService(null);
    }

    @Override
    protected void onServiceBound(WBYService.WBYBinder binder) {
        if (isBLEEnabled()) {
            startScan();
        } else {
            showBLEDialog();
        }
    }

    @Override
    protected void onBluetoothStateChanged(int state) {
        // Only STATE_ON matters; turning Bluetooth off neither stops nor clears anything here.
        if (state == BluetoothAdapter.STATE_ON) {
            startScan();
        }
    }

    /**
     * 扫描到的秤：已绑定的跳过，同一地址只列一行（刷新信号等）。
     */
    @Override
    protected void getAicareDevice(BroadData broadData) {
        // getDeviceIndex gives -1 when the address is not in the list, so any other value means
        // the device is already bound.
        if (DataUtils.getDeviceIndex(boundList, broadData.getAddress()) != -1) {
            return;
        }
        CustomDeviceData device = DataUtils.broadData2DeviceData(broadData, emailAddress, false);
        int index = DataUtils.getDeviceIndex(deviceList, broadData.getAddress());
        // Three advertisements from one address give one row: inserted once, then changed twice.
        if (index == -1) {
            deviceList.add(device);
            adapter.notifyItemInserted(deviceList.size() - 1);
        } else {
            deviceList.set(index, device);
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onBindDeviceItemClick(int position) {
        // Stopped first so that no further advertisement changes the list while the chosen device
        // is handled.
        stopScan();
        CustomDeviceData device = deviceList.get(position);
        // Marked as added before saving, so both the local row and the server request carry the
        // flag.
        device.setAdded(true);
        usersDao.saveDevice(device);
        DeviceUtils.bindDevice(device, usersDao);
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_DATA", device));
        finish();
    }
}
