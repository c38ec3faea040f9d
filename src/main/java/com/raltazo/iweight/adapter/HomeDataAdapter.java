/*
 * Builds the rows of a home-screen list of ChildItem values, followed by one extra tips row.
 * getItemViewType picks the row kind for each position: score row, normal row or tips row.
 * onCreateViewHolder inflates or builds the matching view, and onBindViewHolder writes the icon,
 * title, value and state text according to the item id. The view fields are nullable because the
 * layouts differ and the tips row is a bare TextView, so every write checks the field first. Taps
 * on any row, the tips row included, go to the optional listener with the layout position.
 */
package com.raltazo.iweight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.utils.DataUtils;

import java.util.List;

public class HomeDataAdapter extends RecyclerView.Adapter<HomeDataAdapter.ViewHolder> {
    private List<ChildItem> mList;
    private OnItemClickListener listener;
    private Context mContext;
    /**
     * Text of R.string.zanwu, read once in the constructor. A value equal to it is shown without a
     * unit.
     */
    private String mNoData;

    @Override
    public int getItemViewType(int position) {

        // Positions past the list belong to the extra tips row that getItemCount adds. With three
        // items, positions 0 to 2 give type 1 when the id is 16 and type 0 otherwise, and position
        // 3 gives type 2.
        if (mList.size() > position) {
            if (mList.get(position).getId() == 16) {
                return 1;
            } else {
                return 0;
            }
        }
        return 2;

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.iv_params_type)
        ImageView ivParamsType;
        @Nullable
        @BindView(R.id.tv_params_type)
        TextView tvParamsType;
        @Nullable
        @BindView(R.id.tv_params_value)
        TextView tvParamsValue;
        @Nullable
        @BindView(R.id.tv_params_state)
        TextView tvParamsState;

        ViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // With a null listener, taps do nothing. The tips row reports position
                // mList.size().
                if (listener != null) {
                    listener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    public HomeDataAdapter(Context context, List<ChildItem> list, OnItemClickListener listener) {
        this.mList = list;
        this.listener = listener;
        this.mContext = context;
        mNoData = context.getString(R.string.zanwu);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts as a plain View so that a holder can still be returned if inflation throws. Such
        // a holder has every view field null.
        View view = new View(mContext);
        try {
            if (viewType == 1) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_footer_child_score, parent, false);
            } else if (viewType == 2) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, with none at the bottom.
                layoutParams.setMargins(20, 20, 20, 0);
                tv.setLayoutParams(layoutParams);
                tv.setText(R.string.home_bottom_tips);
                view = tv;
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_footer_child, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String mState;
        // The tips row has no item behind it and keeps its fixed text.
        if (mList.size() <= position) {
            return;
        }
        ChildItem item = mList.get(position);
        if (holder.ivParamsType != null) {
            holder.ivParamsType.setImageResource(item.getIcon());
        }
        if (item.getId() == 16) {//评分项，数值显示在状态栏
            if (holder.tvParamsState != null) {
                // Id 16 puts the formatted value in the state view. A value of 60.5 with unit kg
                // shows as 60.5kg, while a value equal to mNoData is shown alone.
                mState = TextUtils.equals(item.getValue(), mNoData) ? item.getValue() : item.getValue() + item.getUnit();
                holder.tvParamsState.setText(mState);
            }
        } else if (item.getId() != 15) {//其他显示正常状态
            if (holder.tvParamsState != null) {
                // DataUtils.getDataState derives the state text from the item.
                holder.tvParamsState.setText(DataUtils.getDataState(mContext, item));
            }
            if (holder.tvParamsValue != null) {
                mState = TextUtils.equals(item.getValue(), mNoData) ? item.getValue() : item.getValue() + item.getUnit();
                holder.tvParamsValue.setText(mState);
            }
        } else {//id为15时数值栏显示状态，状态栏清空
            if (holder.tvParamsValue != null) {
                holder.tvParamsValue.setText(DataUtils.getDataState(mContext, item));
            }
            if (holder.tvParamsState != null) {
                holder.tvParamsState.setText("");
            }
        }
        if (holder.tvParamsType != null) {
            holder.tvParamsType.setText(item.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the trailing tips row.
        return mList.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
