/*
 * Binds ChildItem cells to a RecyclerView and reports taps as positions through
 * OnItemClickListener. Highlighting is keyed on parameter id rather than position: setSelectType
 * stores the id and each bind compares against it, so a change shows only once the caller
 * refreshes the adapter. The no-data text is loaded once in the constructor and used to hide the
 * unit beside empty values.
 */
package com.raltazo.iweight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ItemRecordLayoutBinding;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.utils.DataUtils;

import java.util.List;

/**
 * 历史记录页的参数宫格：每格为名称、数值加单位、状态；图表所示参数（setSelectType 的 id）的格子背景突出。
 */
public class RecordNewAdapter extends RecyclerView.Adapter<RecordNewAdapter.RecordHolder> {
    private final Context mContext;
    private final List<ChildItem> mList;
    private final OnItemClickListener mListener;
    private final String mNoData;
    /**
     * Starts at -1, which is not among the ChildItem ids, so nothing is highlighted until
     * setSelectType is called.
     */
    private int mSelectType = -1;

    public RecordNewAdapter(Context context, List<ChildItem> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
        mNoData = context.getString(R.string.zanwu);
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordHolder(ItemRecordLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        ChildItem item = mList.get(position);
        ItemRecordLayoutBinding binding = holder.binding;
        binding.tvItemRecordTitle.setText(item.getTitle());
        if (item.getId() == 15) {//体型：数值栏显示状态，状态栏清空
            binding.tvItemRecordData.setText(DataUtils.getDataState(mContext, item));
            binding.tvItemRecordUnit.setText("");
            binding.tvItemRecordStatus.setText("");
        } else {
            binding.tvItemRecordData.setText(item.getValue());
            // When the value equals the no-data text the unit is blanked, so the cell reads just
            // that text instead of the text followed by a unit.
            binding.tvItemRecordUnit.setText(TextUtils.equals(item.getValue(), mNoData) ? "" : item.getUnit());
            binding.tvItemRecordStatus.setText(DataUtils.getDataState(mContext, item));
        }
        boolean selected = item.getId() == mSelectType;
        binding.clItemBg.setSelected(selected);
        binding.clItemBg.setBackgroundResource(selected ? R.color.tan_light : 0);
        // getLayoutPosition is read at tap time rather than captured at bind time, so the reported
        // position follows the holder if items move without a rebind.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getLayoutPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setSelectType(int selectType) {
        mSelectType = selectType;
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final ItemRecordLayoutBinding binding;

        RecordHolder(ItemRecordLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
