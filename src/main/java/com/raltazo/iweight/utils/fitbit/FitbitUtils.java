/*
 * Links a Fitbit account and pushes scale readings to it. getAuthUrl makes a PKCE verifier and
 * stores it; after the redirect, getToken trades the code plus that verifier for a token, which
 * callers save through token2Info or saveFitbitToken. Saved state lives in preferences as JSON
 * plus a separate user name. Network work runs on new threads through request, and a 401 leads to
 * refreshToken, which saves the new token and reports on the main thread.
 */
package com.raltazo.iweight.utils.fitbit;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.WriteLogHandler;
import com.raltazo.iweight.utils.fitbit.entity.FitbitInfo;
import com.raltazo.iweight.utils.fitbit.entity.FitbitToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fitbit 同步：在浏览器中授权（OAuth 2.0 授权码加 PKCE，本应用是不带密钥的公开客户端），授权页重定向回
 * MainActivity（REDIRECT_URI），用授权码和 code_verifier 换 token 并保存；每次保存测量后上传体重和体脂；
 * token 过期（接口答 401）时用 refresh token 换新的；退出登录时注销授权。网络请求在子线程，回调在主线程。
 */
public class FitbitUtils {
    private static final String TAG = "FitbitUtils";
    /** Fitbit 的接口地址；-Diweight.fitbit 让授权页和接口都指向另一个地址（如替身服务） */
    private static final String API_URL = System.getProperty("iweight.fitbit", "https://api.fitbit.com/");
    /**
     * Both base URLs read the same property, so setting it moves authorization and API calls to
     * one host.
     */
    private static final String AUTH_URL = System.getProperty("iweight.fitbit", "https://www.fitbit.com/");
    /** 本应用在 Fitbit 注册的客户端 */
    private static final String CLIENT_ID = "iweight";
    /** 授权后的回调地址，由 MainActivity 的 intent-filter 接收 */
    public static final String REDIRECT_URI = "iweight://fitbit";
    private static final String SP_FITBIT_INFO = "FITBIT_INFO";
    /** 我的页面显示的 Fitbit 同步用户 */
    private static final String SP_FITBIT_USER_NAME = "FITBIT_USER_NAME";
    /** 打开授权页时生成的 code_verifier，换 token 时带上 */
    private static final String SP_FITBIT_CODE_VERIFIER = "FITBIT_CODE_VERIFIER";

    /**
     * Only logData's refresh uses this static listener; while it is null, refresh results are not
     * reported.
     */
    private static FitbitListener sFitbitListener;

    /** 上传数据时 token 刷新或失效的结果回调给它 */
    public static void setFitbitListener(FitbitListener listener) {
        sFitbitListener = listener;
    }

    private static Context context() {
        // The application context, so these static methods need none from callers.
        return MyApplication.getInstance();
    }

    /** 保存的授权，没有时为 null */
    public static FitbitInfo getFitbitInfo() {
        String json = (String) SPUtils.get(context(), SP_FITBIT_INFO, "");
        try {
            // Nothing stored and text that is not valid JSON both give null.
            return TextUtils.isEmpty(json) ? null : new FitbitInfo(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /** 没有可用的 token（需要去授权）时返回 true */
    public static boolean isTokenMissing(FitbitInfo info) {
        return info == null || TextUtils.isEmpty(info.getAccess_token());
    }

    public static void saveFitbitInfo(FitbitInfo info) {
        try {
            // If toJson throws, neither key is written.
            SPUtils.put(context(), SP_FITBIT_INFO, info.toJson().toString());
            SPUtils.put(context(), SP_FITBIT_USER_NAME, info.getUserName() == null ? "" : info.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clearFitbitToken() {
        SPUtils.remove(context(), SP_FITBIT_INFO);
        // The code verifier key stays.
        SPUtils.remove(context(), SP_FITBIT_USER_NAME);
    }

    /** token 与要同步的用户一起保存 */
    public static FitbitInfo token2Info(FitbitToken token, String userName) {
        FitbitInfo info = new FitbitInfo(token, userName);
        saveFitbitInfo(info);
        return info;
    }

    public static FitbitToken getFitbitToken() {
        FitbitInfo info = getFitbitInfo();
        if (isTokenMissing(info)) {
            return null;
        }
        try {
            // The token is rebuilt from the saved info's JSON form.
            return FitbitToken.fromJson(info.toJson());
        } catch (JSONException e) {
            return null;
        }
    }

    /** 保存新 token，保留已选的同步用户 */
    public static void saveFitbitToken(FitbitToken token) {
        FitbitInfo old = getFitbitInfo();
        // With nothing saved yet, the token is stored with an empty user name.
        token2Info(token, old == null ? "" : old.getUserName());
    }

    /** 授权页地址，带新生成的 code_verifier 的 SHA-256（code_challenge） */
    public static String getAuthUrl() {
        // 32 random bytes encode to 43 base64url characters, the shortest verifier length PKCE
        // allows.
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        String verifier = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // Stored before the URL is returned so getToken can send it; each call replaces the
        // previous verifier, so only a code from the latest authorization page can be exchanged.
        SPUtils.put(context(), SP_FITBIT_CODE_VERIFIER, verifier);
        byte[] challenge;
        try {
            // code_challenge is SHA-256 over the ASCII verifier, base64url-encoded without
            // padding, as code_challenge_method=S256 expects.
            challenge = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return AUTH_URL + "oauth2/authorize?response_type=code&client_id=" + CLIENT_ID
                + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&scope=weight&code_challenge_method=S256&code_challenge="
                + Base64.encodeToString(challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** 用授权回调中的 code 换 token：成功 onGetToken（由调用方保存），失败 onTokenExpired */
    public static void getToken(String code, FitbitListener listener) {
        new Thread(() -> {
            // No bearer header: the token endpoint identifies the client by client_id in the form.
            // The verifier is base64url text and needs no further encoding.
            Object[] r = request(API_URL + "oauth2/token", null, "client_id=" + CLIENT_ID
                    + "&grant_type=authorization_code&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&code=" + Uri.encode(code)
                    + "&code_verifier=" + SPUtils.get(context(), SP_FITBIT_CODE_VERIFIER, ""));
            FitbitToken token = toToken(r);
            // Runs on the main thread; the token is not saved here.
            post(() -> {
                if (token != null) {
                    listener.onGetToken(token);
                } else {
                    listener.onTokenExpired();
                }
            });
        }).start();
    }

    /** 检查保存的 token 是否还能用，过期则刷新 */
    public static void retrieveTokenState(FitbitInfo info, FitbitListener listener) {
        new Thread(() -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            // A GET of today's weight log, used only to see whether the token is still accepted.
            Object[] r = request(API_URL + "1/user/-/body/log/weight/date/" + today + ".json", info.getAccess_token(), null);
            // Only 401 leads anywhere: any other status, including 0 for no connection, ends the
            // thread with no callback.
            if (r[0].equals(401)) {
                refreshToken(info, listener);
            }
        }).start();
    }

    /** 退出登录时注销授权，结果 onRevokeToken */
    public static void revokeToken(String accessToken, FitbitListener listener) {
        new Thread(() -> {
            Object[] r = request(API_URL + "oauth2/revoke", null, "client_id=" + CLIENT_ID + "&token=" + Uri.encode(accessToken));
            // True only for status 200; a network failure gives status 0 and so false.
            post(() -> listener.onRevokeToken(r[0].equals(200)));
        }).start();
    }

    /**
     * 上传一次测量的体重（kg）和体脂率（%，0 表示没有体脂数据，不上传），时间为现在。
     * token 过期时刷新一次后重传。
     */
    public static void logData(float kg, float bfr, FitbitInfo info) {
        new Thread(() -> {
            // One timestamp for both requests, so weight and fat are logged at the same date and
            // time.
            Date now = new Date();
            String time = "&date=" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
                    + "&time=" + new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
            String token = info.getAccess_token();
            String weight = "1/user/-/body/log/weight.json";
            // Locale.US keeps a dot as decimal separator: 60.456 kg becomes weight=60.46.
            Object[] r = request(API_URL + weight, token, String.format(Locale.US, "weight=%.2f", kg) + time);
            // Refresh happens at most once; if the retried upload also fails, its status is only
            // logged.
            if (r[0].equals(401)) {
                FitbitInfo refreshed = refreshToken(info, sFitbitListener);
                if (refreshed == null) {
                    // Without a refreshed token neither the weight retry nor the fat upload is
                    // made.
                    return;
                }
                token = refreshed.getAccess_token();
                r = request(API_URL + weight, token, String.format(Locale.US, "weight=%.2f", kg) + time);
            }
            WriteLogHandler.getInstance().writeLog("FitBit上传体重结果:" + r[0]);
            // The fat request uses the refreshed token when there was one, and runs whatever
            // status the weight upload got.
            if (bfr > 0) {
                // One decimal: bfr 22.46 is sent as fat=22.5.
                r = request(API_URL + "1/user/-/body/log/fat.json", token, String.format(Locale.US, "fat=%.1f", bfr) + time);
                WriteLogHandler.getInstance().writeLog("FitBit上传体脂结果:" + r[0]);
            }
        }).start();
    }

    /**
     * 用 refresh token 换新 token 并保存（同步用户不变），回调 onRefreshToken；refresh token 也已失效时
     * 回调 onTokenExpired。在子线程调用，返回新的授权，失败为 null。
     */
    private static FitbitInfo refreshToken(FitbitInfo info, FitbitListener listener) {
        Object[] r = request(API_URL + "oauth2/token", null,
                "client_id=" + CLIENT_ID + "&grant_type=refresh_token&refresh_token=" + Uri.encode(info.getRefresh_token()));
        FitbitToken token = toToken(r);
        FitbitInfo refreshed = null;
        if (token != null) {
            // Saved at once, with the previous user name kept.
            refreshed = token2Info(token, info.getUserName());
        } else if (r[0].equals(0)) {
            return null;    // 网络不通，token 留待下次
        }
        // Any other failure reports onTokenExpired but leaves the saved info as it was.
        if (listener != null) {
            post(() -> {
                if (token != null) {
                    listener.onRefreshToken(token);
                } else {
                    listener.onTokenExpired();
                }
            });
        }
        return refreshed;
    }

    private static FitbitToken toToken(Object[] r) {
        try {
            // Only status 200 with a JSON body gives a token; any other status or unparsable body
            // gives null. r[0] is a boxed Integer, so equals(200) compares values.
            return r[0].equals(200) ? FitbitToken.fromJson(new JSONObject((String) r[1])) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static void post(Runnable r) {
        // A fresh Handler on the main looper each time, so callbacks reach the main thread from
        // any background thread.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * 有 accessToken 时带 Bearer（授权接口不带认证，表单里有 client_id）；有 form 时 POST 表单。
     * 返回 {状态码, 内容}，连不上时状态码为 0。
     */
    private static Object[] request(String url, String accessToken, String form) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            if (accessToken != null) {
                c.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
            if (form != null) {
                // Writing a body makes this HttpURLConnection send a POST; without a form it stays
                // a GET.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            // Error statuses are read from the error stream, which may be null; the loop below
            // checks for that.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            L.i(TAG, url + " -> " + code);
            return new Object[]{code, body.toString("UTF-8")};
        } catch (IOException e) {
            L.e(TAG, url + " -> " + e);
            // Any I/O failure, including a timeout, reports status 0 and an empty body.
            return new Object[]{0, ""};
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
