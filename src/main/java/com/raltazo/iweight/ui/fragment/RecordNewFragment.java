/*
 * Shows the current user's stored body measurements as a scrollable chart plus a three-column grid
 * of values, grouped by day, week, month or year. queryData picks the user and starts
 * QueryHistoryTask, which loads all four groupings off the main thread. On completion, changeUI
 * filters the active grouping by the chosen value type into mCurrentCodes, builds chart beans from
 * it and fills the grid from the selected entry. Scrolling to the last day entry starts a
 * background download of older records, and a successful download runs the query again. The title
 * menu offers sharing, chart styles, and exporting all records to a spreadsheet that is handed to
 * a send chooser.
 */
package com.raltazo.iweight.ui.fragment;

import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.utils.L;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.aicare.GetMoreFatData;

import com.solretro.excellibrary.ExcelUtil;
import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.BaseMenuAdapter;
import com.raltazo.iweight.adapter.RecordNewAdapter;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.DayHistoryActivity;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.ShareActivity;
import com.raltazo.iweight.ui.dialog.HintDataUpDownDialogFragment;
import com.raltazo.iweight.ui.dialog.LoadingDialog;
import com.raltazo.iweight.ui.fragment.base.AppBaseFragment;
import com.raltazo.iweight.ui.popupwindow.HistoryMenuPopWindow;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.DensityUtils;
import com.raltazo.iweight.utils.FileProvider7;
import com.raltazo.iweight.utils.InfosUpAndDown;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.UtilsSundry;
import com.raltazo.iweight.view.LineHistogramChartView;
import com.raltazo.iweight.view.MyNewItemDecoration;
import com.raltazo.iweight.view.ScrollHistogramBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 历史记录新View
 */
public class RecordNewFragment extends AppBaseFragment implements BaseMenuAdapter.OnMenuClickListener
        , View.OnClickListener, RadioGroup.OnCheckedChangeListener, RecordNewAdapter.OnItemClickListener
        , LineHistogramChartView.onScrollListener, InfosUpAndDown.onDownloadOldDataListener {
    /**
     * Static so the nested static task classes can log with it as well.
     */
    private static final String TAG = RecordNewFragment.class.getName();
    /**
     * Grouping codes used as mDateType values and also passed to getLastData to pick the grouping.
     * Clicking a bar moves one step finer: year to month, month to week, week to day.
     */
    private static final int TYPE_DAY = 0, TYPE_WEEK = 1, TYPE_MONTH = 2, TYPE_YEAR = 3;
    /**
     * Chart view; it reports scroll selections and clicks back through the onScrollListener
     * methods below.
     */
    private LineHistogramChartView view_record_data;
    private RecyclerView rv_record_data;
    private RadioGroup rg_history;
    private ImageView iv_title_right;
    private TextView tv_record_no_data, tv_record_no_data_chart, tv_record_young_data_tips;

    /**
     * Active grouping. The radio group changes it, and so does the drill-down in onClickSelected.
     */
    private int mDateType = TYPE_DAY;
    //体重
    private int mValueType = 19;
    /**
     * Chart beans built from mCurrentCodes in the same order, so a bean's id is its index in
     * mCurrentCodes.
     */
    private List<ScrollHistogramBean> mList = new ArrayList<>();
    /**
     * Entries of the active grouping that have a positive value for mValueType; changeUI rebuilds
     * it.
     */
    private List<UserCodes> mCurrentCodes = new ArrayList<>();
    /**
     * The four grouping lists below are replaced wholesale by the query task on a background
     * thread and read on the main thread after that task finishes.
     */
    private List<UserCodes> mDayCodes = new ArrayList<>();
    private List<UserCodes> mWeekCodes = new ArrayList<>();
    private List<UserCodes> mMonthCodes = new ArrayList<>();
    private List<UserCodes> mYearCodes = new ArrayList<>();
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ChildItem> mChildItemList = new ArrayList<>();
    /**
     * Value ids the grid may show, in display order; changeUI rebuilds it from the user's age.
     */
    private List<Integer> mShowItemIdList = new ArrayList<>();
    private RecordNewAdapter mRecordNewAdapter;
    private HistoryMenuPopWindow mHistoryMenuPopWindow;
    /**
     * Index into mCurrentCodes of the selected entry; -1 before anything is selected.
     */
    private int mSelectIndex = -1;
    private RadioButton mRadioButton;
    private UserInfosSQLiteDAO mUserInfosSQLiteDAO;
    /**
     * The last index for which the load-more decision was taken, and also the index taskComplete
     * selects after a reload; set back to 0 whenever the fragment is shown.
     */
    private int mOldDataSize = 0;
    /**
     * Guards against starting a second old-data download while one is running.
     */
    private boolean mDownloadIng = false;
    /**
     * Set from the download callback; once true, scrolling to the end no longer asks for more
     * data.
     */
    private boolean mDownDataAll = false;
    /**
     * The last grid position clicked; a repeated click on the same position is ignored.
     */
    private int mOldItemPosition = -1;
    /**
     * At most one query task is kept; cancelTask nulls it so the next startTask creates a fresh
     * one.
     */
    private QueryHistoryTask mQueryHistoryTask;
    private UserInfo mCurrentUser;
    private String mCurrentUserRecordTableName;
    private LoadingDialog mDialogFragment;

    /**
     * The user travels as a parcelable argument under "userInfo", and initData reads it back under
     * the same key.
     */
    public static RecordNewFragment newInstance(UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfo);
        RecordNewFragment fragment = new RecordNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_new;
    }

    @Override
    protected void initListener() {
        // The fragment itself receives chart scroll events, menu icon clicks and grouping changes.
        view_record_data.setOnScrollListener(this);
        iv_title_right.setOnClickListener(this);
        rg_history.setOnCheckedChangeListener(this);
    }

    /**
     * 菜单点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Only the title-right icon is wired to this listener in initListener.
        if (v.getId() == R.id.iv_title_right) {
            showHistoryMenu(v);
        }
    }

    /**
     * 滚动选择监听
     *
     * @param index         当前选中的项
     * @param beanDataEntry 当前选中的数据
     */
    @Override
    public void selected(int index, ScrollHistogramBean beanDataEntry) {
        L.i("当前滚动选中的项:" + index);
        // The bean id, not the scroll index, indexes mCurrentCodes; the bounds check below keeps
        // the later get inside the list.
        mSelectIndex = beanDataEntry.getId();
        if (mCurrentCodes.isEmpty() || mSelectIndex >= mCurrentCodes.size()) {
            return;
        }
        // The raw scroll index goes to the load-more check, while the grid refresh inside uses
        // mSelectIndex.
        changeGridShow(index);
    }

    /**
     * 根据数据条数来决定是否需要加载下载
     *
     * @param index 当前选中项
     */
    private void changeGridShow(int index) {
        // Load more only when every condition holds: the last day entry is reached, this index was
        // not already handled, no download is running, not everything has been fetched, and there
        // is more than one entry. Example: with 30 entries, reaching index 29 while mOldDataSize
        // is 0 starts a download and stores 29. Scrolling back to 28 then stores 28, so returning
        // to 29 can trigger again once the first download has ended.
        if (index == mCurrentCodes.size() - 1 && mOldDataSize != index && !mDownloadIng && !mDownDataAll && mDateType == TYPE_DAY && mCurrentCodes.size() > 1) {
            L.i(TAG, "开始加载更多");
            mOldDataSize = mCurrentCodes.size() - 1;
            mDownloadIng = true;
            // Address and name come from shared preferences and identify whose old records to
            // fetch. The download runs on its own thread and reports back through downloadSuccess
            // or downloadFailure.
            String address = (String) SPUtils.get(mContext, StringConstant.SP_Login_ADDRESS, "");
            String name = (String) SPUtils.get(mContext, StringConstant.SP_CurrentUserName, "");
            new Thread(() -> InfosUpAndDown.downloadOldData(mContext, address, name, mUserInfosSQLiteDAO, this)).start();
        } else if (mOldDataSize != index) {
            L.i(TAG, "已经在下载状态1");
            mOldDataSize = index;
        }
        // The grid shows the entry at mSelectIndex, which selected() has already checked against
        // the list size.
        refreshAdapter(mSelectIndex);
    }

    /**
     * 旧数据下载成功回调
     *
     * @param downDataAll 是否下载全部数据标志
     * @param name        用户名
     * @param count       下载的数据条数
     */
    @Override
    public void downloadSuccess(boolean downDataAll, String name, int count) {
        // The flag is cleared before the checks below, so a later scroll can request more even if
        // no reload happens.
        mDownloadIng = false;
        mDownDataAll = downDataAll;
        L.i(TAG, "下载完成,重新加载数据");
        // Reload only if the data belongs to the user still shown, at least one record arrived,
        // and the day view is active. Otherwise the cached lists stay as they are.
        if (mCurrentUser != null && mCurrentUser.getName().equalsIgnoreCase(name) && count > 0 && mDateType == TYPE_DAY) {
            startTask();
        }
    }

    /**
     * 旧数据下载失败回调
     */
    @Override
    public void downloadFailure() {
        mDownloadIng = false;
    }

    /**
     * 滚动点击事件
     *
     * @param index         当前选中的项
     * @param beanDataEntry 当前选中的项数据
     */
    @Override
    public void onClickSelected(int index, ScrollHistogramBean beanDataEntry) {
        L.i("当前点击选中的项:" + index);
        // With nothing plotted there is no entry to drill into or open.
        if (mCurrentCodes.isEmpty()) {
            return;
        }
        // Drill-down: a bar in a coarser grouping switches to the next finer one with the first
        // entry selected; for example, month view becomes week view at index 0. mDateType is set
        // before changeUI so that selectDataType checks the matching radio button.
        if (mDateType != TYPE_DAY) {
            switch (mDateType) {
                case TYPE_WEEK:
                    mSelectIndex = 0;
                    mDateType = TYPE_DAY;
                    break;

                case TYPE_MONTH:
                    mSelectIndex = 0;
                    mDateType = TYPE_WEEK;
                    break;

                case TYPE_YEAR:
                    mSelectIndex = 0;
                    mDateType = TYPE_MONTH;
                    break;
            }
            changeUI(mSelectIndex);
        } else {
            // In day view, a click opens the detail screen for that measurement's date. Request
            // code 16 is matched in onActivityResult to trigger a reload.
            mSelectIndex = beanDataEntry.getId();
            if (mCurrentCodes.size() >= mSelectIndex) {
                String time = mCurrentCodes.get(mSelectIndex).getFatData().getDate();
                Intent intent = new Intent(getContext(), DayHistoryActivity.class);
                intent.putExtra("RECORD_DATA_TIME", time);
                intent.putExtra("USER_INFO", mCurrentUser.getName());
                startActivityForResult(intent, 16);
            }
        }
    }

    /**
     * 当前item选择监听
     *
     * @param position item位置
     */
    @Override
    public void onItemClick(int position) {
        // Repeated clicks on the same grid item would only rebuild the same chart.
        if (mOldItemPosition == position) {
            return;
        }
        mOldItemPosition = position;
        if (mChildItemList.size() > position) {
            ChildItem clickTag = mChildItemList.get(position);
            // The grid item's id becomes the value type; it decides which field the chart plots
            // and which entries survive filtering.
            mValueType = clickTag.getId();
            UserCodes codes = null;
            // The selected entry is passed on so changeUI can find the same measurement in the
            // refiltered list. Positions can shift there because only entries with a positive
            // value for the new type are kept.
            if (mSelectIndex >= 0 && mCurrentCodes.size() > mSelectIndex) {
                codes = mCurrentCodes.get(mSelectIndex);
            }
            changeUI(mSelectIndex, codes);
        }
        if (mRecordNewAdapter != null) {
            mRecordNewAdapter.setSelectType(mValueType);
            mRecordNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 日周月年选择
     *
     * @param group      RadioGroup
     * @param checkedId: 选择的按钮id
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the grouping changes here; the value type stays as it was.
        switch (checkedId) {
            case R.id.rb_day:
                mDateType = TYPE_DAY;
                break;

            case R.id.rb_week:
                mDateType = TYPE_WEEK;
                break;

            case R.id.rb_month:
                mDateType = TYPE_MONTH;
                break;

            case R.id.rb_year:
                mDateType = TYPE_YEAR;
                break;
        }
        // -1 starts at the first entry, because changeUI raises any index below zero to 0.
        changeUI(-1);
    }

    /**
     * 查询数据
     */
    private void queryData() {
        // Returns null when the preferences hold no address or user name; mCurrentUser then keeps
        // whatever it had, such as the argument user.
        UserInfo newUserInfo = getCurrentUser();
        if (newUserInfo != null) {
            if (mCurrentUser == null) {
                mCurrentUser = newUserInfo;
            } else if (!newUserInfo.toString().equals(mCurrentUser.toString())) {
                mCurrentUser = newUserInfo;
            }
        }
        // With no stored user and no argument user, nothing is queried and the views stay
        // unfilled.
        if (mCurrentUser == null) {
            return;
        }
        // Every DAO query in the task reads from this per-user table name.
        mCurrentUserRecordTableName = mCurrentUser.getDataTableName();
        // Each fresh query goes back to value type 19, the weight entry filtered by getWeight.
        mValueType = 19;
        if (mRecordNewAdapter != null) {
            mRecordNewAdapter.setSelectType(mValueType);
        }
        //查询数据
        startTask();
    }

    /**
     * Loads all four groupings in the background and then redraws. The fragment is held weakly so
     * the task does not keep a closed fragment alive. The getXxxRecord calls write the fragment's
     * list fields from the worker thread, and taskComplete reads them on the main thread.
     */
    private static class QueryHistoryTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<RecordNewFragment> recordFragmentRef;

        private QueryHistoryTask(RecordNewFragment fragment) {
            super();
            recordFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            RecordNewFragment recordFragment = recordFragmentRef.get();
            if (recordFragment == null) {
                return null;
            }
            // Each call replaces its own list field, so every grouping is freshly loaded before
            // taskComplete redraws.
            recordFragment.getDayRecord();
            recordFragment.getWeekRecord();
            recordFragment.getMonthRecord();
            recordFragment.getYearRecord();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            RecordNewFragment recordFragment = recordFragmentRef.get();
            // A detached fragment has no views to update, so the result is dropped.
            if (recordFragment == null || !recordFragment.isAdded()) {
                return;
            }
            recordFragment.taskComplete();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            L.e(TAG, "onCancelled");
        }
    }

    /**
     * 开始查询history数据任务
     */
    private void startTask() {
        // A request made while a task is running is dropped, so that running query's result has to
        // serve it.
        if (mQueryHistoryTask == null) {
            mQueryHistoryTask = new QueryHistoryTask(this);
            mQueryHistoryTask.execute();
        } else {
            AsyncTask.Status status = mQueryHistoryTask.getStatus();
            if (status != AsyncTask.Status.RUNNING) {
                mQueryHistoryTask.execute();
            }
        }
    }

    /**
     * 取消查询history数据任务
     */
    private void cancelTask() {
        // cancel(true) may interrupt the worker thread. The reference is then cleared so a later
        // startTask builds a new task.
        if (mQueryHistoryTask != null) {
            if (!mQueryHistoryTask.isCancelled()) {
                mQueryHistoryTask.cancel(true);
            }
            mQueryHistoryTask = null;
        }
    }

    /**
     * task完成事件
     */
    private void taskComplete() {
        // The entry at mOldDataSize is reselected: after a load-more at index 29 the view returns
        // to index 29, and after the fragment is shown again it starts at 0. The task reference is
        // then released.
        changeUI(mOldDataSize);
        cancelTask();
    }

    /**
     * 改变显示参数
     */
    private void changeUI(int index) {
        // Without a reference entry, the given index is used as is, apart from clamping.
        changeUI(index, null);
    }

    /**
     * Rebuilds the visible ids, the filtered entries and the chart beans, then syncs the radio
     * group, chart and grid. Callers must have set mCurrentUser, which is read without a null
     * check.
     */
    private void changeUI(int index, UserCodes codes) {
        mShowItemIdList.clear();
        // Users younger than Limit_Bmishow get only the weight id and a tip. Everyone else gets
        // the full id list in the order the grid shows it.
        if (mCurrentUser.getAge() < StringConstant.Limit_Bmishow) {
            tv_record_young_data_tips.setVisibility(View.VISIBLE);
            mShowItemIdList.add(19);
        } else {
            tv_record_young_data_tips.setVisibility(View.GONE);
            mShowItemIdList.add(19);
            mShowItemIdList.add(17);
            mShowItemIdList.add(18);
            mShowItemIdList.add(0);
            mShowItemIdList.add(1);
            mShowItemIdList.add(2);
            mShowItemIdList.add(3);
            mShowItemIdList.add(6);
            mShowItemIdList.add(7);
            mShowItemIdList.add(4);
            mShowItemIdList.add(5);
            mShowItemIdList.add(10);
            mShowItemIdList.add(11);
            mShowItemIdList.add(12);
            mShowItemIdList.add(13);
        }
        mCurrentCodes.clear();
        mCurrentCodes.addAll(getUserCodeList(mDateType, mValueType));
        // The reference entry is matched by toString; if no match is found, the given index is
        // kept.
        if (codes != null) {
            for (int i = 0; i < mCurrentCodes.size(); i++) {
                UserCodes userCodes = mCurrentCodes.get(i);
                if (codes.toString().equals(userCodes.toString())) {
                    index = i;
                    break;
                }
            }
        }
        // Clamp to the last entry; for example, 5 entries and index 7 give index 4, and
        // mSelectIndex becomes 4 too. With an empty list the index becomes -1 here and is raised
        // to 0 below.
        if (index >= mCurrentCodes.size()) {
            index = mCurrentCodes.size() - 1;
            mSelectIndex = index;
        }
        mList.clear();
        mList.addAll(getList(mCurrentCodes, mDateType, mValueType));
        // Keeps the radio buttons matching mDateType after a drill-down changed it in code.
        selectDataType();
        //显示图表数据
        if (index <= 0) {
            // The chart and grid need a non-negative start position.
            index = 0;
        }
        // Only the coarser groupings ask the chart to show every title.
        if (mDateType == TYPE_DAY) {
            view_record_data.setShowAllTitle(false);
        } else {
            view_record_data.setShowAllTitle(true);
        }
        // Beans and selection are handed to the chart together, so the chart opens at the same
        // entry the grid shows.
        view_record_data.setList(mList, index);
        //显示item数据
        refreshAdapter(index);
        //控制暂无数据显示
        if (mList.size() > 0) {
            tv_record_no_data_chart.setVisibility(View.GONE);
        } else {
            tv_record_no_data_chart.setVisibility(View.VISIBLE);
        }
    }

    private void refreshAdapter(int index) {
        mChildItemList.clear();
        // When the list is not empty, the index must be valid for mCurrentCodes; changeUI clamps
        // it and selected() bounds-checks it. When the list is empty, the age tip is hidden and
        // the no-data text is shown instead.
        if (mCurrentCodes.size() > 0) {
            UserCodes codes = mCurrentCodes.get(index);
            FatData fatData = codes.getFatData();
            // DataUtils builds grid items only for the ids in mShowItemIdList, using the user for
            // the unit and the context for strings.
            mChildItemList.addAll(DataUtils.getRecordItems(fatData, mCurrentUser, mContext, mShowItemIdList));
            tv_record_no_data.setVisibility(View.GONE);
        } else {
            tv_record_young_data_tips.setVisibility(View.GONE);
            tv_record_no_data.setVisibility(View.VISIBLE);
        }
        if (mRecordNewAdapter != null) {
            mRecordNewAdapter.setSelectType(mValueType);
            // The adapter marks the item for the current value type as selected.
            mRecordNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * RadioGroup.check fires onCheckedChanged when the checked id actually changes, which runs
     * changeUI(-1) again with the same grouping.
     */
    private void selectDataType() {
        if (rg_history == null) {
            return;
        }
        if (mDateType != TYPE_DAY) {
            switch (mDateType) {
                case TYPE_WEEK:
                    rg_history.check(R.id.rb_week);
                    break;

                case TYPE_MONTH:
                    rg_history.check(R.id.rb_month);
                    break;

                case TYPE_YEAR:
                    rg_history.check(R.id.rb_year);
                    break;
            }
        } else {
            rg_history.check(R.id.rb_day);
        }
    }

    /**
     * 根据数据类型和数值类型获取list
     *
     * @param dateType dateType
     * @param valueType valueType
     * @return List<UserCodes>
     */
    private List<UserCodes> getUserCodeList(int dateType, int valueType) {
        // Picks the cached list for the grouping, then keeps entries whose source field is
        // positive for the value type. Some value types share a field: 0 and 12 test getRom, 6 and
        // 13 test getPp, and 10, 11 and 18 test getBfr; the derived types among them are computed
        // from those fields. A value type with no case gives an empty list.
        List<UserCodes> codesList;
        switch (dateType) {
            case TYPE_WEEK:
                codesList = mWeekCodes;
                break;

            case TYPE_MONTH:
                codesList = mMonthCodes;
                break;

            case TYPE_YEAR:
                codesList = mYearCodes;
                break;

            default:
                codesList = mDayCodes;
                break;
        }
        List<UserCodes> newList = new ArrayList<>();
        switch (valueType) {
            case 0:
            case 12:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getRom() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 1:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getVwc() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 2:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getBm() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 6:
            case 13:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getPp() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 10:
            case 11:
            case 18:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getBfr() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 4:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getUvi() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 5:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getSfr() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 3:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getBmr() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 7:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getBodyAge() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 17:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getBmi() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;

            case 19:
                for (UserCodes userCodes : codesList) {
                    if (userCodes.getFatData().getWeight() > 0) {
                        newList.add(userCodes);
                    }
                }
                break;
        }
        return newList;
    }

    /**
     * 根据数据集及表示类型生成图表数据
     *
     * @param list      List<UserCodes>
     * @param valueType int 数据类型 体重，体脂等类型
     * @return List<ScrollHistogramBean> 图表数据集
     */
    private List<ScrollHistogramBean> getList(List<UserCodes> list, int dateType, int valueType) {
        // A bean's id is its position in the given list, which selected() and onClickSelected use
        // to index mCurrentCodes.
        List<ScrollHistogramBean> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ScrollHistogramBean bean = getScrollHistogramBean(i, dateType, valueType, list.get(i));
            datas.add(bean);
        }
        mOldYear = "";
        return datas;
    }

    /**
     * 根据用户测量数据返回图表数据
     *
     * @param id        int 数据下标
     * @param dateType  int 日，周，月，年组别
     * @param valueType int 数据类型 体重，体脂等类型
     * @param entry     UserCodes 数据实体
     * @return ScrollHistogramBean 图表数据
     */
    private ScrollHistogramBean getScrollHistogramBean(int id, int dateType, int valueType, UserCodes entry) {
        ScrollHistogramBean bean = new ScrollHistogramBean();
        String data = "";
        String title = "";
        String time = entry.getFatData().getDate();
        String measureTime = entry.getFatData().getTime();
        bean.setId(id);
        switch (dateType) {
            case TYPE_DAY:
                // Day titles drop the part of the date before the first slash and cut the time at
                // its last colon. For example, date "A/B/C" and time "h:m:s" give "B/C h:m". If
                // the date has no slash, indexOf gives -1, the start becomes 0 and the whole date
                // is kept.
                if (!TextUtils.isEmpty(measureTime)) {
                    title = time.substring(time.indexOf("/") + 1) + " " + measureTime.substring(0, measureTime.lastIndexOf(":"));
                }
                break;

            case TYPE_WEEK:
            case TYPE_MONTH:
                // Week and month titles drop the part before the first slash; the year view uses
                // the stored date as is.
                title = time.substring(time.indexOf("/") + 1);
                break;

            case TYPE_YEAR:
                title = time;
                break;
        }
        bean.setTitle(title);
        // The user's weight unit decides how mass values are formatted below.
        byte weightUnit = (byte) mCurrentUser.getWeiUnit();
        FatData fatData = entry.getFatData();
        float showData = 0;
        // Percentages get a "%" suffix, counts are truncated to int, and masses go through
        // getWeightStr in the user's unit. getBm and the GetMoreFatData masses are multiplied by
        // 10 first, while weight is passed unscaled together with its decimal info.
        switch (valueType) {
            case 0:
                showData = fatData.getRom();
                data = showData + "%";
                break;

            case 1:
                showData = fatData.getVwc();
                data = showData + "%";
                break;

            case 2:
                showData = fatData.getBm();
                data = DataUtils.getWeightStr(showData * 10, weightUnit, null, mContext);
                break;

            case 6:
                showData = fatData.getPp();
                data = showData + "%";
                break;

            case 18:
                showData = fatData.getBfr();
                data = showData + "%";
                break;

            case 4:
                showData = fatData.getUvi();
                data = String.valueOf((int) showData);
                break;

            case 5:
                showData = fatData.getSfr();
                data = showData + "%";
                break;

            case 3:
                showData = fatData.getBmr();
                data = ((int) showData) + mContext.getString(R.string.kcal);
                break;

            case 7:
                showData = fatData.getBodyAge();
                data = String.valueOf((int) showData);
                break;

            case 17:
                showData = fatData.getBmi();
                data = String.valueOf(showData);
                break;

            case 19:
                showData = fatData.getWeight();
                data = DataUtils.getWeightStr(showData, weightUnit, fatData.getDecInfo(), mContext);
                break;

            case 10:
                // The derived masses are computed from sex, height, weight in kg, getBfr, getRom
                // and getPp: case 10 takes getFat, 11 getRemoveFatWeight, 13 getProtein and 12
                // getMuscleMass.
                showData = (float) (GetMoreFatData.getMoreFatData(mCurrentUser.getSex()
                        , mCurrentUser.getHeight(), DataUtils.getKgWeight(fatData), fatData.getBfr()
                        , fatData.getRom(), fatData.getPp()).getFat() * 10);
                data = DataUtils.getWeightStr(showData, weightUnit, null, mContext);
                break;

            case 11:
                showData = (float) (GetMoreFatData.getMoreFatData(mCurrentUser.getSex()
                        , mCurrentUser.getHeight(), DataUtils.getKgWeight(fatData), fatData.getBfr()
                        , fatData.getRom(), fatData.getPp()).getRemoveFatWeight() * 10);
                data = DataUtils.getWeightStr(showData, weightUnit, null, mContext);
                break;

            case 13:
                showData = (float) (GetMoreFatData.getMoreFatData(mCurrentUser.getSex()
                        , mCurrentUser.getHeight(), DataUtils.getKgWeight(fatData), fatData.getBfr()
                        , fatData.getRom(), fatData.getPp()).getProtein() * 10);
                data = DataUtils.getWeightStr(showData, weightUnit, null, mContext);
                break;

            case 12:
                showData = (float) (GetMoreFatData.getMoreFatData(mCurrentUser.getSex()
                        , mCurrentUser.getHeight(), DataUtils.getKgWeight(fatData), fatData.getBfr()
                        , fatData.getRom(), fatData.getPp()).getMuscleMass() * 10);
                data = DataUtils.getWeightStr(showData, weightUnit, null, mContext);
                break;
        }

        // A non-positive value leaves the bean's data and label at their defaults, with only the
        // id and title set.
        if (showData > 0) {
            bean.setData(showData);
            bean.setShowData(data);
        }
        return bean;
    }

    private String mOldYear = "";

    private void getYearRecord() {
        // Each coarser grouping asks the DAO with its type code, then keeps the first record per
        // key.
        List<UserCodes> list = mUserInfosSQLiteDAO.getLastData(mCurrentUserRecordTableName, TYPE_YEAR);
        mYearCodes = getGroupByData(list, TYPE_YEAR);
    }

    private void getMonthRecord() {
        List<UserCodes> list = mUserInfosSQLiteDAO.getLastData(mCurrentUserRecordTableName, TYPE_MONTH);
        mMonthCodes = getGroupByData(list, TYPE_MONTH);
    }

    private void getWeekRecord() {
        List<UserCodes> list = mUserInfosSQLiteDAO.getLastData(mCurrentUserRecordTableName, TYPE_WEEK);
        mWeekCodes = getGroupByData(list, TYPE_WEEK);
    }

    /**
     * Drops records whose key equals the key of the record just before it. The month grouping keys
     * on getDisweek; week and year key on the date. For example, the keys A, A, B, A give A, B, A,
     * so only adjacent duplicates are merged, and the DAO's order decides what is grouped.
     */
    private List<UserCodes> getGroupByData(List<UserCodes> list, int type) {
        List<UserCodes> listCodes = new ArrayList<>();
        String oldTime = "";
        for (UserCodes codes : list) {
            FatData fatData = codes.getFatData();
            String date;
            if (type == TYPE_MONTH) {
                date = codes.getDisweek();
            } else {
                date = fatData.getDate();
            }
            if (!oldTime.equals(date)) {
                listCodes.add(codes);
                oldTime = date;
            }
        }
        return listCodes;
    }

    /**
     * Day records are used without grouping, so each measurement is its own entry.
     */
    private void getDayRecord() {
        // The day list is replaced, like the other three.
        mDayCodes = mUserInfosSQLiteDAO.getLastData(mCurrentUserRecordTableName, TYPE_DAY);
    }

    /**
     * 历史记录菜单菜单点击
     *
     * @param position 菜单标号
     */
    @Override
    public void onMenuClick(int position) {
        // Hiding also discards the popup, so a new one is built the next time the menu opens.
        hideHistoryMenu();
        if (mCurrentUser == null) {
            return;
        }
        switch (position) {
            case 0:
                // Users under Limit_Bmishow cannot share and get a short message instead.
                if (mCurrentUser.getAge() < StringConstant.Limit_Bmishow) {
                    T.showShort(getContext(), R.string.not_support_share);
                } else {
                    Intent intent = new Intent(getContext(), ShareActivity.class);
                    intent.putExtra("SHARE_USER_NAME", mCurrentUser.getName());
                    startActivity(intent);
                }
                break;

            case 2:
                // Positions 2 and 3 switch the chart style, passing 2 and 1 to setLineChart.
                view_record_data.setLineChart(2);
                break;

            case 3:
                view_record_data.setLineChart(1);
                break;

            case 6:
                // Position 6 asks for confirmation before exporting; only the OK callback starts
                // the export.
                HintDataUpDownDialogFragment.newInstance()
                        //设置标题
                        .setTitle(null, 0)
                        //设置信息
                        .setContent(getString(R.string.export_data_loading), true)
                        //设置底部显示
                        .setBottom(true)
                        //设置背景
                        .setBackground(true)
                        //设置触摸外部是否可以取消
                        .setCancelBlank(true)
                        //设置宽度百分比
                        .setWidthPixels(1.0F)
                        //设置取消信息
                        .setCancel("", 0)
                        //设置确定信息
                        .setOk(getString(R.string.ok), 0)
                        .setOnDialogListener(new HintDataUpDownDialogFragment.onDialogListener() {
                            @Override
                            public void tvSucceedListener(View v) {
                                // The loading dialog opens before the task starts; onPostExecute
                                // or onCancelled closes it.
                                showExportDataLoading();
                                new ExportDataTask(RecordNewFragment.this).execute();
                            }
                        }).show(getChildFragmentManager());
                break;
        }
    }

    /**
     * Writes the spreadsheet on a worker thread, then shares the file on the main thread. The
     * fragment is held weakly, as in QueryHistoryTask.
     */
    private static class ExportDataTask extends AsyncTask<Void, Void, String> {
        private WeakReference<RecordNewFragment> recordFragmentRef;

        private ExportDataTask(RecordNewFragment fragment) {
            super();
            recordFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected String doInBackground(Void... voids) {
            RecordNewFragment recordFragment = recordFragmentRef.get();
            // An empty path makes systemShare return without doing anything.
            if (recordFragment == null || !recordFragment.isAdded()) {
                return "";
            }
            return recordFragment.exportDataTable();
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            L.i(TAG, "onPostExecute:" + filePath);
            RecordNewFragment recordFragment = recordFragmentRef.get();
            if (recordFragment == null || !recordFragment.isAdded()) {
                return;
            }
            recordFragment.dismissExportDataLoading();
            recordFragment.systemShare(filePath);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            L.e(TAG, "onCancelled");
            // Only the dialog is closed here; no file is shared.
            RecordNewFragment recordFragment = recordFragmentRef.get();
            if (recordFragment == null) {
                return;
            }
            recordFragment.dismissExportDataLoading();
        }
    }

    /**
     * 显示历史数据菜单
     */
    private void showHistoryMenu(View showView) {
        // The popup is created lazily. Its dismiss listener calls hideHistoryMenu, which nulls the
        // field, so every opening gets a new popup.
        if (mHistoryMenuPopWindow == null) {
            mHistoryMenuPopWindow = new HistoryMenuPopWindow(getContext(), this);
            mHistoryMenuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideHistoryMenu();
                }
            });
        }
        // Anchored at top-end with a 5dp horizontal offset and a vertical offset of 9/8 of the
        // anchor height; for example, a 48px icon gives 54px.
        mHistoryMenuPopWindow.showAtLocation(showView, Gravity.TOP | Gravity.END, DensityUtils.dp2px(getContext(), 5f), showView.getHeight() * 9 / 8);
    }

    /**
     * 隐藏显示历史菜单数据
     */
    private void hideHistoryMenu() {
        if (mHistoryMenuPopWindow != null) {
            mHistoryMenuPopWindow.dismiss();
            mHistoryMenuPopWindow = null;
        }
    }

    /**
     * 显示数据导出进度框
     */
    private void showExportDataLoading() {
        // One dialog instance is reused for every export.
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingDialog(mContext, R.string.generating_table);
        }
        mDialogFragment.show();
    }

    /**
     * 隐藏获取数据进度框
     */
    private void dismissExportDataLoading() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    /**
     * 导出数据到Excel
     *
     * @return Excel路径
     */
    private String exportDataTable() {
        // Returns "" when there is no user or no rows; otherwise it returns the path of the
        // written file. It passes 1000 as the second argument to queryUserInfos for the user's
        // table.
        String filePath = "";
        if (mCurrentUser == null) {
            return filePath;
        }
        String tableName = mCurrentUser.getDataTableName();
        ArrayList<UserInfos> userInfos = mUserInfosSQLiteDAO.queryUserInfos(tableName, 1000);
        if (userInfos != null && userInfos.size() > 0) {
            // The folder sits under the app's external files directory and is created on the first
            // export.
            String dirPath = mContext.getExternalFilesDir(null) + "/AiFit";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Thirteen headers; their order must match the thirteen values added to each row
            // below.
            String[] TITLES = {"ID", getString(R.string.manual_record_date), getString(R.string.weight),
                    getString(R.string.BMI), getString(R.string.BFR), getString(R.string.ROM),
                    getString(R.string.VWC), getString(R.string.BM), getString(R.string.BMR),
                    getString(R.string.PP), getString(R.string.BODYAGE), getString(R.string.UVI),
                    getString(R.string.SFR)};
            // The name is the current time with Locale.US, so the digits stay ASCII whatever the
            // device language.
            String fileName = String.format("%1$s.xls", new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss"
                    , Locale.US).format(new Date()));
            filePath = dirPath + "/" + fileName;
            // The header is written with the user's name before any rows are added.
            ExcelUtil.initExcel(filePath, TITLES, mCurrentUser.getName());
            List<List<String>> dataList = new ArrayList<>();
            int rowCount = userInfos.size();
            List<String> objList;
            UserInfos codes;
            String zeroData = getString(R.string.zanwu);
            for (int i = 0; i < rowCount; i++) {
                codes = userInfos.get(i);
                objList = new ArrayList<>();
                // Each conversion gives a value and a unit part in the user's stored weight unit,
                // and the two are concatenated into one cell.
                String[] weightValues = UtilsSundry.unitConversion_cwArr(getContext(), codes.getWeidanwei(), codes.getWeight());
                String[] bmValues = UtilsSundry.unitConversion_cwArr(getContext(), codes.getWeidanwei(), codes.getBm());
                // The row number counts from 1 in query order; it is not a database key.
                objList.add(String.valueOf(i + 1));
                objList.add(String.valueOf(codes.getDate() + " " + codes.getTime()));
                objList.add(String.valueOf(weightValues[0] + weightValues[1]));
                objList.add(String.valueOf(codes.getBmi()));
                // Non-positive values are written as the localized "zanwu" text instead of a
                // number.
                objList.add(String.valueOf(codes.getBfr() <= 0 ? zeroData : codes.getBfr() + "%"));
                objList.add(String.valueOf(codes.getRom() <= 0 ? zeroData : codes.getRom() + "%"));
                objList.add(String.valueOf(codes.getVwc() <= 0 ? zeroData : codes.getVwc() + "%"));
                objList.add(String.valueOf(codes.getBm() <= 0 ? zeroData : bmValues[0] + bmValues[1]));
                objList.add(String.valueOf(codes.getBmr() <= 0 ? zeroData : codes.getBmr() + "kcal"));
                objList.add(String.valueOf(codes.getPp() <= 0 ? zeroData : codes.getPp() + "%"));
                objList.add(String.valueOf(codes.getBodyage() <= 0 ? zeroData : codes.getBodyage()));
                objList.add(String.valueOf(codes.getUvi() <= 0 ? zeroData : codes.getUvi()));
                objList.add(String.valueOf(codes.getSfr() <= 0 ? zeroData : codes.getSfr() + "%"));

                dataList.add(objList);
            }
            // All rows are written in one call after the loop has built them.
            ExcelUtil.writeObjListToExcel(dataList, filePath);
        }
        return filePath;
    }

    /**
     * 系统显示Excel表格文件
     *
     * @param filePath 文件路径
     */
    private void systemShare(String filePath) {
        // An empty path means there was no user, no rows, or the fragment was detached.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // The file is shared through a content URI from FileProvider7, using ACTION_SEND with a
        // wildcard MIME type shown in a chooser.
        Uri uri = FileProvider7.getUriForFile(mContext, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("*/*");
        startActivity(Intent.createChooser(intent, "AIFit"));
    }

    @Override
    protected void initData() {
        // The argument user is read first so queryData has a fallback if the preferences hold
        // none. The DAO and adapter are created before queryData because it uses both.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentUser = bundle.getParcelable("userInfo");
        }
        mUserInfosSQLiteDAO = new UserInfosSQLiteDAO();
        mRecordNewAdapter = new RecordNewAdapter(mContext, mChildItemList, this);
        rv_record_data.setAdapter(mRecordNewAdapter);
        queryData();
    }

    /**
     * 获取当前用户
     *
     * @return UserInfo 当前用户
     */
    private UserInfo getCurrentUser() {
        // Both the account address and the user name must be stored; the user is then looked up by
        // name among that account's users.
        String address = (String) SPUtils.get(mContext, StringConstant.SP_Login_ADDRESS, "");
        String name = (String) SPUtils.get(mContext, StringConstant.SP_CurrentUserName, "");
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(name)) {
            return null;
        }
        return DataUtils.getUserByName(name, address, mUserInfosSQLiteDAO.getUserList(address));
    }

    @Override
    protected void initView(View view) {
        view_record_data = (LineHistogramChartView) view.findViewById(R.id.view_record_data);
        rv_record_data = (RecyclerView) view.findViewById(R.id.rv_record_data);
        rg_history = (RadioGroup) view.findViewById(R.id.rg_history);
        iv_title_right = (ImageView) view.findViewById(R.id.iv_title_right);
        tv_record_no_data = (TextView) view.findViewById(R.id.tv_record_no_data);
        tv_record_no_data_chart = (TextView) view.findViewById(R.id.tv_record_no_data_chart);
        tv_record_young_data_tips = (TextView) view.findViewById(R.id.tv_record_young_data_tips);

        // Three grid items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        rv_record_data.setLayoutManager(gridLayoutManager);
        rv_record_data.addItemDecoration(new MyNewItemDecoration(mContext, 0, 0, ContextCompat.getColor(mContext, R.color.transparent)));
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, mOldDataSize is reset so the reload opens at the first
        // entry; hiding it cancels any running query.
        if (!hidden) {
            mOldDataSize = 0;
            queryData();
        } else {
            cancelTask();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload only when the detail screen returned OK and marked the records as changed. The
        // newest record is then stored on the user and passed to the hosting MainActivity.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data.hasExtra("RECORD_DATA_CHANGED")) {
            if (data.getBooleanExtra("RECORD_DATA_CHANGED", false)) {
                queryData();
                mCurrentUser.setFatData(mUserInfosSQLiteDAO.getLatestData(mCurrentUser.getDataTableName()));
                MainActivity activity = (MainActivity) getActivity();
                activity.setCurrentUser(mCurrentUser);
            }
        }
    }

}
