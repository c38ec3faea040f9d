/*
 * Shows one user's body-measurement history as a chart over day, week, month or year periods, with
 * a grid of metric items for the record currently selected. QueryHistoryTask loads the four period
 * lists and the maximum record from the database on a background thread, then hands control back
 * to taskComplete on the UI thread. changeUI filters the active period list by the chosen metric
 * into currentCodes, draws the chart and rebuilds the grid from the newest entry. Chart gestures
 * move the grid to the touched record, and swiping to the oldest day entry downloads older data,
 * whose callback re-runs the query. The title menu switches chart style, opens sharing, or exports
 * all records to an .xls file that is handed to the system share chooser.
 */
package com.raltazo.iweight.ui.fragment;

import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.utils.L;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solretro.excellibrary.ExcelUtil;
import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.BaseMenuAdapter;
import com.raltazo.iweight.adapter.RecordAdapter;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.DayHistoryActivity;
import com.raltazo.iweight.ui.ShareActivity;
import com.raltazo.iweight.ui.customview.LineChartView;
import com.raltazo.iweight.ui.customview.MyGridView;
import com.raltazo.iweight.ui.dialog.HintDataUpDownDialogFragment;
import com.raltazo.iweight.ui.dialog.LoadingDialog;
import com.raltazo.iweight.ui.fragment.base.BaseFragment;
import com.raltazo.iweight.ui.popupwindow.HistoryMenuPopWindow;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.DensityUtils;
import com.raltazo.iweight.utils.FileProvider7;
import com.raltazo.iweight.utils.InfosUpAndDown;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.UtilsSundry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 体重记录Fragment
 */
public class RecordFragment extends BaseFragment implements BaseMenuAdapter.OnMenuClickListener, LineChartView.OnValueChangeListener, InfosUpAndDown.onDownloadOldDataListener {

    private static final String TAG = "TagRecordFragment";
    /**
     * Request code for DayHistoryActivity; onActivityResult matches on it to decide whether to
     * reload.
     */
    public static final int REQUEST_DAY_HISTORY = 0;
    private static final int REFRESH_DATA = 2;
    @BindView(R.id.cl_record_item)
    ConstraintLayout clRecordItem;
    @BindView(R.id.gv_record)
    MyGridView gvRecord;
    @BindView(R.id.vs_loading_data)
    ViewStub vsLoadingData;
    @BindView(R.id.vs_history_chart)
    ViewStub vsHistoryChart;
    @BindView(R.id.vs_baby_no_content)
    ViewStub vsBabyNoContent;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.tv_record_loading)
    TextView tvRecordLoading;

    private LineChartView lineChartView;
    private HistoryMenuPopWindow historyMenuPopWindow;
    private String mEmailAddress;
    private String mCurrentName;
    /**
     * Backing list of RecordAdapter; it is always cleared and refilled in place so the adapter
     * keeps the same instance, followed by notifyDataSetChanged.
     */
    private ArrayList<ChildItem> recordItems = new ArrayList<>();
    private RelativeLayout rlLoadingData;
    private ImageView ivLoading;
    /**
     * Set in onViewCreated and cleared in onDestroyView; showChart touches views only while this
     * is true.
     */
    private boolean isViewCreated;
    /**
     * Table name of the current user, set in queryData before the task starts, because the
     * background period loaders read it.
     */
    private String dataChartName;
    private RecordAdapter recordAdapter;
    /**
     * At most one query task is held; cancelTask nulls it so the next startTask builds a fresh
     * one.
     */
    private QueryHistoryTask queryHistoryTask;
    /**
     * Filtered list for the active period and metric; chart positions and grid selection are
     * indexes into it, and entries with a zero value for the metric are absent.
     */
    private List<UserCodes> currentCodes = new ArrayList<>();
    /**
     * Per-period result lists; the background task replaces each reference wholesale rather than
     * filling the existing list.
     */
    private List<UserCodes> dayCodes = new ArrayList<>();
    private List<UserCodes> weekCodes = new ArrayList<>();
    private List<UserCodes> monthCodes = new ArrayList<>();
    private List<UserCodes> yearCodes = new ArrayList<>();
    private LoadingDialog mDialogFragment;
    private Context mContext;
    /**
     * Size of currentCodes when an older-data download began; showChart uses the growth past this
     * size to shift mSelectIndex.
     */
    private int mOldDataSize = 0;
    /**
     * Chart selection index into currentCodes; -1 means nothing is selected yet, and showChart
     * then resolves it to the newest entry.
     */
    private int mSelectIndex = -1;
    /**
     * Period code: 0 day, 1 week, 2 month, 3 year; the same code goes to getDataAvg, the adapter
     * and selectDataType.
     */
    private int dateType = 0;
    /**
     * Metric code 0..10; resetSelected maps grid item ids to it and setSelected maps it back to an
     * id.
     */
    private int valueType = 0;
    /**
     * 1 draws a curve and 0 draws bars, matching the menu choices in onMenuClick.
     */
    private int chartType = 1;
    private ConstraintLayout clBabyContent;

    /**
     * Date of the record the grid shows; getSelectValue uses it to keep the same day selected when
     * the metric changes. Empty means no record has been shown yet.
     */
    private String currentItemDate = "";
    private boolean mDownloadIng = false; // 正在下载中
    private boolean mDownDataAll = false; // true:已经下载了所有数据


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rb_day, R.id.rb_year, R.id.rb_month, R.id.rb_week})
    void onRadioCheckedChanged(RadioButton view) {
        switch (view.getId()) {
            case R.id.rb_day: // 显示日
                dateType = 0;
                break;
            case R.id.rb_month: // 显示月
                dateType = 2;
                break;
            case R.id.rb_week: // 显示周
                dateType = 1;
                break;
            case R.id.rb_year: // 显示年
                dateType = 3;
                break;
        }
        // Indexes from the previous period list don't apply to the new one. With -1 and 0,
        // showChart picks the newest entry: for 5 records, -1 + (5 - 0) = 4.
        mSelectIndex = -1;
        mOldDataSize = 0;
        recordAdapter.setDateType(dateType);
        changeUI();
    }


    public RecordFragment() {
    }

    /**
     * ( 返回fragment实例 )
     */
    public static RecordFragment newInstance(String title) {
        // Delegates to the base class helper with a new instance and casts the result back.
        return (RecordFragment) newInstance(new RecordFragment(), title);
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup parent) {
        // No separate title content layout; the title is set up through the setTitle calls in
        // onViewCreated.
        return null;
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_record_footer, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.i(TAG, "onViewCreated");
        // mContext must be set before initViews and queryData, because changeUI and the export
        // code read it.
        mContext = getContext();
        isViewCreated = true;
        // Must run before queryData, because showLoading uses rlLoadingData, which exists only
        // after its stub is inflated here.
        initViews();
        setTitle(R.string.history);
        setTitleLeft(null);
        setTitleRight(R.mipmap.record_setting_bt);
        queryData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(TAG, "onDestroyView");
        // Lets a later showChart call skip view work once the views are gone.
        isViewCreated = false;
    }

    private void initViews() {
        // Each ViewStub is inflated once per view creation; the returned views are kept because
        // the stubs cannot be inflated a second time.
        rlLoadingData = (RelativeLayout) vsLoadingData.inflate();
        lineChartView = (LineChartView) vsHistoryChart.inflate();
        // 宝宝无历史数据界面
        clBabyContent = (ConstraintLayout) vsBabyNoContent.inflate();
        TextView tvBabyWeightTips = clBabyContent.findViewById(R.id.tv_baby_weight_tips);
        // The baby layout and its tip start hidden; showChart decides their visibility once data
        // arrives.
        tvBabyWeightTips.setVisibility(View.GONE);
        clBabyContent.setVisibility(View.GONE);
        lineChartView.setOnValueChangeListener(this);
        // 区分渠道, vitalbodyplus 默认使用柱形图
        if (TextUtils.equals("com.raltazo.iweight", "com.raltazo.vitalbodyplus")) {
            chartType = 0;
        }
        // The chart style is applied before any data arrives, so the first draw already uses it.
        lineChartView.setChartType(chartType);

        // The adapter receives the recordItems instance itself, so later changes to that list must
        // be followed by notifyDataSetChanged.
        recordAdapter = new RecordAdapter(recordItems, dateType);
        gvRecord.setAdapter(recordAdapter);
        gvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resetSelected(position);
            }
        });
    }

    /**
     * ( GridView item切换 )
     */
    private void resetSelected(int position) {
        // Tapping the item that is already selected changes nothing and skips the chart redraw.
        if (recordItems.get(position).isSelected()) { //当前已经被选中
            return;
        }
        // Only the ids listed below select a metric; any other id returns at the default branch,
        // so that item is not chartable and the selection stays put.
        int id = recordItems.get(position).getId();
        switch (id) {
            case 0:
                valueType = 3; //ROM
                break;
            case 1:
                valueType = 4; //VWC
                break;
            case 2:
                valueType = 5; //BM
                break;
            case 3:
                valueType = 6; //BMR
                break;
            case 4:
                valueType = 7; //UVI
                break;
            case 5:
                valueType = 8; //SFR
                break;
            case 6:
                valueType = 9; //PP
                break;
            case 7:
                valueType = 10; //身体年龄
                break;
            case 17:
                valueType = 1; //BMI
                break;
            case 18:
                valueType = 2; //体脂率
                break;
            case 19:
                valueType = 0; //体重
                break;
            default:
                return;
        }
        // Replaces currentCodes with a new filtered list for the chosen metric, unlike changeUI,
        // which refills it in place.
        currentCodes = getUserCodeList(dateType, valueType);
        // Clears every flag first so exactly one item ends up highlighted.
        for (ChildItem i : recordItems) {
            i.setSelected(false);
        }
        recordItems.get(position).setSelected(true);
        recordAdapter.notifyDataSetChanged();
        // Passes the position of currentItemDate in the new list, so the chart stays on the same
        // day. If that day lacks the new metric, its entry was filtered out and -1 is passed.
        lineChartView.setValueList(currentCodes, dateType, valueType, getSelectValue());
    }

    /**
     * Linear search for the first entry whose date equals currentItemDate; returns -1 when no date
     * is recorded yet or none matches.
     */
    private int getSelectValue() {
        if (TextUtils.isEmpty(currentItemDate)) {
            return -1;
        }
        for (int i = 0; i < currentCodes.size(); i++) {
            if (TextUtils.equals(currentCodes.get(i).getFatData().getDate(), currentItemDate)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the metric resets to weight and everything is reloaded, while the
        // period in dateType is kept. When hidden, any running query is cancelled.
        if (!hidden) {
            // 重新显示时重置数据
            valueType = 0;
            queryData();
        } else {
            cancelTask();
        }
    }

    private UserCodes getMaxData() {
        // Runs inside doInBackground; its result reaches the chart through taskComplete.
        return usersSQLiteDAO.getMaxData(dataChartName);
    }

    /**
     * Runs on the UI thread from onPostExecute, after all period lists have been refreshed.
     */
    private void taskComplete(UserCodes data) {
        lineChartView.setFatData(data.getFatData());
        changeUI();
        // The task has already finished, so this mainly drops the reference; an AsyncTask instance
        // can run only once, and the next startTask must build a new one.
        cancelTask();
    }

    private void queryData() {
        // Without a current user nothing loads and the loading view is never shown.
        if (currentUser == null) return;

        dataChartName = currentUser.getDataTableName();
        showLoading();
        startTask();
    }

    /**
     * Creates and runs a task when none is held; while one is RUNNING the call does nothing, so
     * overlapping reloads fold into the running query.
     */
    private void startTask() {
        if (queryHistoryTask == null) {
            queryHistoryTask = new QueryHistoryTask(this);
            queryHistoryTask.execute();
        } else {
            if (queryHistoryTask.getStatus() != AsyncTask.Status.RUNNING) {
                queryHistoryTask.execute();
            }
        }
    }

    private void cancelTask() {
        if (queryHistoryTask != null) {
            if (!queryHistoryTask.isCancelled()) {
                // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask gets
                // onCancelled instead of onPostExecute, so taskComplete is skipped.
                queryHistoryTask.cancel(true);
            }
            queryHistoryTask = null;
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so a pending query does not keep the
     * fragment in memory.
     */
    private static class QueryHistoryTask extends AsyncTask<Void, Void, UserCodes> {
        private WeakReference<RecordFragment> recordFragmentRef;

        private QueryHistoryTask(RecordFragment recordFragment) {
            this.recordFragmentRef = new WeakReference<>(recordFragment);
        }

        @Override
        protected UserCodes doInBackground(Void... params) {
            RecordFragment recordFragment = recordFragmentRef.get();
            // Once the fragment is collected the reference stays cleared, so onPostExecute also
            // sees null and never passes this null result to taskComplete.
            if (recordFragment == null) {
                return null;
            }
            // All four period lists and the maximum record are read here, off the UI thread.
            // AsyncTask makes these field writes visible to onPostExecute.
            recordFragment.getDayRecord();
            recordFragment.getWeekRecord();
            recordFragment.getMonthRecord();
            recordFragment.getYearRecord();
            return recordFragment.getMaxData();
        }

        @Override
        protected void onPostExecute(UserCodes data) {
            super.onPostExecute(data);
            RecordFragment recordFragment = recordFragmentRef.get();
            // Skips the UI update when the fragment is detached, because taskComplete touches
            // views and the context.
            if (recordFragment == null || !recordFragment.isAdded()) {
                return;
            }
            recordFragment.taskComplete(data);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            L.e(TAG, "onCancelled");
        }
    } // ---- Class QueryHistoryTask end ----

    private void changeUI() {
        // Login address and user name are re-read from preferences on every refresh;
        // changeGridShow later passes them to downloadOldData.
        mEmailAddress = (String) SPUtils.get(mContext, StringConstant.SP_Login_ADDRESS, "");
        mCurrentName = (String) SPUtils.get(mContext, StringConstant.SP_CurrentUserName, "");
        // Refilled in place, so the reference the chart received earlier stays the same list.
        currentCodes.clear();
        currentCodes.addAll(getUserCodeList(dateType, valueType));
        showChart();
        // Keeps the radio group in step with dateType when a chart click changed the period.
        selectDataType();
        // With no records the grid keeps whatever items it showed before; only the chart and the
        // no-data text change.
        if (currentCodes.size() > 0) {
            recordItems.clear();
            // The last entry is used as the newest record, matching showChart, which selects index
            // size - 1 on a fresh load.
            int position = currentCodes.size() - 1;
            UserCodes userCodes = currentCodes.get(position);
            FatData fatData = userCodes.getFatData();
            ArrayList<ChildItem> items = DataUtils.getRecordItems(fatData, currentUser, mContext, null);
            recordItems.addAll(items);
            setSelected();

            // 记录该天数据
            currentItemDate = userCodes.getFatData().getDate();
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses the source list by period code, with any unknown code falling back to the day list.
     * It then keeps entries whose chosen metric is above zero, and returns a new list without
     * modifying the source.
     */
    private List<UserCodes> getUserCodeList(int typeDate, int valueType) {
        List<UserCodes> sourceData;
        switch (typeDate) {
            case 1:// 周
                sourceData = weekCodes;
                break;
            case 2:// 月
                sourceData = monthCodes;
                break;
            case 3:// 年
                sourceData = yearCodes;
                break;
            default:
                sourceData = dayCodes;
        }
        List<UserCodes> list = new ArrayList<>();
        // Example: a day list holding body-fat values 20.1, 0 and 18.5 with valueType 2 yields two
        // entries. An unknown valueType yields an empty list.
        switch (valueType) {
            case 0://体重
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getWeight() > 0)
                        list.add(items);
                }
                break;
            case 1://BMI
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getBmi() > 0)
                        list.add(items);
                }
                break;
            case 2://体脂率
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getBfr() > 0)
                        list.add(items);
                }
                break;
            case 3://ROM
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getRom() > 0)
                        list.add(items);
                }
                break;
            case 4://VWC
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getVwc() > 0)
                        list.add(items);
                }
                break;
            case 5://BM
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getBm() > 0)
                        list.add(items);
                }
                break;
            case 6://BMR
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getBmr() > 0)
                        list.add(items);
                }
                break;

            case 7://UVI
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getUvi() > 0)
                        list.add(items);
                }
                break;
            case 8://SFR
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getSfr() > 0)
                        list.add(items);
                }
                break;
            case 9://PP
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getPp() > 0)
                        list.add(items);
                }
                break;
            case 10://身体年龄
                for (UserCodes items : sourceData) {
                    if (items.getFatData().getBodyAge() > 0)
                        list.add(items);
                }
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * 获取按年统计的数据
     */
    private void getYearRecord() {
        // Called only from the background task; the period code passed to getDataAvg matches
        // dateType 3.
        yearCodes = usersSQLiteDAO.getDataAvg(dataChartName, 3);
    }

    /**
     * 获取按月统计的数据
     */
    private void getMonthRecord() {
        // Called only from the background task, with period code 2.
        monthCodes = usersSQLiteDAO.getDataAvg(dataChartName, 2);
    }

    /**
     * 获取按周统计的数据
     */
    private void getWeekRecord() {
        // Called only from the background task, with period code 1.
        weekCodes = usersSQLiteDAO.getDataAvg(dataChartName, 1);
    }

    /**
     * 获取按日统计的数据
     */
    private void getDayRecord() {
        // Called only from the background task, with period code 0.
        dayCodes = usersSQLiteDAO.getDataAvg(dataChartName, 0);
    }

    /**
     * Hides the chart and starts the spinner; the spinner view is kept in ivLoading so
     * hideLoadingView can stop its animation.
     */
    private void showLoading() {
        hideChart();
        rlLoadingData.setVisibility(View.VISIBLE);
        ivLoading = (ImageView) rlLoadingData.findViewById(R.id.iv_loading);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        ivLoading.startAnimation(animation);
    }

    /**
     * 隐藏加载中...
     */
    private void hideLoadingView() {
        if (vsLoadingData != null) {
            vsLoadingData.setVisibility(View.INVISIBLE);
        }
        if (ivLoading != null) {
            ivLoading.clearAnimation();
        }
    }


    /**
     * 显示图表
     */
    private void showChart() {
        // Runs first, so the loading state ends even when there is no user or no view.
        hideLoadingView();
        if (currentUser == null) return;
        if (isViewCreated) {
            if (currentCodes != null && currentCodes.size() != 0) {
                tvRecordLoading.setVisibility(View.INVISIBLE);
                // Users below the age limit see the baby layout in place of the metric grid.
                if (currentUser.getAge() < StringConstant.Limit_Bmishow) { //年龄低于限制时显示宝宝界面
                    clRecordItem.setVisibility(View.GONE);
                    clBabyContent.setVisibility(View.VISIBLE);
                } else {
                    clBabyContent.setVisibility(View.GONE);
                    clRecordItem.setVisibility(View.VISIBLE);
                }
            } else {
                tvRecordLoading.setVisibility(View.VISIBLE);
                tvRecordLoading.setText(R.string.meiyoufaxianshuju);
                // INVISIBLE keeps the grid's layout space while the no-data text is shown.
                clRecordItem.setVisibility(View.INVISIBLE);
            }

            lineChartView.setValueType(valueType);
            lineChartView.setUnitType(getUnitType());
            lineChartView.setVisibility(View.VISIBLE);
            int currentDataSize = currentCodes.size();
            // Shifts the selection by the number of entries added since mOldDataSize, which keeps
            // it on the same record when the new entries precede it. Example: index 0 with an old
            // size of 10 and a new size of 25 becomes 0 + 15 = 15.
            if (currentDataSize > mOldDataSize) {
                mSelectIndex += currentDataSize - mOldDataSize;
                // Clamps the index to the last valid position. Example: index 4 with a size of 5
                // and mOldDataSize 0 gives 9, which becomes 4.
                if (mSelectIndex >= currentDataSize) {
                    mSelectIndex = currentDataSize - 1;
                }
            }
            lineChartView.setValueList(currentCodes, dateType, valueType, mSelectIndex);
        }
    }

    /**
     * 隐藏图表
     */
    private void hideChart() {
        vsHistoryChart.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取单位类型
     *
     * @return 单位类型
     */
    private int getUnitType() {
        int unitType;
        switch (currentUser.getWeiUnit()) {
            case 1:
                unitType = 1;
                break;
            case 2:
                unitType = 2;
                break;
            case 3:
                unitType = 3;
                break;
            default:
                unitType = 0;
                break;
        }
        return unitType;
    }


    @Override
    protected void onTitleLeftClick(View view) {

    }

    @Override
    protected void onTitleMiddleClick(View view) {

    }

    @Override
    protected void onTitleRightClick(View view) {
        // The title's right button opens the history menu.
        showHistoryMenu(view);
    }

    @Override
    protected int setTitleType() {
        return 0;
    }

    private void showHistoryMenu(View view) {
        // The popup is built lazily; hideHistoryMenu drops it on dismiss, so each opening creates
        // a new one.
        if (historyMenuPopWindow == null) {
            historyMenuPopWindow = new HistoryMenuPopWindow(getContext(), this);
            historyMenuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideHistoryMenu();
                }
            });
        }

        // Anchored at the window's top-end, 5dp in from the edge, with a vertical offset of 9/8 of
        // the anchor's height: a 48px title gives 54px.
        historyMenuPopWindow.showAtLocation(view, Gravity.END | Gravity.TOP,
                DensityUtils.dp2px(getContext(), 5), view.getHeight() * 9 / 8);
    }

    private void hideHistoryMenu() {
        if (historyMenuPopWindow != null) {
            historyMenuPopWindow.dismiss();
            // Nulling here makes the next showHistoryMenu call build a new popup.
            historyMenuPopWindow = null;
        }
    }

    @Override
    public void onMenuClick(int itemId) {
        // The menu closes for every item, including ids that the switch below does not handle.
        hideHistoryMenu();
        if (currentUser == null)
            return;
        switch (itemId) {
            case 0: // 分享历史记录图
                // Sharing is refused for users below the same age limit that switches showChart to
                // the baby layout.
                if (currentUser.getAge() < StringConstant.Limit_Bmishow) {
                    T.showShort(getContext(), R.string.not_support_share);
                    return;
                }
                Intent shareIntent = new Intent(getContext(), ShareActivity.class);
                shareIntent.putExtra("SHARE_USER_NAME", currentUser.getName());
                startActivity(shareIntent);
                break;
            case 2: // 切换为曲线图
                // The field is updated together with the chart so both keep the same chart style.
                chartType = 1;
                lineChartView.setChartType(1);
                break;
            case 3: // 切换为柱形图
                chartType = 0;
                lineChartView.setChartType(0);
                break;
            case 6: // 导出全部数据
                // Export starts only after the user confirms with OK in this dialog.
                HintDataUpDownDialogFragment.newInstance()
                        .setTitle(null, 0)
                        .setContent(getString(R.string.export_data_loading), true)
                        .setBottom(true)
                        .setBackground(true)
                        .setCancelBlank(true)
                        .setWidthPixels(1f)
                        .setCancel("", 0)
                        .setOk(getString(R.string.ok), 0)
                        .setOnDialogListener(new HintDataUpDownDialogFragment.onDialogListener() {
                            @Override
                            public void tvSucceedListener(View v) {
                                showExportDataLoading();
                                // A new task for each export, since an AsyncTask runs once. It is
                                // not stored, so the fragment cannot cancel it.
                                ExportDataTask exportDataTask = new ExportDataTask(RecordFragment.this);
                                exportDataTask.execute();
                            }
                        })
                        .show(getChildFragmentManager());
                break;
        }
    }


    private void showExportDataLoading() {
        if (mDialogFragment == null) {
            // Created on first use and reused for later exports.
            mDialogFragment = new LoadingDialog(mContext, R.string.generating_table);
        }
        mDialogFragment.show();
    }

    private void dismissExportDataLoading() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    /**
     * Writes the export file off the UI thread and shares it afterwards. An empty result means
     * nothing was written, either because the fragment was gone or because there were no records.
     */
    private static class ExportDataTask extends AsyncTask<Void, Void, String> {

        private WeakReference<RecordFragment> recordFragmentRef;

        private ExportDataTask(RecordFragment recordFragment) {
            this.recordFragmentRef = new WeakReference<>(recordFragment);
        }

        @Override
        protected String doInBackground(Void... params) {
            RecordFragment recordFragment = recordFragmentRef.get();
            // Returns empty when the fragment is detached, because exportDataTable needs the
            // context and string resources.
            if (recordFragment == null || !recordFragment.isAdded()) {
                return "";
            }
            return recordFragment.exportDataTable();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            L.i(TAG, "onPostExecute:" + s);
            RecordFragment recordFragment = recordFragmentRef.get();
            if (recordFragment == null || !recordFragment.isAdded()) {
                return;
            }
            recordFragment.dismissExportDataLoading();
            // An empty path means there were no records, so the no-data message is shown instead
            // of sharing.
            if (TextUtils.isEmpty(s)) {
                T.showShort(recordFragment.getContext(), R.string.meiyoufaxianshuju);
                return;
            }
            recordFragment.systemShare(s);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            L.e(TAG, "onCancelled");
            RecordFragment recordFragment = recordFragmentRef.get();
            if (recordFragment == null) {
                return;
            }
            // Closes the loading dialog on cancellation too, so it does not stay on screen.
            recordFragment.dismissExportDataLoading();
        }
    } // ---- Class ExportDataTask end ----

    /**
     * 导出数据表
     *
     * @return 导出后的表地址
     */
    private String exportDataTable() {
        // 获取当前用户表名
        String currentTableName = currentUser.getDataTableName();
        // 从用户表中获取所有用户数据
        ArrayList<UserInfos> userInfos = usersSQLiteDAO.queryUserInfos(currentTableName, 1000);
        // Returned unchanged when there are no records, which ExportDataTask treats as nothing to
        // share.
        String value = "";
        if (userInfos != null && userInfos.size() > 0) {
            // The directory lives under the app-specific external files folder, which has its own
            // subfolder.
            String path = mContext.getExternalFilesDir(null) + "/AiFit";
            // 创建目录
            File appDir = new File(path);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // Thirteen headers, in the same order as the cells added per row below; changing one
            // list requires changing the other.
            String[] titles = {"ID", getString(R.string.manual_record_date),
                    getString(R.string.weight), getString(R.string.BMI),
                    getString(R.string.BFR), getString(R.string.ROM),
                    getString(R.string.VWC), getString(R.string.BM),
                    getString(R.string.BMR), getString(R.string.PP),
                    getString(R.string.BODYAGE), getString(R.string.UVI), getString(R.string.SFR)
            };
            // File names follow yyyy-MM-dd_HH-mm-ss.xls; Locale.US keeps the digits ASCII, and the
            // dashes avoid colons in the name.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            String saveTime = format.format(new Date());
            String fileName = String.format("%1$s.xls", saveTime);
            // 生成表路径
            value = path + "/" + fileName;
            // 创建表
            ExcelUtil.initExcel(value, titles, currentUser.getName());
            // 写入数据
            List<List<String>> dataList = new ArrayList<>();
            String zanwu = getString(R.string.zanwu);
            // One row per record; the first cell is a running index starting at 1, not the
            // database id.
            for (int i = 0; i < userInfos.size(); i++) {
                UserInfos infos = userInfos.get(i);
                List<String> beanList = new ArrayList<>();
                // The first two elements of each conversion result are joined into one cell for
                // weight and muscle, in the record's own unit.
                String[] weightArr = UtilsSundry.unitConversion_cwArr(getContext(),
                        infos.getWeidanwei(), infos.getWeight());
                String[] muscleArr = UtilsSundry.unitConversion_cwArr(getContext(),
                        infos.getWeidanwei(), infos.getBm());
                String displayW = weightArr[0] + weightArr[1];
                String displayMuscle = muscleArr[0] + muscleArr[1];
                beanList.add(String.valueOf(i + 1));
                beanList.add(String.valueOf(infos.getDate() + " " + infos.getTime()));
                beanList.add(String.valueOf(displayW));
                beanList.add(String.valueOf(infos.getBmi()));
                // Metrics at zero or below are written as the placeholder string; weight and BMI
                // are written without this check.
                beanList.add(String.valueOf(infos.getBfr() > 0 ? infos.getBfr() + "%" : zanwu));
                beanList.add(String.valueOf(infos.getRom() > 0 ? infos.getRom() + "%" : zanwu));
                beanList.add(String.valueOf(infos.getVwc() > 0 ? infos.getVwc() + "%" : zanwu));
                beanList.add(String.valueOf(infos.getBm() > 0 ? displayMuscle : zanwu));
                beanList.add(String.valueOf(infos.getBmr() > 0 ? infos.getBmr() + "kcal" : zanwu));
                beanList.add(String.valueOf(infos.getPp() > 0 ? infos.getPp() + "%" : zanwu));
                beanList.add(String.valueOf(infos.getBodyage() > 0 ? infos.getBodyage() : zanwu));
                beanList.add(String.valueOf(infos.getUvi() > 0 ? infos.getUvi() : zanwu));
                beanList.add(String.valueOf(infos.getSfr() > 0 ? infos.getSfr() + "%" : zanwu));
                dataList.add(beanList);
            }
            // 表格数据赋值
            ExcelUtil.writeObjListToExcel(dataList, value);
        }
        return value;
    }

    /**
     * Wraps the file in a content URI through FileProvider7 and offers it through an ACTION_SEND
     * chooser with a wildcard MIME type.
     */
    private void systemShare(String path) {
        File file = new File(path);
        Uri uri = FileProvider7.getUriForFile(mContext, file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, "AIFit"));
    }

    @Override
    public void onValueChange(int position, boolean isGesture) {
        // Only user gestures update the grid; value changes the chart makes itself are ignored
        // here.
        if (isGesture)
            changeGridShow(position);
    }

    private void changeGridShow(int position) {

        // Guards the index into currentCodes before anything reads it.
        if (currentCodes.size() == 0 || position >= currentCodes.size()) {
            return;
        }

        // 数据从右往左滑，当滑动到最后时，判断是否有更多数据没加载
        if (position == 0 && !mDownloadIng && !mDownDataAll && dateType == 0 && currentCodes.size() > 1) {
            L.i(TAG, "开始加载更多");
            // The current size is stored before the download, so showChart can shift mSelectIndex
            // by the number of added entries after the re-query.
            mOldDataSize = currentCodes.size();
            mDownloadIng = true;
            // Runs on a plain thread; the outcome comes back through downloadSuccess or
            // downloadFailure, which clear mDownloadIng.
            new Thread(() -> InfosUpAndDown.downloadOldData(mContext, mEmailAddress, mCurrentName, usersSQLiteDAO, RecordFragment.this)).start();
        }
        L.i(TAG, "加载完成刷新:" + position);
        if (currentCodes.size() > 0) {
            recordItems.clear();
            UserCodes userCodes = currentCodes.get(position);
            FatData fatData = userCodes.getFatData();
            ArrayList<ChildItem> items = DataUtils.getRecordItems(fatData, currentUser, getContext(), null);
            recordItems.addAll(items);
            setSelected();
            currentItemDate = userCodes.getFatData().getDate();
            recordAdapter.notifyDataSetChanged();
            // Keeps the chart selection in step with the gesture, so a later showChart starts from
            // this index.
            mSelectIndex = position;
        }
    }

    @Override
    public void downloadSuccess(boolean dataAll, String userName, int size) {
        mDownloadIng = false; // 下载结束
        // Once every record is downloaded, swiping to position 0 no longer starts a download.
        mDownDataAll = dataAll; // true:已经下载了所有数据
        // 重新加载数据
        if (currentUser != null && currentUser.getName().equalsIgnoreCase(userName)) {
            if (size > 0 && dateType == 0) {
                L.i(TAG, "下载完成,重新加载数据");
                startTask();
            }
        }
    }

    @Override
    public void downloadFailure() {
        // mDownDataAll is left unchanged, so the next swipe to position 0 tries again.
        mDownloadIng = false;
    }

    /**
     * Inverse of the mapping in resetSelected: marks the first item whose id matches valueType and
     * stops. It clears no other flags, since callers rebuild recordItems just before. With no
     * match, nothing is selected.
     */
    private void setSelected() {
        for (ChildItem i : recordItems) {
            switch (valueType) {
                case 0://体重
                    if (i.getId() == 19) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 1://BMI
                    if (i.getId() == 17) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 2://体脂率
                    if (i.getId() == 18) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 3: //ROM
                    if (i.getId() == 0) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 4: //VWC
                    if (i.getId() == 1) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 5: //BM
                    if (i.getId() == 2) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 6: //BMR
                    if (i.getId() == 3) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 7: //UVI
                    if (i.getId() == 4) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 8: //SFR
                    if (i.getId() == 5) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 9: //PP
                    if (i.getId() == 6) {
                        i.setSelected(true);
                        return;
                    }
                    break;
                case 10: //身体年龄
                    if (i.getId() == 7) {
                        i.setSelected(true);
                        return;
                    }
                    break;

            }
        }
    }

    @Override
    public void onValueClick(int position) {
        // Ignores positions that fall outside the current list.
        if (currentCodes.isEmpty() || position >= currentCodes.size()) {
            return;
        }
        // A day click opens that day's detail screen; week, month and year clicks drill down one
        // level (week to day, month to week, year to month), each resetting the selection to the
        // newest entry.
        switch (dateType) {
            case 0:
                lineChartView.setPreDateType(0);
                String addTime = currentCodes.get(position).getFatData().getDate();
                Intent intent = new Intent(getContext(), DayHistoryActivity.class);
                intent.putExtra("RECORD_DATA_TIME", addTime);
                intent.putExtra("USER_INFO", currentUser.getName());
                // The result comes back through onActivityResult, which reloads when the detail
                // screen reports changed data.
                startActivityForResult(intent, REQUEST_DAY_HISTORY);
                break;
            case 1:
                mSelectIndex = -1;
                mOldDataSize = 0;
                dateType = 0;
                lineChartView.setPreDateType(1);
                recordAdapter.setDateType(dateType);
                changeUI();
                break;
            case 2:
                mSelectIndex = -1;
                mOldDataSize = 0;
                dateType = 1;
                lineChartView.setPreDateType(2);
                recordAdapter.setDateType(dateType);
                changeUI();
                break;
            case 3:
                lineChartView.setPreDateType(3);
                mSelectIndex = -1;
                mOldDataSize = 0;
                dateType = 2;
                recordAdapter.setDateType(dateType);
                changeUI();
                break;
        }
        // Also runs for the day case, where changeUI is not called, so the radio group always
        // matches dateType.
        selectDataType();
    }

    private void selectDataType() {
        // Skips the update when the radio group is not bound.
        if (rgHistory == null) return;
        switch (dateType) {
            case 0:
                // RadioGroup.check does not go through the click binding on the buttons, so
                // onRadioCheckedChanged is not re-entered.
                rgHistory.check(R.id.rb_day);
                break;
            case 1:
                rgHistory.check(R.id.rb_week);
                break;
            case 2:
                rgHistory.check(R.id.rb_month);
                break;
            case 3:
                rgHistory.check(R.id.rb_year);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DAY_HISTORY) {
            // Reloads only when the detail screen returned OK and reported a change.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("RECORD_DATA_CHANGED")) {
                boolean isDataChanged = data.getBooleanExtra("RECORD_DATA_CHANGED", false);
                if (isDataChanged) {
                    queryData();
                    // Also refreshes the user's latest measurement from the database, so it
                    // matches any record edited on the detail screen.
                    currentUser.setFatData(usersSQLiteDAO.getLatestData(currentUser.getDataTableName()));
                }
            }

        }
    }

    /**
     * Resets the chart selection so the next refresh picks the newest entry, and clears
     * mDownDataAll so swiping to the oldest day can download older data again.
     */
    public void setRefreshAgain() {
        mSelectIndex = -1;
        mOldDataSize = 0;
        mDownDataAll = false;
    }
}
