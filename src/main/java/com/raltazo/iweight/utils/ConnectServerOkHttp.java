/*
 * Runs blocking form POSTs for login. login and loginByThird build their parameters with params.
 * post queues a JSONObjectRequest on the shared Volley queue, with one RequestFuture as both
 * listeners, and waits for the answer. result maps the answer's code to the string that callers
 * receive.
 */
package com.raltazo.iweight.utils;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.ui.base.MyApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 同步（阻塞）访问服务器，只能在子线程调用：请求进 MyApplication 的 Volley 队列，结果在主线程送达后
 * 由调用线程取回。
 */
public class ConnectServerOkHttp {
    private static final String TAG = "ConnectServerOkHttp";

    /**
     * 邮箱登录。返回 "success"；账号未注册时返回 "notreg"；其他失败返回服务器的提示；网络失败返回 ""。
     */
    public static String login(String email, String password) {
        return result(post(UrlConfig.login_url, params("emailAddress", email, "password", password)));
    }

    /**
     * 第三方登录（账号为第三方平台的用户 id，第一次登录时服务器创建账号），返回值同 login。
     */
    public static String loginByThird(String account) {
        return result(post(UrlConfig.loginByThird_url, params("account", account)));
    }

    private static String result(JSONObject answer) {
        if (answer == null) {
            return "";
        }
        // optInt gives 0 when "code" is missing, which falls through to the message branch.
        // optString gives "" when "msg" is missing. Code 200 returns "success", 20107 returns
        // "notreg", and any other code returns the server message.
        int code = answer.optInt("code");
        return code == 200 ? "success" : code == 20107 ? "notreg" : answer.optString("msg");
    }

    /**
     * 表单 POST，返回服务器的 JSON；网络或解析失败、超时返回 null。
     */
    static JSONObject post(String url, Map<String, String> params) {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // The request is tagged with TAG, so every request from this class shares one tag in the
        // queue.
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST, url, params, future, future), TAG);
        try {
            // Waits at most 30 s. Interruption, a Volley error passed through the future and a
            // timeout are all caught and turned into null.
            JSONObject answer = future.get(30, TimeUnit.SECONDS);
            L.i(TAG, url + ": " + answer);
            return answer;
        } catch (Exception e) {
            L.e(TAG, url + ": " + e);
            return null;
        }
    }

    static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key/value pairs. A trailing key without a value is dropped, and a
        // null value is stored as "". For example, params("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return map;
    }
}
