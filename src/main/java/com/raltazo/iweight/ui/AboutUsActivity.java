/*
 * About-us screen with two modes chosen by status. Mode 0 shows the built-in header with the app
 * version and a footer with privacy links. Mode 1 shows a custom layout whose WebView loads a
 * company-specific or stored page. getStatus decides the mode from preferences, network state and
 * a local cache folder, and it runs before super.onCreate because the layout callbacks branch on
 * status. In mode 1, onCreate picks the URL, configures caching and loads the page, and
 * onPageFinished hands the app version to the page.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.privacy.NoFocusColorLinkMovementMethod;
import com.raltazo.iweight.privacy.PrivacyUtils;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.utils.NetUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.UtilsSundry;

import java.io.File;

public class AboutUsActivity extends BaseActivity {

    /**
     * Set from getStatus before super.onCreate; initContentLayout and initHeaderLayout read it to
     * choose their views.
     */
    private int status=0;//0 - 显示原有界面 1-显示自定义界面
    private WebView webView;
    private String customUrl;
    private String companyName;
    private String cacheDirPath;
    private static final String APP_CACHE_DIRNAME = "/webcache";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        status = getStatus();
        super.onCreate(savedInstanceState);
        setActTitle(R.string.guanyuwomen);
        if(status==1){
            webView = findViewById(R.id.web_view);
            String about_us_url = (String) SPUtils.get(this,"SP_DID_ABOUTUS","");
            if(!TextUtils.isEmpty(about_us_url)){
                customUrl = about_us_url;
                status = 0;
            }else {
                // With no stored URL, the page path is built from the company name, used as both
                // the folder name and the file name.
                customUrl = "https://www.vendor.example/app/iWeight/" + companyName + "/" + companyName + ".html";
            }
            initWebView();
            showWebView();
        }
    }

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        if(status==0) {
            View contentView = inflater.inflate(R.layout.activity_about_us_bottom, parent, false);

            TextView tv_privacy = (TextView) contentView.findViewById(R.id.tv_privacy);
            String privacyString = PrivacyUtils.getPrivacyString(this, "");
            tv_privacy.setText(PrivacyUtils.getPrivacySpan(privacyString, R.color.theme_color_dark));
            // This movement method makes the link spans built by PrivacyUtils respond to taps.
            tv_privacy.setMovementMethod(NoFocusColorLinkMovementMethod.getInstance());
            return contentView;
        }else
            return inflater.inflate(R.layout.activity_about_us_custom, parent, false);
    }

    @Override
    protected View initHeaderLayout(LayoutInflater inflater, ViewGroup parent) {
        if(status==0){
            String versionName = UtilsSundry.getVerName(this);
            View headerView = inflater.inflate(R.layout.activity_about_us_header, parent, false);

            String currentVersion = getResources().getString(R.string.current_version);
            TextView version = (TextView) headerView.findViewById(R.id.tv_show_version);
            // The label is the localized prefix followed directly by the version name, with no
            // separator added.
            version.setText(currentVersion+versionName);
            return headerView;
        }else
            return null;
    }

    @Override
    protected void onGetDID(int did) {

    }


    /**
     * 描述: 获取显示状态
     */
    private int getStatus(){
        // The checks run in order, and later ones override earlier ones. For example, a stored
        // status of 1 with the default device name becomes 0, and being offline with no cache
        // folder also forces 0. A non-empty SP_DID_ABOUTUS URL still sets 1 regardless of all of
        // these.
        int status = (int) SPUtils.get(this, StringConstant.SP_HtmlStatu,0);
        companyName = (String) SPUtils.get(this, StringConstant.SP_DeviceName, StringConstant.Default_DeviceName);
        if(TextUtils.isEmpty(companyName) ||
                TextUtils.equals(companyName,StringConstant.Default_DeviceName) ||
                TextUtils.equals(companyName,StringConstant.Default_DeviceName_ICOMON)
                ){
            status=0;
        }
        cacheDirPath = getFilesDir().getAbsolutePath()+APP_CACHE_DIRNAME;
        // Being offline still allows the custom page when the cache folder exists, since the
        // WebView can serve the page from its cache.
        boolean connected = NetUtils.isConnected(this) || hasCache();
        if(!connected){
            status=0;
        }
        String about_us_url = (String) SPUtils.get(this,"SP_DID_ABOUTUS","");
        if(!TextUtils.isEmpty(about_us_url)){
            status=1;
        }
        return status;
    }

    /**
     * 描述: 判断是否有缓存
     */
    private boolean hasCache(){
        // Only checks that the folder exists, not whether it holds any cached pages.
        File file = new File(cacheDirPath);
        return file.exists();
    }

    /**
     * 描述: 初始化设置
     */
    private void initWebView(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级
        // Cached content is preferred over the network, which lets the custom page show offline
        // once the folder exists.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);

        //使用JavaScript控制数据库
        webView.getSettings().setDatabaseEnabled(true);
        //设置数据库路径
        webView.getSettings().setDatabasePath(cacheDirPath);

        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * 描述: 显示WebView
     */
    private void showWebView(){

        webView.loadUrl(customUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the configured page is loaded in place. Any other link is handed to an
                // external app through ACTION_VIEW instead.
                if(TextUtils.equals(customUrl,url)){
                    view.loadUrl(url);
                    return true;
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String verName = UtilsSundry.getVerName(view.getContext());
                // The version is passed only after the page finishes loading. JavaScript is then
                // turned off, so any page loaded into this view afterwards runs without scripts.
                webView.loadUrl("javascript:setVersion('" + verName + "')");
                webView.getSettings().setJavaScriptEnabled(false);
            }
        });
    }
}
