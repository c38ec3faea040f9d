/*
 * Fills a body-type grid from two resource arrays, drawable ids from one and names from the other,
 * both read once in the constructor and paired by position. The row count comes from the drawable
 * array. The single entry whose position equals the state passed in is coloured with the theme
 * colour and marked selected.
 */
package com.raltazo.iweight.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ItemsBodyTypeBinding;

/**
 * 九种体型的宫格（图和名称），当前体型 state 的名称用主题色突出；state 为 -1 时没有突出项。
 */
public class BodyTypeAdapter extends RecyclerView.Adapter<BodyTypeAdapter.BodyTypeHolder> {
    private final Context mContext;
    private final int mState;
    private final int[] mDrawableIds;
    private final String[] mNames;

    public BodyTypeAdapter(Context context, int state) {
        mContext = context;
        mState = state;
        mNames = context.getResources().getStringArray(R.array.share_body_type);
        // Copies the resource ids out of the TypedArray into a plain int array so the TypedArray
        // can be recycled straight away; an entry that is not a resource becomes 0.
        TypedArray ta = context.getResources().obtainTypedArray(R.array.report_body_type);
        mDrawableIds = new int[ta.length()];
        for (int i = 0; i < mDrawableIds.length; i++) {
            mDrawableIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
    }

    @NonNull
    @Override
    public BodyTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BodyTypeHolder(ItemsBodyTypeBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BodyTypeHolder holder, int position) {
        holder.binding.ivBodyType.setImageResource(mDrawableIds[position]);
        // Names are indexed by the same position, so the name array must be at least as long as
        // the drawable array or binding a row throws.
        holder.binding.tvBodyType.setText(mNames[position]);
        holder.binding.tvBodyType.setTextColor(ContextCompat.getColor(mContext, position == mState ? R.color.theme_color : R.color.gray));
        holder.itemView.setSelected(position == mState);
    }

    @Override
    public int getItemCount() {
        return mDrawableIds.length;
    }

    static class BodyTypeHolder extends RecyclerView.ViewHolder {
        final ItemsBodyTypeBinding binding;

        BodyTypeHolder(ItemsBodyTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
