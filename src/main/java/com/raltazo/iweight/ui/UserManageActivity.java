/*
 * Lists the login account's members from the local database and keeps the list, the stored current
 * member name and the activity result in step. Every change goes through usersChanged, which
 * rewrites the result and reloads the list and the current name from storage; the adapter always
 * reads the users field. Adding and editing happen in other screens, started for result with
 * request codes 0 and 4. Deletion runs here, locally first and then on the server.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.raltazo.iweight.R;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ActivityUserManageBinding;
import com.raltazo.iweight.databinding.ItemUserMangeBinding;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.JSONObjectRequest;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：成员管理。勾选切换当前成员，点行编辑，长按删除成员及其全部记录，标题栏添加成员（最多 8 个）。
 * 结果：USER_CHANGED 表示成员或当前成员变了，EXTRA_USER_ADD 表示添加了成员（新成员成为当前成员）。
 */
public class UserManageActivity extends BaseActivity {
    private static final String TAG = "UserManageActivity";
    private ActivityUserManageBinding binding;
    private UserInfosSQLiteDAO dao;
    private String email;
    private String currentName;
    /**
     * Shared with the adapter; each reload replaces the whole list rather than editing it in
     * place.
     */
    private List<UserInfo> users = new ArrayList<>();
    /**
     * Set once a member has been added and kept for the rest of this screen, so later results
     * still report the addition.
     */
    private boolean userAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.frag_my_user_manage);
        dao = new UserInfosSQLiteDAO();
        email = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        MenuItem add = toolbar.getMenu().add(R.string.pop_add_user);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The listener ignores which item was clicked and always opens the add flow.
        toolbar.setOnMenuItemClickListener(item -> {
            toAddUser();
            return true;
        });
        binding.rvBaseManage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBaseManage.setAdapter(new UserAdapter());
        loadUsers();
    }

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        binding = ActivityUserManageBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    /**
     * Reads the current name after the list and then redraws every row, so each checkbox matches
     * it.
     */
    private void loadUsers() {
        users = dao.getUserList(email);
        currentName = (String) SPUtils.get(this, StringConstant.SP_CurrentUserName, "");
        binding.rvBaseManage.getAdapter().notifyDataSetChanged();
    }

    /**
     * 记下改动并刷新列表；结果随每次改动更新，返回键直接带回。
     */
    private void usersChanged() {
        setResult(RESULT_OK, new Intent().putExtra("USER_CHANGED", true).putExtra("EXTRA_USER_ADD", userAdded));
        loadUsers();
    }

    private void setCurrentUser(String name) {
        SPUtils.put(this, StringConstant.SP_CurrentUserName, name);
        usersChanged();
    }

    private void toAddUser() {
        // The limit counts the members loaded now; with 8 members, a ninth add is refused with a
        // message.
        if (users.size() >= 8) {
            T.showShort(this, R.string.cannot_add_more_user);
            return;
        }
        Intent intent = new Intent(this, AddUserActivity.class);
        intent.putExtra("REQUEST_CODE", 0);
        intent.putExtra("CURRENT_EMAIL", email);
        // onActivityResult uses request code 0 to recognise an add.
        startActivityForResult(intent, 0);
    }

    /**
     * 删除成员、其数据表，后面成员的编号前移；删了当前成员时第一个成员成为当前成员，
     * 一个都不剩时去添加。再请服务器删掉这个成员和他的数据，服务器的结果只记日志。
     */
    private void deleteUser(UserInfo user) {
        dao.deleteUser(user);
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", email);
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST,
                UrlConfig.delete_user_single_url + Uri.encode(user.getName()), map,
                jsonObject -> L.i(TAG, "deleteInfo: " + jsonObject),
                volleyError -> L.e(TAG, "deleteInfo: " + volleyError)), TAG);
        dao.updateUsersNumber(email, user.getNumber());
        // The list is re-read only after renumbering, so users holds the new numbers before the
        // current member is chosen.
        users = dao.getUserList(email);
        if (users.isEmpty()) {
            // With no member left, the stored current name is removed before the add screen opens,
            // so it no longer names the deleted member.
            SPUtils.remove(this, StringConstant.SP_CurrentUserName);
            usersChanged();
            toAddUser();
        } else if (user.getName().equals(currentName)) {
            setCurrentUser(users.get(0).getName());
        } else {
            usersChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // An add without result data is ignored; a successful add sets userAdded and makes the
        // returned name current.
        if (requestCode == 0 && data != null) {
            userAdded = true;
            setCurrentUser(data.getStringExtra("USER_INFO"));
        } else if (requestCode == 4) {
            usersChanged();
        }
    }

    private class UserAdapter extends RecyclerView.Adapter<UserAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemUserMangeBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            UserInfo user = users.get(position);
            holder.binding.tvItemUserName.setText(user.getName());
            if (user.getPhoto() != null) {
                holder.binding.civItemUserPhoto.setImageBitmap(user.getPhoto());
            } else {
                holder.binding.civItemUserPhoto.setImageResource(R.mipmap.iv_default_man);
            }
            // Rows are matched to the current member by name.
            holder.binding.cbChangeUser.setChecked(user.getName().equals(currentName));
            // Clicking saves that name again even when it is already current, then reloads the
            // list.
            holder.binding.cbChangeUser.setOnClickListener(v -> setCurrentUser(user.getName()));
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(UserManageActivity.this, EditUserActivity.class);
                intent.putExtra("REQUEST_CODE", 4);
                intent.putExtra("USER_INFO", user.getName());
                startActivityForResult(intent, 4);
            });
            holder.itemView.setOnLongClickListener(v -> {
                new AlertDialog.Builder(UserManageActivity.this)
                        .setMessage(getString(R.string.delete_user_tips, user.getName()))
                        .setPositiveButton(R.string.ok, (dialog, which) -> deleteUser(user))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                // Returning true consumes the long press, so it does not also fire as a click.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemUserMangeBinding binding;

            Holder(ItemUserMangeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
