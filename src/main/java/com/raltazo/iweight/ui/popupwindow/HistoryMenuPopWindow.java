/*
 * Builds the history page's dropdown from the shared base-menu layout, with the add-user row
 * hidden. BaseMenuAdapter receives a fixed list of menu ids and reports taps to the listener
 * passed in. The window sizes itself to its content.
 */
package com.raltazo.iweight.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltazo.iweight.adapter.BaseMenuAdapter;
import com.raltazo.iweight.databinding.PopBaseMenuBinding;

import java.util.Arrays;

/**
 * 描述：历史记录菜单: 分享(0), 柱状图(2), 曲线图(3), 导出Excel(6)
 */
public class HistoryMenuPopWindow extends PopupWindow {

    public HistoryMenuPopWindow(Context context, BaseMenuAdapter.OnMenuClickListener listener) {
        super(context);
        PopBaseMenuBinding binding = PopBaseMenuBinding.inflate(LayoutInflater.from(context));
        // The base-menu layout carries an add-user row that this menu does not use.
        binding.layoutAddUser.getRoot().setVisibility(View.GONE);
        binding.rvBaseMenu.setLayoutManager(new LinearLayoutManager(context));
        // The list order is the display order of the entries.
        binding.rvBaseMenu.setAdapter(new BaseMenuAdapter(Arrays.asList(0, 2, 3, 6), listener));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus and outside touch, together with a non-null background, let a tap outside the
        // window or Back close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
