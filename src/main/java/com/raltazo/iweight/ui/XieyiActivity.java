/*
 * Shows the user agreement from a bundled HTML asset in a WebView with JavaScript turned on.
 * onCreate sets the layout before calling initWebView, which needs that layout to find the
 * WebView, the toolbar back button and the progress bar. initWebView then loads the asset page
 * straight away.
 */
package com.raltazo.iweight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.Logger;

public class XieyiActivity extends Activity {

	LinearLayout backButton;
	LinearLayout	rootLayout;
	ProgressBar progressBar;
	WebView webView;

	Handler handler = new XieyiHandler(this);

	private void initWebView() {
		rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_about_us, null);

		// Looked up on the activity, so setContentView must already have run.
		webView = (WebView) this.findViewById(R.id.xieyi_webview);
		webView.setWebViewClient(new XieyiWebViewClient(this));
		webView.setWebChromeClient(new XieyiWebChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// backLayout设置键
		backButton = (LinearLayout) this.findViewById(R.id.xieyi_toolbar).findViewById(R.id.common_toolbar_back);
		backButton.setOnClickListener(new XieyiBackListener(this));

		progressBar = (ProgressBar) this.findViewById(R.id.xieyi_progress);
		progressBar.setMax(100);
		webView.loadUrl("file:///android_asset/yongh.html");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Logger.log("bczweb", "oncreate");
		this.setContentView(R.layout.menu_about_us);
		initWebView();
	}

}
