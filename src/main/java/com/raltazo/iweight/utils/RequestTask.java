/*
 * Sends the connected scale's Bluetooth name with the stored login account to the server on a
 * background thread and logs whether it worked.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.raltazo.iweight.config.UrlConfig;

import org.json.JSONObject;

/**
 * 连接秤后把秤的蓝牙名和登录账号发到服务器。
 */
public class RequestTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "RequestTask";
    private final Context context;
    private final String bleDeviceName;

    public RequestTask(Context context, String bleDeviceName) {
        // The application context is kept, so the task holds no Activity.
        this.context = context.getApplicationContext();
        this.bleDeviceName = bleDeviceName;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        String email = (String) SPUtils.get(context, StringConstant.SP_Login_ADDRESS, "");
        JSONObject answer = ConnectServerOkHttp.post(UrlConfig.POST_BLE_INFO_URL,
                ConnectServerOkHttp.params("emailAddress", email, "btName", bleDeviceName));
        // True only for a non-null reply whose code field is 200; a missing code reads as 0.
        return answer != null && answer.optInt("code") == 200;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        L.i(TAG, "pushBTInfo " + bleDeviceName + ": " + success);
    }
}
