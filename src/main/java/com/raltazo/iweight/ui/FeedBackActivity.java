/*
 * Collects a required feedback text and an optional contact field, checks the text and then the
 * network, and posts both with the saved login email as a form map through the app-wide request
 * queue. The send button stays disabled from the tap until a reply arrives. A JSON code of 200
 * closes the screen, while any other code or a network error enables the button again for another
 * try.
 */
package com.raltazo.iweight.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.raltazo.iweight.R;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.databinding.ActivityFeedbackBinding;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.JSONObjectRequest;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.NetUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：意见反馈。意见（必填）和联系方式连同登录邮箱提交到服务器，成功后关闭界面。
 */
public class FeedBackActivity extends AppCompatActivity {

    private static final String TAG = "FeedBackActivity";

    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llActionbarBack.setOnClickListener(v -> finish());
        binding.btnOk.setOnClickListener(v -> submit());
    }

    /**
     * An empty trimmed text is checked first and a missing connection second; neither case
     * disables the button or sends anything.
     */
    private void submit() {
        String content = binding.etFeedbackSuggest.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShort(this, R.string.feedback_empty);
            return;
        }
        if (!NetUtils.isConnected(this)) {
            T.showShort(this, R.string.network_not_available);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // An empty string is sent when no login email is stored.
        map.put("emailAddress", (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, ""));
        map.put("content", content);
        map.put("contact", binding.etFeedbackNumber.getText().toString().trim());
        // Disabled while the request runs, so one tap sends one message.
        binding.btnOk.setEnabled(false);
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST, UrlConfig.POST_FEEDBACK_URL, map,
                jsonObject -> {
                    L.i(TAG, "feedback: " + jsonObject);
                    // A reply without a code field counts as 500, so it takes the error branch and
                    // the button is enabled again.
                    if (jsonObject.optInt("code", 500) == 200) {
                        T.showShort(this, R.string.feedback_success);
                        finish();
                    } else {
                        binding.btnOk.setEnabled(true);
                        T.showShort(this, R.string.server_error);
                    }
                },
                volleyError -> {
                    L.e(TAG, "feedback: " + volleyError);
                    binding.btnOk.setEnabled(true);
                    T.showShort(this, R.string.network_not_available);
                }), TAG);
    }
}
