/*
 * Unbound background service that runs one sync pass per start command. onCreate reads the login
 * email and the current user name from preferences once. onStartCommand does the network work on a
 * new thread: a daily activity report, then an account-ID fetch when none is stored, then the
 * upload and download chain in infosUpAndDown. After that chain, the service stops itself.
 */
package com.raltazo.iweight.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.http.AccountUtils;
import com.raltazo.iweight.http.DeviceUtils;
import com.raltazo.iweight.utils.DateUtils;
import com.raltazo.iweight.utils.InfosUpAndDown;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.NetUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.VolleyConnectServer;
import com.raltazo.iweight.utils.WriteLogHandler;

public class InfosUpAndDownService extends Service {

    private String emailaddress;
    private UserInfosSQLiteDAO usersDao;
    private DeviceUtils mDeviceUtils;
    private String currentName;

    private Context mContext;
    private AccountUtils mAccountUtils;
    private static final String TAG = "TagHttp";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        init();
    }

    private void init(){
        // These values are read once per service instance, so later preference changes are not
        // seen until the service is created again.
        emailaddress = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS,"");
        currentName = (String) SPUtils.get(this,StringConstant.SP_CurrentUserName,"");
        usersDao = new UserInfosSQLiteDAO();
        mDeviceUtils = new DeviceUtils();
        mAccountUtils = new AccountUtils();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.i("yy", "InfosUpAndDownService is start!");
        // The network and database work runs off the main thread. Each start command spawns its
        // own thread, and stopSelf() without an id ends the service as soon as any of them
        // finishes.
        new Thread(){
            @Override
            public void run() {
                String did = (String) SPUtils.get(getApplicationContext(), "SP_DID","0");

                String active_time = (String) SPUtils.get(mContext, "ACCOUNT_ACTIVE_TIME", "");
                String date = DateUtils.getDate();
                // Limits the activity call to once per date. For example, the first start with no
                // stored date makes the call and stores today's date, and later starts on the same
                // date skip it.
                if (!date.equalsIgnoreCase(active_time)) {
                    L.i(TAG, "活跃接口一天最多调用一次");
                    VolleyConnectServer.active(getApplicationContext(), emailaddress, did);
                    SPUtils.put(mContext, "ACCOUNT_ACTIVE_TIME", date);
                }

                boolean isAddCompany =
                        (boolean) SPUtils.get(getApplicationContext(), "isAddCompany", false);

                String ACCOUNT_ID = (String) SPUtils.get(mContext, "ACCOUNT_ID", "");
                if (TextUtils.isEmpty(ACCOUNT_ID)) {
                    mAccountUtils.getAccountId(emailaddress, mContext);
                }

                infosUpAndDown();

                stopSelf();
            }
        }.start();

        // If the system kills the process, the service is not recreated, so the next sync waits
        // for the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        L.i("yy", "InfosUpAndDownService is destory!");
        super.onDestroy();
    }

    private void infosUpAndDown() {
        L.i(TAG, "开始同步");
        // Sync needs both a logged-in email and a current user; without either, it returns
        // silently, logging nothing beyond the start message.
        if (TextUtils.isEmpty(emailaddress))
            return;
        if (TextUtils.isEmpty(currentName))
            return;
        boolean isAvailable = NetUtils.isConnected(this);
        if (isAvailable) {
            // The steps run in a fixed order, and each later one runs only if the previous one
            // returned true: users, then data upload, then data download. The result of the device
            // upload is not checked.
            mDeviceUtils.uploadDeviceList(usersDao.queryNotUploadDevices(emailaddress), usersDao, emailaddress);
            boolean isUploadAndUpdateUserSuc = InfosUpAndDown.uploadAndUpdateUsers(emailaddress, this, usersDao);
            L.i(TAG, "同步用户结果：" + isUploadAndUpdateUserSuc);
            if (isUploadAndUpdateUserSuc) {
                boolean isUploadAndUpdateDatasSuc = InfosUpAndDown.uploadDatas(emailaddress, usersDao);
                if (isUploadAndUpdateDatasSuc) {
                    boolean isDownloadDatasSuc = InfosUpAndDown.downloadDatas(emailaddress, usersDao);
                    if (isDownloadDatasSuc) {
                        L.i(TAG, "同步成功");
                    } else {
                        WriteLogHandler.getInstance().writeLog("下载数据失败");
                        L.i(TAG, "下载数据失败");
                    }
                } else {
                    WriteLogHandler.getInstance().writeLog("上传数据失败");
                    L.i(TAG, "上传数据失败");
                }
            } else {
                WriteLogHandler.getInstance().writeLog("上传用户失败");
                L.i(TAG, "上传用户失败");
            }
        } else {
            L.i(TAG, "网络不可用");
        }
    }

}
