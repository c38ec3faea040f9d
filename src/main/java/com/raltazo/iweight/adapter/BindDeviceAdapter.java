/*
 * Shows a list of CustomDeviceData entries in a RecyclerView, one row per entry, and reports row
 * taps to an OnBindDeviceItemClickListener. Each holder inflates item_bind_device, binds its views
 * through ButterKnife and attaches its click listener once, when it is created. setData then fills
 * in the name, the address, the visibility of ivIsLight and a signal icon chosen from the RSSI
 * magnitude. The list is kept by reference, so the caller must notify the adapter after changing
 * it.
 */
package com.raltazo.iweight.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.CustomDeviceData;

import java.util.List;

public class BindDeviceAdapter extends RecyclerView.Adapter<BindDeviceAdapter.BindDeviceHolder> {

    /**
     * Shared with the caller and read on every count and bind; row positions index straight into
     * it.
     */
    private List<CustomDeviceData> deviceList;
    /**
     * Called on every row tap without a null check, so it must be set.
     */
    private OnBindDeviceItemClickListener listener;

    public BindDeviceAdapter(List<CustomDeviceData> deviceList, OnBindDeviceItemClickListener listener) {
        this.deviceList = deviceList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BindDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind_device, parent, false);
        return new BindDeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindDeviceHolder holder, int position) {
        setData(holder, position);
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Each holder gets the item_bind_device_bg background and its click listener at creation, not
     * at bind time.
     */
    class BindDeviceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bind_device_name)
        TextView tvBindDeviceName;
        @BindView(R.id.tv_bind_device_address)
        TextView tvBindDeviceAddress;
        @BindView(R.id.iv_is_light)
        ImageView ivIsLight;
        @BindView(R.id.img_bind_device_rssi)
        ImageView img_bind_device_rssi;

        BindDeviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setBackgroundResource(R.drawable.item_bind_device_bg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the row's current laid-out index, which the listener
                    // can use to find the entry in the same list.
                    listener.onBindDeviceItemClick(getLayoutPosition());
                }
            });
        }
    }

    private void setData(BindDeviceHolder holder, int position) {
        CustomDeviceData device = deviceList.get(position);
        // A null or empty name falls back to the fixed label SWAN.
        String deviceName = TextUtils.isEmpty(device.getName()) ? "SWAN" : device.getName();
        holder.tvBindDeviceName.setText(deviceName);
        //设备MAC显示
        holder.tvBindDeviceAddress.setText(device.getAddress());
        if (device.isBright()) {
            holder.ivIsLight.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsLight.setVisibility(View.GONE);
        }
        //信号强度
        int rssi = device.getRssi();
        // RSSI is compared by magnitude, so -72 becomes 72 and selects scan_signal_3. The bands
        // are 100 and up, 80 to 99, 60 to 79, and below 60.
        rssi = Math.abs(rssi);
        int resId ;
        if (rssi >= 100) {
            resId = R.mipmap.scan_signal_1;
        } else if (rssi >= 80) {
            resId = R.mipmap.scan_signal_2;
        } else if (rssi >= 60) {
            resId = R.mipmap.scan_signal_3;
        } else {
            resId = R.mipmap.scan_signal_4;
        }
        holder.img_bind_device_rssi.setImageResource(resId);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids follow positions rather than devices.
        return position;
    }

    public interface OnBindDeviceItemClickListener{
        /**
         * 绑定列表item点击事件
         *
         * @param position
         */
        void onBindDeviceItemClick(int position);
    }
}
