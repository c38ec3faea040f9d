/*
 * Shows the loading layout while a request runs, and for type 2 posts a registration with the
 * email, password and code when shown. The response handler dismisses the dialog first. On success
 * it starts a login through Network.login with the same email and password; otherwise it shows a
 * toast for the result code. Any other type sends nothing, and the dialog stays open until a
 * caller dismisses it, since the user cannot cancel it.
 */
package com.raltazo.iweight.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import com.android.volley.Request;
import com.raltazo.iweight.R;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.databinding.DialogLoadingBinding;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.JSONObjectRequest;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.Network;
import com.raltazo.iweight.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：显示时向服务器提交请求的加载框。type 2：注册（邮箱、密码和发到邮箱的验证码），
 * 注册成功后用同一账号登录。
 */
public class NewLoadingDialog extends Dialog {

    private static final String TAG = "NewLoadingDialog";

    private final Context context;
    private final String email;
    private final String pwd;
    private final String vCode;
    private final int type;

    public NewLoadingDialog(Context context, int themeRes, int msgRes, String email, String pwd, String vCode, int type) {
        super(context, themeRes);
        this.context = context;
        this.email = email;
        this.pwd = pwd;
        this.vCode = vCode;
        this.type = type;
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Neither Back nor outside taps close it, so only the response or error handlers, or a
        // caller, can dismiss it.
        setCancelable(false);
        binding.tvLoadingTip.setText(msgRes);
        binding.ivLoadingProgress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
    }

    @Override
    public void show() {
        super.show();
        // Each call to show() with type 2 queues a new registration request, so showing twice
        // sends two.
        if (type == 2) {
            register();
        }
    }

    private void register() {
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", email);
        map.put("password", pwd);
        map.put("code", vCode);
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST, UrlConfig.REGISTER_URL, map,
                jsonObject -> {
                    L.i(TAG, "register: " + jsonObject);
                    // Dismissed before branching, so the login that follows on success starts with
                    // this dialog already gone.
                    dismiss();
                    // A response with no numeric code falls back to 500 and so to the server-error
                    // toast. 20105 and 20109 each get their own email message.
                    switch (jsonObject.optInt("code", 500)) {
                        case 200:
                            Network.login(context, email, pwd, R.string.is_logging, 1);
                            break;
                        case 20105:
                            T.showShort(context, R.string.email_error);
                            break;
                        case 20109:
                            T.showShort(context, R.string.email_error_registered);
                            break;
                        default:
                            T.showShort(context, R.string.server_error);
                            break;
                    }
                },
                volleyError -> {
                    L.e(TAG, "register: " + volleyError);
                    // A network failure must also dismiss, because the dialog cannot be closed by
                    // the user.
                    dismiss();
                    T.showShort(context, R.string.network_not_available);
                }), TAG);
    }
}
