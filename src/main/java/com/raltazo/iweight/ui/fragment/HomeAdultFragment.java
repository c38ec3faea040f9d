/*
 * Runs the adult home screen. It shows the current user's latest weight and body-composition
 * record, compares the two most recent stored records, and lists measurement items, while reacting
 * to live readings from the Bluetooth scale link. Live WeiData arrives in onGetWeightData.
 * Unstable readings start the weighing animation and arm a ten-second timeout on mHandler; stable
 * or impedance-finished readings become FatData and go to weightFinished. weightFinished completes
 * missing values, saves the record or prompts about a user mismatch, then calls refreshUI, which
 * redraws the weight text and rebuilds both lists. cacheData, preWeiData and isAnimStart track the
 * measurement in progress, and a local broadcast receiver lets other screens push manually entered
 * data or request a refresh.
 */
package com.raltazo.iweight.ui.fragment;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.AicareBleConfig;
import aicare.net.cn.iweightlibrary.utils.ParseData;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.aicare.algorithmutil.AlgorithmUtil;
import cn.net.aicare.algorithmutil.BodyFatData;

import com.google.android.material.appbar.AppBarLayout;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.HomeDataAdapter;
import com.raltazo.iweight.adapter.HomeHeadAdapter;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.HistoryHomeHeadData;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.AppBarStateChangeListener;
import com.raltazo.iweight.ui.AnalysisDataNewActivity;
import com.raltazo.iweight.ui.BodyTypeDirectionsActivity;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.customview.MyItemDecoration;
import com.raltazo.iweight.ui.fragment.base.BaseHomeFragment;
import com.raltazo.iweight.utils.AudioPlayUtil;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.WriteLogHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for group expand/collapse, footer item clicks and header clicks;
 * expanding or collapsing a group also switches how the app bar scrolls.
 */
public class HomeAdultFragment extends BaseHomeFragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener, RecyclerViewExpandableItemManager.OnGroupCollapseListener, HomeDataAdapter.OnItemClickListener, HomeHeadAdapter.OnHeaderClickListener {
    private static final String TAG = HomeAdultFragment.class.getName();

    @BindView(R.id.cl_home_adult_vs)
    ConstraintLayout mClHomeAdultVs;
    @BindView(R.id.tv_home_adult_vs_time)
    TextView mTvHomeAdultVsTime;
    @BindView(R.id.ll_home_adult_history_log)
    LinearLayout mLlHomeAdultHistoryLog;
    @BindView(R.id.tv_home_adult_history_log)
    TextView mTvHomeAdultHistoryLog;

    @BindView(R.id.iv_weighting_state)
    ImageView ivWeightingState;

    @BindView(R.id.tv_weight_data)
    TextView tvWeightData;

    @BindView(R.id.tv_weight_time)
    TextView tvWeightTime;

    @BindView(R.id.tv_weight_unit)
    TextView tvWeightUnit;

    //状态
    @BindView(R.id.tv_weight_status)
    TextView tvWeightStatus;

    @BindView(R.id.img_home_adult_voice)
    ImageView mImgHomeAdultVoice;
    @BindView(R.id.sport_mode_icon_iv)
    ImageView ivSportMode;

    //温度
    @BindView(R.id.tv_temp)
    TextView tvTemp;

    /**
     * Kept so that onDestroyView unregisters the same instance that initHomeReceiver registered.
     */
    private HomeReceiver mReceiver;
    /**
     * Last weight reading seen, stable or not; settings status 21 turns it into FatData, and
     * finishing or a manual save clears it.
     */
    private WeiData stableData;
    /**
     * True while the weighing indicator animates; it stops the animation from restarting on each
     * unstable reading, and resetWeightState only acts while it is set.
     */
    private boolean isAnimStart;
    @BindView(R.id.rv_home_header)
    RecyclerView rvHomeHeader;
    @BindView(R.id.rv_home_footer)
    RecyclerView rvHomeFooter;

    private HomeHeadAdapter mHomeHeadAdapter;
    private HomeDataAdapter mHomeDataAdapter;

    /**
     * Both lists are shared with the adapters built in initData, so they are cleared and refilled
     * in place rather than replaced.
     */
    private List<ChildItem> mHomeHeadItems = new ArrayList<>();
    private List<ChildItem> mHomeDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Set when state 1004 starts a user sync, so syncHistory asks the device for history once in
     * the following sync round and then clears it.
     */
    private boolean mSyncHistory = false;
    private Animation weightingAnim;
    /**
     * Set in onViewCreated; the subtitle and weight-text setters do nothing until then.
     */
    private boolean isViewCreated;
    /**
     * The in-progress live reading. While it is set, the user-change and unhide refreshes show it
     * instead of the stored record, and later unstable readings skip the full refreshUI.
     */
    private Object cacheData;

    /**
     * Menu index that onMenuClick handles specially by setting isBabyMode before delegating.
     */
    private final int SPORT_MODE = 1;

    /**
     * Handles the three bound click targets: beep toggle, weighing-state icon and history prompt.
     */
    @OnClick({R.id.img_home_adult_voice, R.id.iv_weighting_state, R.id.ll_home_adult_history_log})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_home_adult_voice:
                // beepOff holds the new toggled value. With nothing stored, the default true flips
                // to false, the off icon is shown and false is written back.
                boolean beepOff = !(boolean) SPUtils.get(mContext, "BEEP_STATUS_KEY", true);
                if (beepOff) {
                    mImgHomeAdultVoice.setImageResource(R.mipmap.home_voice_on);
                } else {
                    mImgHomeAdultVoice.setImageResource(R.mipmap.home_voice_off);
                }
                SPUtils.put(mContext, "BEEP_STATUS_KEY", beepOff);
                break;
            case R.id.iv_weighting_state:
                // Opens analysis with item type 19, the same id given to the weight entry in the
                // comparison header.
                toAnalysisData(19);
                break;
            case R.id.ll_home_adult_history_log:
                toDeviceRecord();
                // The history prompt is hidden once the user opens the records; only settings
                // status 18 with pending history shows it again.
                mLlHomeAdultHistoryLog.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onItemClick(int position) {
        // Guards against a position past the end; for example, position 5 on a five-item list
        // returns without action.
        if (mHomeDataList.size() <= position)
            return;
        ChildItem item = mHomeDataList.get(position);
        // Items with id 16 never open the analysis screen; any other id is passed on as the item
        // type.
        if (item.getId() != 16) {
            toAnalysisData(item);
        }
    }

    /**
     * Header items only display values; their clicks are accepted and ignored.
     */
    @Override
    public void onHeaderClick(ChildItem item) {
    }

    private void toAnalysisData(ChildItem item) {
        if (item != null) {
            int itemType = item.getId();
            toAnalysisData(itemType);
        }
    }

    /**
     * The user's name and latest FatData are added only when a user is selected, while the item
     * type is always added.
     */
    private void toAnalysisData(int itemType) {
        Intent intent = new Intent(getContext(), AnalysisDataNewActivity.class);
        if (currentUser != null) {
            intent.putExtra("USER_INFO", currentUser.getName());
            intent.putExtra("BODY_FAT_DATA", currentUser.getFatData());
        }
        intent.putExtra("ITEM_TYPE", itemType);
        startActivity(intent);
    }

    private void toBodyType(int bodyType) {
        Intent intent = new Intent(getContext(), BodyTypeDirectionsActivity.class);
        intent.putExtra("BODY_TYPE", bodyType);
        startActivity(intent);
    }


    /**
     * Built through the base-class factory with the given title; the result is cast back to this
     * type.
     */
    public static HomeAdultFragment newInstance(String title) {
        return (HomeAdultFragment) newInstance(new HomeAdultFragment(), title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs here, before onViewCreated, so the adapters already exist when initViews
        // attaches them. The receiver is registered once per view and removed in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mContext = getContext();
        initData();
        initHomeReceiver();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag must be set before initViews, otherwise the refreshUI call inside it could not
        // write the weight text.
        isViewCreated = true;
        initViews();
    }

    /**
     * Changes the scroll behaviour of the app bar's first child by editing its layout params in
     * place.
     */
    private void setScrollFlags(int flags) {
        View v = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) v.getLayoutParams();
        params.setScrollFlags(flags);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapters and dropping the RecyclerView references releases the views,
        // while the adapters and their lists stay with the fragment.
        if (rvHomeFooter != null) {
            rvHomeFooter.setAdapter(null);
            rvHomeFooter = null;
        }
        if (rvHomeHeader != null) {
            rvHomeHeader.setAdapter(null);
            rvHomeHeader = null;
        }
        // Both registration and unregistration go through mContext, so the receiver is removed
        // only if it was actually created.
        if (mContext != null && mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    private void initViews() {
        setTitleRight(R.mipmap.record_setting_bt);
        //设置recyclerView
        //头部对比数据
        rvHomeHeader.addItemDecoration(new MyItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_vertical, 40));
        // A one-row horizontal grid places the comparison entries (weight, BMI, body fat) side by
        // side.
        rvHomeHeader.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.HORIZONTAL, false));
        rvHomeHeader.setAdapter(mHomeHeadAdapter);
        rvHomeHeader.setHasFixedSize(true);
        //测量数据
        rvHomeFooter.setAdapter(mHomeDataAdapter);
        rvHomeFooter.addItemDecoration(new MyItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_horizontal_1px));
        rvHomeFooter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Shows the stored latest record at once; with no user, the lists stay empty until a user
        // is set.
        if (currentUser != null) {
            refreshUI(currentUser.getFatData(), false, true);
        }
    }

    private void initData() {
        // The adapters wrap the two field lists directly, so content changes are made by clear,
        // addAll and notifyDataSetChanged.
        mHomeHeadAdapter = new HomeHeadAdapter(mHomeHeadItems, this);
        mHomeDataAdapter = new HomeDataAdapter(mContext, mHomeDataList, this);
        weightingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        // Restores the beep icon from preferences; a missing key counts as on.
        boolean isbeepOn = (boolean) SPUtils.get(mContext, "BEEP_STATUS_KEY", true);
        if (isbeepOn)
            mImgHomeAdultVoice.setImageResource(R.mipmap.home_voice_on);
        else
            mImgHomeAdultVoice.setImageResource(R.mipmap.home_voice_off);
    }

    /**
     * Central redraw. The runtime type of object picks the text path: WeiData for live readings,
     * anything else cast to FatData. It then sets the time line, rebuilds both lists and hands
     * currentUser to the host activity. It does nothing without a user, a context and a non-null
     * object.
     */
    private void refreshUI(Object object, boolean clear, boolean isManual) {
        if (currentUser != null && getContext() != null && object != null) {
            // Role 1 gets the mode icon and every other role gets none.
            if (currentUser.getRole() == 1) {
                ivSportMode.setImageDrawable(getResources().getDrawable(R.mipmap.firtrack_home_sport_ic));
            } else {
                ivSportMode.setImageDrawable(null);
            }
            if (object instanceof WeiData) {
                WeiData weiData = (WeiData) object;
                setWeiDataText(weiData, currentUser);
            } else {
                FatData fatData = (FatData) object;
                setWeiDataText(fatData, currentUser);
            }
            // The time line always comes from currentUser's stored FatData, not from the object
            // shown, so a live reading still shows the last saved time.
            DataUtils.setTvWeightTime(getContext(), currentUser.getFatData().getDate(), currentUser.getFatData().getTime(), tvWeightTime);
            // Only a FatData feeds the item values; for a live WeiData the items are built from an
            // empty FatData.
            setItems(object instanceof FatData ? (FatData) object : null, isManual);
            if (getActivity() != null) {
                // The host activity must be a MainActivity for this cast to succeed.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.setCurrentUser(currentUser);
            }
        }
    }

    /**
     * Rebuilds the comparison header and the footer list, then notifies both adapters; a null
     * FatData becomes an empty one so the footer still lists its items.
     */
    private void setItems(FatData fatData, boolean isManual) {
        if (fatData == null) {
            fatData = new FatData();
        }
        //更新表头
        refreshHomeTopContrastData();
        //更新列表
        refreshHomeFooterList(fatData);
        //刷新
        mHomeHeadAdapter.notifyDataSetChanged();
        mHomeDataAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新表头数据
     */
    private void refreshHomeTopContrastData() {
        // Requests two header records from the current user's data table.
        List<HistoryHomeHeadData> historyHomeHeadDataList = usersSQLiteDAO.getHomeHeaderDataList(currentUser.getDataTableName(), 2);
        // With fewer than two records there is nothing to compare, so the block is hidden and the
        // header items are left untouched.
        if (historyHomeHeadDataList.size() >= 2) {
            mClHomeAdultVs.setVisibility(View.VISIBLE);
            mHomeHeadItems.clear();
            HistoryHomeHeadData lastComparatorData = historyHomeHeadDataList.get(0);
            HistoryHomeHeadData currentComparatorData = historyHomeHeadDataList.get(1);
            //添加数据到表头数据数组
            String weiUnitSrt = DataUtils.getWeiUnitStr(mContext, (byte) currentUser.getWeiUnit());
            // Each difference is entry 0 minus entry 1; for example, weights 70.5 and 71.0 give
            // -0.5.
            float weight = lastComparatorData.getWeight() - currentComparatorData.getWeight();
            float bmi = lastComparatorData.getBmi() - currentComparatorData.getBmi();
            float bfr = lastComparatorData.getBfr() - currentComparatorData.getBfr();
            // getWeight receives the difference times ten (a -0.5 difference is passed as -5) and
            // no decimal info.
            String weightString = AicareBleConfig.getWeight(weight * 10, (byte) currentUser.getWeiUnit(), null);
            String Weight_zanwu = mContext.getString(R.string.zanwu);
            // Only positive differences get an explicit plus; negatives carry their own minus and
            // zero gets no sign.
            if (weight > 0) {
                weightString = "+" + weightString;
            }
            // Ids 19, 17 and 18 mark the weight, BMI and body-fat entries; 19 is also what the
            // weighing-state click opens.
            ChildItem weightItem = new ChildItem(19, 0, R.string.weight, weightString, weiUnitSrt, 0, false);
            mHomeHeadItems.add(weightItem);

            // The BMI difference is kept to one decimal place before the sign is added.
            String bmiString = ParseData.keepDecimal(bmi, 1);
            if (bmi > 0) {
                bmiString = "+" + bmiString;
            }
            ChildItem bmiItem = new ChildItem(17, 0, R.string.BMI, bmiString, "", 0, false);
            mHomeHeadItems.add(bmiItem);

            String bfrString = ParseData.keepDecimal(bfr, 1);
            if (bfr > 0) {
                bfrString = "+" + bfrString;
            }
            // A zero body fat on either record replaces the computed difference with the
            // placeholder text; this check runs after the sign step, so it takes precedence.
            if (lastComparatorData.getBfr() == 0 || currentComparatorData.getBfr() == 0) {
                bfrString = Weight_zanwu;
            }
            ChildItem bodyFatItem = new ChildItem(18, 0, R.string.BFR, bfrString, "%", 0, false);
            mHomeHeadItems.add(bodyFatItem);

            mTvHomeAdultVsTime.setText(R.string.compared_to_last_time);

        } else {
            mClHomeAdultVs.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新列表数据
     */
    private void refreshHomeFooterList(FatData responseJan) {
        // Rebuilt from scratch each time: header-style items first, then the footer items selected
        // by defaultShowItems.
        mHomeDataList.clear();
        // Writes the current defaultShowItems selection to DEFAULT_SHOW_ITEMS on every rebuild.
        SPUtils.put(MyApplication.getInstance().getApplicationContext(), "DEFAULT_SHOW_ITEMS", DataUtils.list2str(defaultShowItems));
        mHomeDataList.addAll(DataUtils.getHomeHeaderItems(responseJan, currentUser, getContext()));
        mHomeDataList.addAll(DataUtils.getHomeFooterItems(responseJan, currentUser, getContext(), defaultShowItems));
    }

    @Override
    public void onMenuClick(int Index) {
        // Menu index 1 sets isBabyMode before the base handling runs, so the user match in
        // weightFinished sees it; onHiddenChanged resets it to false when the screen is shown
        // again.
        if (Index == SPORT_MODE) {
            isBabyMode = true;
        }
        super.onMenuClick(Index);
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        // Supplies the body layout to the base class; inflateTitleContentLayout supplies the
        // header layout.
        return inflater.inflate(R.layout.fragment_home_adult_footer, container, false);
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_adult_header, container, false);
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // While a group is expanded, the app bar collapses on scroll and the offset listener
        // starts tracking how far it has collapsed.
        setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);

    }

    /**
     * Subtitle updates are dropped until onViewCreated has run.
     */
    private void setAdultSubTitle(int state, String title) {
        if (isViewCreated) {
            setSubTitle(state, title);
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        // Collapsing restores enter-always scrolling, stops offset tracking, and forces the title
        // hidden before the subtitle is refreshed for the current weight state.
        setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
        BaseHomeFragment.showTitle = false;
        setAdultSubTitle(BaseHomeFragment.weightState, getTitle(deviceData));
    }

    @Override
    public void onVisitorUse() {
        super.onVisitorUse();
        // Visitor use marks the app bar as expanded, so the next showTitle assignment hides the
        // title.
        isAppBarLayoutExpanded = true;
    }

    /**
     * FatData variant. It shows the weight in the user's unit, stores weight plus unit in title,
     * and always sets the status hint from height and kg weight.
     */
    private void setWeiDataText(FatData fatData, UserInfo currentUser) {
        if (isViewCreated) {
            if (tvWeightData != null && currentUser != null) {
                byte unitType = (byte) currentUser.getWeiUnit();
                String weight = AicareBleConfig.getWeight(fatData.getWeight(), unitType, fatData.getDecInfo());
                String unit = DataUtils.getWeiUnitStr(getContext(), unitType);
                title = weight + unit;
                tvWeightData.setText(weight);
                // The unit text is only replaced when it differs, avoiding a needless update on
                // each reading.
                if (!tvWeightUnit.getText().equals(unit)) {
                    tvWeightUnit.setText(unit);
                }
                // The state index selects an entry from the wei_hint string array.
                int state = DataUtils.getWeightState(currentUser.getHeight(), DataUtils.getKgWeight(fatData));
                tvWeightStatus.setText(DataUtils.getDataState(getContext(), R.array.wei_hint, state));
            }
        }
    }

    /**
     * WeiData variant. The status hint is computed only for cmd type 2, type 1 shows the
     * placeholder, and any other type leaves the hint unchanged.
     */
    private void setWeiDataText(WeiData weiData, UserInfo currentUser) {
        if (isViewCreated) {
            if (tvWeightData != null && currentUser != null && weiData != null) {
                byte unitType = (byte) currentUser.getWeiUnit();
                String weight = AicareBleConfig.getWeight(weiData.getWeight(), unitType, weiData.getDecInfo());
                String unit = DataUtils.getWeiUnitStr(getContext(), unitType);
                title = weight + unit;
                tvWeightData.setText(weight);
                if (!tvWeightUnit.getText().equals(unit)) {
                    tvWeightUnit.setText(unit);
                }
                if (weiData.getCmdType() == 2) {
                    int state = DataUtils.getWeightState(currentUser.getHeight(), DataUtils.getKgWeight(weiData));
                    tvWeightStatus.setText(DataUtils.getDataState(getContext(), R.array.wei_hint, state));
                } else if (weiData.getCmdType() == 1) {
                    tvWeightStatus.setText(R.string.zanwu);
                }
                // Float.MAX_VALUE marks a reading without temperature, so the label is hidden.
                // Otherwise a value such as 25.5 is formatted with the degree string.
                if (weiData.getTemp() != Float.MAX_VALUE) {
                    tvTemp.setText(getString(R.string.defaultshowshidu, String.valueOf(weiData.getTemp()), getString(R.string.sheshidu)));
                    tvTemp.setVisibility(View.VISIBLE);
                } else {
                    tvTemp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Set once a live reading has finished a measurement, so repeated stable or impedance-done
     * readings are not saved twice. It is cleared when a new weighing starts or when
     * resetWeightState stops the animation.
     */
    private WeiData preWeiData;

    /**
     * Dispatches readings by cmd type: 2 stable, 1 unstable, 3 impedance finished. Each branch
     * first cancels the pending timeout, and only the unstable branch re-arms it, so the reset
     * fires ten seconds after the last unstable reading.
     */
    @Override
    public void onGetWeightData(WeiData weiData) {
        if (weiData != null && isViewCreated) {
            super.onGetWeightData(weiData);
            //有称重数据的时候显示体重页面--不是称重的时候显示称重界面
            if (weiData.getCmdType() == 2) {
                //稳定的重量
                mHandler.removeMessages(1);
                stableData = weiData;
                setWeiDataText(weiData, currentUser);
                // Device types accepted by isBroadScale, other than type 15, finish directly on
                // the stable weight; other devices wait for the impedance step, so only the
                // subtitle changes.
                if (deviceData != null && DataUtils.isBroadScale(deviceData.getDeviceType()) && deviceData.getDeviceType() != 15) {
                    // The first stable reading finishes the measurement, and later ones are
                    // ignored until preWeiData is cleared.
                    if (preWeiData == null) {
                        FatData fatData = DataUtils.weiData2FatData(currentUser, weiData);
                        weightFinished(fatData);
                        preWeiData = weiData;
                    }
                } else {
                    //阻抗测量中添加阻抗
                    setAdultSubTitle(996, "");
                }
            } else if (weiData.getCmdType() == 1) {
                //不稳定重量
                mHandler.removeMessages(1);
                // Zero weight while unstable: device type 9 starts the animation or, if it is
                // already running, clears preWeiData. Any other device treats zero as finished: it
                // flushes a cached reading to the text, sets subtitle 998 and stops the animation.
                if (weiData.getWeight() == 0) {
                    if (weiData.getDeviceType() == 9) {
                        if (!isAnimStart) {
                            ivWeightingState.setImageResource(R.mipmap.weight_ing);
                            isAnimStart = true;
                            ivWeightingState.startAnimation(weightingAnim);
                        } else {
                            if (preWeiData != null) {
                                preWeiData = null;
                            }
                        }
                    } else {
                        if (cacheData != null) {
                            setWeiDataText(weiData, currentUser);
                            cacheData = null;
                        }
                        setAdultSubTitle(998, "");
                        resetWeightState();
                    }
                } else {
                    // Only the first non-zero unstable reading of a session gets a full refreshUI;
                    // cacheData is set right after, so later ones only update the weight text
                    // below.
                    if (cacheData == null) {
                        refreshUI(weiData, false, false);
                    }
                    stableData = weiData;
                    cacheData = weiData;
                    // The first unstable reading starts the animation; while it runs, each further
                    // reading clears preWeiData so the next stable reading can finish a new
                    // measurement.
                    if (!isAnimStart) {
                        ivWeightingState.setImageResource(R.mipmap.weight_ing);
                        isAnimStart = true;
                        ivWeightingState.startAnimation(weightingAnim);
                    } else {
                        if (preWeiData != null) {
                            preWeiData = null;
                        }
                    }

                    setWeiDataText(weiData, currentUser);
                }
                // Re-armed after each unstable reading, so the ten-second timeout counts from the
                // most recent one.
                mHandler.sendEmptyMessageDelayed(1, TEST_TIMEOUT);
            } else if (weiData.getCmdType() == 3) {
                //阻抗测量结束
                mHandler.removeMessages(1);
                WriteLogHandler.getInstance().writeLog("阻抗测量结束" + ",阻抗:" + weiData.toString());
                // The same once-only guard applies to the impedance-finished reading.
                if (preWeiData == null) {
                    FatData fatData = DataUtils.weiData2FatData(currentUser, weiData);
                    weightFinished(fatData);
                    preWeiData = weiData;
                }
            }
        }
    }

    /**
     * Acts only on the first FatData after isNewTest is set; the flag is cleared at once, so
     * repeated deliveries are ignored. Only readings with stable false are finished here, stamped
     * with the current date and time first.
     */
    @Override
    public void onGetFatData(boolean stable, FatData fatData) {
        super.onGetFatData(stable, fatData);
        if (isNewTest) {
            if (fatData != null && currentUser != null) {
                isNewTest = false;
                resetWeightState();
                if (!stable) {
                    fatData.setDate(ParseData.getDate());
                    fatData.setTime(ParseData.getTime());
                    // With no stored record, the reading is finished at once. On the same day, it
                    // is finished only if its time is more than 2000 ms after the stored one's
                    // parsed HH:mm:ss time: 08:00:01 after 07:59:58 finishes, 08:00:00 after
                    // 07:59:59 does not.
                    if (currentUser.getFatData() == null) {
                        weightFinished(fatData);
                    } else {
                        //同一天时判断与上次测量的时间差
                        if (TextUtils.equals(fatData.getDate(), currentUser.getFatData().getDate())) {
                            long userLastTime = DataUtils.timeToStamp("", currentUser.getFatData().getTime(), "HH:mm:ss");
                            long measureTime = DataUtils.timeToStamp("", fatData.getTime(), "HH:mm:ss");
                            if (measureTime - userLastTime > 2 * 1000) {
                                // If preWeiData came from a device type accepted by isBroadScale,
                                // onGetWeightData already finished this measurement, so it is not
                                // finished again.
                                if (preWeiData == null || !DataUtils.isBroadScale(preWeiData.getDeviceType())) {
                                    weightFinished(fatData);
                                }
                            }
                        } else {
                            // A different date from the stored record always finishes.
                            weightFinished(fatData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the animation and restores the static icon; preWeiData is cleared only if the
     * animation was running.
     */
    private void resetWeightState() {
        if (isAnimStart) {
            isAnimStart = false;
            ivWeightingState.setImageResource(R.mipmap.weight);
            ivWeightingState.clearAnimation();
            preWeiData = null;
        }
    }

    /**
     * Status 1 and 4 reset to the stored record after showing 0.0. Status 21 finishes from
     * stableData, 20 sets the impedance subtitle, 10 and 11 run the sync steps, and 18 refreshes
     * and shows the history count.
     */
    @Override
    public void onGetSettingStatus(int type) {
        super.onGetSettingStatus(type);
        switch (type) {
            case 1:
            case 4:
                if (currentUser != null) {
                    cacheData = null;
                    resetWeightState();
                    if (tvWeightData != null) {
                        tvWeightData.setText("0.0");
                    }
                    refreshUI(currentUser.getFatData(), true, true);
                }
                break;
            case 21:
                if (currentUser != null) {
                    // Feeds the last seen reading through onGetFatData with stable false, so it
                    // passes the same isNewTest and time checks.
                    onGetFatData(false, DataUtils.weiData2FatData(currentUser, stableData));
                }
                break;
            case 20:
                //阻抗测量中添加阻抗
                setAdultSubTitle(996, "");
                break;
            case 10:
            case 11:
                // Runs sync steps two to five in their logged order: user list, unit, date, then
                // history, which only runs if a 1004 state armed it.
                syncUserList();
                syncUnit();
                syncDate();
                syncHistory();
                break;
            case 18:
                if (currentUser != null) {
                    refreshUI(currentUser.getFatData(), false, true);
                }
                // With records waiting, their count is formatted into the prompt; for example, 3
                // records gives state_has_record with 3.
                if (historyDataList != null && historyDataList.size() > 0) {
                    mTvHomeAdultHistoryLog.setText(getString(R.string.state_has_record, historyDataList.size()));
                    mLlHomeAdultHistoryLog.setVisibility(View.VISIBLE);
                } else {
                    mLlHomeAdultHistoryLog.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBluetoothStateChanged(int state) {
        super.onBluetoothStateChanged(state);
        switch (state) {
            // State 10 stops the animation, drops the cached reading and redraws the stored
            // record.
            case 10:
                resetWeightState();
                cacheData = null;
                if (currentUser != null) {
                    refreshUI(currentUser.getFatData(), false, false);
                }
                break;
        }

    }

    @Override
    public void onStateChanged(String s, int i, boolean b) {
        // Callbacks are ignored unless the fragment is added and not detached.
        if (isAdded() && !isDetached()) {
            super.onStateChanged(s, i, b);
            // State 1000 drops any cached reading and redraws; if b is true a scan starts one
            // second later, otherwise the animation stops. State 1004 arms history sync and sends
            // the current user.
            if (i == 1000) {
                cacheData = null;
                if (currentUser != null) {
                    refreshUI(currentUser.getFatData(), false, false);
                }
                if (b) {
                    //延时1秒自动开启搜索
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startScan();
                        }
                    }, 1000);
                } else {
                    resetWeightState();
                }
            } else if (i == 1004) {
                mSyncHistory = true;
                syncUser();
            }
        }
    }

    /**
     * Every non-null algorithm result is converted and finished directly, without the isNewTest
     * and time checks of onGetFatData.
     */
    @Override
    public void onGetAlgorithmInfo(AlgorithmInfo algorithmInfo) {
        super.onGetAlgorithmInfo(algorithmInfo);
        if (algorithmInfo == null) {
            return;
        }
        FatData fatData = DataUtils.algorithmInfo2FatData(currentUser, algorithmInfo);
        weightFinished(fatData);
    }

    /**
     * TEST_TIMEOUT_KEY is the message id for the unstable-reading timeout, and TEST_TIMEOUT its
     * delay: 10 * 1000 = 10000 ms.
     */
    private final int TEST_TIMEOUT_KEY = 1;
    private final int TEST_TIMEOUT = 10 * 1000;
    /**
     * Runs the delayed scan and the delayed device user update on the looper of the thread that
     * builds the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Main-thread timeout: when no unstable reading arrives for ten seconds, it stops the
     * animation, drops the cached reading, sets subtitle 998 and redraws the stored record.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TEST_TIMEOUT_KEY:
                    resetWeightState();
                    cacheData = null;
                    setAdultSubTitle(998, "");
                    if (currentUser != null) {
                        refreshUI(currentUser.getFatData(), true, true);
                    }
                    break;
            }
        }
    };
    /**
     * Last collapse ratio seen; starting at -1 means the first offset callback always runs.
     */
    private float prePercentage = -1;
    private boolean isAppBarLayoutExpanded = true;

    /**
     * Tracks how far the app bar has collapsed while a group is expanded, and shows the title when
     * it is nearly collapsed.
     */
    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Ratio of offset to range; for example, offset -160 on a range of 200 gives 0.8,
            // which counts as collapsed and sets showTitle.
            float percentage = (float) Math.abs(i) / totalScrollRange;
            if (prePercentage == percentage) {
                return;
            }
            prePercentage = percentage;
            if (percentage >= 0.8f) {
                isAppBarLayoutExpanded = false;
            } else {
                isAppBarLayoutExpanded = true;
            }
            showTitle = !isAppBarLayoutExpanded;
            setAdultSubTitle(weightState, getTitle(deviceData));
        }
    };

    /**
     * Finalizes a measurement. It resets the weighing state, fills missing BMI, mode and age/sfr
     * values, and then saves to the current user or shows the mismatch prompt. It always redraws
     * with the reading and plays the completion sound. The catch covers Integer.parseInt of SP_DID
     * and skips everything after it.
     */
    private void weightFinished(FatData fatData) {
        try {
            if (currentUser == null) {
                WriteLogHandler.getInstance().writeLog("测量完成当前用户=null");
                return;
            }
            WriteLogHandler.getInstance().writeLog("测量完成原始数据:" + fatData.toString());
            resetWeightState();
            cacheData = null;
            setAdultSubTitle(995, "");
            float kgWeight = DataUtils.getKgWeight(fatData);
            // BMI is computed from kg weight, height and age only when the reading has none (zero
            // or negative).
            if (fatData.getBmi() <= 0) {
                fatData.setBmi(DataUtils.getBmi(kgWeight, currentUser.getHeight(), currentUser.getAge()));
            }
            // With a positive adc, role 1 users get their values recomputed by getSportModeData.
            if (fatData.getAdc() > 0) {
                if (currentUser.getRole() == 1) {
                    DataUtils.getSportModeData(fatData, currentUser.getSex());
                }
            }
            if (fatData.getAdc() > 0) {
                // Body age above 120 or zero, and sfr above 100 or zero, are treated as out of
                // range. When SP_DID is 315, AlgorithmUtil recomputes from sex, age, kg weight,
                // height and adc, and only the out-of-range fields are replaced.
                if (fatData.getBodyAge() > 120 || fatData.getBodyAge() == 0 || fatData.getSfr() > 100 || fatData.getSfr() == 0) {
                    if (currentUser != null) {
                        String sp_did = (String) SPUtils.get(mContext, "SP_DID", "0");
                        // SP_DID defaults to "0", so with nothing stored the recompute is skipped;
                        // a non-numeric value throws NumberFormatException and ends the method.
                        if (Integer.parseInt(sp_did) == 315) {
                            BodyFatData bodyFatData = AlgorithmUtil.getBodyFatData(0, currentUser.getSex(), currentUser.getAge(), kgWeight, currentUser.getHeight(), fatData.getAdc());
                            if (fatData.getBodyAge() > 120 || fatData.getBodyAge() == 0) {
                                fatData.setBodyAge(bodyFatData.getBodyAge());
                            }
                            if (fatData.getSfr() > 100 || fatData.getSfr() == 0) {
                                float v = (float) bodyFatData.getSfr();
                                fatData.setSfr(v);
                            }
                        }
                    }
                }
            }
            // A reading that does not match the current user, with isBabyMode taken into account,
            // is offered through a prompt instead of saved; either way the screen shows it
            // afterwards.
            if (!DataUtils.isUserMatch(currentUser, fatData, isBabyMode)) {
                //弹出对话框信息
                showQueryDataPop(fatData);
            } else {
                FatData oldFatData = currentUser.getFatData();
                currentUser.setFatData(fatData);
                float oldWeight = DataUtils.getKgWeight(oldFatData);
                float newWeight = kgWeight;
                // The device's user record is updated 50 ms later only if adc changed to a new
                // non-zero value or the kg weight changed, for example from 70.0 to 70.4.
                if ((fatData.getAdc() != 0 && fatData.getAdc() != oldFatData.getAdc()) || oldWeight != newWeight) {
                    handler.postDelayed(() -> {
                        if (impl != null && impl.isConnect()) {
                            impl.updateUser(DataUtils.userInfo2User(currentUser));
                        }
                    }, 50L);
                }
                // Saved right after the delayed update is scheduled; impl also receives the name,
                // kg weight and body fat.
                usersSQLiteDAO.saveData(currentUser);
                if (impl != null) {
                    impl.onSaveData(currentUser.getName(), kgWeight, fatData.getBfr());
                }
            }
            refreshUI(fatData, true, true);
            // Cleared so that a later status 21 has no old reading to reuse.
            stableData = null;
            WriteLogHandler.getInstance().writeLog("测量完成:" + fatData.toString());
            // The audio helper is created on the first finish and reused afterwards.
            if (mAudioPlayUtil == null) {
                mAudioPlayUtil = new AudioPlayUtil();
            }
            mAudioPlayUtil.playMusic(mContext);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // showTitle is set from the app bar state before the base setup runs, then the subtitle is
        // refreshed.
        showTitle = !isAppBarLayoutExpanded;
        super.onActivityCreated(savedInstanceState);
        setAdultSubTitle(weightState, getTitle(deviceData));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible: clears isBabyMode, refreshes the titles, stops any animation,
        // redraws with the cached live reading if present, and re-reads the beep icon from
        // preferences.
        if (!hidden) {
            isBabyMode = false;
            showTitle = !isAppBarLayoutExpanded;
            setAdultSubTitle(weightState, getTitle(deviceData));
            setTitleLeft(currentUser);
            resetWeightState();
            if (currentUser != null) {
                refreshUI(cacheData == null ? currentUser.getFatData() : cacheData, false, true);
            }
            if (mContext != null) {
                boolean isbeepOn = (boolean) SPUtils.get(mContext, "BEEP_STATUS_KEY", true);
                if (isbeepOn)
                    mImgHomeAdultVoice.setImageResource(R.mipmap.home_voice_on);
                else
                    mImgHomeAdultVoice.setImageResource(R.mipmap.home_voice_off);
            }
        }
    }

    @Override
    public void onUserSelected(int userId) {
        // Prefers the in-progress reading over the stored record, like currentUserChanged and
        // onHiddenChanged.
        super.onUserSelected(userId);
        if (currentUser != null) {
            refreshUI(cacheData == null ? currentUser.getFatData() : cacheData, false, true);
        }
    }

    @Override
    protected void currentUserChanged() {
        super.currentUserChanged();
        if (currentUser != null) {
            refreshUI(cacheData == null ? currentUser.getFatData() : cacheData, false, true);
        }
    }

    @Override
    public void onSaveData(UserInfo userInfo) {
        // Applies a save only when the names match the current user: it notifies impl, adopts the
        // user's FatData, redraws and pushes the user to a connected device.
        super.onSaveData(userInfo);
        if (TextUtils.equals(userInfo.getName(), currentUser.getName())) {
            if (impl != null) {
                impl.onSaveData(currentUser.getName(), DataUtils.getKgWeight(userInfo.getFatData()), userInfo.getFatData().getBfr());
            }
            if (currentUser != null) {
                currentUser.setFatData(userInfo.getFatData());
                refreshUI(cacheData == null ? currentUser.getFatData() : cacheData, true, true);
                if (impl != null && impl.isConnect()) {
                    impl.updateUser(DataUtils.userInfo2User(currentUser));
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Reverts the display to the stored record.
        super.onCancel();
        if (currentUser != null) {
            refreshUI(currentUser.getFatData(), false, false);
        }
    }

    @Override
    public void toAddUser(FatData fatData) {
        // Shows the given reading rather than the stored record once the base class has handled
        // it.
        super.toAddUser(fatData);
        if (currentUser != null) {
            refreshUI(fatData, false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0x0f redraws from the current record after a deletion; request 0x10 first
        // reloads the latest record from the database when records changed.
        if (requestCode == 0x0f) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("DEVICE_RECORD_DELETE")) {
                    if (data.getBooleanExtra("DEVICE_RECORD_DELETE", false)) {
                        if (currentUser != null) {
                            refreshUI(currentUser.getFatData(), false, true);
                        }
                    }
                }
            }
        } else if (requestCode == 0x10) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("RECORD_DATA_CHANGED")) {
                if (data.getBooleanExtra("RECORD_DATA_CHANGED", false)) {
                    currentUser.setFatData(usersSQLiteDAO.getLatestData(currentUser.getDataTableName()));
                    refreshUI(currentUser.getFatData(), false, true);
                }
            }
        }
    }

    /**
     * 蓝牙同步用户
     */
    private void syncUser() {

        // Sends the current user as the first sync step; callers set mSyncHistory before calling
        // it.
        if (impl != null) {
            WriteLogHandler.getInstance().writeLog("第一步：同步当前用户");
            impl.syncUser(DataUtils.userInfo2User(currentUser));

        }
    }

    /**
     * 蓝牙同步用户数据
     */
    private void syncUserList() {
        // Skipped when the user list is empty.
        if (impl != null && userInfoList.size() > 0) {
            WriteLogHandler.getInstance().writeLog("第二步:同步用户列表");
            impl.syncUserList(DataUtils.userInfoList2UserList(userInfoList));
        }
    }

    private void syncUnit() {
        if (impl != null && currentUser != null) {
            WriteLogHandler.getInstance().writeLog("第三步：同步单位");
            byte unit = (byte) currentUser.getWeiUnit();
            impl.syncUnit(unit);
        }
    }

    //同步历史数据
    private void syncHistory() {
        // Runs once per 1004 state, because the flag is cleared after the request is sent.
        if (impl != null && mSyncHistory) {
            WriteLogHandler.getInstance().writeLog("第五步：同步历史记录");
            impl.syncHistory();
            mSyncHistory = false;
        }
    }

    private void syncDate() {
        if (impl != null) {
            WriteLogHandler.getInstance().writeLog("第四步：同步时间");
            impl.syncDate();
        }
    }

    /**
     * 初始化广播接收器
     */
    private void initHomeReceiver() {
        // Listens for REFRESH_HOME_DATA through the local broadcast manager, and only when a
        // context is available.
        mReceiver = new HomeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRESH_HOME_DATA");
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
        }
    }

    /**
     * 手动保存数据刷新界面
     */
    private void enterManuallySaveRefreshData(FatData fatData) {
        // Saves a manually entered record. BMI and mode values are filled as in weightFinished,
        // the record is saved through the DAO, and the latest row is reloaded; that reloaded row,
        // not fatData itself, becomes currentUser's record and the displayed one.
        WriteLogHandler.getInstance().writeLog("手动录入保存数据和刷新数据");
        float kgWeight = DataUtils.getKgWeight(fatData);
        if (fatData.getBmi() <= 0) {
            fatData.setBmi(DataUtils.getBmi(kgWeight, currentUser.getHeight(), currentUser.getAge()));
        }
        if (fatData.getAdc() > 0) {
            if (currentUser.getRole() == 1) {
                DataUtils.getSportModeData(fatData, currentUser.getSex());
            }
        }
        usersSQLiteDAO.saveData(currentUser, fatData);
        FatData latestData = usersSQLiteDAO.getLatestData(currentUser.getDataTableName());
        currentUser.setFatData(latestData);
        refreshUI(latestData, true, true);
        if (impl != null) {
            impl.onSaveData(currentUser.getName(), kgWeight, fatData.getBfr());
        }
        stableData = null;
    }

    /**
     * ***********   接收广播实现界面刷新  ***********
     */
    public class HomeReceiver extends BroadcastReceiver {
        /**
         * An intent carrying BODY_FAT_DATA is saved as a manual entry; without it, the stored
         * record is simply redrawn.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "REFRESH_HOME_DATA")) {
                FatData incomingFatData = intent.getParcelableExtra("BODY_FAT_DATA");
                if (incomingFatData == null) {
                    if (currentUser != null) {
                        refreshUI(currentUser.getFatData(), true, true);
                    }
                } else {
                    enterManuallySaveRefreshData(incomingFatData);
                }
            }
        }
    }
}
