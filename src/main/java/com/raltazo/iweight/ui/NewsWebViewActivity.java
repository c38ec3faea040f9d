/*
 * Shows a news page in a WebView whose address comes from the weburl intent extra. onCreate sets
 * the layout and then calls initWebView, which finds the toolbar, progress bar and WebView.
 * initWebView also turns on JavaScript and DOM storage and places the web caches under
 * files/webcache. The page is loaded in onResume rather than onCreate, and the back key steps back
 * through the WebView history before it leaves the activity.
 */
package com.raltazo.iweight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.Logger;

//新闻浏览界面
public class NewsWebViewActivity extends Activity{	
	
	String webUrl;
	WebView webView;
	LinearLayout rootLayout;
	ProgressBar progressBar;
	LinearLayout backButton;
	TextView titleView;
	
	Handler handler=new NewsWebViewHandler(this);
	private void initWebView()
	{
		rootLayout=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.common_webview, null);					
		// Looked up on the activity, so initWebView must run after setContentView.
		titleView=(TextView)this.findViewById(R.id.content_str).findViewById(R.id.common_toolbar_title);
		titleView.setText(R.string.title_news);
		backButton=(LinearLayout)this.findViewById(R.id.content_str).findViewById(R.id.common_toolbar_back);
		backButton.setOnClickListener(new NewsWebViewBackListener(this));
		webView=(WebView)this.findViewById(R.id.common_webview);
		webView.setWebViewClient(new NewsWebViewClient(this));
		webView.setWebChromeClient((new NewsWebChromeClient(this)));
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// A cached copy is used whenever one exists, even if it has expired; the network is used
		// only when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		
		// One directory in internal storage holds both the web database and the app cache.
		String fileDirPath=this.getFilesDir().getAbsolutePath()+"/webcache";
		Logger.log("NewsWebViewActivity"," getFilesDir()="+this.getFilesDir().getAbsolutePath());
		Logger.log("NewsWebViewActivity"," getCacheDir()="+this.getCacheDir().getAbsolutePath());
		
		Logger.log("NewsWebViewActivity","fileDirPath="+fileDirPath);
		webView.getSettings().setDatabasePath(fileDirPath);
		webView.getSettings().setAppCachePath(fileDirPath);
		webView.getSettings().setAppCacheEnabled(true);
		
		progressBar=(ProgressBar)this.findViewById(R.id.common_progress);
		// Matches the 0 to 100 range in which WebView reports load progress.
		progressBar.setMax(100);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Logger.log("bczweb", "oncreate");
		this.setContentView(R.layout.common_webview);
		initWebView();
		// Read after initWebView; if the extra is missing, webUrl stays null and onResume loads
		// nothing.
		webUrl=this.getIntent().getStringExtra("weburl");
		
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		Logger.log("bczweb", "onStart");
	}
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Logger.log("bczweb", "onRestart");
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Logger.log("bczweb", "onDestroy");
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		Logger.log("bczweb", "onResume");
		
	
			// Runs on every resume, so returning to this screen loads the URL again.
			if(webUrl!=null)
			{
				webView.loadUrl(webUrl);
			}

		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result;
		// Back first steps through the page history; only when there is no history left does the
		// default handling close the activity.
		if(keyCode==KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
			result=true;
		}else{
			result= super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
