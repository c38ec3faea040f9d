/*
 * Feeds an AdapterView such as a grid through the BaseAdapter contract, one cell per ChildItem in
 * the list it was given. The list is held by reference, so changes to it show after the next
 * refresh. setDateType both stores the period and refreshes, so the status column appears or
 * disappears at once.
 */
package com.raltazo.iweight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ItemRecordLayoutBinding;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.utils.DataUtils;

import java.util.ArrayList;

/**
 * 历史记录（RecordFragment）下方的指标宫格：名称、数值、单位和状态，选中的指标（图表正在显示的）
 * 加底色。状态只在日视图显示：周、月、年的数值是平均值，不是一次测量的状态。
 */
public class RecordAdapter extends BaseAdapter {
    private final ArrayList<ChildItem> mItems;
    /**
     * 0 日，1 周，2 月，3 年
     */
    private int mDateType;

    public RecordAdapter(ArrayList<ChildItem> items, int dateType) {
        mItems = items;
        mDateType = dateType;
    }

    public void setDateType(int dateType) {
        mDateType = dateType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ChildItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is re-bound rather than re-inflated; every field below is set on
        // each call so no text or background from the previous item remains.
        ItemRecordLayoutBinding binding = convertView == null
                ? ItemRecordLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : ItemRecordLayoutBinding.bind(convertView);
        ChildItem item = getItem(position);
        binding.tvItemRecordTitle.setText(item.getTitle());
        binding.tvItemRecordData.setText(item.getValue());
        binding.tvItemRecordUnit.setText(item.getUnit());
        binding.tvItemRecordStatus.setText(DataUtils.getDataState(parent.getContext(), item));
        binding.tvItemRecordStatus.setVisibility(mDateType == 0 ? View.VISIBLE : View.GONE);
        binding.getRoot().setBackgroundResource(item.isSelected() ? R.color.tan_light : 0);
        return binding.getRoot();
    }
}
