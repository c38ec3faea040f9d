/*
 * Shows a row of ChildItem cells in a RecyclerView, each cell holding a value, a unit and a title,
 * and passes the tapped item to an OnHeaderClickListener. onCreateViewHolder stores the parent's
 * context, which onBindViewHolder then uses to read R.string.zanwu. It also sizes every cell so
 * that all cells share the screen width equally. Holders attach their click listener once, when
 * they are created.
 */
package com.raltazo.iweight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.utils.DensityUtils;

import java.util.List;

/**
 * 头部数据适配器
 */
public class HomeHeadAdapter extends RecyclerView.Adapter<HomeHeadAdapter.HomeHeadHolder> {

    private List<ChildItem> homeHeadItems;
    private Context context;
    private OnHeaderClickListener listener;

    public HomeHeadAdapter(List<ChildItem> homeHeadItems, OnHeaderClickListener listener) {
        this.homeHeadItems = homeHeadItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomeHeadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which reads it to compare values with the zanwu text.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_head, parent, false);
        // Divides the screen width, minus the parent's side padding and 2 more pixels, evenly by
        // the item count. A 1080 pixel screen with 20 pixels of padding on each side and 3 items
        // gives (1080-20-20-2)/3 = 346, and integer division drops the remainder.
        int width = (DensityUtils.getScreenWidth(context) - parent.getPaddingLeft() - parent.getPaddingRight() - 2) / getItemCount();
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return new HomeHeadHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHeadHolder holder, int position) {
        ChildItem item = homeHeadItems.get(position);
        holder.tvHomeHeadItemData.setText(item.getValue());
        holder.tvHomeHeadItemUnit.setText(item.getUnit());
        // The unit is hidden when the value equals the zanwu text, so only real values show a
        // unit.
        holder.tvHomeHeadItemUnit.setVisibility(TextUtils.equals(item.getValue(), context.getString(R.string.zanwu)) ? View.GONE : View.VISIBLE);
        holder.tvHomeHeadItemState.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return homeHeadItems.size();
    }

    class HomeHeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_home_head_item_data)
        TextView tvHomeHeadItemData;
        @BindView(R.id.tv_home_head_item_unit)
        TextView tvHomeHeadItemUnit;
        @BindView(R.id.tv_home_head_item_state)
        TextView tvHomeHeadItemState;

        HomeHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the item by the current layout position at tap time, not the
                    // position the holder was bound to.
                    listener.onHeaderClick(homeHeadItems.get(getLayoutPosition()));
                }
            });
        }
    }

    public interface OnHeaderClickListener {
        /**
         * 头部点击事件
         *
         * @param item 要显示的指标
         */
        void onHeaderClick(ChildItem item);
    }
}
