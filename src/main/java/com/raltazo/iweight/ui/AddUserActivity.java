/*
 * Form for a new family member. initUser prepares a blank member under the account and copies the
 * weight unit from its first existing member. onQuery takes the edited member, rejects a duplicate
 * name, assigns a number and a data table name, saves the member, then stores any passed-in
 * reading under that member before returning the name.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.os.Bundle;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.EditUserBaseActivity;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;

import java.util.List;

import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;

/**
 * 描述：添加家庭成员（CURRENT_EMAIL 为账号）。带 BODY_FAT_DATA 时（请求码 14）这次测量属于新成员：
 * 按新成员的资料重新计算身体成分后存入其数据表。结果 USER_INFO 为新成员的名字。
 */
public class AddUserActivity extends EditUserBaseActivity {
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.pop_add_user);
    }

    @Override
    protected UserInfo initUser() {
        // Kept in a field because onQuery uses it again for the duplicate check and the member
        // number.
        email = getIntent().getStringExtra("CURRENT_EMAIL");
        UserInfo user = newUser("");
        user.setEmail(email);
        // 单位是整个账号的设置
        List<UserInfo> users = dao.getUserList(email);
        // When the account has no members yet, the unit stays whatever newUser set.
        if (!users.isEmpty()) {
            user.setWeiUnit(users.get(0).getWeiUnit());
        }
        return user;
    }

    @Override
    protected void onQuery(UserInfo user) {
        // Names are unique per account; on a clash the screen stays open and nothing is saved.
        if (dao.queryUserExist(user.getName(), email)) {
            T.showShort(this, R.string.user_name_exists);
            return;
        }
        user.setNumber(dao.getUserNumberLimit8(email));
        // 数据表名与同步下来的用户相同："user" + 名字中的字母数字 + 新 id
        user.setDataTableName("user" + user.getName().replaceAll("[^a-z^A-Z^0-9]", "") + dao.getAIdForAddNewUser());
        dao.saveUser(user);
        FatData reading = getIntent().getParcelableExtra("BODY_FAT_DATA");
        if (reading != null) {
            // Only the weight, the decimal info and adc are carried over from the reading; every
            // other value comes from weiData2FatData and the new member's profile.
            WeiData weiData = new WeiData(0, reading.getWeight(), 0, reading.getDecInfo());
            weiData.setAdc(reading.getAdc());
            FatData fatData = DataUtils.weiData2FatData(user, weiData);
            // Sport-mode values are applied only when the reading has an adc above 0 and the
            // member's role is 1.
            if (fatData.getAdc() > 0 && user.getRole() == 1) {
                DataUtils.getSportModeData(fatData, user.getSex());
            }
            dao.saveData(user, fatData);
        }
        // Code 13 starts MainActivity here, yet the result below is still set before finishing.
        if (getIntent().getIntExtra("REQUEST_CODE", 0) == 13) {
            // 新账号的第一个成员：成为当前成员，主页显示首次引导
            SPUtils.put(this, StringConstant.SP_CurrentUserName, user.getName());
            SPUtils.put(this, "SHOW_GUIDE", true);
            startActivity(new Intent(this, MainActivity.class).putExtra("REQUEST_CODE", 13));
        }
        setResult(RESULT_OK, new Intent().putExtra("USER_INFO", user.getName()));
        finish();
    }
}
