/*
 * Manages the scales bound to the login account on one screen with two modes: a list (showList)
 * and the edit view of a single scale (showEdit). The modes switch by toggling view visibility.
 * editDevice is non-null only in edit mode, and onBackPressed uses it to step back to the list
 * instead of closing. showList reloads devices from the database every time and puts the scale
 * passed in DEVICE_DATA first when it is not yet bound. Binding, renaming, unbinding and a
 * successful return from BindDeviceActivity all call setChanged before redrawing.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ActivityDeviceManageBinding;
import com.raltazo.iweight.databinding.ActivityEditDeviceContentBinding;
import com.raltazo.iweight.databinding.ActivityEditDeviceHeaderBinding;
import com.raltazo.iweight.databinding.ItemDeviceManageBinding;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.http.DeviceUtils;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.ui.dialog.LoadingDialog;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;

import java.util.List;

/**
 * 描述：我的设备。列出账号绑定的秤；DEVICE_DATA 是正在使用的秤，还没绑定时排在最前面，带"绑定"。
 * 点已绑定的秤进入编辑（头部和内容换成 activity_edit_device_*）：改名、解绑（DeviceUtils）。
 * 没有秤或要再加一台时进入 BindDeviceActivity。有改动时返回 RESULT_OK，DEVICE_DATA_CHANGED 为 true。
 */
public class DeviceManageActivity extends BaseActivity {

    private ActivityDeviceManageBinding binding;
    /**
     * Returned from initHeaderLayout and shown only in edit mode.
     */
    private ActivityEditDeviceHeaderBinding editHeader;
    /**
     * Inflated into the same root as the list, so the two modes only swap visibility.
     */
    private ActivityEditDeviceContentBinding editContent;
    /**
     * Replaced on each showList call; when unboundDevice is set it sits at index 0.
     */
    private List<CustomDeviceData> deviceList;
    private UserInfosSQLiteDAO usersDao;
    private String emailAddress;
    /**
     * The scale passed by the caller, possibly null. It is cleared once it has been unbound, so
     * showList stops prepending it.
     */
    private CustomDeviceData usedDevice;
    /** usedDevice while it is not bound, else null */
    private CustomDeviceData unboundDevice;
    /** 正在编辑的秤，列表显示时为 null */
    private CustomDeviceData editDevice;

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        binding = ActivityDeviceManageBinding.inflate(inflater, parent, false);
        // With attachToRoot set to true, the edit content becomes a child of the list layout's
        // root, and the root returned below carries both.
        editContent = ActivityEditDeviceContentBinding.inflate(inflater, (ViewGroup) binding.getRoot(), true);
        return binding.getRoot();
    }

    @Override
    protected View initHeaderLayout(LayoutInflater inflater, ViewGroup parent) {
        editHeader = ActivityEditDeviceHeaderBinding.inflate(inflater, parent, false);
        return editHeader.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usersDao = new UserInfosSQLiteDAO();
        emailAddress = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        usedDevice = getIntent().getParcelableExtra("DEVICE_DATA");
        binding.rvBaseManage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBaseManage.setAdapter(new DeviceAdapter());
        // Request code 6 is the one onActivityResult checks to refresh after a scale has been
        // bound.
        binding.tvNoDevice.setOnClickListener(v -> startActivityForResult(
                new Intent(this, BindDeviceActivity.class).putExtra("CURRENT_EMAIL", emailAddress), 6));
        editHeader.ivDeviceInfo.setImageResource(R.mipmap.iv_setting_binddevice);
        editContent.editDeviceItemName.tvMyTitle.setText(R.string.device_name);
        editContent.editDeviceItemAddress.tvMyTitle.setText(R.string.device_address);
        editContent.btnEditDeviceDelete.setText(R.string.device_unbind);
        // Only reachable while the edit content is visible, which is when editDevice is set.
        editContent.editDeviceItemName.getRoot().setOnClickListener(v -> rename());
        editContent.btnEditDeviceDelete.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.device_unbind_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> unbind())
                .show());
        // Start in list mode; showList also hides the edit views that were inflated above.
        showList();
    }

    private void showList() {
        // Clearing editDevice is what marks list mode for onBackPressed.
        editDevice = null;
        setActTitle(R.string.hint_my_device);
        deviceList = usersDao.queryDevices(emailAddress);
        // An index of -1 means the address of the scale in use is not among this account's stored
        // devices. Only then is it shown as an unbound entry. The list returned by queryDevices
        // must be mutable for the insert below.
        unboundDevice = usedDevice != null && DataUtils.getDeviceIndex(deviceList, usedDevice.getAddress()) == -1 ? usedDevice : null;
        if (unboundDevice != null) {
            deviceList.add(0, unboundDevice);
        }
        editHeader.getRoot().setVisibility(View.GONE);
        editContent.getRoot().setVisibility(View.GONE);
        binding.rvBaseManage.setVisibility(View.VISIBLE);
        // The list object was replaced, so the whole adapter is refreshed.
        binding.rvBaseManage.getAdapter().notifyDataSetChanged();
        // The empty view appears only when there are no scales, including no unbound one. The
        // button text changes from "none" to "add" to match.
        binding.clEmptyView.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvNoDevice.setVisibility(View.VISIBLE);
        binding.tvNoDevice.setText(deviceList.isEmpty() ? R.string.device_none : R.string.device_add);
    }

    private void showEdit(CustomDeviceData device) {
        editDevice = device;
        setActTitle(getDeviceName(device));
        binding.rvBaseManage.setVisibility(View.GONE);
        binding.clEmptyView.setVisibility(View.GONE);
        binding.tvNoDevice.setVisibility(View.GONE);
        editHeader.getRoot().setVisibility(View.VISIBLE);
        editContent.getRoot().setVisibility(View.VISIBLE);
        editContent.editDeviceItemName.tvMyValue.setText(getDeviceName(device));
        editContent.editDeviceItemAddress.tvMyValue.setText(device.getAddress());
    }

    /**
     * A null or empty custom name falls back to the scale's own name.
     */
    private static String getDeviceName(CustomDeviceData device) {
        return TextUtils.isEmpty(device.getCustomName()) ? device.getName() : device.getCustomName();
    }

    /**
     * The email and the added flag are set before saving, so the stored row belongs to this
     * account. After the following showList the address is found in the database, so the scale no
     * longer counts as unbound and shows as a normal bound row.
     */
    private void bind(CustomDeviceData device) {
        device.setEmailAddress(emailAddress);
        device.setAdded(true);
        usersDao.saveDevice(device);
        DeviceUtils.bindDevice(device, usersDao);
        setChanged();
        showList();
    }

    /**
     * 新名字存进数据库，再以同一地址重新提交服务器（备注名随之更新）。
     */
    private void rename() {
        EditText etName = new EditText(this);
        etName.setText(getDeviceName(editDevice));
        new AlertDialog.Builder(this)
                .setTitle(R.string.device_name)
                .setView(etName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    // The name is trimmed; a blank result leaves the custom name empty, and
                    // getDeviceName then shows the device name.
                    editDevice.setCustomName(etName.getText().toString().trim());
                    usersDao.updateDevice(editDevice, false);
                    DeviceUtils.bindDevice(editDevice, usersDao);
                    setChanged();
                    // Redraw the edit view so the title and the name row show the new name.
                    showEdit(editDevice);
                })
                .show();
    }

    /**
     * 服务器解绑成功后 DeviceUtils 删掉本地记录；失败时留在编辑界面。
     */
    private void unbind() {
        LoadingDialog loadingDialog = new LoadingDialog(this, -1);
        loadingDialog.show();
        // The loading dialog is dismissed whatever the outcome of the callback.
        DeviceUtils.unBindDevice(editDevice, usersDao, success -> {
            loadingDialog.dismiss();
            if (success) {
                // 解绑的正是在用的秤时，它不再列出（返回后首页也会丢开它）
                if (usedDevice != null && usedDevice.getAddress().equalsIgnoreCase(editDevice.getAddress())) {
                    usedDevice = null;
                }
                setChanged();
                // showList queries the database again, and DeviceUtils has already removed the
                // local record, so the unbound scale drops out of the list.
                showList();
            } else {
                T.showShort(this, R.string.device_unbind_failed);
            }
        });
    }

    /**
     * Every call writes the same result, so once any change happens the activity finishes with
     * RESULT_OK.
     */
    private void setChanged() {
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_DATA_CHANGED", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled bind leaves the list as it is; a successful one reloads it so the new scale
        // appears.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            setChanged();
            showList();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back returns to the list instead of closing the screen.
        if (editDevice != null) {
            showList();
        } else {
            super.onBackPressed();
        }
    }

    private class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new RecyclerView.ViewHolder(ItemDeviceManageBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each bind re-attaches a binding to the existing row view instead of keeping it in
            // the holder.
            ItemDeviceManageBinding item = ItemDeviceManageBinding.bind(holder.itemView);
            CustomDeviceData device = deviceList.get(position);
            // 正在使用但还没绑定的秤显示"绑定"，点整行即绑定
            boolean bound = device != unboundDevice;
            item.ivMyDevice.setImageResource(R.mipmap.me_my_deivce_ic);
            item.ivDeviceInfo.setImageResource(R.mipmap.aifit_details_point_ic);
            item.ivDeviceInfo.setVisibility(bound ? View.VISIBLE : View.GONE);
            item.tvToBind.setText(R.string.device_to_bind);
            item.tvToBind.setVisibility(bound ? View.GONE : View.VISIBLE);
            item.tvDeviceName.setText(getDeviceName(device));
            item.tvDeviceAddress.setText(device.getAddress());
            // The click handler captures this row's device and bound flag, so it acts on the row
            // that was tapped.
            holder.itemView.setOnClickListener(v -> {
                if (bound) {
                    showEdit(device);
                } else {
                    bind(device);
                }
            });
        }

        @Override
        public int getItemCount() {
            return deviceList.size();
        }
    }
}
