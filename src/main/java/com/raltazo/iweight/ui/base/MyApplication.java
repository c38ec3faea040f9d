/*
 * Application object that sets up app-wide services once in the main process, keeps a Volley
 * request queue and the current user, and tracks whether any activity is in the foreground.
 * attachBaseContext and the activity callbacks apply the saved "LANGUAGE" preference through
 * LocalReceiver.setDefaultLanguage. After a configuration change, both the resumed activity and
 * the application context get the chosen locale again. The started and stopped callbacks count
 * visible activities and notify an OnAppStatusListener when that count moves between zero and
 * non-zero.
 */
package com.raltazo.iweight.ui.base;

import aicare.net.cn.iweightlibrary.AIFitSDK;
import aicare.net.cn.sdk.httplibrary.HttpConfig;
import aicare.net.cn.sdk.httplibrary.utils.KeyStoreUtils;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.OnAppStatusListener;
import com.raltazo.iweight.utils.AppUtils;
import com.raltazo.iweight.utils.ProductConfig;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.googleFit.GoogleAnalyticsUtil;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks{
    /**
     * Set only when onCreate runs in the main process; other processes return before this, so
     * getInstance yields null there.
     */
    private static MyApplication sInstance;
    private final String TAG=MyApplication.class.getSimpleName();
    private RequestQueue requestQueue;
    private boolean configurationChanged;
    /**
     * Number of activities that have started and not yet stopped; zero means the app is in the
     * background.
     */
    private int refCount=0;
    private boolean mFrontDesk = false;
    private OnAppStatusListener mOnAppStatusListener;
    private UserInfo mCurrentUser;

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the saved language is read directly from
        // preferences with the raw base context.
        String language = ((String) SPUtils.get(base, "LANGUAGE", "auto"));
        if(!"auto".equals(language)){
            super.attachBaseContext(LocalReceiver.setDefaultLanguage(base,language));
        }else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG,"MyApplication:onCreate");
        String processName = AppUtils.getProcessName(this);
        // Processes whose name differs from the package name skip all initialization; an empty
        // process name is treated as the main process.
        if (!TextUtils.isEmpty(processName)&&!processName.equalsIgnoreCase("com.raltazo.iweight")){
            return;
        }
        MultiDex.install(this);
        sInstance=this;
        KeyStoreUtils.init(this,R.raw.http_cer);
        if (!TextUtils.isEmpty("YOUR_BUGLY_APP_ID")){
            CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
        }
        // Builds and at once destroys a WebView the first time the main looper goes idle;
        // returning false unregisters the handler so it runs once, and any failure is only logged.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                try {
                    new WebView(MyApplication.this).destroy();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });
        MobSDK.init(this);
        ShareSDK.setCloseGppService(true);

        GoogleAnalyticsUtil.init(this);
        // Created eagerly here, while getRequestQueue still builds one lazily if this field is
        // null.
        requestQueue = Volley.newRequestQueue(this);//建立请求队列
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = getString(R.string.channelId);
            String channelName = getString(R.string.channelName);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);//是否在久按桌面图标时显示此渠道的通知
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Registering itself makes this object receive every activity's lifecycle callbacks below.
        registerActivityLifecycleCallbacks(this);

        //下面为HTTP协议网络请求配置
        HttpConfig.init("https://scale-service.example/register/");
        AIFitSDK.getInstance().setAicareBroadcastUuid(ProductConfig.sBroadcastUuid);//设置广播UUID
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The flag is consumed by the next onActivityResumed.
        configurationChanged=true;
    }

    public static MyApplication getInstance(){
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }


    /**
     * A null or empty tag falls back to TAG, so such requests are cancelled together with those
     * added through the one-argument overload.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no queue exists yet; Volley matches tags by identity, so the caller must
     * pass the same object used when adding.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //更换语言
        String language = ((String) SPUtils.get(activity, "LANGUAGE", "auto"));
        // Unlike attachBaseContext and onActivityResumed, this call also runs for "auto", which
        // setDefaultLanguage resolves to the system locale.
        LocalReceiver.setDefaultLanguage(activity,language);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (1), B starts (2), A stops (1), B stops (0); the listener hears true
        // only at the first start and false only at the last stop.
        refCount++;
        if (!mFrontDesk) {
            mFrontDesk = true;
            if (mOnAppStatusListener != null) {
                mOnAppStatusListener.OnAppStatus(true);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The language is reapplied only once after each configuration change, to both the
        // resuming activity and the application context.
        if (configurationChanged){
            configurationChanged=false;
            //刷新语言设置
            String language = ((String) SPUtils.get(activity, "LANGUAGE", "auto"));
            if(!"auto".equals(language)){
                LocalReceiver.setDefaultLanguage(activity,language);
                LocalReceiver.setDefaultLanguage(getApplicationContext(),language);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG,"activity进入Paused状态:"+(activity!=null?activity.toString():""));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        refCount--;
        if (refCount == 0) {
            mFrontDesk = false;
            if (mOnAppStatusListener != null) {
                mOnAppStatusListener.OnAppStatus(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnAppStatusListener(OnAppStatusListener listener) {
        this.mOnAppStatusListener = listener;
    }

    public UserInfo getCurrentUser() {
        return mCurrentUser;
    }

    public void setCurrentUser(UserInfo currentUser) {
        mCurrentUser = currentUser;
    }
}
