/*
 * Shows a popup menu as a RecyclerView list whose rows come from a caller-supplied list of menu
 * ids. Each id indexes two parallel resource tables, one for the icon and one for the label. The
 * same id is handed back through OnMenuClickListener when its row is tapped, so the caller decides
 * which entries appear and in what order.
 */
package com.raltazo.iweight.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ItemBaseMenuBinding;

import java.util.List;

/**
 * 描述：首页和历史记录的弹出菜单. Every menu item has one id for both menus, and the id (not the row)
 * is what onMenuClick receives: 0 share, 1 baby mode, 2 bar chart, 3 curve chart, 4 leave baby
 * mode, 5 manual entry, 6 export to Excel.
 */
public class BaseMenuAdapter extends RecyclerView.Adapter<BaseMenuAdapter.MenuHolder> {
    /**
     * MENU_ICONS and MENU_TEXTS are indexed by the same menu id and must keep the same length and
     * order; an id outside 0 to 6 throws ArrayIndexOutOfBoundsException when its row is bound.
     */
    private static final int[] MENU_ICONS = {R.drawable.menu_share_ic, R.drawable.menu_baby_ic, R.drawable.menu_bar_ic,
            R.drawable.menu_curve_ic, R.drawable.menu_adult_ic, R.drawable.menu_manual_ic, R.drawable.menu_export_ic};
    private static final int[] MENU_TEXTS = {R.string.menu_share, R.string.menu_baby_mode, R.string.menu_bar,
            R.string.menu_curve, R.string.menu_exit_baby_mode, R.string.menu_enter_manually, R.string.menu_export};

    private final List<Integer> mMenuIds;
    private final OnMenuClickListener mListener;

    public BaseMenuAdapter(List<Integer> menuIds, OnMenuClickListener listener) {
        mMenuIds = menuIds;
        mListener = listener;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(ItemBaseMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        int id = mMenuIds.get(position);
        holder.binding.ivMenuItem.setImageResource(MENU_ICONS[id]);
        holder.binding.tvMenuItem.setText(MENU_TEXTS[id]);
        // The lambda captures id, not position: with mMenuIds [0, 2, 3] the second row shows the
        // bar chart entry, and tapping it calls onMenuClick(2).
        holder.itemView.setOnClickListener(v -> mListener.onMenuClick(id));
    }

    @Override
    public int getItemCount() {
        return mMenuIds.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final ItemBaseMenuBinding binding;

        MenuHolder(ItemBaseMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }
}
