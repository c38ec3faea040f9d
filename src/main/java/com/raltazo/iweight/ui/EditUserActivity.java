/*
 * Fills in the shared edit-user screen for an existing user. initUser supplies the user named in
 * USER_INFO under the login email, the name field is locked, and onQuery writes the changes to the
 * database and returns to the caller.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.os.Bundle;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.EditUserBaseActivity;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

/**
 * 描述：编辑用户资料（USER_INFO 为用户名）。名字是用户在数据库里的标识，这里不能改；
 * 保存后结果带 USER_DELETED=false，调用方据此重新读取该用户。
 */
public class EditUserActivity extends EditUserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.edit_user_title);
        // The name is disabled because the update looks up the same row by name.
        contentBinding.editUserItemName.etUserName.setEnabled(false);
    }

    @Override
    protected UserInfo initUser() {
        String email = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        return dao.queryCurrentUser(getIntent().getStringExtra("USER_INFO"), email, false);
    }

    @Override
    protected void onQuery(UserInfo user) {
        // The update runs before the result is set and the activity finishes, so a caller that
        // reloads the user sees the new values.
        dao.updateUserInfo(user);
        setResult(RESULT_OK, new Intent().putExtra("USER_DELETED", false));
        finish();
    }
}
