/*
 * Holds a user name with an access token and a refresh token, and converts them to and from a
 * JSONObject with the keys userName, access_token and refresh_token. One constructor takes the
 * tokens from a FitbitToken. The other reads back what toJson wrote.
 */
package com.raltazo.iweight.utils.fitbit.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存下来的 Fitbit 授权：token 和同步到 Fitbit 的本地用户。
 */
public class FitbitInfo {
    private String userName;
    private String access_token;
    private String refresh_token;

    public FitbitInfo(FitbitToken token, String userName) {
        this.userName = userName;
        access_token = token.getAccess_token();
        refresh_token = token.getRefresh_token();
    }

    /**
     * optString turns absent keys into empty strings rather than null, so an incomplete object
     * still builds.
     */
    public FitbitInfo(JSONObject o) {
        userName = o.optString("userName");
        access_token = o.optString("access_token");
        refresh_token = o.optString("refresh_token");
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("userName", userName).put("access_token", access_token).put("refresh_token", refresh_token);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
