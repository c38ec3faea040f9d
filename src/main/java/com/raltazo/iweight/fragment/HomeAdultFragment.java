/*
 * Home screen for an adult user of a weighing scale. It takes the base class's scale callbacks
 * (live weight, fat data, algorithm data, setting and connection states) and shows them in three
 * places: the weight readout, a horizontal header list, and an expandable footer with a list group
 * (id 0) and a curve group (id 1). Finished measurements are checked against the current user,
 * saved, and pushed back to the device. cacheData, preWeiData and isAnimStart carry the
 * in-progress weighing state across callbacks. initData must run in onCreateView before initViews
 * runs in onViewCreated, because initViews attaches the adapters and manager that initData builds.
 */
package com.raltazo.iweight.fragment;

import aicare.net.cn.iweightlibrary.entity.AlgorithmInfo;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.L;
import aicare.net.cn.iweightlibrary.utils.ParseData;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.HomeFooterAdapter;
import com.raltazo.iweight.adapter.HomeHeadAdapter;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.GroupItem;
import com.raltazo.iweight.entity.HistoryCurveData;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.fragment.base.BaseHomeFragment;
import com.raltazo.iweight.impl.AppBarStateChangeListener;
import com.raltazo.iweight.ui.AnalysisDataActivity;
import com.raltazo.iweight.ui.BodyTypeDirectionsActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.customview.MyItemDecoration;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Expanding footer group 0 lets the app bar scroll away and starts offset tracking for the title.
 * Collapsing it pins the app bar again and stops the tracking. Header and footer clicks are routed
 * to the analysis or body-type screens.
 */
public class HomeAdultFragment extends BaseHomeFragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener,
        RecyclerViewExpandableItemManager.OnGroupCollapseListener, HomeFooterAdapter.OnGroupClickListener, HomeHeadAdapter.OnHeaderClickListener {
    private final static String TAG = "HomeAdultFragment";

    @BindView(R.id.iv_weighting_state)
    ImageView ivWeightingState;
    @BindView(R.id.tv_weight_data)
    TextView tvWeightData;
    @BindView(R.id.tv_weight_unit)
    TextView tvWeightUnit;
    @BindView(R.id.tv_weight_status)
    TextView tvWeightStatus;
    @BindView(R.id.tv_weight_time)
    TextView tvWeightTime;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.rv_home_header)
    RecyclerView rvHomeHeader;
    @BindView(R.id.rv_home_footer)
    RecyclerView rvHomeFooter;

    /**
     * Both lists are handed to the adapters in initData and are then refreshed in place by the
     * refresh methods, followed by notifyDataSetChanged.
     */
    private List<ChildItem> homeHeadItems = new ArrayList<>();
    private List<GroupItem> homeFooterItems = new ArrayList<>();
    private HomeHeadAdapter homeHeadAdapter;
    private HomeFooterAdapter homeFooterAdapter;
    private RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    /**
     * Produced by the expandable manager wrapping homeFooterAdapter. This wrapper, not
     * homeFooterAdapter itself, is what rvHomeFooter displays.
     */
    private RecyclerView.Adapter wrappedAdapter;

    /**
     * Starts at -1 so the first offset callback always counts as a change, since a computed
     * percentage is never negative.
     */
    private float prePercentage = -1.0F;
    /**
     * True until the app bar offset reaches 80% of its scroll range. showTitle is always set to
     * its negation.
     */
    private boolean isAppBarLayoutExpanded = true;
    /**
     * Tracks whether the weighing animation is running on ivWeightingState, so that starting and
     * resetting it happen at most once per cycle.
     */
    private boolean isAnimStart;

    /**
     * Last WeiData with cmdType 2. Setting status 21 converts it into FatData.
     */
    private WeiData stableData;
    private Animation weightingAnim;
    /**
     * Last non-zero cmdType 1 reading. While non-null, refreshes show it in preference to the
     * saved fat data. It is cleared by weightFinished, Bluetooth off, state 1000 and setting
     * status 4.
     */
    private Object cacheData;
    /**
     * Set after a WeiData reading is turned into a finished measurement, so repeated cmdType 2/3
     * readings do not finish it again. It is cleared only by a cmdType 1 reading that arrives
     * while the animation is already running.
     */
    private WeiData preWeiData;

    /**
     * Guards the text and subtitle setters, which do nothing until onViewCreated has run.
     */
    private boolean isViewCreated;

    @OnClick(R.id.iv_weighting_state)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_weighting_state:
                // The weight image opens the analysis screen with item type 19.
                toAnalysisData(19);
                break;
        }
    }

    @Override
    public void onHeaderClick(ChildItem item) {
        // Header item id 16 opens the body-type page with the item's state; every other id opens
        // the analysis screen with that id.
        if (item.getId() != 16) {
            toAnalysisData(item.getId());
        } else {
            toBodyType(item.getState());
        }
    }

    @Override
    public void onListChildItemClick(ChildItem childItem) {
        // In the footer list, id 15 takes the body-type route instead.
        if (childItem.getId() != 15) {
            toAnalysisData(childItem.getId());
        } else {
            toBodyType(childItem.getState());
        }
    }

    private void toAnalysisData(int itemType) {
        final Intent intent = new Intent(getContext(), AnalysisDataActivity.class);
        // Name and fat data are attached only when a user is selected; the item type is always
        // sent.
        if (null != currentUser) {
            intent.putExtra("USER_INFO", currentUser.getName());
            intent.putExtra("BODY_FAT_DATA", currentUser.getFatData());
        }
        intent.putExtra("ITEM_TYPE", itemType);
        startActivity(intent);
    }

    private void toBodyType(int bodyTypeState) {
        Intent intent = new Intent(getContext(), BodyTypeDirectionsActivity.class);
        intent.putExtra("BODY_TYPE", bodyTypeState);
        startActivity(intent);
    }

    public static HomeAdultFragment newInstance(String title) {
        // The base factory receives the new instance and the title and returns it as the base
        // type, hence the cast.
        return (HomeAdultFragment) newInstance(new HomeAdultFragment(), title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super so the adapters and the expandable manager exist before onViewCreated
        // calls initViews.
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.e(TAG, "onViewCreated");
        // Set before initViews so the refreshUI call inside it can write the weight texts.
        isViewCreated = true;
        initViews();
    }

    private void setScrollFlags(int flags) {
        // Changes the scroll flags of the app bar's first child only.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
        layoutParams.setScrollFlags(flags);
    }

    @Override
    public void onDestroyView() {
        // Clearing the groups makes a recreated view rebuild the footer from empty. The manager is
        // released before the footer adapter is detached, and then the wrapper chain is released.
        homeFooterItems.clear();
        if (null != recyclerViewExpandableItemManager) {
            recyclerViewExpandableItemManager.release();
            recyclerViewExpandableItemManager = null;
        }
        if (null != rvHomeFooter) {
            rvHomeFooter.setAdapter(null);
            rvHomeFooter = null;
        }
        if (null != wrappedAdapter) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        if (null != rvHomeHeader) {
            rvHomeHeader.setAdapter(null);
            rvHomeHeader = null;
        }
        super.onDestroyView();
        L.e(TAG, "onDestroyView");
    }

    private void initViews() {
        setTitleRight(R.mipmap.record_setting_bt);
        // rvHomeHeader
        rvHomeHeader.addItemDecoration(new MyItemDecoration(getContext(), 1, R.drawable.divider_vertical));
        // A one-row grid laid out horizontally, so header items scroll sideways.
        rvHomeHeader.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        rvHomeHeader.setAdapter(homeHeadAdapter);
        rvHomeHeader.setHasFixedSize(true);

        // rvHomeFooter
        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        // Disable the change animation in order to make turning items visible immediately.
        animator.setSupportsChangeAnimations(false);
        rvHomeFooter.setItemAnimator(animator);
        // The wrapped adapter must be set here; homeFooterAdapter alone has no expand/collapse
        // handling.
        rvHomeFooter.setAdapter(wrappedAdapter);
        rvHomeFooter.addItemDecoration(new MyItemDecoration(getContext(), 0, R.drawable.divider_horizontal_1px));
        rvHomeFooter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Attached after the adapter and layout manager are configured.
        recyclerViewExpandableItemManager.attachRecyclerView(rvHomeFooter);

        if (null != currentUser) {
            // Also rebuilds the curve group from the database, so a new view starts with both
            // footer groups.
            refreshUI(currentUser.getFatData(), false, true);
        }
    }

    private void initData() {
        homeHeadAdapter = new HomeHeadAdapter(homeHeadItems, HomeAdultFragment.this);
        homeFooterAdapter = new HomeFooterAdapter(homeFooterItems, false, HomeAdultFragment.this);
        // No saved state is passed, so group expansion starts fresh each time the view is
        // recreated.
        recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(null);
        recyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        recyclerViewExpandableItemManager.setOnGroupCollapseListener(this);
        // Adapters, listeners and the wrapper are built here, before any view exists; initViews
        // only attaches them.
        wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(homeFooterAdapter);
        weightingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
    }

    private void refreshUI(Object obj, boolean isNeedExpand, boolean isNeedRefreshChart) {
        // A WeiData goes to the WeiData overload. Anything else, including a null cacheData
        // fallback, is cast to FatData.
        if (obj instanceof WeiData) {
            setWeiDataText((WeiData) obj, currentUser);
        } else {
            setWeiDataText((FatData) obj, currentUser);
        }
        setTvUnit();
        // The time text always comes from the user's saved fat data, even while obj is a live
        // WeiData.
        DataUtils.setTvWeightTime(getContext(), currentUser.getFatData().getDate(), currentUser.getFatData().getTime(), tvWeightTime);
        // A live WeiData yields null here, so the lists are built from an empty FatData until a
        // measurement finishes.
        setItems(obj instanceof FatData ? (FatData) obj : null, isNeedRefreshChart);
        // Group 0 is expanded only when asked and not already expanded; expanding fires
        // onGroupExpand.
        if (isNeedExpand && !recyclerViewExpandableItemManager.isGroupExpanded(0)) {
            recyclerViewExpandableItemManager.expandGroup(0);
        }
    }

    private void setItems(FatData fatData, boolean isNeedRefreshChart) {
        // A null FatData becomes an empty one so the header and footer can still be built.
        if (null == fatData) {
            fatData = new FatData();
        }
        refreshHomeHeader(fatData);
        refreshHomeFooterList(fatData);
        // Without a chart refresh, an existing curve group is kept as is. If none exists yet, the
        // footer holds only group 0.
        if (isNeedRefreshChart) {
            refreshHomeFooterCurve(fatData);
        }
        homeHeadAdapter.notifyDataSetChanged();
        homeFooterAdapter.notifyDataSetChanged();
    }

    private void setTvUnit() {
        // The user's unit is narrowed to a byte, the form DataUtils and the device sync calls
        // take.
        tvWeightUnit.setText(DataUtils.getWeiUnitStr(getContext(), (byte) currentUser.getWeiUnit()));
    }

    private void refreshHomeHeader(FatData fatData) {
        // Cleared and refilled in place so the adapter keeps the same list object.
        homeHeadItems.clear();
        homeHeadItems.addAll(DataUtils.getHomeHeaderItems(fatData, currentUser, getContext()));
    }

    private void refreshHomeFooterList(FatData fatData) {
        // defaultShowItems comes from the base class. It is stored under DEFAULT_SHOW_ITEMS after
        // being passed to getHomeFooterItems.
        final List<ChildItem> childItemList = DataUtils.getHomeFooterItems(fatData, currentUser, getContext(), defaultShowItems);
        SPUtils.put(MyApplication.getInstance().getApplicationContext(), "DEFAULT_SHOW_ITEMS", DataUtils.list2str(defaultShowItems));
        GroupItem groupItem = new GroupItem();
        groupItem.id = 0L;
        groupItem.type = 0;
        groupItem.childrenItem = childItemList;
        // The group's date and time come from the user's saved fat data, not from the fatData
        // argument.
        groupItem.date = currentUser.getFatData().getDate();
        groupItem.time = currentUser.getFatData().getTime();
        final int groupPosition = DataUtils.getGroupItemIndex(homeFooterItems, groupItem);
        // An existing group is replaced at its index so its position in the footer does not move;
        // otherwise the group is appended.
        if (-1 == groupPosition) {
            homeFooterItems.add(groupItem);
        } else {
            homeFooterItems.remove(groupPosition);
            homeFooterItems.add(groupPosition, groupItem);
        }
    }

    private void refreshHomeFooterCurve(FatData fatData) {
        // Curve points are read from the user's own data table. The returned list is reversed
        // before it is handed to the chart group.
        final List<HistoryCurveData> curveData = usersSQLiteDAO.getCurveDataList(currentUser.getDataTableName(), 21);
        Collections.reverse(curveData);
        GroupItem groupItem = new GroupItem();
        groupItem.id = 1L;
        groupItem.type = 1;
        groupItem.curveDataList = curveData;
        // The unit is captured with the data so the chart group carries the unit the points were
        // read in.
        groupItem.unit = (byte) currentUser.getWeiUnit();
        final int groupPosition = DataUtils.getGroupItemIndex(homeFooterItems, groupItem);
        if (-1 == groupPosition) {
            homeFooterItems.add(groupItem);
        } else {
            homeFooterItems.remove(groupPosition);
            homeFooterItems.add(groupPosition, groupItem);
        }
    }

    @Override
    public void onMenuClick(int id) {
        if (id == 1) {
            // Menu id 1 sets baby mode before the base handles the click, so the base sees the
            // flag. onHiddenChanged clears it again when this fragment is shown.
            isBabyMode = true;
        }
        super.onMenuClick(id);
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup parent) {
        // The base places this view below the app bar, as the footer part.
        return inflater.inflate(R.layout.fragment_home_adult_footer, parent, false);
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup parent) {
        // The base places this view inside the collapsible app bar area.
        return inflater.inflate(R.layout.fragment_home_adult_header, parent, false);
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // With group 0 expanded, the app bar may scroll off and stay collapsed; offset tracking
        // drives the subtitle.
        setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
    }

    private void setAdultSubTitle(int weightState, String title) {
        // Used by every subtitle update here, so calls before view creation are dropped.
        if (isViewCreated) {
            setSubTitle(weightState, title);
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        // The app bar only re-enters. Tracking stops and the title is hidden explicitly, since no
        // further offset callbacks arrive.
        setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
        showTitle = false;
        setAdultSubTitle(weightState, getTitle(deviceData));
    }

    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            final int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Example: offset -160 with a range of 200 gives 0.8, which counts as collapsed, so
            // showTitle becomes true. An offset of -100 gives 0.5 and the title stays hidden.
            float percentage = (float) Math.abs(i) / totalScrollRange;
            // Repeated identical offsets are skipped so the subtitle is not reset on every
            // callback.
            if (prePercentage == percentage) {
                return;
            } else {
                prePercentage = percentage;
            }
            isAppBarLayoutExpanded = percentage >= 0.8 ? false : true;
            showTitle = !isAppBarLayoutExpanded;
            setAdultSubTitle(weightState, getTitle(deviceData));
        }
    };

    @Override
    public void onVisitorUse() {
        super.onVisitorUse();
        // Visitor mode starts with the app bar treated as expanded and footer group 0 closed.
        isAppBarLayoutExpanded = true;
        if (recyclerViewExpandableItemManager.isGroupExpanded(0)) {
            recyclerViewExpandableItemManager.collapseGroup(0);
        }
    }

    private void setWeiDataText(FatData fatData, UserInfo userInfo) {
        if (!isViewCreated) {
            return;
        }
        // DecInfo is passed along to the weight formatter with the raw weight.
        final DecInfo decInfo = fatData.getDecInfo();
        // title gets the string built with a Context; tvWeightData gets the same weight built with
        // null instead.
        title = DataUtils.getWeightStr(fatData.getWeight(), (byte) userInfo.getWeiUnit(), decInfo, getContext());
        tvWeightData.setText(DataUtils.getWeightStr(fatData.getWeight(), (byte) userInfo.getWeiUnit(), decInfo, null));
        // The state is derived from the user's height and the weight converted to kg, then used as
        // an index into the wei_hint string array.
        final int weiState = DataUtils.getWeightState(userInfo.getHeight(), DataUtils.getKgWeight(fatData));
        tvWeightStatus.setText(DataUtils.getDataState(getContext(), R.array.wei_hint, weiState));
    }

    private void setWeiDataText(WeiData weiData, UserInfo userInfo) {
        // Unlike the FatData overload, this also returns when no user is selected.
        if (!isViewCreated || null == userInfo) {
            return;
        }
        title = DataUtils.getWeightStr(weiData.getWeight(), (byte) userInfo.getWeiUnit(), weiData.getDecInfo(), getContext());
        tvWeightData.setText(DataUtils.getWeightStr(weiData.getWeight(), (byte) userInfo.getWeiUnit(), weiData.getDecInfo(), null));
        // Only cmdType 2 computes a weight state; cmdType 1 shows the zanwu string; any other type
        // leaves the previous status text.
        if (weiData.getCmdType() == 2) {
            final int weiState = DataUtils.getWeightState(userInfo.getHeight(), DataUtils.getKgWeight(weiData));
            tvWeightStatus.setText(DataUtils.getDataState(getContext(), R.array.wei_hint, weiState));
        } else if (weiData.getCmdType() == 1) {
            tvWeightStatus.setText(R.string.zanwu);
        }
        // Float.MAX_VALUE is treated as a marker that no temperature came with the reading, so the
        // temperature text is hidden.
        if (weiData.getTemp() != Float.MAX_VALUE) {
            tvTemp.setText(getString(R.string.defaultshowshidu, String.valueOf(weiData.getTemp()), getString(R.string.sheshidu)));
            tvTemp.setVisibility(View.VISIBLE);
        } else {
            tvTemp.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the delayed rescan and the delayed user push to the device.
     */
    private Handler handler = new Handler();

    @Override
    public void onGetWeightData(WeiData weiData) {
        // Readings that arrive before the view exists are ignored and never reach the base class.
        if (null == weiData || !isViewCreated) {
            return;
        } else {
            super.onGetWeightData(weiData);
        }
        if (weiData.getCmdType() == 2) {
            // cmdType 2: the reading is recorded, the animation stops and the text is updated.
            stableData = weiData;
            resetWeightState();
            setWeiDataText(weiData, currentUser);
            // Broadcast scales other than device type 15 finish the measurement from this reading,
            // once per preWeiData cycle. Other devices only get subtitle state 996.
            if (null != deviceData && DataUtils.isBroadScale(deviceData.getDeviceType()) && deviceData.getDeviceType() != 15) {
                if (null == preWeiData) {
                    weightFinished(DataUtils.weiData2FatData(currentUser, weiData));
                    preWeiData = weiData;
                }
            } else {
                setAdultSubTitle(996, "");
            }
        } else if (weiData.getCmdType() == 1) {
            // cmdType 1 with zero weight: device type 9 keeps or starts the animation, while other
            // devices stop it and set subtitle 998.
            if (weiData.getWeight() == 0.0F) {
                // Device type 9 shows the weighing animation, other devices show the weight text
                if (weiData.getDeviceType() == 9) {
                    // If the animation is already running, the second zero reading clears
                    // preWeiData, which allows the next finish.
                    if (!isAnimStart) {
                        ivWeightingState.setImageResource(R.mipmap.weight_ing);
                        isAnimStart = true;
                        ivWeightingState.startAnimation(weightingAnim);
                    } else if (null != preWeiData) {
                        preWeiData = null;
                    }
                } else {
                    // Only the first zero reading after a cached live reading rewrites the text.
                    // Clearing the cache makes later zero readings skip it.
                    if (null != cacheData) {
                        setWeiDataText(weiData, currentUser);
                        cacheData = null;
                    }
                    setAdultSubTitle(998, "");
                    resetWeightState();
                }
            } else {
                // 判断是否需要刷新数据显示
                if (null == cacheData) {
                    // Only the first non-zero reading after the cache was cleared does a full
                    // refresh; later ones update the text alone.
                    refreshUI(weiData, false, false);
                }
                cacheData = weiData;
                // Example: after a finish the animation is off, so the next reading restarts it
                // and keeps preWeiData. The reading after that, with the animation running, clears
                // preWeiData.
                if (!isAnimStart) {
                    ivWeightingState.setImageResource(R.mipmap.weight_ing);
                    isAnimStart = true;
                    ivWeightingState.startAnimation(weightingAnim);
                } else if (null != preWeiData) {
                    preWeiData = null;
                }
                setWeiDataText(weiData, currentUser);
            }
        } else if (weiData.getCmdType() == 3) {
            // cmdType 3 converts the reading to fat data and finishes it once, guarded by
            // preWeiData like the broadcast path.
            resetWeightState();
            if (null == preWeiData) {
                weightFinished(DataUtils.weiData2FatData(currentUser, weiData));
                preWeiData = weiData;
            }
        }
    }

    private void resetWeightState() {
        // Safe to call repeatedly; only a running animation is reset to the static image.
        if (isAnimStart) {
            isAnimStart = false;
            ivWeightingState.setImageResource(R.mipmap.weight);
            ivWeightingState.clearAnimation();
        }
    }

    @Override
    public void onGetSettingStatus(int settingStatus) {
        // Each status is handled after the base class. Codes not listed here do nothing extra.
        super.onGetSettingStatus(settingStatus);
        switch (settingStatus) {
            case 4:
                // Status 4 drops the live reading and shows 0.0 without touching the saved data.
                cacheData = null;
                resetWeightState();
                tvWeightData.setText("0.0");
                break;
            case 10:
                if (null != impl) {
                    impl.syncUnit((byte) currentUser.getWeiUnit());
                }
                break;
            case 18:
                if (null != currentUser) {
                    refreshUI(currentUser.getFatData(), false, true);
                }
                break;
            case 20:
                setAdultSubTitle(996, "");
                break;
            case 21:
                // Goes through onGetFatData as non-broadcast, so the isNewTest gate and the
                // date/8-second checks apply.
                onGetFatData(false, DataUtils.weiData2FatData(currentUser, stableData));
                break;
            case 26:
                if (null != impl) {
                    impl.syncUser(DataUtils.userInfo2User(currentUser));
                }
                break;
        }
    }

    @Override
    public void onBluetoothStateChanged(int state) {
        super.onBluetoothStateChanged(state);
        // Turning Bluetooth off stops the animation, drops the live reading and shows the saved
        // data again.
        if (state == BluetoothAdapter.STATE_OFF) {
            resetWeightState();
            cacheData = null;
            if (null != currentUser) {
                refreshUI(currentUser.getFatData(), false, false);
            }
        }
    }

    @Override
    public void onStateChanged(String mac, int weightState, boolean scanAgain) {
        // Callbacks that arrive while the fragment is not attached skip even the base handling.
        if (!isAdded() || isDetached()) {
            return;
        } else {
            super.onStateChanged(mac, weightState, scanAgain);
        }
        L.e(TAG, "address: " + mac + "; weightState: " + weightState);
        // State 1000 drops the live reading. With scanAgain, a scan restarts after 1000 ms and the
        // animation is left as is; otherwise the animation is stopped.
        if (weightState == 1000) {
            cacheData = null;
            if (null != currentUser) {
                refreshUI(currentUser.getFatData(), false, false);
            }
            if (scanAgain) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScan();
                    }
                }, 1000);
            } else {
                resetWeightState();
            }
        } else if (weightState == 1004) {
            if (null != impl) {
                // State 1004 asks the device interface to sync history.
                impl.syncHistory();
            }
        }
    }

    @Override
    public void onGetFatData(boolean isBroadcast, FatData fatData) {
        Log.i("TAG", "onGetFatData: " + fatData);
        super.onGetFatData(isBroadcast, fatData);
        // isNewTest is consumed here, so at most one fat result per test is processed.
        if (!isNewTest) {
            return;
        } else {
            isNewTest = false;
        }
        resetWeightState();
        // Broadcast results are not finished here; they go through the WeiData path.
        if (!isBroadcast) {
            // Non-broadcast results are stamped with the current date and time before being
            // compared with the saved record.
            fatData.setDate(ParseData.getDate());
            fatData.setTime(ParseData.getTime());
            L.e(TAG, "preData time: " + currentUser.getFatData().getDate() + " " + currentUser.getFatData().getTime());
            L.e(TAG, "curData time: " + fatData.getDate() + " " + fatData.getTime());
            if (null == currentUser.getFatData()) {
                weightFinished(fatData);
            } else {
                if (!TextUtils.equals(fatData.getDate(), currentUser.getFatData().getDate())) {
                    weightFinished(fatData);
                } else {
                    // Only times are compared, with an empty date. With millisecond stamps,
                    // 10:00:05 after 10:00:00 gives 5000, which is not above 8000, so it is
                    // skipped; 10:00:09 gives 9000 and is finished.
                    long pre = DataUtils.timeToStamp("", currentUser.getFatData().getTime(), "HH:mm:ss");
                    long cur = DataUtils.timeToStamp("", fatData.getTime(), "HH:mm:ss");
                    if ((cur - pre) > 1000 * 8 && (null == preWeiData || !DataUtils.isBroadScale(preWeiData.getDeviceType()))) {
                        weightFinished(fatData);
                    }
                }
            }
        }
    }


    @Override
    public void onGetAlgorithmInfo(AlgorithmInfo algorithmInfo) {
        Log.i("TAG", "--------------------------------------onGetAlgorithmInfo: ");
        super.onGetAlgorithmInfo(algorithmInfo);
        if (null == algorithmInfo) {
            return;
        }
        // Each non-null algorithm result is finished here, with no preWeiData or isNewTest guard.
        weightFinished(DataUtils.algorithmInfo2FatData(currentUser, algorithmInfo));
    }

    /**
     * 秤重结束
     */
    private void weightFinished(FatData fatData) {
        Log.i("TAG", "weightFinished: " + fatData);
        // Clearing the cache makes later refreshes show the finished data instead of the live
        // reading.
        cacheData = null;
        setAdultSubTitle(995, "");
        final float curWeight = DataUtils.getKgWeight(fatData);
        // A BMI that is zero or negative is recomputed from kg weight, height and age.
        if (fatData.getBmi() <= 0.0F) {
            fatData.setBmi(DataUtils.getBmi(curWeight, currentUser.getHeight(), currentUser.getAge()));
        }
        // A result that does not match the current user goes to the base popup and is not saved,
        // but it is still displayed by the refresh below.
        if (!DataUtils.isUserMatch(currentUser, fatData, isBabyMode)) {
            showQueryDataPop(fatData);
        } else {
            final FatData preFatData = currentUser.getFatData();
            currentUser.setFatData(fatData);
            // The user is pushed to the device only when there is no previous record, the ADC is
            // non-zero and changed, or the kg weight changed.
            if (null == preFatData || ((fatData.getAdc() != 0) && (fatData.getAdc() != preFatData.getAdc())) || curWeight != DataUtils.getKgWeight(preFatData)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Connection is checked when the delayed task runs, 50 ms later, not when
                        // it is posted.
                        if (null != impl && impl.isConnect()) {
                            impl.updateUser(DataUtils.userInfo2User(currentUser));
                        }
                    }
                }, 50);
            }
            // The user is saved to the database with the new fat data, and then kg weight and
            // body-fat rate are reported through impl.
            usersSQLiteDAO.saveData(currentUser);
            if (null != impl) {
                impl.onSaveData(currentUser.getName(), curWeight, fatData.getBfr());
            }
        }
        // Expands group 0 and rebuilds the chart, which then includes the newly saved record.
        refreshUI(fatData, true, true);
    }

    @Override
    public void onAttach(Context context) {
        // This and the other plain lifecycle overrides only add a log line after the base call.
        super.onAttach(context);
        L.e(TAG, "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e(TAG, "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // showTitle is set before super so the base class sees the current collapse state.
        showTitle = !isAppBarLayoutExpanded;
        super.onActivityCreated(savedInstanceState);
        L.e(TAG, "onActivityCreated");
        // Shows the subtitle for the current weight state and device once the activity exists.
        setAdultSubTitle(weightState, getTitle(deviceData));
    }

    @Override
    public void onStart() {
        super.onStart();
        L.e(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        L.e(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.e(TAG, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        L.e(TAG, "onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.e(TAG, "onHiddenChanged, hidden: " + hidden);
        // When the fragment is shown again, baby mode is cleared, the title and left user are
        // restored, the animation is stopped, and the display prefers any cached live reading.
        if (!hidden) {
            isBabyMode = false;
            showTitle = !isAppBarLayoutExpanded;
            setAdultSubTitle(weightState, getTitle(deviceData));
            setTitleLeft(currentUser);
            L.e(TAG, "当前用户：" + currentUser);
            L.e(TAG, "当前用户列表：" + userInfoList.size());
            resetWeightState();
            if (null != currentUser) {
                refreshUI(null == cacheData ? currentUser.getFatData() : cacheData, false, true);
            }
        }
    }

    @Override
    public void onUserSelected(int position) {
        super.onUserSelected(position);
        if (null != currentUser) {
            // A newly selected user is shown with the live reading if one is cached, otherwise
            // with their saved data.
            refreshUI(null == cacheData ? currentUser.getFatData() : cacheData, false, true);
        }
    }

    @Override
    protected void currentUserChanged() {
        super.currentUserChanged();
        if (null != currentUser) {
            // Same cache preference as onUserSelected, after the base has switched users.
            refreshUI(null == cacheData ? currentUser.getFatData() : cacheData, false, true);
        }
    }

    @Override
    public void onSaveData(UserInfo user) {
        super.onSaveData(user);
        // Only a save for the user currently shown is applied and forwarded.
        if (TextUtils.equals(user.getName(), currentUser.getName())) {
            if (null != impl) {
                impl.onSaveData(currentUser.getName(), DataUtils.getKgWeight(user.getFatData()), user.getFatData().getBfr());
            }
            if (null != currentUser) {
                currentUser.setFatData(user.getFatData());
                // The cached live reading, if any, still takes precedence over the saved data in
                // the display.
                refreshUI(null == cacheData ? currentUser.getFatData() : cacheData, true, true);
                // Unlike weightFinished, the user is pushed to the device immediately, without a
                // delay.
                if (null != impl && impl.isConnect()) {
                    impl.updateUser(DataUtils.userInfo2User(currentUser));
                }
            }
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (null != currentUser) {
            // Restores the saved data without rebuilding the chart.
            refreshUI(currentUser.getFatData(), false, false);
        }
    }

    @Override
    public void toAddUser(FatData fatData) {
        super.toAddUser(fatData);
        if (null != currentUser) {
            // The given data is displayed while the user is being added, without a chart rebuild.
            refreshUI(fatData, false, false);
        }
    }

    @Override
    public void onRecordListener() {
        if (null != impl) {
            // Opening the records screen is delegated to impl when it is set.
            impl.toRecord();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 15 returning OK with DEVICE_RECORD_DELETE true re-reads the saved data and the
        // curve group from the database.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK && data.hasExtra("DEVICE_RECORD_DELETE") && data.getBooleanExtra("DEVICE_RECORD_DELETE", false)) {
            if (null != currentUser) {
                refreshUI(currentUser.getFatData(), false, true);
            }
        }
    }
}
