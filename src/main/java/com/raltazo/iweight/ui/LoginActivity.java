/*
 * Runs the sign-in screen, which switches between an email login mode and a registration mode and
 * also offers third-party sign-in through ShareSDK platforms. Email login hands the trimmed
 * address and password to Network.login, while registration validates the input in register and
 * then shows a NewLoadingDialog with the credentials. A third-party tap must pass the privacy gate
 * and an installed-client check in onItemClick, and then loginByThird runs on a LoginTask. The
 * platform callbacks are turned into messages that handleMessage uses to store the platform user
 * and log in. The mode, the privacy checkbox state and the loading dialog are fields shared by
 * these paths.
 */
package com.raltazo.iweight.ui;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.youtube.Youtube;

import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.ThirdLoginAdapter;
import com.raltazo.iweight.entity.ThirdInfo;
import com.raltazo.iweight.privacy.NoFocusColorLinkMovementMethod;
import com.raltazo.iweight.privacy.PrivacyUtils;
import com.raltazo.iweight.ui.dialog.LoadingDialog;
import com.raltazo.iweight.ui.dialog.NewLoadingDialog;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.MatchTools;
import com.raltazo.iweight.utils.NetUtils;
import com.raltazo.iweight.utils.Network;
import com.raltazo.iweight.utils.ProductConfig;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.UtilsSundry;
import com.raltazo.iweight.utils.googleFit.GoogleAnalyticsUtil;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own PlatformActionListener, Handler.Callback and adapter click listener, so every
 * third-party result flows back into handleMessage on this instance.
 */
public class LoginActivity extends AppCompatActivity implements PlatformActionListener, Handler.Callback, ThirdLoginAdapter.OnItemClickListener {
    /**
     * Values of Message.what read by handleMessage; within this class the listener methods send
     * only MSG_ACTION_CALLBACK.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    @BindView(R.id.tv_regiter)
    TextView tvRegiter;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_login_address)
    EditText etLoginAddress;
    @BindView(R.id.iv_login_clear_address)
    ImageView ivLoginClearAddress;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_login_clear_password)
    ImageView ivLoginClearPassword;
    @BindView(R.id.tv_passwordmode)
    TextView tvPasswordmode;
    @BindView(R.id.tv_find_password)
    TextView tv_find_password;
    @BindView(R.id.btn_login_register)
    Button btnLoginRegister;
    @BindView(R.id.rv_third_login)
    RecyclerView rvThirdLogin;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_privacy)
    ImageView ivPrivacy;

    /**
     * Built in initData and attached to rvThirdLogin in initViewsID, so initData has to run first
     * or the list gets a null adapter.
     */
    private ThirdLoginAdapter thirdAdapter;
    private String mLoginPrivacyString;
    private String mRegisterPrivacyString;
    /**
     * Screen mode, where 1 is login and 2 is registration; setLoginOrRegState and the main button
     * read it, and any other value makes both do nothing.
     */
    private int mode = 1;
    /**
     * Shared by both input fields, and each change re-checks both of them, so each clear icon is
     * visible exactly when its own field is non-empty.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // 输入框之前的内容
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // 输入框当中的内容发生改变的时候会调用
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        // 输入框内容发生改变之后
        @Override
        public void afterTextChanged(Editable s) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not change size
            // as text appears or disappears.
            if (!etLoginAddress.getText().toString().equals("")) {
                ivLoginClearAddress.setVisibility(View.VISIBLE);
            } else ivLoginClearAddress.setVisibility(View.INVISIBLE);

            if (!etLoginPassword.getText().toString().equals("")) {
                ivLoginClearPassword.setVisibility(View.VISIBLE);
            } else ivLoginClearPassword.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * True while the password is shown in plain text; it is reset to false and the field masked
     * again on every tap of the login tab and when switching from login to registration.
     */
    private boolean isShowPassWord = false;
    /**
     * Privacy consent state; while it is false, the main button and third-party taps only shake
     * tvPrivacy and do nothing else.
     */
    private boolean mIsCheckPrivacy = false;
    /**
     * Null whenever no dialog is open; showLoadingDialog creates it lazily and hideLoadingDialog
     * dismisses and clears it.
     */
    private LoadingDialog loadingDialog;
    private static String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bind must come after setContentView so the views exist, and initData must come before
        // initViewsID because the latter installs thirdAdapter.
        ButterKnife.bind(this);
        initData();
        initViewsID();
    }


    private void initData() {
        // The entries are copied into a new list so that the in-place Collections.reverse never
        // reorders ProductConfig.THIRD_INFO itself; outside China the order is flipped, for
        // example [A, B, C] is shown as [C, B, A].
        List<ThirdInfo> list = new ArrayList<>();
        if (!UtilsSundry.isInChina(this)) {
            list.addAll(ProductConfig.THIRD_INFO);
            Collections.reverse(list);
        } else {
            list.addAll(ProductConfig.THIRD_INFO);
        }
        thirdAdapter = new ThirdLoginAdapter(list, this);
    }

    @Override
    public void onItemClick(ThirdInfo info) {
        // Without privacy consent the tap only shakes the privacy text and starts no login.
        if (!mIsCheckPrivacy) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
            tvPrivacy.startAnimation(shake);
            return;
        }
        // Ids 0 and 1 are checked for an installed client first, and a missing client shows a
        // message and stops; a null platform or any other id falls through to the network check.
        switch (info.getId()) {
            case 0: {
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (null != platform && !platform.isClientValid()) {
                    T.showShort(this, R.string.wechat_client_inavailable);
                    return;
                }
            }
            break;
            case 1: {
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                if (null != platform && !platform.isClientValid()) {
                    T.showShort(this, R.string.qq_client_inavailable);
                    return;
                }
            }
            break;
        }

        // The loading dialog opened here stays up until handleMessage receives a platform
        // callback, the activity pauses, or the dialog is dismissed.
        if (NetUtils.isConnected(this)) {
            showLoadingDialog();
            // loginByThird runs on the AsyncTask's worker thread, and its outcome comes back
            // through the PlatformActionListener methods, not through the task.
            new LoginTask().execute(info);
        } else {
            Toast.makeText(this, R.string.network_disconnect, Toast.LENGTH_SHORT).show();
        }
    }

    private void initViewsID() {
        etLoginAddress.addTextChangedListener(mTextWatcher);
        etLoginPassword.addTextChangedListener(mTextWatcher);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        // 隐私协议中的链接可点击，且点击时无焦点底色
        tvPrivacy.setMovementMethod(NoFocusColorLinkMovementMethod.getInstance());
        // 如果是有集登录，不需要显示隐私协议内容相关内容。
        if (TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.youji")) {
            tvPrivacy.setVisibility(View.GONE);
        }
        // Third-party entries scroll horizontally in a single row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvThirdLogin.setHasFixedSize(true);
        rvThirdLogin.setLayoutManager(mLayoutManager);
        rvThirdLogin.setItemAnimator(new DefaultItemAnimator());
        rvThirdLogin.setAdapter(thirdAdapter);
        //设置隐私协议
        mLoginPrivacyString = getString(R.string.agree_and_will);
        mRegisterPrivacyString = getString(R.string.agree_and_will);
        setLoginOrRegState();
    }

    /**
     * Highlights the active tab in white and dims the other one to white_30, then sets the main
     * button label and rebuilds the privacy span; a mode other than 1 or 2 changes nothing.
     */
    private void setLoginOrRegState() {
        if (mode == 1) {
            tvLogin.setTextColor(getResources().getColor(R.color.white));
            tvRegiter.setTextColor(getResources().getColor(R.color.white_30));
            btnLoginRegister.setText(R.string.login);
            String privacyString = PrivacyUtils.getPrivacyString(this, mLoginPrivacyString);
            tvPrivacy.setText(PrivacyUtils.getPrivacySpan(privacyString, R.color.white));
        } else if (mode == 2) {
            tvLogin.setTextColor(getResources().getColor(R.color.white_30));
            tvRegiter.setTextColor(getResources().getColor(R.color.white));
            btnLoginRegister.setText(R.string.register);
            String privacyString = PrivacyUtils.getPrivacyString(this, mRegisterPrivacyString);
            tvPrivacy.setText(PrivacyUtils.getPrivacySpan(privacyString, R.color.white));
        }
    }

    @OnClick({R.id.iv_login_clear_address, R.id.iv_login_clear_password,
            R.id.tv_passwordmode, R.id.tv_login_attempt, R.id.tv_find_password, R.id.btn_login_register, R.id.tv_regiter, R.id.tv_login, R.id.iv_privacy})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regiter:
                // Inputs and password visibility are reset only when actually leaving login mode,
                // so tapping the register tab while already registering keeps what was typed.
                if (mode == 1) {
                    etLoginAddress.setText("");
                    etLoginPassword.setText("");
                    isShowPassWord = false;
                    tvPasswordmode.setBackground(getResources().getDrawable(R.mipmap.ic_hidepassword));
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mode = 2;
                setLoginOrRegState();
                break;
            case R.id.tv_login:
                // Inputs are cleared only when coming from registration, but password visibility
                // is reset on every tap of the login tab.
                if (mode == 2) {
                    etLoginAddress.setText("");
                    etLoginPassword.setText("");
                }
                mode = 1;
                isShowPassWord = false;
                tvPasswordmode.setBackground(getResources().getDrawable(R.mipmap.ic_hidepassword));
                etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                setLoginOrRegState();
                break;
            case R.id.btn_login_register:
                if (!mIsCheckPrivacy) {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
                    tvPrivacy.startAnimation(shake);
                    return;
                }
                // Register mode validates inside register, while login mode sends the trimmed
                // input to Network.login without local checks, passing 1 as the last argument
                // where the third-party path passes 6.
                if (mode == 2) {
                    String email = etLoginAddress.getText().toString().trim();
                    String pwd = etLoginPassword.getText().toString().trim();
                    // register may reject the input and show a message, but the analytics register
                    // event below is logged either way.
                    register(email, pwd, pwd);
                    //GA register Event
                    GoogleAnalyticsUtil.addRegisterEvent(email);

                } else if (mode == 1) {
                    String email = etLoginAddress.getText().toString().trim();
                    String pwd = etLoginPassword.getText().toString().trim();
                    Network.login(this, email, pwd, R.string.is_logging, 1);
                    //GA login Event
                    GoogleAnalyticsUtil.addLoginEvent(email);
                }
                break;
            case R.id.iv_privacy:
                MobSDK.submitPolicyGrantResult(true, null);
                // Toggles consent and swaps the checkbox image so that it always matches
                // mIsCheckPrivacy.
                if (mIsCheckPrivacy) {
                    ivPrivacy.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.login_agreed_off, null));
                    mIsCheckPrivacy = false;
                } else {
                    ivPrivacy.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.login_agreed_on, null));
                    mIsCheckPrivacy = true;
                }
                break;
            case R.id.iv_login_clear_address:
                etLoginAddress.setText("");
                break;
            case R.id.iv_login_clear_password:
                etLoginPassword.setText("");
                break;
            case R.id.tv_passwordmode:
                // Flips between the masked and the plain-text password and sets the matching eye
                // icon.
                if (isShowPassWord) {
                    isShowPassWord = false;
                    tvPasswordmode.setBackground(getResources().getDrawable(R.mipmap.ic_hidepassword));
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPassWord = true;
                    tvPasswordmode.setBackground(getResources().getDrawable(R.mipmap.ic_showpassword));
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character. The cast holds because an EditText's Editable is Spannable,
                // and an empty field is skipped.
                etLoginPassword.postInvalidate();
                Editable etable = etLoginPassword.getText();
                if (!TextUtils.isEmpty(etable)) {
                    Selection.setSelection((Spannable) etable, etable.length());
                }
                break;

            case R.id.tv_find_password:
                startActivity(new Intent(this, FindPassWordActivity.class));
                break;
            case R.id.tv_login_attempt: {

                Intent intent = new Intent(this, AddVisitorActivity.class);
                // Request code 11 travels only as an extra; startActivity is used, so no result
                // comes back to this screen.
                intent.putExtra("REQUEST_CODE", 11);
                startActivity(intent);
            }
            break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading dialog when the screen leaves the foreground; a later third-party tap
        // opens a new one.
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void showLoadingDialog() {
        // An existing dialog is reused. The dismiss listener clears the field when the dialog
        // closes by other means, such as the user cancelling it, so the next call builds a fresh
        // dialog instead of reusing a dismissed one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, -1);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideLoadingDialog();
                }
            });
        }
        loadingDialog.show();
    }

    //隐藏加载框
    protected void hideLoadingDialog() {
        // Nulling after dismiss makes repeated calls harmless and forces showLoadingDialog to
        // build a new dialog next time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void loginByThird(ThirdInfo item) {
        Platform plat = null;
        // Maps adapter ids 0 to 6 to ShareSDK platforms. An unknown id leaves plat null, so
        // nothing is requested and no callback arrives to close the loading dialog.
        switch (item.getId()) {
            case 0:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1:
                plat = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 2:
                plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case 3:
                plat = ShareSDK.getPlatform(Facebook.NAME);
                break;
            case 4:
                plat = ShareSDK.getPlatform(Twitter.NAME);
                break;
            case 5:
                plat = ShareSDK.getPlatform(Instagram.NAME);
                break;
            case 6:
                plat = ShareSDK.getPlatform(Youtube.NAME);
                break;
            default:
                break;
        }
        if (plat != null) {
            //不使用SSO授权 使用WEB授权
            plat.SSOSetting(false);
            // The listener must be set before showUser so that this activity receives the
            // onComplete, onError or onCancel that reports the request's outcome.
            plat.setPlatformActionListener(this);
            plat.showUser(null);
        }
    }

    /**
     * Each listener callback wraps its outcome in an MSG_ACTION_CALLBACK message, with arg1 set to
     * 1 for complete, 2 for error or 3 for cancel and the action code in arg2. It hands the
     * message to UIHandler with this activity as the callback, so handleMessage does the UI work.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        L.e("TAG", "onCancel");
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * On success the Platform itself becomes the message object; handleMessage later reads the
     * user from platform.getDb(), not from hashMap.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        L.e("TAG", "onComplete");
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * On error the Throwable, not the Platform, becomes the message object, and handleMessage
     * picks its text from the throwable's class name.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        L.e("TAG", "onError");
        L.e("TAG", "action = " + i);
        L.e("TAG", "throwable = " + throwable.getMessage());
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Returns false for every message, which under Handler.Callback lets the handler still run its
     * own handleMessage afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOAST: {
                String text = String.valueOf(msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_ACTION_CALLBACK: {
                // Any platform outcome closes the loading dialog that was opened in onItemClick.
                hideLoadingDialog();
                switch (msg.arg1) {
                    case 1: {
                        // 成功
                        T.showShort(this, R.string.Auth_suc);
                        Platform platform = (Platform) msg.obj;
                        String platName = platform.getName();
                        // The platform user's id, name and icon path and the platform name are
                        // saved under fixed SPUtils keys before the server login. That login uses
                        // the user id as the account, an empty password and 6 as the last
                        // argument.
                        String userId = null;
                        String userName = null;
                        userId = platform.getDb().getUserId();
                        userName = platform.getDb().getUserName();
                        SPUtils.put(this, "thirdUserid", userId);
                        SPUtils.put(this, "thirdUserName", userName);
                        SPUtils.put(this, "thirdUserIconPath", platform.getDb().getUserIcon());
                        SPUtils.put(this, "THIRD_TYPE_NAME", platName);
                        Network.login(this, "" + userId, "", R.string.is_logging, 6);
                    }
                    break;
                    case 2: {
                        // 失败
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)) {
                            T.showShort(this, R.string.wechat_client_inavailable);
                        } else if ("QQClientNotExistException".equals(expName)) {
                            T.showShort(this, R.string.qq_client_inavailable);
                        } else {
                            T.showShort(this, R.string.Auth_failed);
                        }
                    }
                    break;
                    case 3: {
                        // 取消
                        T.showShort(this, R.string.Cancel_auth);
                    }
                    break;
                }
            }
            break;
            case MSG_CANCEL_NOTIFY: {
                // Expects a NotificationManager in obj and the notification id in arg1; a null
                // manager is ignored.
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;
        }
        return false;
    }


    /**
     * Checks in order: network, empty email, email format, empty password, empty confirmation,
     * then equality; only the first failing check shows its message. Inputs arrive trimmed, so an
     * address of only spaces fails as empty. On success the NewLoadingDialog gets the email, the
     * password, a random code from MatchTools.getRandom and 2 as the last argument.
     */
    private void register(String er, String pwd, String pwdQur) {
        String email = er;
        String vCode = MatchTools.getRandom();
        if (NetUtils.isConnected(this)) {
            if ("".equals(email)) {
                T.showShort(this, R.string.email_is_null);
            } else if (!MatchTools.isEmail(email)) {
                //否则是无效邮箱

                T.showShort(this, R.string.email_error_registered);
            } else if ("".equals(pwd)) {
                T.showShort(this, R.string.pwd_is_null);
            } else if ("".equals(pwdQur)) {
                T.showShort(this, R.string.query_pwd_is_null);
            } else {
                boolean bPass = pwd.equals(pwdQur);
                if (bPass) {
                    NewLoadingDialog sld = new NewLoadingDialog(this ,
                            R.style.MyDialog, R.string.is_regstering,
                            email, pwd, vCode, 2);
                    sld.show();
                } else {
                    T.showShort(this, R.string.pwd_not_fit);

                }
            }
        } else {
            T.showShort(this, R.string.network_not_available);

        }
    }

    /**
     * Moves loginByThird off the UI thread; it returns nothing because the platform callbacks
     * report the outcome.
     */
    private class LoginTask extends AsyncTask<ThirdInfo, Void, Void> {

        @Override
        protected Void doInBackground(ThirdInfo... thirdInfos) {
            loginByThird(thirdInfos[0]);
            return null;
        }
    }
}
