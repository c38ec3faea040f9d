/*
 * Asks who owns a scale reading when it may not belong to the current member. The constructor
 * picks a default owner, fills the header with the reading in the current member's unit, and
 * attaches UserAdapter. The constructor, the adapter's row taps and the Save handler all share
 * mSelected, which indexes both mUsers and the adapter rows offset by one. Save, add member, clear
 * and close each dismiss the window before calling the listener, so listener code runs with the
 * popup already closed.
 */
package com.raltazo.iweight.ui.popupwindow;

import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.AicareBleConfig;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ItemPopQueryDataHeaderBinding;
import com.raltazo.iweight.databinding.ItemPopQueryDataItemsBinding;
import com.raltazo.iweight.databinding.PopQueryDataBinding;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.OnSaveDataListener;
import com.raltazo.iweight.utils.DataUtils;

import java.util.List;

/**
 * 描述：测量数据与当前用户不匹配时询问数据属于谁. The first member whose last weight the reading
 * matches is offered, else the current one; a tap on a row picks another. Saving stores the reading for the picked member;
 * the user can also add a new member for it, or throw it away.
 */
public class QueryDataPopWindow extends PopupWindow {
    /**
     * The same list backs the rows, so an index here is the row position minus one.
     */
    private final List<UserInfo> mUsers;
    /**
     * This is -1 when current is not in the list and no member matches; Save then does nothing
     * until a row is tapped.
     */
    private int mSelected;

    public QueryDataPopWindow(Context context, List<UserInfo> users, UserInfo current, FatData data, boolean isBabyMode, OnSaveDataListener listener) {
        super(context);
        mUsers = users;
        // indexOf goes by equals, while the Save handler compares the owner with current by
        // identity.
        mSelected = users.indexOf(current);
        for (int i = 0; i < users.size(); i++) {
            // Members with no recorded weight are skipped, and the first match wins: if members 1
            // and 3 both match, member 1 is chosen.
            if (DataUtils.getKgWeight(users.get(i).getFatData()) > 0 && DataUtils.isUserMatch(users.get(i), data, isBabyMode)) {
                mSelected = i;
                break;
            }
        }
        // The current member's unit is used for the header and for every row, including other
        // members' weights.
        byte unit = (byte) current.getWeiUnit();
        PopQueryDataBinding binding = PopQueryDataBinding.inflate(LayoutInflater.from(context));
        binding.tvPopData.setText(AicareBleConfig.getWeight(data.getWeight(), unit, data.getDecInfo()));
        binding.tvPopUnit.setText(DataUtils.getWeiUnitStr(context, unit));
        binding.tvDataTitle.setText(R.string.pop_query_data_title);
        binding.tvDataTips.setText(context.getString(R.string.pop_query_data_tips, current.getName()));
        binding.tvAddUser.setText(R.string.pop_add_user);
        binding.tvClearData.setText(R.string.pop_query_data_clear);
        binding.tvSaveData.setText(R.string.pop_query_data_save);
        binding.rvPopQueryData.setLayoutManager(new LinearLayoutManager(context));
        binding.rvPopQueryData.setAdapter(new UserAdapter(unit));
        binding.tvSaveData.setOnClickListener(v -> {
            // Guards the case where nobody was preselected or tapped.
            if (mSelected < 0) {
                return;
            }
            UserInfo owner = mUsers.get(mSelected);
            FatData ownData = data;
            if (owner != current) {
                // The scale computed the composition for the current member; the owner's own
                // height, age and sex give theirs from the same weight and impedance.
                WeiData weiData = new WeiData(2, data.getWeight(), Float.MAX_VALUE, data.getDecInfo());
                // The reading's adc value is carried over so that weiData2FatData can work out the
                // composition for the new owner.
                weiData.setAdc(data.getAdc());
                ownData = DataUtils.weiData2FatData(owner, weiData);
            }
            // The new data replaces the owner's last measurement before it is saved, so the member
            // object passed to onSaveData already holds it.
            owner.setFatData(ownData);
            new UserInfosSQLiteDAO().saveData(owner);
            dismiss();
            listener.onSaveData(owner);
        });
        View.OnClickListener addUser = v -> {
            dismiss();
            // The unsaved reading goes to the listener so a newly added member can receive it.
            listener.toAddUser(data);
        };
        // The button and the text label share one handler, so both start the same add-member path.
        binding.btnAddUser.setOnClickListener(addUser);
        binding.tvAddUser.setOnClickListener(addUser);
        View.OnClickListener cancel = v -> {
            dismiss();
            listener.onCancel();
        };
        // Clear and the close icon both drop the reading through onCancel.
        binding.tvClearData.setOnClickListener(cancel);
        binding.ivClosePop.setOnClickListener(cancel);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Row 0 is the header; row i + 1 is member i.
     */
    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The unit is fixed when the adapter is made, so every row shows weights in the current
         * member's unit.
         */
        private final byte mUnit;

        UserAdapter(byte unit) {
            mUnit = unit;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header layout and type 1 is a member row.
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = viewType == 0 ? ItemPopQueryDataHeaderBinding.inflate(inflater, parent, false).getRoot()
                    : ItemPopQueryDataItemsBinding.inflate(inflater, parent, false).getRoot();
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // The header has nothing to fill in.
                return;
            }
            ItemPopQueryDataItemsBinding item = ItemPopQueryDataItemsBinding.bind(holder.itemView);
            UserInfo user = mUsers.get(position - 1);
            FatData last = user.getFatData();
            if (user.getPhoto() != null) {
                item.civItemUserPhoto.setImageBitmap(user.getPhoto());
            } else {
                item.civItemUserPhoto.setImageResource(R.mipmap.iv_default_man);
            }
            item.tvItemUserName.setText(user.getName());
            // A missing measurement or a weight of 0 or less shows the placeholder.
            if (last == null || last.getWeight() <= 0) {
                item.tvItemUserWeight.setText(R.string.zanwu);
            } else {
                item.tvItemUserWeight.setText(AicareBleConfig.getWeight(last.getWeight(), mUnit, last.getDecInfo())
                        + DataUtils.getWeiUnitStr(holder.itemView.getContext(), mUnit));
            }
            item.tvItemSelectUser.setText(R.string.pop_query_data_selected);
            // INVISIBLE rather than GONE keeps the space for the marker, so the rows stay aligned.
            item.tvItemSelectUser.setVisibility(position - 1 == mSelected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time and reduced by one for the header;
                // notifyDataSetChanged redraws every row so that the old marker disappears.
                mSelected = holder.getAdapterPosition() - 1;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // The extra row is the header, so an empty member list still shows one row.
            return mUsers.size() + 1;
        }
    }
}
