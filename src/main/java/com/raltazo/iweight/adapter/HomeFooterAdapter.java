/*
 * Feeds an expandable RecyclerView of GroupItem groups, each holding a list of ChildItem children,
 * through the AbstractExpandableItemAdapter callbacks. Group and child ids come from the items,
 * and the constructor turns on stable ids. onCreateGroupViewHolder stores the parent's context and
 * the R.string.zanwu text, which child binding then reads, so a group holder must be created
 * before any child is bound. Group view type 0 is the only one known; any other type throws. Only
 * the first group can expand, and only when it has children and visitor mode is off. Child taps
 * are mapped back onto that first group's children.
 */
package com.raltazo.iweight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.GroupItem;
import com.raltazo.iweight.ui.widget.ExpandableItemIndicator;
import com.raltazo.iweight.utils.DataUtils;

import java.util.List;

public class HomeFooterAdapter extends AbstractExpandableItemAdapter {

    /**
     * Kept by reference; the expandable manager reads counts, ids and types from it on every pass.
     */
    private List<GroupItem> groupItems;
    /**
     * In visitor mode the expand arrow and the time are hidden, and expanding is refused.
     */
    private boolean isVisitor;
    private OnGroupClickListener listener;
    private Context context;
    private String zanwu;

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ChildItem> childrenItem = groupItems.get(groupPosition).childrenItem;
        // A null child list counts as zero children.
        if (childrenItem == null) return 0;
        else return childrenItem.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupItems.get(groupPosition).id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the ChildItem ids, so two children in one group with the same id would
        // share one stable id.
        return groupItems.get(groupPosition).childrenItem.get(childPosition).getId();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return groupItems.get(groupPosition).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Read only once, the first time a context is available.
        if (zanwu == null && context != null) zanwu = context.getString(R.string.zanwu);
        if (viewType == 0) {
            return new FooterListHolder(LayoutInflater.from(context).inflate(R.layout.item_home_footer_group_list, parent, false));
        } else {
            throw new IllegalStateException("Unknown group type");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_footer_child, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        if (viewType == 0) {
            FooterListHolder footerListHolder = (FooterListHolder) holder;
            if (isVisitor) {//游客模式不显示展开按钮和时间
                footerListHolder.ivExpandable.setVisibility(View.GONE);
                footerListHolder.tvParamsTime.setVisibility(View.GONE);
            } else {
                // For an empty group the arrow is hidden, the time view is cleared and binding
                // returns early.
                if (groupItems.get(groupPosition).childrenItem.size() <= 0) {//分组中未含记录，隐藏展开按钮
                    footerListHolder.ivExpandable.setVisibility(View.GONE);
                    footerListHolder.tvParamsTime.setText("");
                    return;
                }

                footerListHolder.ivExpandable.setVisibility(View.VISIBLE);
                DataUtils.setTvWeightTime(context, groupItems.get(groupPosition).date, groupItems.get(groupPosition).time, footerListHolder.tvParamsTime);
                // 展开状态
                final int expandState = footerListHolder.getExpandStateFlags();
                // The flags come from the expandable manager. The arrow is updated only when
                // STATE_FLAG_IS_UPDATED is set, and it animates only when the expanded state
                // changed since the last bind.
                if ((expandState & Expandable.STATE_FLAG_IS_UPDATED) != 0) {
                    boolean isExpanded;
                    boolean animateIndicator = ((expandState & Expandable.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0);
                    isExpanded = (expandState & Expandable.STATE_FLAG_IS_EXPANDED) != 0;
                    ((FooterListHolder) holder).ivExpandable.setExpandedState(isExpanded, animateIndicator);
                }
            }
        } else {
            throw new IllegalStateException("Unknown group type");
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        ChildHolder childHolder = (ChildHolder) holder;
        ChildItem childItem = groupItems.get(groupPosition).childrenItem.get(childPosition);
        childHolder.ivParamsType.setImageResource(childItem.getIcon());
        if (childItem.getId() != 15) {
            childHolder.tvParamsState.setText(DataUtils.getDataState(context, childItem));
            // A value equal to zanwu is shown alone; any other value gets the unit appended, so
            // 60.5 with kg becomes 60.5kg.
            String value = TextUtils.equals(childItem.getValue(), zanwu) ? childItem.getValue() : childItem.getValue() + childItem.getUnit();
            childHolder.tvParamsValue.setText(value);
        } else {//id为15时数值栏显示状态，状态栏清空
            childHolder.tvParamsValue.setText(DataUtils.getDataState(context, childItem));
            childHolder.tvParamsState.setText("");
        }
        childHolder.tvParamsType.setText(childItem.getTitle());
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Only the first group may expand or collapse, and only when it has children and visitor
        // mode is off. Every other request is refused.
        if (groupPosition == 0 && groupItems.get(groupPosition).childrenItem.size() > 0 && !isVisitor) {
            return true;
        } else return false;
    }

    public HomeFooterAdapter(List<GroupItem> groupItems, boolean isVisitor, OnGroupClickListener listener) {
        this.groupItems = groupItems;
        // Stable ids let the expandable manager follow groups and children across data changes
        // through getGroupId and getChildId.
        setHasStableIds(true);
        this.isVisitor = isVisitor;
        this.listener = listener;
    }

    /* ==============     组别     ==============*/
    class FooterListHolder extends AbstractExpandableItemViewHolder {

        @BindView(R.id.iv_params_type)
        ImageView ivParamsType;
        @BindView(R.id.tv_params_type)
        TextView tvParamsType;
        @BindView(R.id.tv_params_time)
        TextView tvParamsTime;
        @BindView(R.id.iv_expandable)
        ExpandableItemIndicator ivExpandable;

        FooterListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /* ==============     子项     ==============*/
    class ChildHolder extends AbstractExpandableItemViewHolder {
        @BindView(R.id.iv_params_type)
        ImageView ivParamsType;
        @BindView(R.id.tv_params_type)
        TextView tvParamsType;
        @BindView(R.id.tv_params_value)
        TextView tvParamsValue;
        @BindView(R.id.tv_params_state)
        TextView tvParamsState;

        ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracts one from the adapter position to skip the first group's own row,
                    // which turns it into an index into group 0's children: adapter position 3
                    // becomes child 2. Indexes outside that list are ignored.
                    int position = getAdapterPosition() - 1;
                    Log.i("TAG", "onClick: position " + position);
                    List<ChildItem> childrenItem = groupItems.get(0).childrenItem;
                    if (position >= 0 && position < childrenItem.size()) {
                        listener.onListChildItemClick(childrenItem.get(position));
                    }
                }
            });
        }
    }

    /**
     * Lets the state flag constants be written as Expandable.STATE_FLAG_... in the binding code.
     */
    private interface Expandable extends ExpandableItemConstants {
    }

    public interface OnGroupClickListener {
        /**
         * 点击了子项
         *
         * @param childItem 记录
         */
        void onListChildItemClick(ChildItem childItem);

        void onRecordListener();
    }
}
