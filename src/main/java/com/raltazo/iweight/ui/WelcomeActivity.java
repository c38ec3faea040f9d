/*
 * Picks the first screen from a stored agreement flag. When the flag is set it goes straight on;
 * otherwise it shows the agreement panel with linked, coloured terms and waits for the button,
 * which stores the flag before leaving. Every path out goes through toMain.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mob.MobSDK;
import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ActivityWelcomeBinding;
import com.raltazo.iweight.privacy.NoFocusColorLinkMovementMethod;
import com.raltazo.iweight.privacy.PrivacyUtils;
import com.raltazo.iweight.utils.SPUtils;

/**
 * 描述：启动页。第一次启动时显示用户协议和隐私政策，同意后记下并进入主界面；以后的启动直接进入主界面
 * （没有登录过的用户由 MainActivity 转到登录页）。
 */
public class WelcomeActivity extends AppCompatActivity {
    /** SPUtils 键：已同意用户协议和隐私政策 */
    public static final String SP_AGREE_PRIVACY = "AGREE_PRIVACY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelcomeBinding binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The flag defaults to false, so a fresh install or cleared preferences show the agreement
        // again.
        if ((boolean) SPUtils.get(this, SP_AGREE_PRIVACY, false)) {
            toMain();
            return;
        }
        binding.rlAgreement.setVisibility(View.VISIBLE);
        String privacy = PrivacyUtils.getPrivacyString(this, getString(R.string.agree_and_will));
        binding.tvPrivacy.setText(PrivacyUtils.getPrivacySpan(privacy, R.color.theme_color));
        // 协议链接可点击，且点击时无焦点底色
        binding.tvPrivacy.setMovementMethod(NoFocusColorLinkMovementMethod.getInstance());
        binding.btnAgreement.setOnClickListener(v -> {
            SPUtils.put(this, SP_AGREE_PRIVACY, true);
            toMain();
        });
    }

    private void toMain() {
        // Reports the granted policy to the MobSDK library on both paths, including later starts.
        MobSDK.submitPolicyGrantResult(true, null);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so back from the main screen does not
        // come here.
        finish();
    }
}
