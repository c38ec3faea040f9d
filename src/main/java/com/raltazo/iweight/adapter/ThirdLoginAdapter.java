/*
 * Lists login platforms in a RecyclerView, one row per ThirdInfo in the supplied list, in that
 * list's order. Each row's icon and label are looked up by the ThirdInfo id in two parallel
 * tables. A tap passes the whole ThirdInfo to the listener, so the caller identifies the platform
 * by id rather than by row.
 */
package com.raltazo.iweight.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.LayoutThirdItemBinding;
import com.raltazo.iweight.entity.ThirdInfo;

import java.util.List;

/**
 * 描述：登录页的第三方登录图标，一行一个平台。图标和名字按 ThirdInfo 的 id 取：0 微信，1 QQ，2 新浪微博，
 * 3 Facebook，4 Twitter，5 Instagram，6 YouTube；点击把该平台交给 OnItemClickListener。
 */
public class ThirdLoginAdapter extends RecyclerView.Adapter<ThirdLoginAdapter.ThirdHolder> {
    /**
     * ICONS and NAMES share the id as index and must keep the same order; an id outside 0 to 6
     * throws when its row is bound.
     */
    private static final int[] ICONS = {R.drawable.login_third_wechat, R.drawable.login_third_qq,
            R.drawable.login_third_sina, R.drawable.login_third_facebook, R.drawable.login_third_twitter,
            R.drawable.login_third_instagram, R.drawable.login_third_youtube};
    private static final int[] NAMES = {R.string.label_wechat, R.string.label_qq, R.string.label_weibo,
            R.string.label_facebook, R.string.label_twitter, R.string.label_instagram, R.string.label_youtube};

    private final List<ThirdInfo> mList;
    private final OnItemClickListener mListener;

    public ThirdLoginAdapter(List<ThirdInfo> list, OnItemClickListener listener) {
        mList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public ThirdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThirdHolder(LayoutThirdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThirdHolder holder, int position) {
        ThirdInfo info = mList.get(position);
        holder.binding.ivThirdItem.setImageResource(ICONS[info.getId()]);
        holder.binding.tvThirdItem.setText(NAMES[info.getId()]);
        // The ThirdInfo captured at bind time is the one delivered; a recycled row gets a new
        // listener with its new item on its next bind.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(info));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ThirdInfo info);
    }

    static class ThirdHolder extends RecyclerView.ViewHolder {
        final LayoutThirdItemBinding binding;

        ThirdHolder(LayoutThirdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
