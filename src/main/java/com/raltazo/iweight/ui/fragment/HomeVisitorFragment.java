/*
 * Runs a weighing session for a visitor profile passed as the "visitor" argument. Once the scale
 * connects it is given the visitor's data; changing and stable weights update the header; the
 * first result of a session is shown as one expanded list group and announced with a sound.
 * Results reach weightFinished by three routes: a stable weight from a broadcast scale or a type 3
 * weight, a live FatData report, or status 21 using the saved stable weight. The finished flag
 * lets only the first through until a new changing weight resets it. Nothing is stored.
 */
package com.raltazo.iweight.ui.fragment;

import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.AicareBleConfig;
import aicare.net.cn.iweightlibrary.utils.ParseData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.HomeFooterAdapter;
import com.raltazo.iweight.databinding.FragmentHomeAdultFooterBinding;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.GroupItem;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.fragment.base.BaseHomeFragment;
import com.raltazo.iweight.utils.AudioPlayUtil;
import com.raltazo.iweight.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客模式首页：按访客的资料称重并显示结果，不保存。标题左边显示访客，点击退出访客模式。
 */
public class HomeVisitorFragment extends BaseHomeFragment implements HomeFooterAdapter.OnGroupClickListener {

    private TextView tvWeightData, tvWeightUnit, tvWeightStatus, tvWeightTime;
    private final List<GroupItem> groupItems = new ArrayList<>();
    private HomeFooterAdapter footerAdapter;
    private RecyclerViewExpandableItemManager expandableItemManager;
    /** 最近的稳定体重，秤报告没有阻抗（状态 21）时用它出结果 */
    private WeiData stableData;
    /** 本次称重已出结果 */
    private boolean finished;

    public static HomeVisitorFragment newInstance(UserInfo visitor) {
        return (HomeVisitorFragment) newInstance(new HomeVisitorFragment(), visitor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // visitor is inherited; without arguments it stays null and onViewCreated shows no
            // initial data.
            visitor = getArguments().getParcelable("visitor");
        }
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_adult_header, container, false);
        // The shared adult header is reused with its comparison block and voice button hidden.
        view.findViewById(R.id.cl_home_adult_vs).setVisibility(View.GONE);
        view.findViewById(R.id.img_home_adult_voice).setVisibility(View.GONE);
        tvWeightData = view.findViewById(R.id.tv_weight_data);
        tvWeightUnit = view.findViewById(R.id.tv_weight_unit);
        tvWeightStatus = view.findViewById(R.id.tv_weight_status);
        tvWeightTime = view.findViewById(R.id.tv_weight_time);
        return view;
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        FragmentHomeAdultFooterBinding binding = FragmentHomeAdultFooterBinding.inflate(inflater, container, false);
        footerAdapter = new HomeFooterAdapter(groupItems, true, this);
        // No saved state is passed, so every new view starts with all groups collapsed until
        // showData expands group 0.
        expandableItemManager = new RecyclerViewExpandableItemManager(null);
        // The RecyclerView gets the wrapped adapter, while showData notifies footerAdapter itself.
        RecyclerView.Adapter<?> wrapped = expandableItemManager.createWrappedAdapter(footerAdapter);
        binding.rvHomeFooter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvHomeFooter.setAdapter(wrapped);
        expandableItemManager.attachRecyclerView(binding.rvHomeFooter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleLeft(visitor);
        setTitleRight(-1);
        if (visitor != null) {
            // An empty FatData gives the screen its initial layout before any weighing.
            showData(new FatData());
        }
    }

    @Override
    public void onDestroyView() {
        if (expandableItemManager != null) {
            // Released and cleared when the view goes, since it was attached to this view's
            // RecyclerView.
            expandableItemManager.release();
            expandableItemManager = null;
        }
        super.onDestroyView();
    }

    /**
     * 退出访客模式：有登录用户时回到首页，否则（从登录页试用）关闭主界面。
     */
    @Override
    protected void onTitleLeftClick(View view) {
        if (impl != null) {
            impl.closeVisitor(currentUser != null);
        }
    }

    @Override
    protected void onTitleRightClick(View view) {
    }

    @Override
    public void onStateChanged(String deviceAddress, int state, boolean serviceCallDisconnect) {
        super.onStateChanged(deviceAddress, state, serviceCallDisconnect);
        // 连接后把访客同步给秤，秤按访客的资料测量
        if (state == 1004 && impl != null && visitor != null) {
            impl.syncUser(DataUtils.userInfo2User(visitor));
        }
    }

    @Override
    public void onGetWeightData(WeiData weiData) {
        super.onGetWeightData(weiData);
        // Callbacks that arrive before the header is inflated, or with no visitor, are ignored.
        if (weiData == null || visitor == null || tvWeightData == null) {
            return;
        }
        // Type 1 is a changing weight. It starts a new session by clearing finished, and resets
        // the status text.
        if (weiData.getCmdType() == 1) {
            finished = false;
            setWeight(weiData.getWeight(), weiData.getDecInfo());
            tvWeightStatus.setText(R.string.zanwu);
        } else if (weiData.getCmdType() == 2) {
            // Kept for status 21, which brings no weight of its own.
            stableData = weiData;
            setWeight(weiData.getWeight(), weiData.getDecInfo());
            // 广播秤的稳定体重就是结果，其他秤等阻抗
            if (deviceData != null && DataUtils.isBroadScale(deviceData.getDeviceType())) {
                // This sets finished, so a later type 3 weight, fat report or status 21 in the
                // same session is ignored.
                weightFinished(DataUtils.weiData2FatData(visitor, weiData));
            } else {
                setSubTitle(STATE_ADC_MEASURING, "");
            }
        } else if (weiData.getCmdType() == 3) {
            // Type 3 is taken as a final weight and converted into a result for the visitor.
            weightFinished(DataUtils.weiData2FatData(visitor, weiData));
        }
    }

    @Override
    public void onGetFatData(boolean isOffLineData, FatData fatData) {
        super.onGetFatData(isOffLineData, fatData);
        // Offline records from the scale are ignored. A live report gets the current date and time
        // before it is shown.
        if (!isOffLineData && fatData != null) {
            fatData.setDate(ParseData.getDate());
            fatData.setTime(ParseData.getTime());
            weightFinished(fatData);
        }
    }

    @Override
    public void onGetSettingStatus(int status) {
        super.onGetSettingStatus(status);
        // Status 21 builds the result from the last stable weight; status 20 only marks the screen
        // as measuring.
        if (status == 21 && visitor != null) {
            weightFinished(DataUtils.weiData2FatData(visitor, stableData));
        } else if (status == 20) {
            setSubTitle(STATE_ADC_MEASURING, "");
        }
    }

    /**
     * 一次称重只出一个结果：显示，不保存。
     */
    private void weightFinished(FatData fatData) {
        if (fatData == null || finished || tvWeightData == null) {
            return;
        }
        finished = true;
        // A BMI of 0 or less is computed here from the weight in kg and the visitor's height and
        // age.
        if (fatData.getBmi() <= 0) {
            fatData.setBmi(DataUtils.getBmi(DataUtils.getKgWeight(fatData), visitor.getHeight(), visitor.getAge()));
        }
        setSubTitle(STATE_WEIGHT_FINISH, "");
        showData(fatData);
        // The player is created on first use and reused after that.
        if (mAudioPlayUtil == null) {
            mAudioPlayUtil = new AudioPlayUtil();
        }
        mAudioPlayUtil.playMusic(mContext);
    }

    private void showData(FatData fatData) {
        setWeight(fatData.getWeight(), fatData.getDecInfo());
        int state = DataUtils.getWeightState(visitor.getHeight(), DataUtils.getKgWeight(fatData));
        tvWeightStatus.setText(DataUtils.getDataState(getContext(), R.array.wei_hint, state));
        DataUtils.setTvWeightTime(getContext(), fatData.getDate(), fatData.getTime(), tvWeightTime);
        GroupItem groupItem = new GroupItem();
        groupItem.id = 0L;
        groupItem.type = 0;
        // Header and footer items go into the same single group, so every reading shows as a child
        // of group 0 once it is expanded.
        groupItem.childrenItem = DataUtils.getHomeHeaderItems(fatData, visitor, getContext());
        groupItem.childrenItem.addAll(DataUtils.getHomeFooterItems(fatData, visitor, getContext(), defaultShowItems));
        // Clearing first keeps exactly one group, so each result replaces the previous one.
        groupItems.clear();
        groupItems.add(groupItem);
        footerAdapter.notifyDataSetChanged();
        expandableItemManager.expandGroup(0);
    }

    private void setWeight(float weight, DecInfo decInfo) {
        // The weight is formatted in the visitor's unit, with the decimal info carried by the
        // reading.
        byte unit = (byte) visitor.getWeiUnit();
        tvWeightData.setText(AicareBleConfig.getWeight(weight, unit, decInfo));
        tvWeightUnit.setText(DataUtils.getWeiUnitStr(getContext(), unit));
    }

    @Override
    public void onListChildItemClick(ChildItem childItem) {
        // 访客的结果不保存，没有可分析的记录
    }

    @Override
    public void onRecordListener() {
    }
}
