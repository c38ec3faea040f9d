/*
 * A RecyclerView that only passes the layout constructor through and adds no behaviour.
 */
package com.raltazo.iweight.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设备管理列表使用的RecyclerView。
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
