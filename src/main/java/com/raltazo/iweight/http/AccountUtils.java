/*
 * Looks up an account's server-side id by email. getAccountId builds a GET URL, queues a Volley
 * JSON request on the application's queue, and writes the returned emailId to shared preferences
 * only when the reply has code 200 and a data object.
 */
package com.raltazo.iweight.http;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.SPUtils;

import org.json.JSONObject;

/**
 * 账号相关的服务器接口。
 */
public class AccountUtils {
    private static final String TAG = "AccountUtils";

    /**
     * 查询账号在服务器上的 id，成功后存入 SPUtils 的 "ACCOUNT_ID"（"我的"页面显示）。
     */
    public void getAccountId(String email, final Context context) {
        // Uri.encode escapes characters such as @ and + so that the email arrives as one query
        // value.
        String url = UrlConfig.GET_DEVICE_GET_EMAIL + "?account=" + Uri.encode(email);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                jsonObject -> {
                    L.i(TAG, "getAccountId: " + jsonObject);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Any other code, a missing data object or a network failure leaves the stored
                    // id unchanged; failures are only logged.
                    if (jsonObject.optInt("code") == 200 && data != null) {
                        SPUtils.put(context, "ACCOUNT_ID", data.optString("emailId"));
                    }
                },
                volleyError -> L.e(TAG, "getAccountId: " + volleyError));
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }
}
