/*
 * Wraps the app's device and account server calls. Each method builds a Volley request, hands it
 * to MyApplication's request queue with TAG and returns at once, so its result only arrives later
 * in a callback. Bind, unbind and list calls copy server results into the local device store
 * through the passed DAO, while the DID and account calls write shared preferences or chain into a
 * further request. uploadDeviceList sends one bind per device and, once every bind has answered,
 * pulls the server's list back through getBindList; getEmail likewise leads into AddUser.
 */
package com.raltazo.iweight.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.impl.OnDeleteDeviceListener;
import com.raltazo.iweight.impl.OnGetDIDLIstener;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.AppUtils;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.JSONObjectRequest;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {

    /**
     * Used both as the log tag and as the tag passed with every request this class queues.
     */
    private static final String TAG = "DeviceUtils";

    /**
     * Registers one device against the account in deviceData with a POST body of email, MAC,
     * remark name, Bluetooth name, a fixed type of "0" and the device type as text. Only a reply
     * whose code is 200 is written to the DAO; any other code, a reply without code, or a network
     * error leaves local data untouched and is just logged.
     */
    public static void bindDevice(final CustomDeviceData deviceData, final UserInfosSQLiteDAO dao) {
        L.e(TAG, "bindDevice");
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", deviceData.getEmailAddress());
        map.put("macAddress", deviceData.getAddress());
        // TextUtils.isEmpty covers both null and "", so a device with no custom name still sends
        // the key, as an empty string.
        map.put("remarkName", TextUtils.isEmpty(deviceData.getCustomName()) ? "" : deviceData.getCustomName());
        map.put("btName", deviceData.getName());
        map.put("type", "0");
        // The numeric device type is sent as text, e.g. type 3 becomes "3".
        map.put("model", String.valueOf(deviceData.getDeviceType()));

        JSONObjectRequest deviceListRequest = new JSONObjectRequest(
                Request.Method.POST,
                UrlConfig.BIND_DEVICE_URL,
                map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.e(TAG, "jsonObject: " + jsonObject.toString());
                        try {
                            if (!jsonObject.has("code")) {
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            // Success is persisted through updateDevice with the flag true; no
                            // other code path here changes local data.
                            if (code == 200) {
                                dao.updateDevice(deviceData, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        );
        // The request is only queued here; the callbacks above run when Volley delivers the reply.
        MyApplication.getInstance().addToRequestQueue(deviceListRequest, TAG);
    }

    /**
     * Removes the binding on the server and, on success, the local record too. listener hears true
     * after a 200 reply and false for any other code, a code getInt cannot read, or a network
     * error. A reply with no code key returns before the listener is called, so a callback is not
     * certain. listener must be non-null.
     */
    public static void unBindDevice(final CustomDeviceData deviceData, final UserInfosSQLiteDAO dao, final OnDeleteDeviceListener listener) {
        L.e(TAG, "unBindDevice");
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", deviceData.getEmailAddress());
        map.put("macAddress", deviceData.getAddress());

        JSONObjectRequest deviceListRequest = new JSONObjectRequest(
                Request.Method.POST,
                UrlConfig.UNBIND_DEVICE_URL,
                map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.e(TAG, "jsonObject: " + jsonObject.toString());
                        try {
                            if (!jsonObject.has("code")) {
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The local row is deleted before listener is told, so a listener
                                // that reloads from the DAO already sees the device gone.
                                dao.deleteDevice(deviceData);
                                listener.onDeleteState(true);
                            } else {
                                listener.onDeleteState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onDeleteState(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onDeleteState(false);
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        );
        MyApplication.getInstance().addToRequestQueue(deviceListRequest, TAG);
    }

    public static void getBindList(String emailAddress, final UserInfosSQLiteDAO dao) {
        L.e(TAG, "getBindList");
        String url = UrlConfig.GET_DEVICE_LIST_URL + Uri.encode(emailAddress);
        JsonObjectRequest deviceListRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.e(TAG, "jsonObject: " + jsonObject.toString());
                        try {
                            if (!jsonObject.has("code")) {
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            // Both a 200 code and a data key are needed; DataUtils.getBindList
                            // turns the array into CustomDeviceData objects, which go to
                            // saveDeviceList as one list, so nothing is saved on any other reply
                            // or on error.
                            if (code == 200 && jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                L.e(TAG, "jsonArray: " + jsonArray.toString());
                                List<CustomDeviceData> dataList = DataUtils.getBindList(jsonArray);
                                L.e(TAG, "dataList: " + dataList.toString());
                                dao.saveDeviceList(dataList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        );
        MyApplication.getInstance().addToRequestQueue(deviceListRequest, TAG);
    }

    /**
     * Pushes every local device to the bind endpoint, then refreshes the local list from the
     * server exactly once. With a null or empty list there is nothing to send, so the refresh runs
     * straight away.
     */
    public static void uploadDeviceList(List<CustomDeviceData> dataList, final UserInfosSQLiteDAO dao, final String emailAddress) {
        if (null != dataList && dataList.size() > 0) {
            // A one-element array lets the anonymous callbacks decrement a shared count, since
            // captured locals must be final. It starts at the number of requests; e.g. with three
            // devices, whichever of the six possible success or error callbacks arrives third
            // brings it from 1 to 0 and triggers the single getBindList.
            final int[] pending = {dataList.size()};
            for (int i = 0; i < dataList.size(); i++) {
                // A fresh final local on each pass lets every callback update its own device
                // rather than the last one in the list.
                final CustomDeviceData deviceData = dataList.get(i);
                Map<String, String> map = new HashMap<>();
                map.put("emailAddress", deviceData.getEmailAddress());
                map.put("macAddress", deviceData.getAddress());
                map.put("remarkName", TextUtils.isEmpty(deviceData.getCustomName()) ? "" : deviceData.getCustomName());
                map.put("btName", deviceData.getName());
                map.put("type", "0");
                map.put("model", String.valueOf(deviceData.getDeviceType()));

                JSONObjectRequest deviceListRequest = new JSONObjectRequest(
                        Request.Method.POST,
                        UrlConfig.BIND_DEVICE_URL,
                        map,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                L.e(TAG, "jsonObject: " + jsonObject.toString());
                                // Counted before the code check, so replies without code, non-200
                                // codes and parse failures still count as finished. getBindList is
                                // only queued here, so the updateDevice below still runs in this
                                // same callback.
                                if (--pending[0] == 0) {
                                    getBindList(emailAddress, dao);
                                }
                                try {
                                    if (!jsonObject.has("code")) {
                                        return;
                                    }
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        dao.updateDevice(deviceData, true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                L.e(TAG, "volleyError: " + volleyError.toString());
                                // Failed requests count too, so one unreachable bind does not hold
                                // back the final refresh.
                                if (--pending[0] == 0) {
                                    getBindList(emailAddress, dao);
                                }
                            }
                        }
                );
                MyApplication.getInstance().addToRequestQueue(deviceListRequest, TAG);
            }
        } else {
            getBindList(emailAddress, dao);
        }
    }


    /**
     * Looks up the DID on the server and passes the start page and about-us values to listener.
     * did goes into the query string as given. The listener runs only for a 200 reply with data
     * whose keys aboutUs, startPage, isCheck and did are all present, since getString throws on
     * any missing one; a reply without code also ends in the JSONException branch.
     */
    public static void getDID(String did,final OnGetDIDLIstener listener) {
        L.e(TAG, "getDID");
        String url = UrlConfig.GET_DEVICE_STRAT_ON + "?did=" + did;
        JsonObjectRequest deviceListRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.e(TAG, "jsonObject: " + jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 200 && jsonObject.has("data")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                String about = dataObj.getString("aboutUs");
                                String url = dataObj.getString("startPage");
                                Boolean unCheck = Boolean.parseBoolean(dataObj.getString("isCheck"));
                                String did = dataObj.getString("did");
                                // Argument order matches the listener's parameters: start page
                                // first, then about-us.
                                listener.getDID(url,about);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        );
        MyApplication.getInstance().addToRequestQueue(deviceListRequest, TAG);
    }


    /**
     * Queries the server for the account email. On a 200 reply with data, it registers the user
     * through AddUser, passing the stored "thirdUserid" preference (null when unset), the same
     * email and the device language.
     */
    public static void getEmail(final String email,final Context context) {
        L.e(TAG, "getEmail");
        String url = UrlConfig.GET_DEVICE_GET_EMAIL + "?account=" + Uri.encode(email);
        JsonObjectRequest deviceListRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.e(TAG, "jsonObject: " + jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 200 && jsonObject.has("data")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                // getString throws when emailId is missing, which skips the
                                // AddUser call below.
                                String id = dataObj.getString("emailId");
                                AddUser((String)SPUtils.get(context, "thirdUserid",null),email,AppUtils.getLanguage(context));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        );
        MyApplication.getInstance().addToRequestQueue(deviceListRequest, TAG);
    }

    /**
     * Posts email and language to the add-user endpoint, with userid as the account query
     * parameter. The reply is only logged, so callers learn nothing of the outcome.
     */
    public static void AddUser(String userid,String email,String phonelanguage) {
        L.e(TAG, "getEmail");
        String url = UrlConfig.GET_DEVICE_ADD_USER + "?account=" + userid;
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("language", phonelanguage);
        JSONObjectRequest deviceListRequest = new JSONObjectRequest(
                Request.Method.POST,
                url,
                map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.e(TAG, "jsonObject: " + jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 200 && jsonObject.has("data")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                String id = dataObj.getString("emailId");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        );
        MyApplication.getInstance().addToRequestQueue(deviceListRequest, TAG);
    }

    /**
     * 查询设备 DID 对应的公司信息，成功后记下 DID 和关于我们页面的地址（AboutUsActivity 使用），
     * 同一 DID 不再查询。
     */
    public void getDidAppInfo(final Context context, final int did, String packageName) {
        // The static getDID makes the network call; this callback runs only after a successful
        // lookup, storing the DID and the about-us value.
        getDID(String.valueOf(did), new OnGetDIDLIstener() {
            @Override
            public void getDID(String startPageUrl, String aboutUsUrl) {
                // did is an int here, so it is stored as its decimal string, e.g. 1024 becomes
                // "1024".
                SPUtils.put(context, "SP_DID", String.valueOf(did));
                SPUtils.put(context, "SP_DID_ABOUTUS", aboutUsUrl);
            }
        });
    }

    /**
     * 把登录账号登记为设备 DID 所属公司的用户，成功后记下 "isAddCompany"。
     */
    public void addUserCompanyRelation(final Context context, String loginAddress, String packageName, String did, String language) {
        // Same endpoint as AddUser, but the body carries the DID, package name and language
        // instead of an email, and loginAddress is URL-encoded into account.
        Map<String, String> map = new HashMap<>();
        map.put("did", did);
        map.put("packageName", packageName);
        map.put("language", language);
        JSONObjectRequest request = new JSONObjectRequest(
                Request.Method.POST,
                UrlConfig.GET_DEVICE_ADD_USER + "?account=" + Uri.encode(loginAddress),
                map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.e(TAG, "jsonObject: " + jsonObject.toString());
                        // optInt yields 0 when code is missing or not a number, so such replies
                        // fall through without an exception and the flag stays unset.
                        if (jsonObject.optInt("code") == 200) {
                            SPUtils.put(context, "isAddCompany", true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        );
        // A network error is only logged, leaving "isAddCompany" as it was.
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }
}
