/*
 * Shows one help page in an embedded WebView with JavaScript enabled, under the screen's own title
 * bar. The title bar's back button calls the same back handling as the system key, so both step
 * back through the page history before the screen closes.
 */
package com.raltazo.iweight.ui;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ActivityFaqBinding;

/**
 * 描述：常见问题，网页显示；返回键先在网页里后退。
 */
public class FaqActivity extends AppCompatActivity {

    public static final String URL_FAQ = "https://res.vendor.example/app/faq/faq.html";

    private ActivityFaqBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView,
        // because the layout draws its own title bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(R.string.help);
        binding.llActionbarBack.setOnClickListener(v -> onBackPressed());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each clicked link itself, instead of
                // passing it to another app.
                return false;
            }
        });
        binding.webView.loadUrl(URL_FAQ);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
