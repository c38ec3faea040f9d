/*
 * Syncs one account's users and measurements with the server over blocking POST calls through
 * ConnectServerOkHttp, each answer counting as success only when its code field is 200. Users are
 * merged by the server and written back locally; measurements go up in one batch and are stamped
 * with the returned syncflag; downloads send the syncflags already held so only other batches come
 * back. downloadOldData pages backwards from the oldest local record and reports through
 * onDownloadOldDataListener. JSON errors are logged and turned into a false result.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.DataInfo;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.entity.UserInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import aicare.net.cn.iweightlibrary.entity.FatData;

/**
 * 用户和测量数据与服务器的同步。所有方法都阻塞，只能在子线程调用。
 * 本地未上传的数据 syncflag 为 0，上传成功后改为服务器给的 syncflag；下载时把本地已有的 syncflag
 * 告诉服务器，只取回本地没有的上传批次。
 */
public class InfosUpAndDown {
    private static final String TAG = "InfosUpAndDown";
    /** 每次下载旧数据的条数，返回不足这个数说明已全部下载 */
    private static final int OLD_DATA_PAGE = 30;

    /**
     * downloadOldData invokes these on the main thread; count is the number of records just
     * stored.
     */
    public interface onDownloadOldDataListener {
        void downloadSuccess(boolean allDownloaded, String userName, int count);

        void downloadFailure();
    }

    /**
     * 上传本账号的所有用户，服务器合并（同名用户以 syncflag 较新的为准）后返回完整列表，更新到本地。
     * 还没有当前用户时（新装后的第一次登录），以服务器列表中最后处理的用户为当前用户。
     */
    public static boolean uploadAndUpdateUsers(String email, Context context, UserInfosSQLiteDAO dao) {
        try {
            JSONArray users = new JSONArray();
            for (UserInfos u : dao.getAllUserInfos(email)) {
                // A null photo is sent as an empty string; otherwise NO_WRAP Base64 keeps the
                // encoded image on one line.
                byte[] photo = Transform.Bitmap2Bytes(u.getHeadion());
                users.put(new JSONObject().put("name", u.getName()).put("sex", u.getSex()).put("birthday", u.getBirthday())
                        .put("height", u.getHeight()).put("weight", u.getWeight()).put("mubiao", u.getMubiao())
                        .put("weidanwei", u.getWeidanwei()).put("tdanwei", u.getTdanwei()).put("syncflag", u.getSyncflag())
                        .put("role", u.getRole()).put("photo", photo == null ? "" : Base64.encodeToString(photo, Base64.NO_WRAP))
                        .put("date", u.getDate()).put("time", u.getTime()).put("bfr", u.getBfr()).put("sfr", u.getSfr())
                        .put("uvi", u.getUvi()).put("rom", u.getRom()).put("bmr", u.getBmr()).put("bm", u.getBm())
                        .put("vwc", u.getVwc()).put("bodyage", u.getBodyage()).put("pp", u.getPp()).put("adc", u.getAdc()));
            }
            // All users go in one request as a JSON array string in the users form field.
            JSONObject answer = ConnectServerOkHttp.post(UrlConfig.new_upload_users_multiply_url,
                    ConnectServerOkHttp.params("emailAddress", email, "users", users.toString()));
            // A null answer or any code other than 200 returns false before the local database is
            // touched.
            if (answer == null || answer.optInt("code") != 200) {
                return false;
            }
            // getJSONArray throws if data is absent, which lands in the catch below and returns
            // false.
            JSONArray data = answer.getJSONArray("data");
            List<UserInfos> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                UserInfos u = new UserInfos();
                u.setEmail(email);
                // name uses getString, so a user without a name aborts the whole update; the other
                // fields use opt getters, which leave a missing value as 0, an empty string, or
                // NaN for doubles.
                u.setName(o.getString("name"));
                u.setSex(o.optInt("sex"));
                u.setBirthday(o.optString("birthday"));
                u.setHeight((float) o.optDouble("height"));
                u.setWeight((float) o.optDouble("weight"));
                u.setMubiao((float) o.optDouble("mubiao"));
                u.setWeidanwei(o.optInt("weidanwei"));
                u.setTdanwei(o.optInt("tdanwei"));
                u.setSyncflag(o.optString("syncflag"));
                u.setRole(o.optInt("role"));
                // Without a photo the user's headion is left unset; otherwise it is decoded and
                // scaled down by ImageResizer.
                if (!TextUtils.isEmpty(o.optString("photo"))) {
                    u.setHeadion(ImageResizer.decodeSampledBitmapForByteArray(Base64.decode(o.getString("photo"), Base64.NO_WRAP)));
                }
                u.setDate(o.optString("date"));
                u.setTime(o.optString("time"));
                u.setBfr((float) o.optDouble("bfr"));
                u.setSfr((float) o.optDouble("sfr"));
                u.setUvi((float) o.optDouble("uvi"));
                u.setRom((float) o.optDouble("rom"));
                u.setBmr((float) o.optDouble("bmr"));
                u.setBm((float) o.optDouble("bm"));
                u.setVwc((float) o.optDouble("vwc"));
                u.setBodyage((float) o.optDouble("bodyage"));
                u.setPp((float) o.optDouble("pp"));
                u.setAdc((float) o.optDouble("adc"));
                list.add(u);
            }
            // The merged list is written locally, and the returned name is the last user
            // processed.
            String lastName = dao.updateUserInfosBySync(list, email, dao);
            // An existing current-user choice is kept; the name is set only when none is stored
            // and the server returned at least one user.
            if (!list.isEmpty() && TextUtils.isEmpty((String) SPUtils.get(context, StringConstant.SP_CurrentUserName, ""))) {
                SPUtils.put(context, StringConstant.SP_CurrentUserName, lastName);
            }
            return true;
        } catch (JSONException e) {
            L.e(TAG, "uploadAndUpdateUsers: " + e);
            return false;
        }
    }

    /**
     * 上传本账号一年以内未上传的数据，成功后把这些数据的 syncflag 改为服务器返回的值。
     */
    public static boolean uploadDatas(String email, UserInfosSQLiteDAO dao) {
        List<DataInfo> infos = dao.getDataInfos(dao.getAllUserInfos(email));
        // Nothing pending counts as success, and no request is sent.
        if (infos.isEmpty()) {
            return true;
        }
        try {
            JSONArray data = new JSONArray();
            for (DataInfo d : infos) {
                data.put(new JSONObject().put("userName", d.getUsername()).put("date", d.getDate()).put("time", d.getTime())
                        .put("weight", d.getWeight()).put("bmi", d.getBmi()).put("height", d.getHeight()).put("bfr", d.getBfr())
                        .put("sfr", d.getSfr()).put("uvi", d.getUvi()).put("rom", d.getRom()).put("bmr", d.getBmr())
                        .put("bm", d.getBm()).put("vwc", d.getVwc()).put("bodyage", d.getBodyage()).put("pp", d.getPp())
                        .put("adc", d.getAdc()));
            }
            // Every pending record goes in one request, so a failure leaves all of them at
            // syncflag 0 for the next call.
            JSONObject answer = ConnectServerOkHttp.post(UrlConfig.upload_suoyou_data_url_with_adc,
                    ConnectServerOkHttp.params("emailAddress", email, "data", data.toString()));
            if (answer == null || answer.optInt("code") != 200) {
                return false;
            }
            // The flag is written only after a 200 answer, and every uploaded record gets the same
            // batch syncflag, so later uploads skip them and downloads list them as known.
            dao.updateFlag(infos, answer.getJSONObject("data").getString("syncflag"));
            return true;
        } catch (JSONException e) {
            L.e(TAG, "uploadDatas: " + e);
            return false;
        }
    }

    /**
     * 为本账号的每个用户下载本地还没有的（一年以内的）数据。
     */
    public static boolean downloadDatas(String email, UserInfosSQLiteDAO dao) {
        // One request per user; the first failure returns false, while data already inserted for
        // earlier users stays.
        for (UserInfos u : dao.getAllUserInfos(email)) {
            // The local syncflags go as a JSON array so the server returns only batches not
            // listed.
            JSONArray flags = new JSONArray(dao.getFlag(u.getDataChartName()));
            JSONObject answer = ConnectServerOkHttp.post(UrlConfig.download_suoyou_data_url,
                    ConnectServerOkHttp.params("emailAddress", email, "userName", u.getName(), "syncflags", flags.toString()));
            List<UserCodes> codes = toCodes(answer);
            if (codes == null) {
                return false;
            }
            dao.insertList(u.getDataChartName(), codes);
        }
        return true;
    }

    /**
     * 下载比本地最旧一条更早的一页数据，结果在主线程回调。
     */
    public static void downloadOldData(Context context, String email, String userName, UserInfosSQLiteDAO dao,
                                       final onDownloadOldDataListener listener) {
        String table = dao.getDataChartName(userName, email);
        // The oldest local record's date and time are sent as the point to page back from, with
        // count set to the page size.
        FatData oldest = dao.getOldestData(table);
        JSONObject answer = ConnectServerOkHttp.post(UrlConfig.DOWNLOAD_OLD_DATA_URL, ConnectServerOkHttp.params(
                "emailAddress", email, "userName", userName, "count", String.valueOf(OLD_DATA_PAGE),
                "date", oldest.getDate(), "time", oldest.getTime()));
        final List<UserCodes> codes = toCodes(answer);
        if (codes != null) {
            // Records are stored on the calling thread before the callback is posted, so the
            // listener finds them already in the table.
            dao.insertList(table, codes);
        }
        // The listener runs on the main looper, while the request itself ran on the calling
        // thread.
        new Handler(context.getMainLooper()).post(() -> {
            if (codes == null) {
                listener.downloadFailure();
            } else {
                // A short page means everything is down: 12 records gives true, while exactly 30
                // gives false and the next call may return 0.
                listener.downloadSuccess(codes.size() < OLD_DATA_PAGE, userName, codes.size());
            }
        });
    }

    /**
     * 服务器返回的数据列表转成本地记录（数值按库里存的原样），失败返回 null。
     */
    private static List<UserCodes> toCodes(JSONObject answer) {
        // Same success rule as the other calls; null marks failure for both callers.
        if (answer == null || answer.optInt("code") != 200) {
            return null;
        }
        List<UserCodes> codes = new ArrayList<>();
        // A missing data array yields an empty list, which still counts as success.
        JSONArray data = answer.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject r = data.optJSONObject(i);
            FatData fatData = new FatData();
            fatData.setDate(r.optString("date"));
            fatData.setTime(r.optString("time"));
            fatData.setWeight((float) r.optDouble("weight"));
            fatData.setBmi((float) r.optDouble("bmi"));
            // height, uvi, bmr, bodyage and adc are read with optInt, so any fraction in the
            // answer is dropped.
            fatData.setHeight(r.optInt("height"));
            fatData.setBfr((float) r.optDouble("bfr"));
            fatData.setSfr((float) r.optDouble("sfr"));
            fatData.setUvi(r.optInt("uvi"));
            fatData.setRom((float) r.optDouble("rom"));
            fatData.setBmr(r.optInt("bmr"));
            fatData.setBm((float) r.optDouble("bm"));
            fatData.setVwc((float) r.optDouble("vwc"));
            fatData.setBodyAge(r.optInt("bodyage"));
            fatData.setPp((float) r.optDouble("pp"));
            fatData.setAdc(r.optInt("adc"));
            // Each record keeps the server's syncflag, so the next downloadDatas sends it among
            // the known flags and does not fetch it again.
            codes.add(new UserCodes(0, r.optString("syncflag"), fatData));
        }
        return codes;
    }
}
