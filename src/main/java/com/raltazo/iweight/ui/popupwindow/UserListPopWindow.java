/*
 * Shows the family members plus a visitor entry so that the user can switch who is measuring. The
 * constructor fills the shared base-menu layout: its add-user row becomes the add-member action,
 * and an inline adapter builds the member rows and a final visitor row. Each row reports through
 * OnUserSelectedListener. The adapter reads users and currentUserName from the constructor
 * arguments at bind time.
 */
package com.raltazo.iweight.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ItemUserListBinding;
import com.raltazo.iweight.databinding.PopBaseMenuBinding;
import com.raltazo.iweight.entity.UserInfo;

import java.util.List;

/**
 * 描述：首页切换用户. The rows are the members in list order, then one visitor row; the add-member row
 * sits under the list. onUserSelected gets the member's index in the list passed in.
 */
public class UserListPopWindow extends PopupWindow {

    public UserListPopWindow(Context context, List<UserInfo> users, String currentUserName, OnUserSelectedListener listener) {
        super(context);
        PopBaseMenuBinding binding = PopBaseMenuBinding.inflate(LayoutInflater.from(context));
        // The add-member row reuses the layout's built-in row, which the other menus hide.
        binding.layoutAddUser.ivUserListItem.setImageResource(R.mipmap.ic_my_user_manage);
        binding.layoutAddUser.tvUserListItem.setText(R.string.pop_add_user);
        binding.layoutAddUser.getRoot().setOnClickListener(v -> listener.onAddUserClicked());
        binding.rvBaseMenu.setLayoutManager(new LinearLayoutManager(context));
        binding.rvBaseMenu.setAdapter(new RecyclerView.Adapter<UserHolder>() {
            @NonNull
            @Override
            public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new UserHolder(ItemUserListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull UserHolder holder, int position) {
                // The last position is the visitor row: with three members, rows 0 to 2 are
                // members and row 3 is the visitor.
                if (position == users.size()) {
                    holder.binding.ivUserListItem.setImageResource(R.mipmap.iv_default_man);
                    holder.binding.tvUserListItem.setText(R.string.pop_visitor);
                    // A recycled holder may still carry the selected state from a member row, so
                    // the visitor row clears it.
                    holder.itemView.setSelected(false);
                    holder.itemView.setOnClickListener(v -> listener.onVisitorUse());
                    return;
                }
                UserInfo user = users.get(position);
                if (user.getPhoto() != null) {
                    holder.binding.ivUserListItem.setImageBitmap(user.getPhoto());
                } else {
                    holder.binding.ivUserListItem.setImageResource(R.mipmap.iv_default_man);
                }
                holder.binding.tvUserListItem.setText(user.getName());
                // The highlight goes by name, so two members with the same name would both be
                // highlighted; TextUtils.equals treats two nulls as equal.
                holder.itemView.setSelected(TextUtils.equals(user.getName(), currentUserName));
                // With no header row, the adapter position is the member's index in users, read at
                // click time.
                holder.itemView.setOnClickListener(v -> listener.onUserSelected(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                // The extra row is the visitor entry, so an empty list still shows that row.
                return users.size() + 1;
            }
        });
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps its binding so that onBindViewHolder can reach the row's views without
         * looking them up again.
         */
        final ItemUserListBinding binding;

        UserHolder(ItemUserListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks for the three kinds of row: a member index, the add-member row and the visitor
     * row.
     */
    public interface OnUserSelectedListener {
        void onUserSelected(int position);

        void onAddUserClicked();

        void onVisitorUse();
    }
}
