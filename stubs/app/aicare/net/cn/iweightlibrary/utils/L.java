// Stand-in for the aicare scale SDK's log helper aicare.net.cn.iweightlibrary.utils.L (the SDK is not
// served): writes to android.util.Log.
package aicare.net.cn.iweightlibrary.utils;

import android.util.Log;

public class L {
    private static final String TAG = "aicare";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
