package aicare.net.cn.iweightlibrary.bleprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.User;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.wby.WBYService;

@RunWith(RobolectricTestRunner.class)
public class SimulatedScaleTest {

    public static class ScaleActivity extends BleProfileServiceReadyActivity {
        final List<Object> events = new ArrayList<>();
        WBYService.WBYBinder binder;

        @Override
        protected void onServiceBound(WBYService.WBYBinder b) {
            binder = b;
        }

        @Override
        protected void getAicareDevice(BroadData data) {
            events.add(data.getAddress());
            startConnect(data.getAddress());
        }

        @Override
        protected void onStateChanged(String address, int state, boolean requested) {
            events.add(state);
            if (state == 1004) {
                binder.syncUser(new User(1, 2, 30, 165, 0, 0));
            }
        }

        @Override
        protected void onGetWeightData(WeiData data) {
            events.add(data);
        }

        @Override
        protected void onGetFatData(boolean history, FatData data) {
            events.add(data);
        }

        @Override
        protected void onGetDID(int did) {
            events.add("DID " + did);
        }
    }

    @After
    public void clear() {
        for (String p : new String[]{"scale.weight", "scale.impedance", "scale.did", "scale.history"}) {
            System.clearProperty(p);
        }
    }

    private ScaleActivity scanned() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScaleActivity activity = Robolectric.setupActivity(ScaleActivity.class);
        activity.bindService("");
        activity.startScan();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void scanConnectWeighReportsTheSetWeightWithBodyComposition() {
        System.setProperty("scale.weight", "61.5");
        System.setProperty("scale.impedance", "520");
        System.setProperty("scale.did", "315");
        ScaleActivity a = scanned();

        assertEquals("C4:7C:8D:00:00:01", a.events.get(0));
        assertEquals(1001, a.events.get(1));
        assertEquals(1004, a.events.get(2));
        assertEquals("DID 315", a.events.get(3));
        WeiData stable = (WeiData) a.events.get(6);
        assertEquals(2, stable.getCmdType());
        assertEquals(615f, stable.getWeight(), 0);
        FatData fat = (FatData) a.events.get(7);
        assertEquals(615f, fat.getWeight(), 0);
        assertEquals(520, fat.getAdc());
        assertEquals(22.6f, fat.getBmi(), 0.05f);
        assertTrue(fat.getBfr() > 20 && fat.getBfr() < 40);
        assertEquals(8, a.events.size());

        System.setProperty("scale.history", "60.2/500/2024-03-01 07:30:00");
        a.binder.syncHistory();
        shadowOf(Looper.getMainLooper()).idle();
        FatData record = (FatData) a.events.get(8);
        assertEquals("2024-03-01", record.getDate());
        assertEquals(602f, record.getWeight(), 0);
        assertNull(System.getProperty("scale.history"));
    }

    @Test
    public void anotherAddressTimesOut() {
        ScaleActivity a = Robolectric.setupActivity(ScaleActivity.class);
        a.bindService("00:11:22:33:44:55");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(1001, 1005, 1000), a.events);
        assertFalse(a.binder.isConnected());
    }
}
