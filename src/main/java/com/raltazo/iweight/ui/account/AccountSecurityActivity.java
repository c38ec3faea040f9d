/*
 * Uses the base class's content area as a small page stack. The account page binding is kept, and
 * the two disable-account pages replace it by clearing the area and adding a new view. Back checks
 * whether the account page is detached to decide between returning to it and leaving. The picked
 * reason index lives in a field across redraws of the reason list, and a successful final request
 * leads into the same logout used by the exit row.
 */
package com.raltazo.iweight.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.raltazo.iweight.R;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.databinding.ActivityAccountSecurityBinding;
import com.raltazo.iweight.databinding.ActivityDisableAccountBinding;
import com.raltazo.iweight.databinding.ActivityDisableAccountOkBinding;
import com.raltazo.iweight.databinding.ItemDisableAccountWhereforeBinding;
import com.raltazo.iweight.privacy.UrlClickListener;
import com.raltazo.iweight.ui.LoginActivity;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.dialog.LoadingDialog;
import com.raltazo.iweight.utils.JSONObjectRequest;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.fitbit.FitbitListener;
import com.raltazo.iweight.utils.fitbit.FitbitUtils;
import com.raltazo.iweight.utils.fitbit.entity.FitbitInfo;
import com.raltazo.iweight.utils.fitbit.entity.FitbitToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：账号与安全。显示登录账号和账号 id，打开用户协议和隐私政策，退出登录，注销账号
 * （选注销原因，确认后在服务器上删除账号，再退出登录）。注销的两步在本页内容区里切换，返回键回到账号页。
 */
public class AccountSecurityActivity extends BaseActivity {
    private static final String TAG = "AccountSecurityActivity";

    /**
     * The content area handed over by the base class; every page swap clears and refills it.
     */
    private ViewGroup content;
    private ActivityAccountSecurityBinding binding;
    private String email;
    /**
     * Index of the picked reason in the string array, or -1 while none is picked. It is not reset
     * when the reason page opens again, so an earlier pick stays marked.
     */
    private int reason = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.me_account_security_title);
        email = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        binding.tvAccountEmail.setText(email);
        // Read from the same preferences under the plain key ACCOUNT_ID, which logout removes.
        binding.tvAccountId.setText((String) SPUtils.get(this, "ACCOUNT_ID", ""));
        binding.tvAccountServiceAgreement.setOnClickListener(new UrlClickListener(UrlClickListener.UrlType.TYPE_AGREEMENT));
        binding.tvAccountPrivacyAgreement.setOnClickListener(new UrlClickListener(UrlClickListener.UrlType.TYPE_PRIVACY));
        binding.tvAccountExit.setOnClickListener(v -> logout());
        binding.tvAccountDisableAccount.setOnClickListener(v -> showWherefore());
    }

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        content = parent;
        binding = ActivityAccountSecurityBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        // The account page has no parent only after showContent swapped it out. Back from either
        // disable page therefore restores it and its title, and back from the account page leaves.
        if (binding.getRoot().getParent() == null) {
            setActTitle(R.string.me_account_security_title);
            showContent(binding.getRoot());
        } else {
            super.onBackPressed();
        }
    }

    private void showContent(View view) {
        // Removing first keeps a single page shown, and it detaches the kept account page so that
        // adding it again does not throw for a view that already has a parent.
        content.removeAllViews();
        content.addView(view);
    }

    /**
     * 注销第一步：选原因（也可以自己写），下一步确认。
     */
    private void showWherefore() {
        setActTitle(R.string.disable_account);
        // Inflated against the content area to get layout params, but attached later by
        // showContent.
        ActivityDisableAccountBinding wherefore = ActivityDisableAccountBinding.inflate(getLayoutInflater(), content, false);
        String[] reasons = getResources().getStringArray(R.array.disable_account_wherefore);
        wherefore.rvStopUserWherefore.setLayoutManager(new LinearLayoutManager(this));
        wherefore.rvStopUserWherefore.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(ItemDisableAccountWhereforeBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemDisableAccountWhereforeBinding item = ItemDisableAccountWhereforeBinding.bind(holder.itemView);
                item.tvItemDisableAccountData.setText(reasons[position]);
                item.imgItemDisableAccountSelect.setImageResource(position == reason ? R.mipmap.login_agreed_on : R.mipmap.login_agreed_off);
                holder.itemView.setOnClickListener(v -> {
                    // Takes the adapter position at click time and redraws the whole list, so the
                    // old mark clears and the new one shows.
                    reason = holder.getAdapterPosition();
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return reasons.length;
            }
        });
        wherefore.btnDisableAccountOk.setOnClickListener(v -> {
            String other = wherefore.etDisableAccountWhereforeData.getText().toString().trim();
            // Typed text wins over a picked reason, and with neither the reason is an empty
            // string. For example, reason 2 with an empty field sends reasons[2], while any typed
            // text is sent as it is.
            showConfirm(other.isEmpty() && reason >= 0 ? reasons[reason] : other);
        });
        showContent(wherefore.getRoot());
    }

    /**
     * 注销第二步：说明后果，显示要注销的账号，确认后注销。
     */
    private void showConfirm(String wherefore) {
        ActivityDisableAccountOkBinding confirm = ActivityDisableAccountOkBinding.inflate(getLayoutInflater(), content, false);
        confirm.tvStopUserLogTitle.setText(email);
        // The reason is captured in the listener, so the request sends the value chosen on the
        // previous page.
        confirm.tvStopUserOk.setOnClickListener(v -> disableAccount(wherefore));
        showContent(confirm.getRoot());
    }

    /**
     * 在服务器上删除账号，成功后退出登录。
     */
    private void disableAccount(String wherefore) {
        // The loading dialog is dismissed in both callbacks, after a server reply and after a
        // network error.
        LoadingDialog dialog = new LoadingDialog(this, -1);
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", email);
        map.put("reason", wherefore);
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST, UrlConfig.POST_LOGOUT_ACCOUNT, map,
                jsonObject -> {
                    L.i(TAG, "disableAccount: " + jsonObject);
                    dialog.dismiss();
                    // Only code 200 logs out; a missing code counts as 500 and leaves the user on
                    // the confirm page to try again.
                    if (jsonObject.optInt("code", 500) == 200) {
                        T.showShort(this, R.string.disable_account_success);
                        logout();
                    } else {
                        T.showShort(this, R.string.server_error);
                    }
                },
                volleyError -> {
                    L.e(TAG, "disableAccount: " + volleyError);
                    dialog.dismiss();
                    T.showShort(this, R.string.network_not_available);
                }), TAG);
    }

    /**
     * 清除登录信息（与 MainActivity 自动登录失败时清除的相同），有 Fitbit 授权时像 MainActivity.logout
     * 一样注销它，回到登录页（新任务，主界面随之关闭）。
     */
    private void logout() {
        // Removes the login keys one by one; other stored values, such as the privacy agreement
        // flag, stay.
        SPUtils.remove(this, "isLoginByThird");
        SPUtils.remove(this, StringConstant.SP_Login_ADDRESS);
        SPUtils.remove(this, StringConstant.SP_CurrentUserName);
        SPUtils.remove(this, "THIRD_TYPE_NAME");
        SPUtils.remove(this, "FIT_USER_NAME");
        SPUtils.remove(this, "ACCOUNT_ID");
        FitbitInfo fitbitInfo = FitbitUtils.getFitbitInfo();
        // Revocation is attempted only when token info is present.
        if (!FitbitUtils.isTokenMissing(fitbitInfo)) {
            // the token is cleared below: the result of the revoke is not needed
            FitbitUtils.revokeToken(fitbitInfo.getAccess_token(), new FitbitListener() {
                @Override
                public void onGetToken(FitbitToken token) {
                }

                @Override
                public void onRevokeToken(boolean isRevoke) {
                }

                @Override
                public void onTokenExpired() {
                }
            });
        }
        // Cleared straight away, without waiting for the revoke request.
        FitbitUtils.clearFitbitToken();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the whole task, so no screen from the
        // logged-in session stays below the login page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
