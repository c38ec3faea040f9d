/*
 * Shows a web page whose address arrives as an Intent extra under the URL_PRIVACY key, in a
 * WebView that fills this activity's content area with no header. onCreate reads the address, and
 * initViews configures the view, hooks its callbacks and starts the load. While the page loads,
 * the WebChromeClient drives the progress bar and replaces the blank title with the page's own
 * title. When the page finishes, the WebViewClient pushes the company names, app name and current
 * language into the page through four JavaScript functions the page is expected to define.
 */
package com.raltazo.iweight.privacy;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.utils.AppUtils;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.wv_privacy)
    WebView wvPrivacy;
    @BindView(R.id.pb_privacy)
    ProgressBar pbPrivacy;

    /**
     * Intent extra key that onCreate reads; UrlClickListener stores the page address under this
     * key.
     */
    public static final String URL_PRIVACY = "URL_PRIVACY";

    private String url;

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.activity_privacy, parent, false);
    }

    @Override
    protected View initHeaderLayout(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onGetDID(int did) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setActTitle("");
        url = getIntent().getStringExtra(URL_PRIVACY);
        initViews();
        // Placeholder values shown before the first progress callback; onProgressChanged
        // overwrites the primary value, and nothing here changes the secondary 80.
        pbPrivacy.setProgress(40);
        pbPrivacy.setSecondaryProgress(80);

    }

    private void initViews() {
        WebSettings settings = wvPrivacy.getSettings();
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 支持缩放
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // 设置优先加载网页
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link loads in this same WebView instead of going to another app;
                // returning true tells the WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each value is wrapped in single quotes inside the script, so the page receives
                // it as a string argument.
                wvPrivacy.loadUrl("javascript:setCompanyAll('" + getString(R.string.company_all_name) + "')");
                wvPrivacy.loadUrl("javascript:setCompanySimple('" + getString(R.string.company_simple_name) + "')");
                wvPrivacy.loadUrl("javascript:setAppName('" + getString(R.string.app_name) + "')");
                String language = AppUtils.getLanguage(PrivacyActivity.this);
                wvPrivacy.loadUrl("javascript:setLanguage('" + language + "')");
                Log.i("TAG", "onPageFinished: la "+language);
            }
        });
        wvPrivacy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbPrivacy.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setActTitle(title);
            }
        });
        Log.i("TAG", "URL" + url);
        wvPrivacy.loadUrl(url);
    }


}
