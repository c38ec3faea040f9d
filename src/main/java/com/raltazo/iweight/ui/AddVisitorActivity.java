/*
 * Edits a visitor that lives only in Intent extras. initUser reuses a passed visitor or makes a
 * new one with the visitor name, and onQuery hands the edited visitor on as USER_INFO, either to a
 * newly started MainActivity or as this activity's result.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.EditUserBaseActivity;

/**
 * 描述：访客资料（不存数据库）。登录页来（REQUEST_CODE 11）时带着访客打开 MainActivity；
 * 首页来（请求码 1，USER_INFO 为上次的访客，可为空）时把访客作为 USER_INFO 返回。
 */
public class AddVisitorActivity extends EditUserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.pop_visitor);
        // Hidden so that the name set in initUser cannot be edited.
        contentBinding.editUserItemName.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected UserInfo initUser() {
        UserInfo visitor = getIntent().getParcelableExtra("USER_INFO");
        return visitor != null ? visitor : newUser(getString(R.string.pop_visitor));
    }

    @Override
    protected void onQuery(UserInfo user) {
        Intent intent = new Intent().putExtra("USER_INFO", user);
        // Any other code, including a missing extra, which reads as -1, takes the result path.
        if (getIntent().getIntExtra("REQUEST_CODE", -1) == 11) {
            startActivity(intent.setClass(this, MainActivity.class).putExtra("REQUEST_CODE", 11));
        } else {
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
