/*
 * Serves list rows straight from the fragment's names array on every call, so the list follows
 * whatever array the fragment holds when the view next asks for a count or a row.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltazo.iweight.R;

/**
 * 食物参照列表：每行显示 CanZhaoFragment.names 中的一个名称。
 */
class CanZhaoAdapter extends BaseAdapter {
    private final CanZhaoFragment fragment;

    CanZhaoAdapter(CanZhaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.names.length;
    }

    @Override
    public Object getItem(int position) {
        return fragment.names[position];
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row only has its text replaced; a new one is inflated from canzhao_list_item
        // without attaching it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.canzhao_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_canzhao_item)).setText(fragment.names[position]);
        return convertView;
    }
}
