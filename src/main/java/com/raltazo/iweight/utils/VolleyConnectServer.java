/*
 * Sends form POSTs through the shared Volley queue: an activity ping whose reply is only logged,
 * and the two steps of resetting a forgotten password, whose replies are reduced to a status code
 * for an OnRequestListener. Each request is queued under TAG.
 */
package com.raltazo.iweight.utils;

import android.content.Context;

import com.android.volley.Request;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.impl.OnRequestListener;
import com.raltazo.iweight.ui.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过 Volley（MyApplication 的请求队列）异步访问服务器的接口：活跃、找回密码验证码、重置密码。
 * 回调在主线程。
 */
public class VolleyConnectServer {
    private static final String TAG = "VolleyConnectServer";

    /**
     * 活跃接口：上报账号、设备 DID 和应用包名，结果只记日志。
     */
    public static void active(Context context, String email, String did) {
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", email);
        map.put("did", did);
        map.put("packageName", context.getPackageName());
        // Both callbacks only log, so callers learn nothing of the outcome.
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST, UrlConfig.POST_ACTIVE_URL, map,
                jsonObject -> L.i(TAG, "active: " + jsonObject),
                volleyError -> L.e(TAG, "active: " + volleyError)), TAG);
    }

    /**
     * 请服务器把找回密码的验证码发到邮箱。
     */
    public static void getRestPwdVerifyCode(String email, OnRequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", email);
        // First step: restPwd later takes the code that arrives by email.
        post(UrlConfig.get_rest_pwd_verify_code_url, map, listener);
    }

    /**
     * 用邮箱收到的验证码重置密码。
     */
    public static void restPwd(String email, String code, String newPwd, OnRequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", email);
        map.put("code", code);
        map.put("password", newPwd);
        post(UrlConfig.rest_pwd_url, map, listener);
    }

    private static void post(String url, Map<String, String> map, final OnRequestListener listener) {
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST, url, map,
                jsonObject -> {
                    L.i(TAG, url + ": " + jsonObject);
                    // The server's code field decides the outcome for the caller; a missing or
                    // non-numeric code becomes 500. Transport and parse errors call onRequestError
                    // instead.
                    listener.onRequestSuccess(jsonObject.optInt("code", 500));
                },
                volleyError -> {
                    L.e(TAG, url + ": " + volleyError);
                    listener.onRequestError();
                }), TAG);
    }
}
