/*
 * Links the app to a Fitbit account through a switch whose state shows whether a stored Fitbit
 * token exists. Turning the switch on by hand opens the Fitbit authorization URL outside the app.
 * The authorization code comes back as a new intent whose data URI carries a "code" parameter, and
 * FitbitUtils exchanges it for a token that is then saved. Turning the switch off by hand clears
 * the stored token.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.fitbit.FitbitListener;
import com.raltazo.iweight.utils.fitbit.FitbitUtils;
import com.raltazo.iweight.utils.fitbit.entity.FitbitToken;

public class FitbitSynActivity extends AppCompatActivity {

    private Switch sw_fitbit_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitbit_syn);
        init();
    }

    private void init() {
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Only changes made by the user's touch count. The setChecked calls from initData and from
        // the token callbacks also fire this listener, but they return here without starting or
        // clearing anything.
        sw_fitbit_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                getToken();
            } else {
                FitbitUtils.clearFitbitToken();
            }
        });
    }

    private void getToken() {
        try {
            // Opens the authorization page in another app. If it can't be started, for example
            // when no app handles the link, the error is printed and the switch is unchecked again.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FitbitUtils.getAuthUrl())));
        } catch (Exception e) {
            e.printStackTrace();
            sw_fitbit_status.setChecked(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intent data without a code, or with the literal text "null", is ignored and leaves the
        // switch as it is.
        Uri uri = intent.getData();
        if (uri != null) {
            String code = uri.getQueryParameter("code");
            if (!TextUtils.isEmpty(code) && !TextUtils.equals(code, "null")) {
                FitbitUtils.getToken(code, new FitbitListener() {
                    @Override
                    public void onGetToken(FitbitToken token) {
                        // The switch is set on before the token is saved.
                        sw_fitbit_status.setChecked(true);
                        FitbitUtils.saveFitbitToken(token);
                    }

                    @Override
                    public void onRevokeToken(boolean isRevoke) {
                        // A revoked or expired token only turns the switch off; the stored token
                        // is not cleared here.
                        sw_fitbit_status.setChecked(false);
                    }

                    @Override
                    public void onTokenExpired() {
                        sw_fitbit_status.setChecked(false);
                    }
                });
            }
        }
    }

    private void initData() {
        // Any stored token shows the switch as on; its expiry is not checked here.
        FitbitToken token = FitbitUtils.getFitbitToken();
        if (sw_fitbit_status != null) {
            sw_fitbit_status.setChecked(token != null);
        }
    }

    private void initView() {
        sw_fitbit_status = findViewById(R.id.sw_fitbit_status);
    }
}
