/*
 * Builds the home page's dropdown from the shared base-menu layout, with the add-user row hidden.
 * The list of menu ids depends on the two flags, and BaseMenuAdapter shows them in order and
 * reports taps to the listener.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页菜单: 分享(0), 抱婴模式(1)或退出抱婴模式(4), 手动输入(5). A baby member weighs in baby
 * mode anyway, so the mode switch is left out for one.
 */
public class HomeMenuPopWindow extends PopupWindow {

    public HomeMenuPopWindow(Context context, BaseMenuAdapter.OnMenuClickListener listener, boolean isBabyMode, boolean isBabyUser) {
        super(context);
        List<Integer> menuIds = new ArrayList<>();
        menuIds.add(0);
        // Examples: an adult in baby mode gets [0, 4, 5], an adult outside it gets [0, 1, 5], and
        // a baby user gets [0, 5] whatever isBabyMode is.
        if (!isBabyUser) {
            menuIds.add(isBabyMode ? 4 : 1);
        }
        menuIds.add(5);
        PopBaseMenuBinding binding = PopBaseMenuBinding.inflate(LayoutInflater.from(context));
        // The add-user row belongs to the shared layout and is not part of this menu.
        binding.layoutAddUser.getRoot().setVisibility(View.GONE);
        binding.rvBaseMenu.setLayoutManager(new LinearLayoutManager(context));
        binding.rvBaseMenu.setAdapter(new BaseMenuAdapter(menuIds, listener));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // As in the other menus, focus, outside touch and a background let a tap outside close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
