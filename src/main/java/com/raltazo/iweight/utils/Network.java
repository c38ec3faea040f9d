/*
 * Runs a login. Input and connectivity are checked on the caller's thread, then a loading dialog
 * shows while a new thread calls the server and, on success, records the account, keeps the
 * password for email logins and syncs users. A main-looper Handler then closes the dialog and
 * opens the next screen or shows a toast.
 */
package com.raltazo.iweight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserDao;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.ui.AddUserActivity;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.dialog.LoadingDialog;

/**
 * 登录流程：检查输入，显示加载框，在子线程登录服务器；成功后保存账号（邮箱登录还保存密码，供自动登录），
 * 从服务器取回本账号的用户，再进入主界面。
 */
public class Network {

    /**
     * @param loginType 1 邮箱登录，6 第三方登录（account 为第三方用户 id，密码为空）
     */
    public static void login(final Context context, final String account, final String password, int loadingMsgRes,
                             final int loginType) {
        // Checks run in this order; the first one that fails shows its toast and returns before
        // any dialog appears.
        if (!NetUtils.isConnected(context)) {
            T.showShort(context, R.string.network_not_available);
            return;
        }
        if (TextUtils.isEmpty(account)) {
            T.showShort(context, R.string.email_is_null);
            return;
        }
        // Only type 1 needs an email-shaped account and a password; every other type skips these
        // two checks.
        if (loginType == 1 && !MatchTools.isEmail(account)) {
            T.showShort(context, R.string.email_error);
            return;
        }
        if (loginType == 1 && TextUtils.isEmpty(password)) {
            T.showShort(context, R.string.pwd_is_null);
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(context, loadingMsgRes);
        dialog.show();
        // The dialog, toasts and startActivity must run on the main thread, so results are posted
        // back through this Handler.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(() -> {
            // Type 6 sends only the third-party id; any other type sends account and password.
            final String result = loginType == 6 ? ConnectServerOkHttp.loginByThird(account)
                    : ConnectServerOkHttp.login(account, password);
            if ("success".equals(result)) {
                // 换了账号时，上一个账号的当前用户不再适用
                if (!account.equals(SPUtils.get(context, StringConstant.SP_Login_ADDRESS, ""))) {
                    SPUtils.remove(context, StringConstant.SP_CurrentUserName);
                }
                // Written after the comparison above, which needs the previous account.
                SPUtils.put(context, StringConstant.SP_Login_ADDRESS, account);
                SPUtils.put(context, "isLoginByThird", loginType == 6);
                if (loginType == 1) {
                    new UserDao(context).savePassword(account, password);
                }
                // Called on this worker thread, before the result is posted to the main thread.
                InfosUpAndDown.uploadAndUpdateUsers(account, context, new UserInfosSQLiteDAO());
            }
            handler.post(() -> {
                dialog.dismiss();
                if ("success".equals(result)) {
                    // 账号还没有成员（新注册）：先添加第一个成员，再由它打开主页（请求码 13）
                    boolean noMember = new UserInfosSQLiteDAO().getUserList(account).isEmpty();
                    Intent intent = new Intent(context, noMember ? AddUserActivity.class : MainActivity.class)
                            .putExtra("REQUEST_CODE", 13).putExtra("CURRENT_EMAIL", account);
                    // NEW_TASK lets a non-Activity context start it; CLEAR_TASK drops the login
                    // screens from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else if ("notreg".equalsIgnoreCase(result)) {
                    // success must match exactly, while notreg is matched in any letter case.
                    T.showShort(context, R.string.not_register);
                } else if (TextUtils.isEmpty(result)) {
                    // An empty result counts as a network failure; any other text is shown as it
                    // is.
                    T.showShort(context, R.string.network_not_available);
                } else {
                    T.showShort(context, result);
                }
            });
        }).start();
    }
}
