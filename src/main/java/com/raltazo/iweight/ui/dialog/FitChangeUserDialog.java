/*
 * Dialog that lists users in a RecyclerView and reports the chosen one. The selection lives in
 * each FitUser's selected flag on the list passed in, which both the adapter and the confirm
 * button read. A tap on a row sets the flag on that user alone and rebinds all rows. The confirm
 * button closes the dialog and then passes the first selected user's name, with the given type, to
 * the listener.
 */
package com.raltazo.iweight.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.DialogFitChangeUserBinding;
import com.raltazo.iweight.databinding.ItemFitChangeUserBinding;
import com.raltazo.iweight.entity.FitUser;

import java.util.List;

/**
 * 选择同步到 Health Connect（type 0）或 Fitbit（type 1）的用户：点一个用户只选中它，
 * 确定后通知选中的用户并关闭；没有选中用户时确定只关闭。
 */
public class FitChangeUserDialog extends Dialog {

    public FitChangeUserDialog(Context context, int type, List<FitUser> users, OnUserChangedListener listener) {
        super(context, R.style.MyDialog);
        DialogFitChangeUserBinding binding = DialogFitChangeUserBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.rvUserList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvUserList.setAdapter(new UserAdapter(users));
        // The dialog is dismissed before the loop, so it closes even when no user is selected and
        // the listener is then not called; only the first selected user is reported.
        binding.btnChange.setOnClickListener(v -> {
            dismiss();
            for (FitUser user : users) {
                if (user.isSelected()) {
                    listener.onUserChanged(type, user.getUserName());
                    return;
                }
            }
        });
    }

    private static class UserAdapter extends RecyclerView.Adapter<UserAdapter.Holder> {
        /**
         * This is the list that was passed in, and row taps write the selection into its FitUser
         * objects.
         */
        private final List<FitUser> users;

        UserAdapter(List<FitUser> users) {
            this.users = users;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemFitChangeUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            FitUser user = users.get(position);
            // Users without a photo show the default avatar instead.
            if (user.getUserPhoto() != null) {
                holder.binding.civUserPhoto.setImageBitmap(user.getUserPhoto());
            } else {
                holder.binding.civUserPhoto.setImageResource(R.mipmap.iv_default_man);
            }
            holder.binding.tvUserName.setText(user.getUserName());
            holder.binding.tvUserName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    user.isSelected() ? R.color.theme_color : R.color.grey800));
            // Clears every other user's flag, so at most one user is selected, then rebinds all
            // rows to update the colours of the names.
            holder.itemView.setOnClickListener(v -> {
                for (FitUser u : users) {
                    u.setSelected(u == user);
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemFitChangeUserBinding binding;

            Holder(ItemFitChangeUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public interface OnUserChangedListener {
        void onUserChanged(int type, String userName);
    }
}
