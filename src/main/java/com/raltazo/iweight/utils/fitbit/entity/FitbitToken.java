/*
 * Reads the access and refresh tokens out of a JSON object. fromJson is the only shown code that
 * fills them; the implicit constructor leaves both null.
 */
package com.raltazo.iweight.utils.fitbit.entity;

import org.json.JSONObject;

/**
 * Fitbit 的 token 接口（oauth2/token）返回的内容中本应用用到的部分。
 */
public class FitbitToken {
    private String access_token;
    private String refresh_token;

    public static FitbitToken fromJson(JSONObject o) {
        FitbitToken t = new FitbitToken();
        t.access_token = o.optString("access_token");
        t.refresh_token = o.optString("refresh_token");
        return t;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
