/*
 * Click handler that opens PrivacyActivity on one of two fixed documents when the network is up,
 * with the document chosen by the type passed to its constructor; when offline, it shows a short
 * toast instead.
 */
package com.raltazo.iweight.privacy;

import android.content.Intent;
import android.view.View;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.NetUtils;
import com.raltazo.iweight.utils.T;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：根据url类型从跳转到隐私政策页面
 */

public class UrlClickListener implements View.OnClickListener{

    public static final String URL_AGREEMENT = "https://res.vendor.example/app/agreement/service_agreement.html";
    public static final String URL_PRIVACY = "https://res.vendor.example/app/agreement/privacypolicy.html";

    private int urlType;

    @Override
    public void onClick(View widget) {
        boolean isConnected = NetUtils.isConnected(MyApplication.getInstance().getApplicationContext());
        if(isConnected) {
            // A type other than the two constants matches no case, so the click does nothing.
            switch (urlType) {
                case UrlType.TYPE_PRIVACY:
                    toPrivacy(URL_PRIVACY);
                    break;
                case UrlType.TYPE_AGREEMENT:
                    toPrivacy(URL_AGREEMENT);
                    break;
            }
        }else{
            T.showShort(widget.getContext(),R.string.network_not_available);
        }
    }

    public UrlClickListener( @UrlType int urlType) {
        this.urlType = urlType;
    }

    /**
     * Source retention only: tools can check constructor arguments against these constants, but
     * nothing of the annotation remains at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface UrlType {
        int TYPE_AGREEMENT = 0;
        int TYPE_PRIVACY = 1;
    }

    private void toPrivacy(String url){
        Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(),
                PrivacyActivity.class);
        intent.putExtra(PrivacyActivity.URL_PRIVACY,url);
        // The activity is started from the application context rather than from an Activity, and
        // Android allows that only with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().getApplicationContext().startActivity(intent);
    }

}
