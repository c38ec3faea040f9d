// Stand-in for the aicare scale SDK's BLE service aicare.net.cn.iweightlibrary.wby.WBYService (the SDK is
// not served). The scale is a device: here the link to it runs in-process, without an Android service;
// BleProfileServiceReadyActivity hands out the binder, and bleprofile.SimulatedScale implements it.
package aicare.net.cn.iweightlibrary.wby;

import android.os.Binder;

import java.util.List;

import aicare.net.cn.iweightlibrary.entity.User;

public class WBYService {

    /** The connection to one scale. Answers arrive as the activity's callbacks. */
    public abstract static class WBYBinder extends Binder {
        public abstract boolean isConnected();

        /** 1000 disconnected, 1001 connecting, 1004 connected, 1005 connection timed out. */
        public abstract int getConnectState();

        /** The connected scale's name, "" when none is connected. */
        public abstract String getDeviceName();

        public abstract void disconnect();

        /** The member who is weighed; the scale computes the body composition for them. */
        public abstract void syncUser(User user);

        public abstract void updateUser(User user);

        public abstract void syncUserList(List<User> users);

        /** 0 kg, 1 lb, 2 st. */
        public abstract void syncUnit(byte unit);

        public abstract void syncDate();

        /** Asks for the offline records. */
        public abstract void syncHistory();

        /** Asks for the weight decimals (onGetDecimalInfo). */
        public abstract void getDecimalInfo();
    }
}
