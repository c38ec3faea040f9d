/*
 * Confirmation dialog that names whose data will be synced for the given type; it is built once in
 * init from the fields the constructor sets. The OK button reports the shown user through
 * queryUser. The second button is relabelled as change user, reports the same user through
 * changeUser and is hidden for a single user. Both buttons close the dialog before calling the
 * listener.
 */
package com.raltazo.iweight.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.DialogSyncFitBinding;
import com.raltazo.iweight.utils.fitbit.entity.FitbitInfo;

/**
 * 已连接 Health Connect（type 0）或 Fitbit（type 1）后显示同步哪个用户的数据：已选的用户，
 * 还没选时为当前用户。确定选定这个用户（queryUser），换用户打开用户列表（changeUser），
 * 只有一个用户时不显示换用户。
 */
public class FitSyncDialog extends Dialog {
    private final int type;
    private final String userName;
    private final FitSyncListener listener;

    public FitSyncDialog(Context context, int type, String userName, String selectedUserName, FitSyncListener listener, boolean singleUser) {
        super(context, R.style.MyDialog);
        this.type = type;
        // A null or empty selected name falls back to the current user.
        this.userName = TextUtils.isEmpty(selectedUserName) ? userName : selectedUserName;
        this.listener = listener;
        init(singleUser);
    }

    public FitSyncDialog(Context context, int type, String userName, FitbitInfo info, FitSyncListener listener, boolean singleUser) {
        // Delegates using the name from FitbitInfo, or null when there is no info, which then
        // falls back to userName.
        this(context, type, userName, info == null ? null : info.getUserName(), listener, singleUser);
    }

    private void init(boolean singleUser) {
        DialogSyncFitBinding binding = DialogSyncFitBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Type 1 picks the Fitbit icon and name; any other type uses the Google Fit ones.
        binding.fitImg.setImageResource(type == 1 ? R.mipmap.iv_my_fitbit : R.mipmap.iv_google_fit);
        binding.fitText.setText(getContext().getString(R.string.fit_sync_user, userName,
                getContext().getString(type == 1 ? R.string.fitbit : R.string.fit_google)));
        binding.btnOk.setOnClickListener(v -> {
            dismiss();
            listener.queryUser(type, userName);
        });
        binding.btnCancel.setText(R.string.fit_change_user);
        // With a single user there is nobody to switch to, so the button is removed.
        binding.btnCancel.setVisibility(singleUser ? View.GONE : View.VISIBLE);
        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
            listener.changeUser(type, userName);
        });
    }

    public interface FitSyncListener {
        /** 打开用户列表换同步用户，userName 为现在同步的用户 */
        void changeUser(int type, String userName);

        /** 确定同步 userName 的数据 */
        void queryUser(int type, String userName);
    }
}
