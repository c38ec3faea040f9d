// Stand-in for the physical body-composition scale that the aicare SDK's WBYService talks to over BLE
// (the SDK is not served, and there is no scale): it advertises, connects and weighs as a run sets it.
// Everything it reports reaches BleProfileServiceReadyActivity's callbacks through the main looper.
//
// System properties, read when used:
//   scale.mac        address (default C4:7C:8D:00:00:01); only this address connects, others time out
//   scale.name       name (default "Body Scale")
//   scale.type       device type (default 2, connected to); 0, 1, 9 and 15 broadcast their readings
//   scale.rssi       signal, dBm (default -55)
//   scale.weight     kg of the person who steps on after the first user sync of a connection, or
//                    while a broadcast scale is scanned; unset or 0: nobody steps on; changed while
//                    connected: the person steps off and on again and is weighed anew
//   scale.impedance  ohms measured with that weight; unset or 0: none (weight only, status 21)
//   scale.algorithm  > 0: send AlgorithmInfo with this id instead of the computed body composition
//   scale.did        vendor DID, sent after connecting (onGetDID) and advertised by type 15; 0: none
//   scale.unit       unit code a type 15 scale advertises (0 kg; 2, 5 lb; 3, 6 st; default 0)
//   scale.version    BLE version reported after connecting (onGetResult 0; default "1.0")
//   scale.history    offline records "kg/ohms/yyyy-MM-dd HH:mm:ss;...", sent on syncHistory and then
//                    cleared, as a scale empties its memory
package aicare.net.cn.iweightlibrary.bleprofile;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.BroadData;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.User;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.wby.WBYService;
import cn.net.aicare.algorithmutil.AlgorithmUtil;
import cn.net.aicare.algorithmutil.BodyFatData;

final class SimulatedScale extends WBYService.WBYBinder {
    static final int DISCONNECTED = 1000, CONNECTING = 1001, CONNECTED = 1004, TIMEOUT = 1005;
    /** Weights in tenths of a kg, one decimal in every unit. */
    private static final DecInfo DEC = new DecInfo(1, 1, 1, 1, 1, 1);

    private final BleProfileServiceReadyActivity activity;
    private final Handler handler;
    private int state = DISCONNECTED;
    /** Counts connections; packets of an earlier one are dropped. */
    private int session;
    private String address;
    private User user;
    private boolean weighed;
    /** The weight of the last weighing of this connection, in tenths of a kg. */
    private int weighedRaw;

    SimulatedScale(BleProfileServiceReadyActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** What a scan receives: nothing while connected; else one advertisement, or a broadcast scale's readings. */
    List<BroadData> advertise() {
        List<BroadData> list = new ArrayList<>();
        if (state != DISCONNECTED) {
            return list;
        }
        int type = type();
        int raw = rawWeight();
        if (type != 0 && type != 1 && type != 9 && type != 15) {
            list.add(broad(type, 0, 0, 0));
        } else if (raw <= 0) {
            list.add(broad(type, 1, 0, 0));
        } else {
            list.add(broad(type, 1, raw * 6 / 10, 0));
            list.add(broad(type, 1, raw * 95 / 100, 0));
            list.add(broad(type, 2, raw, impedance()));
        }
        return list;
    }

    void connect(String addr) {
        if (state != DISCONNECTED) {
            return;
        }
        int s = ++session;
        address = addr;
        state = CONNECTING;
        weighed = false;
        post(s, () -> activity.onStateChanged(addr, CONNECTING, false));
        if (!mac().equalsIgnoreCase(addr)) {
            post(s, () -> activity.onStateChanged(addr, state = TIMEOUT, false));
            post(s, () -> activity.onStateChanged(addr, state = DISCONNECTED, false));
            return;
        }
        post(s, () -> activity.onStateChanged(addr, state = CONNECTED, false));
        watch(s);
        post(s, () -> activity.onGetResult(0, System.getProperty("scale.version", "1.0")));
        int did = Integer.getInteger("scale.did", 0);
        if (did != 0) {
            post(s, () -> activity.onGetDID(did));
        }
    }

    /**
     * Ends the connection: asked by the app or lost, e.g. when Bluetooth goes off. Reported without
     * the flag the SDK sets when the scale ends a weighing session itself (the home then scans
     * again), which this scale never does.
     */
    void drop() {
        if (state == DISCONNECTED) {
            return;
        }
        session++;
        state = DISCONNECTED;
        String addr = address;
        handler.post(() -> activity.onStateChanged(addr, DISCONNECTED, false));
    }

    /** The activity is gone: the link ends without a report. */
    void release() {
        session++;
        state = DISCONNECTED;
    }

    @Override
    public boolean isConnected() {
        return state == CONNECTED;
    }

    @Override
    public int getConnectState() {
        return state;
    }

    @Override
    public String getDeviceName() {
        return isConnected() ? System.getProperty("scale.name", "Body Scale") : "";
    }

    @Override
    public void disconnect() {
        drop();
    }

    /** Acknowledged with status 10; the first of a connection is when the person steps on. */
    @Override
    public void syncUser(User u) {
        if (!isConnected()) {
            return;
        }
        user = u;
        post(session, () -> activity.onGetSettingStatus(10));
        if (!weighed) {
            weighed = true;
            weigh();
        }
    }

    @Override
    public void updateUser(User u) {
        user = u;
    }

    /** The scale's member list and clock play no part in what it reports. */
    @Override
    public void syncUserList(List<User> users) {
    }

    /** The weight is always reported in tenths of a kg; the unit only changes the scale's display. */
    @Override
    public void syncUnit(byte unit) {
    }

    @Override
    public void syncDate() {
    }

    /** Status 0x10 without records; else 0x11, each record as onGetFatData(true, ...), then 0x12. */
    @Override
    public void syncHistory() {
        if (!isConnected()) {
            return;
        }
        int s = session;
        String history = System.getProperty("scale.history", "").trim();
        if (history.isEmpty()) {
            post(s, () -> activity.onGetSettingStatus(0x10));
            return;
        }
        System.clearProperty("scale.history");
        post(s, () -> activity.onGetSettingStatus(0x11));
        for (String record : history.split(";")) {
            String[] p = record.trim().split("/");
            FatData f = fatData(Math.round(Float.parseFloat(p[0].trim()) * 10), Integer.parseInt(p[1].trim()));
            String[] dateTime = p[2].trim().split(" +");
            f.setDate(dateTime[0]);
            f.setTime(dateTime[1]);
            post(s, () -> activity.onGetFatData(true, f));
        }
        post(s, () -> activity.onGetSettingStatus(0x12));
    }

    @Override
    public void getDecimalInfo() {
        if (isConnected()) {
            post(session, () -> activity.onGetDecimalInfo(DEC));
        }
    }

    /** While connected, looks at scale.weight every 500 ms: another value after the first weighing is weighed. */
    private void watch(int s) {
        handler.postDelayed(() -> {
            if (s == session) {
                if (weighed && rawWeight() != weighedRaw) {
                    weigh();
                }
                watch(s);
            }
        }, 500);
    }

    /** Unstable readings, the stable weight, then the impedance and the body composition (or status 21). */
    private void weigh() {
        int raw = weighedRaw = rawWeight();
        if (raw <= 0) {
            return;
        }
        int s = session;
        int adc = impedance();
        post(s, () -> activity.onGetWeightData(weiData(1, raw * 6 / 10)));
        post(s, () -> activity.onGetWeightData(weiData(1, raw * 95 / 100)));
        post(s, () -> activity.onGetWeightData(weiData(2, raw)));
        post(s, () -> activity.onGetSettingStatus(20));
        if (adc <= 0) {
            post(s, () -> activity.onGetSettingStatus(21));
            return;
        }
        post(s, () -> activity.onGetResult(4, String.valueOf(adc)));
        int algorithm = Integer.getInteger("scale.algorithm", 0);
        if (algorithm > 0) {
            post(s, () -> activity.onGetAlgorithmInfo(new AlgorithmInfo(algorithm, raw, adc, DEC)));
        } else {
            FatData f = fatData(raw, adc);
            post(s, () -> activity.onGetFatData(false, f));
        }
    }

    /** A measurement as the scale reports it: body composition only with an impedance and a synced user. */
    private FatData fatData(int raw, int adc) {
        FatData f = new FatData();
        f.setWeight(raw);
        f.setAdc(adc);
        f.setDecInfo(DEC);
        if (user == null) {
            return f;
        }
        f.setHeight(user.getHeight());
        BodyFatData b = AlgorithmUtil.getBodyFatData(0, user.getSex(), user.getAge(), raw / 10.0, user.getHeight(), adc);
        f.setBmi((float) b.getBmi());
        if (adc > 0) {
            f.setBfr((float) b.getBfr());
            f.setSfr((float) b.getSfr());
            f.setUvi(b.getUvi());
            f.setRom((float) b.getRom());
            f.setBmr((float) b.getBmr());
            f.setBm((float) b.getBm());
            f.setVwc((float) b.getVwc());
            f.setBodyAge(b.getBodyAge());
            f.setPp((float) b.getPp());
        }
        return f;
    }

    private WeiData weiData(int cmd, int raw) {
        WeiData w = new WeiData(cmd, raw, Float.MAX_VALUE, DEC);
        w.setDeviceType(type());
        return w;
    }

    private BroadData broad(int type, int cmd, int raw, int adc) {
        int did = Integer.getInteger("scale.did", 0);
        BroadData d = new BroadData();
        d.setAddress(mac());
        d.setName(System.getProperty("scale.name", "Body Scale"));
        d.setRssi(Integer.getInteger("scale.rssi", -55));
        d.setBright(true);
        d.setDeviceType(type);
        d.setSpecificData(new byte[]{(byte) type, (byte) cmd, (byte) (raw >> 8), (byte) raw, (byte) (adc >> 8), (byte) adc,
                (byte) (int) Integer.getInteger("scale.unit", 0), (byte) (did >> 8), (byte) did});
        return d;
    }

    private void post(int s, Runnable r) {
        handler.post(() -> {
            if (s == session) {
                r.run();
            }
        });
    }

    private static String mac() {
        return System.getProperty("scale.mac", "C4:7C:8D:00:00:01");
    }

    private static int type() {
        return Integer.getInteger("scale.type", 2);
    }

    private static int rawWeight() {
        return Math.round(Float.parseFloat(System.getProperty("scale.weight", "0")) * 10);
    }

    private static int impedance() {
        return Integer.getInteger("scale.impedance", 0);
    }
}
