/*
 * Lets a user reset a forgotten password by email. One button asks the server to mail a
 * verification code, and a submit button sends the email, the code and the new password. Clicking
 * the code button disables it and starts a Handler countdown that reschedules itself and enables
 * the button again after about 120 seconds. That request's result arrives through this activity's
 * own OnRequestListener methods, which cancel the countdown early on the failures they handle.
 * Submitting checks the fields, shows a loading dialog and uses a separate anonymous listener that
 * finishes the activity on success, while two eye toggles switch each password field between
 * masked and plain text.
 */
package com.raltazo.iweight.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.raltazo.iweight.R;
import com.raltazo.iweight.impl.OnRequestListener;
import com.raltazo.iweight.ui.dialog.LoadingDialog;
import com.raltazo.iweight.utils.MatchTools;
import com.raltazo.iweight.utils.NetUtils;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.VolleyConnectServer;
import com.raltazo.iweight.utils.WriteLogHandler;

public class FindPassWordActivity extends AppCompatActivity implements View.OnClickListener, OnRequestListener {

    private TextView iv_find_pwd_show_password;//显示的密码图标1
    private TextView iv_find_pwd_show_password_two;//显示的密码图标2
    private EditText et_find_pwd_address;//输入邮箱
    private EditText et_find_pwd_password;//新密码
    private EditText et_find_pwd_password_two;//重复新密码
    private Button btn_find_pwd_submit;//修改密码按钮
    private EditText et_find_pwd_jiaoyanma;//验证码
    private AppCompatImageButton btn_find_pwd_back;
    private TextView get_code;
    /**
     * Seconds left before the code button is enabled again; the handler counts it down, and it is
     * set back to 120 whenever the countdown ends or is cancelled.
     */
    private int countDown = 120;
    /**
     * Message id shared by every countdown message, so the handler ignores any other what value.
     */
    private int messageWhat = 1;
    /**
     * Each message with messageWhat shows the current count, posts the next message one second
     * later and then decrements. Starting at 120, the labels run from "120s" to "1s", and the
     * 121st message sees 0, restores the label and enables the button. Nothing happens while
     * get_code is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                if (get_code != null) {
                    if (countDown == 0) {
                        countDown = 120;
                        get_code.setText(R.string.get_verification_code);
                        get_code.setEnabled(true);
                    } else {
                        get_code.setText(countDown + "s");
                        sendEmptyMessageDelayed(messageWhat, 1000);
                        countDown--;
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass_word);
        initViews();
    }

    private void initViews() {
        iv_find_pwd_show_password = (TextView) findViewById(R.id.iv_find_pwd_show_password_one);
        // The tag holds whether the password is shown as plain text; onClick casts it to Boolean,
        // so it must be set before any click.
        iv_find_pwd_show_password.setTag(false);
        iv_find_pwd_show_password_two = (TextView) findViewById(R.id.iv_find_pwd_show_password_two);
        iv_find_pwd_show_password_two.setTag(false);
        et_find_pwd_address = (EditText) findViewById(R.id.et_findpw_address);
        et_find_pwd_password = (EditText) findViewById(R.id.et_find_pwd_password_one);
        et_find_pwd_password_two = (EditText) findViewById(R.id.et_find_pwd_password_two);
        btn_find_pwd_submit = (Button) findViewById(R.id.btn_find_pwd_submit);
        et_find_pwd_jiaoyanma = (EditText) findViewById(R.id.et_findpw_jiaoyanma);
        btn_find_pwd_back = (AppCompatImageButton) findViewById(R.id.btn_find_pwd_back);
        get_code = (TextView) findViewById(R.id.get_code);

        iv_find_pwd_show_password.setOnClickListener(this);
        iv_find_pwd_show_password_two.setOnClickListener(this);
        get_code.setOnClickListener(this);
        btn_find_pwd_submit.setOnClickListener(this);
        btn_find_pwd_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Checks run in order: empty email, network, then email format; the first failure shows
        // its toast and nothing is sent.
        if (vid == R.id.get_code) {
            String email = et_find_pwd_address.getText().toString().trim();
            if (email.isEmpty()) {
                Toast.makeText(this, R.string.email_is_null, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetUtils.isConnected(this)) {
                Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!MatchTools.isEmail(email)) {
                Toast.makeText(this, R.string.email_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The button stays disabled until the countdown reaches zero or restCountDown runs,
            // which blocks repeated requests. The countdown starts before the request, so the
            // label changes at once.
            v.setEnabled(false);
            handler.sendEmptyMessage(messageWhat);
            // The result comes back to this activity's onRequestSuccess or onRequestError.
            VolleyConnectServer.getRestPwdVerifyCode(email, this);

        } else if (vid == R.id.btn_find_pwd_submit) {
            change();
        } else if (vid == R.id.iv_find_pwd_show_password_one) {
            // Tag true means the text is currently visible, so this branch masks it again and
            // switches the icon to the hidden image.
            if ((Boolean) iv_find_pwd_show_password.getTag()) {
                iv_find_pwd_show_password.setBackground(getResources().getDrawable(R.mipmap.ic_hidepassword));
                iv_find_pwd_show_password.setTag(false);
                et_find_pwd_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                iv_find_pwd_show_password.setBackground(getResources().getDrawable(R.mipmap.ic_showpassword));
                iv_find_pwd_show_password.setTag(true);
                et_find_pwd_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            iv_find_pwd_show_password.postInvalidate();
            // After the transformation method changes, the cursor is put at the end of the text,
            // so typing continues after the last character.
            CharSequence pwdText = et_find_pwd_password.getText();
            if (pwdText instanceof Spannable) {
                Spannable spanText = (Spannable) pwdText;
                Selection.setSelection(spanText, pwdText.length());
            }

        } else if (vid == R.id.iv_find_pwd_show_password_two) {
            // Same toggle as for the first field, applied to the repeat field and its own tag.
            if (((Boolean) iv_find_pwd_show_password_two.getTag())) {
                iv_find_pwd_show_password_two.setBackground(getResources().getDrawable(R.mipmap.ic_hidepassword));
                iv_find_pwd_show_password_two.setTag(false);
                et_find_pwd_password_two.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                iv_find_pwd_show_password_two.setTag(true);
                iv_find_pwd_show_password_two.setBackground(getResources().getDrawable(R.mipmap.ic_showpassword));
                et_find_pwd_password_two.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            iv_find_pwd_show_password_two.postInvalidate();
            CharSequence pwdText = et_find_pwd_password_two.getText();
            if (pwdText instanceof Spannable) {
                Spannable spanText = (Spannable) pwdText;
                Selection.setSelection(spanText, pwdText.length());
            }

        } else if (vid == R.id.btn_find_pwd_back) {
            finish();
        }
    }

    //修改密码
    private void change() {
        // All four values are trimmed, so leading and trailing spaces in the passwords are dropped
        // before they are compared and sent.
        final String email = et_find_pwd_address.getText().toString().trim();
        String jiaoyanma = et_find_pwd_jiaoyanma.getText().toString().trim();
        String pwd1 = et_find_pwd_password.getText().toString().trim();
        String pwd2 = et_find_pwd_password_two.getText().toString().trim();
        // Without a network only the network toast shows. Otherwise the first failing check among
        // empty email, email format, empty code, empty first password and differing passwords
        // shows its message and stops.
        if (NetUtils.isConnected(this)) {
            if ("".equals(email)) {
                T.showShort(this, R.string.email_is_null);
            } else if (!MatchTools.isEmail(email)) {
                T.showShort(this, R.string.email_error);
            } else if ("".equals(jiaoyanma)) {
                T.showShort(this, R.string.insert_code);
            } else if (TextUtils.isEmpty(pwd1)) {
                T.showShort(this, R.string.shuruxinmima);
            } else if (!pwd1.equals(pwd2)) {
                T.showShort(this, R.string.two_passwords_not_same);
            } else {
                // The dialog is dismissed in both callbacks, but only while the activity is still
                // alive; the early return skips the dismiss.
                final LoadingDialog dialog = new LoadingDialog(this, -1);
                dialog.show();
                VolleyConnectServer.restPwd(email, jiaoyanma, pwd1, new OnRequestListener() {//找回密码
                    @Override
                    public void onRequestSuccess(int statusCode) {
                        // Keeps the callback from touching the UI if the activity finished or was
                        // destroyed while the request was in flight.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        // 200 closes the screen and shows the success message, 500 shows a server
                        // error and 20106 shows the code-error message. Any other status only
                        // dismisses the dialog and is logged below.
                        switch (statusCode) {
                            case 200:
                                FindPassWordActivity.this.finish();
                                Toast.makeText(FindPassWordActivity.this, R.string.rest_pwd_success, Toast.LENGTH_SHORT).show();
                                break;
                            case 500:
                                Toast.makeText(FindPassWordActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                                break;
                            case 20106:
                                Toast.makeText(FindPassWordActivity.this, R.string.code_error, Toast.LENGTH_SHORT).show();
                                break;
                        }
                        WriteLogHandler.getInstance().writeLog("找回密码:" + statusCode);
                    }

                    @Override
                    public void onRequestError() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        Toast.makeText(FindPassWordActivity.this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            T.showShort(this, R.string.network_not_available);
        }
    }

    /**
     * Handles the result of the verification-code request started in onClick. On 200 the countdown
     * keeps running; 500, 20105 and 20107 stop it through restCountDown so the user can request
     * again at once. Other statuses show nothing but are still logged.
     */
    @Override
    public void onRequestSuccess(int statusCode) {
        switch (statusCode) {
            case 200:
                Toast.makeText(this, R.string.send_success, Toast.LENGTH_SHORT).show();
                break;
            case 500:
                restCountDown();
                Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
                break;
            case 20105:
                restCountDown();
                Toast.makeText(this, R.string.email_error, Toast.LENGTH_SHORT).show();
                break;
            case 20107:
                restCountDown();
                Toast.makeText(this, R.string.not_register, Toast.LENGTH_SHORT).show();
                break;
        }
        WriteLogHandler.getInstance().writeLog("找回密码验证码:" + statusCode);
    }

    /**
     * A failed code request also enables the button again right away.
     */
    @Override
    public void onRequestError() {
        restCountDown();
        Toast.makeText(this, R.string.send_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancels the countdown: enables the button, restores its label, resets the count and removes
     * all pending handler messages, so the chain of delayed messages stops.
     */
    private void restCountDown() {
        if (get_code != null) {
            get_code.setEnabled(true);
            get_code.setText(R.string.get_verification_code);
            countDown = 120;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the countdown from rescheduling itself after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
