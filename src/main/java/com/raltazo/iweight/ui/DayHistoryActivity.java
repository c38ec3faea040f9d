/*
 * Shows every measurement of one user on one day, loaded from the local database into mDayCodes,
 * which the inner adapter renders. A long press asks for confirmation, then deleteRecord removes
 * the entry from the list and the database and sends a delete request to the server. The
 * overridden finish always returns whether anything was deleted, so the caller knows when to
 * reload.
 */
package com.raltazo.iweight.ui;

import aicare.net.cn.iweightlibrary.entity.FatData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.raltazo.iweight.R;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ActivityDayHistoryBinding;
import com.raltazo.iweight.databinding.ItemListDayhistoryBinding;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.JSONObjectRequest;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 某一天的测量记录（历史图表日视图点一根柱子进来）：当天每次测量的时间、体重和体重状态，
 * 长按一条确认后删除（本地库和服务器）。关闭时总是返回 RESULT_OK，RECORD_DATA_CHANGED 表示是否删过数据。
 */
public class DayHistoryActivity extends AppCompatActivity {
    /**
     * Used both as the log tag and as the tag of the request in the shared queue.
     */
    private static final String TAG = "DayHistoryActivity";
    /**
     * The DAO fills this list, the adapter reads it, and deleteRecord removes from it, so adapter
     * positions index it directly.
     */
    private final ArrayList<UserCodes> mDayCodes = new ArrayList<>();
    private UserInfosSQLiteDAO mUserInfosSQLiteDAO;
    private UserInfo mUserInfo;
    private String mEmail;
    /**
     * Set by the first deletion and never cleared; finish reports it.
     */
    private boolean mDataChanged = false;
    private DayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDayHistoryBinding binding = ActivityDayHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mUserInfosSQLiteDAO = new UserInfosSQLiteDAO();
        mEmail = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        // If no user matches, this is null and the query below is skipped. The list then stays
        // empty, so no row exists to be long-pressed and mUserInfo is never read by the adapter or
        // by deleteRecord.
        mUserInfo = mUserInfosSQLiteDAO.queryCurrentUser(getIntent().getStringExtra("USER_INFO"), mEmail, false);
        String date = getIntent().getStringExtra("RECORD_DATA_TIME");
        binding.title.setText(R.string.history);
        binding.tvDate.setText(date);
        binding.back.setOnClickListener(v -> finish());
        if (mUserInfo != null && date != null) {
            // 图表里的日期是 yyyy/MM/dd，库里存的是 yyyy-MM-dd
            mUserInfosSQLiteDAO.queryDatasOfDay(mUserInfo.getDataTableName(), date.replace('/', '-'), mDayCodes, mUserInfo.getSex());
        }
        mAdapter = new DayAdapter();
        binding.listView.setAdapter(mAdapter);
        // Returning true consumes the long press, so it is not also handled as an ordinary click.
        binding.listView.setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_record_hint)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> deleteRecord(position))
                    .show();
            return true;
        });
    }

    /**
     * 删除本地这一条，再请服务器删掉同一条（按用户名、日期和时间）；服务器的结果只记日志。
     */
    private void deleteRecord(int position) {
        // The entry is taken out of the list first, and its FatData supplies the date and time
        // that key both the local delete and the server request.
        FatData fatData = mDayCodes.remove(position).getFatData();
        mUserInfosSQLiteDAO.deleteSingleData(mUserInfo.getDataTableName(), fatData.getDate(), fatData.getTime());
        mDataChanged = true;
        // The adapter is notified right after the removal, so its count matches the shortened
        // list.
        mAdapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", mEmail);
        map.put("userName", mUserInfo.getName());
        map.put("date", fatData.getDate());
        map.put("time", fatData.getTime());
        // The server response and any error are only logged, and the local deletion is not undone
        // if the request fails.
        MyApplication.getInstance().addToRequestQueue(new JSONObjectRequest(Request.Method.POST, UrlConfig.DELETE_SINGLE_DATA_URL, map,
                jsonObject -> L.i(TAG, "deleteSingleData: " + jsonObject),
                volleyError -> L.e(TAG, "deleteSingleData: " + volleyError)), TAG);
    }

    @Override
    public void finish() {
        // Setting the result inside finish means that both the back arrow (which calls finish) and
        // the system back button return the flag.
        setResult(RESULT_OK, new Intent().putExtra("RECORD_DATA_CHANGED", mDataChanged));
        super.finish();
    }

    private class DayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDayCodes.size();
        }

        @Override
        public UserCodes getItem(int position) {
            return mDayCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again. This works because every row
            // comes from the same layout.
            ItemListDayhistoryBinding item = convertView == null
                    ? ItemListDayhistoryBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemListDayhistoryBinding.bind(convertView);
            FatData fatData = getItem(position).getFatData();
            item.tvTime.setText(fatData.getTime());
            // The raw weight is formatted in the user's weight unit, using the record's decimal
            // info.
            item.tvWeight.setText(DataUtils.getWeightStr(fatData.getWeight(), (byte) mUserInfo.getWeiUnit(), fatData.getDecInfo(), DayHistoryActivity.this));
            // The weight is converted to kg and, together with the user's height, gives an index
            // into the wei_hint string array.
            item.tvStatus.setText(DataUtils.getDataState(DayHistoryActivity.this, R.array.wei_hint,
                    DataUtils.getWeightState(mUserInfo.getHeight(), DataUtils.getKgWeight(fatData))));
            return item.getRoot();
        }
    }
}
