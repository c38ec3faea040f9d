// Stand-in for the aicare scale SDK's aicare.net.cn.iweightlibrary.bleprofile.BleProfileServiceReadyActivity
// (the SDK is not served): the activity that scans for scales, binds the scale service and reports
// what the scale sends through the protected callbacks below. The scale is SimulatedScale (its system
// properties are listed there); Bluetooth on/off is the system adapter's. Everything is delivered on
// the main looper, so a Robolectric test drives it with shadowOf(getMainLooper()).idle().
package aicare.net.cn.iweightlibrary.bleprofile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.wby.WBYService;

public abstract class BleProfileServiceReadyActivity extends AppCompatActivity {
    private static final int REQUEST_ENABLE_BT = 0xB1E;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SimulatedScale scale = new SimulatedScale(this, handler);
    private boolean bound;
    private boolean scanning;

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                scanning = false;
                scale.drop();
            }
            onBluetoothStateChanged(state);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        scanning = false;
        scale.release();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(bluetoothReceiver);
        if (bound) {
            bound = false;
            onServiceUnbound();
        }
        super.onDestroy();
    }

    /** Binds the scale service (onServiceBound follows) and connects to the address unless it is empty. */
    protected void bindService(String address) {
        if (!bound) {
            bound = true;
            handler.post(() -> {
                if (bound) {
                    onServiceBound(scale);
                }
            });
        }
        if (!TextUtils.isEmpty(address)) {
            startConnect(address);
        }
    }

    protected boolean isBLEEnabled() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the system to turn Bluetooth on. */
    @SuppressWarnings("deprecation")
    protected void showBLEDialog() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }

    /** Reports each advertisement in range through getAicareDevice until stopScan. */
    protected void startScan() {
        scanning = true;
        if (!isBLEEnabled()) {
            return;
        }
        for (BroadData data : scale.advertise()) {
            handler.post(() -> {
                if (scanning) {
                    getAicareDevice(data);
                }
            });
        }
    }

    protected void stopScan() {
        scanning = false;
    }

    /** Stops scanning and connects; onStateChanged reports 1001, then 1004, or 1005 and 1000. */
    protected void startConnect(String address) {
        stopScan();
        scale.connect(address);
    }

    protected void onServiceBound(WBYService.WBYBinder binder) {
    }

    protected void onServiceUnbound() {
    }

    /** A scale found by the scan. */
    protected void getAicareDevice(BroadData broadData) {
    }

    /** 1000 disconnected, 1001 connecting, 1004 connected, 1005 timed out; isStableToNormal: the scale ended its session. */
    protected void onStateChanged(String deviceAddress, int state, boolean isStableToNormal) {
    }

    /** BluetoothAdapter.STATE_*. */
    protected void onBluetoothStateChanged(int state) {
    }

    protected void onError(String message, int errorCode) {
    }

    /** A weight packet: cmd type 1 unstable, 2 stable. */
    protected void onGetWeightData(WeiData weiData) {
    }

    /**
     * 10 user synced; 20 measuring impedance, 21 no impedance (weight only); 0x10 no offline records,
     * 0x11 offline records follow, 0x12 offline records sent.
     */
    protected void onGetSettingStatus(int status) {
    }

    /** 0: the scale's BLE version; 4: the impedance measured. */
    protected void onGetResult(int index, String value) {
    }

    /** A measurement with its body composition; history: an offline record. */
    protected void onGetFatData(boolean history, FatData fatData) {
    }

    protected void onGetDecimalInfo(DecInfo decInfo) {
    }

    protected void onGetAlgorithmInfo(AlgorithmInfo algorithmInfo) {
    }

    /** The connected scale's vendor DID. */
    protected void onGetDID(int did) {
    }

    protected void onGetAuthData(byte[] sources, byte[] bleReturn, byte[] encrypt, boolean isEquals) {
    }
}
