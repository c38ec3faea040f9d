/*
 * Lets the user claim offline measurements stored on the scale. An outer RecyclerView shows one
 * row per record, and each row holds a ListView of all account members built by UserAdapter.
 * getUserFatData recomputes a record for a given member, both for the body-fat figure shown and
 * for the data saved when the member is chosen. Claiming and deleting both end in removeRecord,
 * which drops the record, marks the result and closes the screen once no records are left.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ActivityDeviceRecordBinding;
import com.raltazo.iweight.databinding.ItemDeviceRecordBinding;
import com.raltazo.iweight.databinding.ItemDeviceRecordItemsBinding;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.UtilsSundry;

import java.util.ArrayList;
import java.util.List;

import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.AicareBleConfig;

/**
 * 描述：秤上的离线记录（DEVICE_RECORD_DATA_LIST，首页没能自动归属的那些）。每条记录下列出账号的
 * 所有成员，体重按成员的单位显示，体脂率按成员的资料重新计算；点成员把记录存给他，长按删除记录。
 * 有记录被认领或删除时返回 RESULT_OK，DEVICE_RECORD_DELETE 为 true；记录处理完即关闭。
 */
public class DeviceRecordActivity extends BaseActivity {

    private ActivityDeviceRecordBinding binding;
    /**
     * Never null after onCreate, because a missing extra is replaced by an empty list.
     */
    private ArrayList<FatData> records;
    /**
     * Account members for CURRENT_EMAIL. Positions in each row's ListView index this list
     * directly.
     */
    private List<UserInfo> users;
    private UserInfosSQLiteDAO usersDao;

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        binding = ActivityDeviceRecordBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.ailink_claim_title);
        records = getIntent().getParcelableArrayListExtra("DEVICE_RECORD_DATA_LIST");
        if (records == null) {
            records = new ArrayList<>();
        }
        usersDao = new UserInfosSQLiteDAO();
        users = usersDao.getUserList(getIntent().getStringExtra("CURRENT_EMAIL"));
        binding.rvDeviceRecord.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceRecord.setAdapter(new RecordAdapter());
    }

    /**
     * 记录的体重、阻抗按成员的性别、年龄、身高算出体脂数据（同首页的测量），时间保留秤上的。
     */
    private static FatData getUserFatData(FatData record, UserInfo user) {
        WeiData weiData = new WeiData(2, record.getWeight(), 0, record.getDecInfo());
        weiData.setAdc(record.getAdc());
        FatData fatData = DataUtils.weiData2FatData(user, weiData);
        fatData.setDate(record.getDate());
        fatData.setTime(record.getTime());
        if (fatData.getAdc() > 0 && user.getRole() == 1) {
            DataUtils.getSportModeData(fatData, user.getSex());
        }
        return fatData;
    }

    /**
     * After confirmation, the member's recomputed data is saved first and then the record is
     * removed from the list.
     */
    private void assign(FatData record, UserInfo user) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.device_record_assign, user.getName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    usersDao.saveData(user, getUserFatData(record, user));
                    removeRecord(record);
                })
                .show();
    }

    /**
     * Only removes the record from this screen's list; nothing is written to the database here.
     */
    private void delete(FatData record) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.device_record_delete)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> removeRecord(record))
                .show();
    }

    /**
     * Example: with one record left, claiming it empties the list and the activity closes with
     * RESULT_OK. The result is set on every removal, so it holds even if the user leaves earlier.
     */
    private void removeRecord(FatData record) {
        records.remove(record);
        binding.rvDeviceRecord.getAdapter().notifyDataSetChanged();
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_RECORD_DELETE", true));
        if (records.isEmpty()) {
            finish();
        }
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ItemDeviceRecordBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemDeviceRecordBinding item = ItemDeviceRecordBinding.bind(holder.itemView);
            FatData record = records.get(position);
            item.itemTvDeviceRecordTime.setText(record.getDate() + " " + record.getTime());
            // Each row gets a fresh UserAdapter bound to its own record.
            item.itemLvDeviceRecord.setAdapter(new UserAdapter(record));
            // which is a position in users, because UserAdapter maps positions directly to that
            // list.
            item.itemLvDeviceRecord.setOnItemClickListener((parent, view, which, id) -> assign(record, users.get(which)));
            // A long press on any member deletes the whole record, not that member.
            item.itemLvDeviceRecord.setOnItemLongClickListener((parent, view, which, id) -> {
                delete(record);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    private class UserAdapter extends BaseAdapter {
        private final FatData record;

        UserAdapter(FatData record) {
            this.record = record;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemDeviceRecordItemsBinding item = convertView == null
                    ? ItemDeviceRecordItemsBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemDeviceRecordItemsBinding.bind(convertView);
            UserInfo user = users.get(position);
            // Each member sees the record in their own weight unit.
            byte unit = (byte) user.getWeiUnit();
            // The body-fat rate is recomputed for this member on every getView, using the same
            // calculation that assign saves.
            float bfr = getUserFatData(record, user).getBfr();
            if (user.getPhoto() != null) {
                item.itemCivDeviceRecordPhoto.setImageBitmap(user.getPhoto());
            } else {
                item.itemCivDeviceRecordPhoto.setImageResource(R.mipmap.iv_default_man);
            }
            item.itemTvDeviceRecordName.setText(user.getName());
            item.itemTvDeviceRecordWeightValue.setText(AicareBleConfig.getWeight(record.getWeight(), unit, record.getDecInfo()));
            item.itemTvDeviceRecordWeightUnit.setText(DataUtils.getWeiUnitStr(DeviceRecordActivity.this, unit));
            // A rate of 0 or less shows the "none" string; otherwise it is shown with one decimal
            // and a percent sign.
            item.itemTvDeviceRecordBfrValue.setText(bfr > 0 ? UtilsSundry.baoLiuYiWei(bfr) + "%" : getString(R.string.zanwu));
            return item.getRoot();
        }
    }
}
