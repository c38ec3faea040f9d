/*
 * Runs a two-step weighing flow on the home screen. A first stable reading is stored, a second
 * stable reading is taken, and the absolute difference between the two becomes the saved
 * measurement. Scale events arrive through onGetWeightData, onStateChanged and onGetSettingStatus
 * from the base home fragment. Readings pass through setData, whose behaviour depends on the step
 * field, and the end of dataStableAnim is what advances the step. At the finish step the
 * difference is turned into FatData and checked against the current user; it is then either saved
 * and reported to impl or shown in a query popup. Most ways out of the finished state call
 * reWeight to start again at step one.
 */
package com.raltazo.iweight.ui.fragment;

import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;
import aicare.net.cn.iweightlibrary.utils.L;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.fragment.base.BaseHomeFragment;
import com.raltazo.iweight.utils.AudioPlayUtil;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.WriteLogHandler;

public class HomeBabyFragment extends BaseHomeFragment {
    private static final String TAG = "HomeBabyFragment";
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_step_tips)
    TextView tvStepTips;
    @BindView(R.id.tv_baby_data)
    TextView tvBabyData;
    @BindView(R.id.tv_data_unit)
    TextView tvDataUnit;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_baby_weight_tips)
    TextView tvBabyWeightTips;
    @BindView(R.id.tv_weight_finish)
    TextView tvWeighFinish;

    /**
     * True from onViewCreated on. setData, setBabySubTitle and onGetWeightData do nothing while it
     * is false, because the bound views may not exist yet.
     */
    private boolean isViewCreated;
    /**
     * First stable reading; at the finish step it is subtracted from curWeight to get the result.
     */
    private WeiData preWeight;
    private WeiData curWeight;
    private Animation dataStableAnim;
    /**
     * Holds the first cmdType 2 reading of a cycle for scales where DataUtils.isBroadScale holds;
     * while it is set, later cmdType 2 readings from such scales are ignored. It is cleared by any
     * other cmdType, by state 1000, and by a device type 9 reading at or below zero.
     */
    private WeiData cacheData;
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_FINISH = 3;
    /**
     * Moves from STEP_ONE to STEP_TWO to STEP_FINISH only in the animation end listener. initData
     * and reWeight set it back to STEP_ONE.
     */
    private int step = STEP_ONE;
    /**
     * Set by state 1004 and consumed by syncHistory, so history is requested once for each such
     * event.
     */
    private boolean mSyncHistory = false;

    public static HomeBabyFragment newInstance(String title) {
        HomeBabyFragment fragment = new HomeBabyFragment();
        // The base factory returns the same instance typed as its base class, hence the cast.
        fragment = (HomeBabyFragment) newInstance(fragment, title);
        return fragment;
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_baby_footer, container, false);
        // Tapping the footer only has an effect once the result is shown; it then restarts the
        // flow at step one with state 998.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (step == STEP_FINISH) {
                    reWeight(998);
                }
            }
        });
        return view;
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_baby_header, container, false);
        return view;
    }

    @Override
    public void onStateChanged(String deviceAddress, int weightState, boolean isStableToNormal) {
        // Events that arrive while the fragment is not attached are dropped before the base class
        // sees them.
        if (!isAdded() || isDetached()) return;
        super.onStateChanged(deviceAddress, weightState, isStableToNormal);
        L.e(TAG, "deviceAddress: " + deviceAddress + "; weightState: " + weightState);
        if (weightState == 1000) {//测量结束后重新开始称重，如果需要，继续扫描连接下一个
            cacheData = null;
            reWeight(weightState);
            if (isStableToNormal)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScan();
                    }
                }, 1000);
        } else if (weightState == 1004) {
            // Without this flag syncHistory does nothing, so a later onGetSettingStatus of 10 or
            // 11 would sync everything except history.
            mSyncHistory = true;
            syncUser();
        }
    }

    /**
     * Restarts the flow. initData resets the step and the stored first reading, the placeholder is
     * shown again, and the subtitle is set for the given state.
     */
    private void reWeight(int weightState) {
        step = STEP_ONE;
        initData();
        setData(preWeight);
        setBabySubTitle(weightState, "");
    }

    private void setBabySubTitle(int weightState, String str) {
        if (isViewCreated) {
            setSubTitle(weightState, str);
        }
    }

    @Override
    public void onGetWeightData(WeiData data) {
        // Readings are ignored once the result is shown, so the displayed difference stays until
        // reWeight runs.
        if (data == null || step == STEP_FINISH||!isViewCreated) return;
        super.onGetWeightData(data);
        // A device type 9 reading at or below zero clears the cache and is not displayed at all.
        if (data.getDeviceType() == 9
                && data.getWeight() <= 0) {
            cacheData = null;
            return;
        }
        if (data.getWeight() == 0) {
            setBabySubTitle(998, "");
        }
        // Example: two cmdType 2 readings in a row from a scale where isBroadScale holds. The
        // first is cached and shown, and the second is dropped while cacheData is set. From any
        // other scale, both readings reach setData.
        if (data.getCmdType() == 2) {
            if (deviceData != null && DataUtils.isBroadScale(deviceData.getDeviceType())) {
                if (cacheData == null) {
                    cacheData = data;
                    setData(data);
                }
            } else {
                setData(data);
            }
        } else {
            cacheData = null;
            setData(data);
        }
    }

    @Override
    public void onGetSettingStatus(int arg) {
        if (step == STEP_FINISH) return;
        super.onGetSettingStatus(arg);
        // Status 10 or 11 runs the remaining syncs in the order user list, unit, date, then
        // history.
        if (arg == 10 || arg == 11) {
            syncUserList();
            syncUnit();
            syncDate();
            syncHistory();
        }
    }

    private void syncUser() {
        // Each sync helper returns quietly when impl is null, so a missing connection just skips
        // that step.
        if (impl == null) return;
        WriteLogHandler.getInstance().writeLog("第一步：同步当前用户");
        impl.syncUser(DataUtils.userInfo2User(currentUser));
    }


    private void syncUserList() {
        // Skipped when the user list is empty, so an empty list is never sent.
        if (impl == null || userInfoList.size() <= 0) return;
        WriteLogHandler.getInstance().writeLog("第二步:同步用户列表");
        impl.syncUserList(DataUtils.userInfoList2UserList(userInfoList));
    }

    private void syncUnit() {
        if (impl == null) return;
        WriteLogHandler.getInstance().writeLog("第三步：同步单位");
        // The user's weight unit is narrowed to a byte before it is passed to impl.
        impl.syncUnit((byte) currentUser.getWeiUnit());
    }

    private void syncHistory() {
        // History is requested only after state 1004 set the flag. The flag is cleared right away,
        // so the next status of 10 or 11 does not request it again.
        if (impl != null && mSyncHistory) {
            WriteLogHandler.getInstance().writeLog("第五步：同步历史记录");
            impl.syncHistory();
            mSyncHistory = false;
        }
    }

    private void syncDate() {
        if (impl == null) return;
        WriteLogHandler.getInstance().writeLog("第四步：同步时间");
        impl.syncDate();
    }

    @Override
    public void onMenuClick(int index) {
        // Menu index 4 turns baby mode off before the base class handles the click.
        if (index == 4) {
            isBabyMode = false;
        }
        super.onMenuClick(index);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L.e(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e(TAG, "onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.e(TAG, "onViewCreated");

        // The flag is set before initData because initData calls setData, which returns early
        // while the flag is false.
        isViewCreated = true;
        initData();

        dataStableAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_data_stable);
        // The end of this animation is the only place the step advances. After step one it moves
        // to step two and shows the placeholder again. After step two it moves to finish and feeds
        // curWeight back into setData, which computes the result.
        dataStableAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (step == STEP_ONE) {
                    step = STEP_TWO;
                    setData(new WeiData(1, 0, Float.MAX_VALUE, new DecInfo(1, 1, 1, 1, 1, 1)));
                } else if (step == STEP_TWO) {
                    step = STEP_FINISH;
                    setData(curWeight);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void initData() {
        step = STEP_ONE;
        // Builds a placeholder with fixed arguments; it stands as the first reading until a
        // cmdType 2 reading replaces it in setData.
        preWeight = new WeiData(1, 0, Float.MAX_VALUE, new DecInfo(1, 1, 1, 1, 1, 1));
        ivStep.setImageResource(R.mipmap.baby_scale_first);
        tvBabyWeightTips.setText(R.string.baby_mode_weight_step_one);
        setData(preWeight);
        // Baby users get no right-hand title icon (-1); all other users get the settings button.
        if (DataUtils.isBaby(currentUser)) {
            setTitleRight(-1);
        } else {
            setTitleRight(R.mipmap.record_setting_bt);
        }
    }

    private void setData(WeiData data) {
        // Nothing is drawn until the view exists and a current user is set. Both the unit label
        // and the weight text use the user's weight unit.
        if (!isViewCreated || currentUser == null) return;
        tvDataUnit.setText(DataUtils.getWeiUnitStr(getContext(), (byte) currentUser.getWeiUnit()));
        tvBabyData.setText(DataUtils.getWeightStr(data.getWeight(), (byte) currentUser.getWeiUnit(), data.getDecInfo(), null));
        if (step == STEP_ONE) {
            tvWeighFinish.setVisibility(View.INVISIBLE);
            tvStep.setVisibility(View.VISIBLE);
            tvStep.setText(R.string.baby_mode_step_one);
            tvStepTips.setText(R.string.baby_mode_step_one_tips);
            // Only cmdType 2 readings are stored and start the animation. Each such reading in
            // this step replaces preWeight and restarts the animation.
            if (data.getCmdType() == 2) {
                preWeight = data;
                tvBabyData.startAnimation(dataStableAnim);
            }
        } else if (step == STEP_TWO) {
            tvWeighFinish.setVisibility(View.INVISIBLE);
            tvStep.setVisibility(View.VISIBLE);
            tvStep.setText(R.string.baby_mode_step_two);
            tvStepTips.setText(R.string.baby_mode_step_two_tips);
            // Same rule as in step one, but the reading is stored as curWeight for the finish
            // calculation.
            if (data.getCmdType() == 2) {
                curWeight = data;
                tvBabyData.startAnimation(dataStableAnim);
            }
            ivStep.setImageResource(R.mipmap.baby_scale_second);
            tvBabyWeightTips.setText(R.string.baby_mode_weight_step_two);
        } else if (step == STEP_FINISH) {
            tvWeighFinish.setVisibility(View.VISIBLE);
            tvStep.setVisibility(View.INVISIBLE);
            tvStepTips.setText(R.string.baby_mode_step_finish_tips);
            setBabySubTitle(995, "");
            // Worked example: preWeight 60.0 and curWeight 72.5 give 12.5. Because of the absolute
            // value the order of the readings does not matter, so 72.5 then 60.0 also gives 12.5.
            float weight = Math.abs(data.getWeight() - preWeight.getWeight());
            tvBabyData.setText(DataUtils.getWeightStr(weight, (byte) currentUser.getWeiUnit(), data.getDecInfo(), null));
            ivStep.setImageResource(R.mipmap.baby_scale_end);
            tvBabyWeightTips.setText(R.string.baby_mode_weight_step_finish);
            // A fresh WeiData carries only the difference and the reading's DecInfo, so FatData is
            // derived from the difference alone.
            WeiData dt = new WeiData();
            dt.setWeight(weight);
            dt.setDecInfo(data.getDecInfo());
            FatData fd = DataUtils.weiData2FatData(currentUser, dt);
            // If DataUtils.isUserMatch rejects the result, nothing is saved here and the query
            // popup is shown instead. Otherwise the data is stored on the user, written through
            // usersSQLiteDAO, and reported to impl as a kilogram weight together with fd.getBfr().
            boolean matchUser = DataUtils.isUserMatch(currentUser, fd, isBabyMode);
            if (!matchUser) {
                showQueryDataPop(fd);
            } else {
                currentUser.setFatData(fd);
                usersSQLiteDAO.saveData(currentUser);
                if (impl != null) {
                    impl.onSaveData(currentUser.getName(), DataUtils.getKgWeight(fd), fd.getBfr());
                }
            }
            WriteLogHandler.getInstance().writeLog("抱婴模式测量完成:" + fd.toString());
            // The audio player is created on first use and reused on later finishes.
            if (mAudioPlayUtil == null) {
                mAudioPlayUtil = new AudioPlayUtil();
            }
            mAudioPlayUtil.playMusic(mContext);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assigned before the super call so that it already holds false while the base code runs.
        showTitle = false;
        super.onActivityCreated(savedInstanceState);
        setBabySubTitle(weightState, getTitle(deviceData));
        L.e(TAG, "onActivityCreated");
    }

    /**
     * The remaining lifecycle overrides only log and defer to the base class.
     */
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
    public void onDestroyView() {
        super.onDestroyView();
        L.e(TAG, "onDestroyView");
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
        // When shown again, the flow restarts, baby mode is switched back on, and the title parts
        // are refreshed. initData runs twice here because reWeight also calls it.
        if (!hidden) {
            reWeight(weightState);
            isBabyMode = true;
            initData();
            showTitle = false;
            setBabySubTitle(weightState, getTitle(deviceData));
            setTitleLeft(currentUser);
            L.e(TAG, "当前用户：" + currentUser);
            L.e(TAG, "当前用户列表：" + userInfoList.size());
        }
    }

    @Override
    public void onSaveData(UserInfo data) {
        super.onSaveData(data);
        // TextUtils.equals compares the names and treats two nulls as equal. Only a save for the
        // current user is forwarded to impl and restarts the flow.
        if (TextUtils.equals(data.getName(), currentUser.getName())) {
            if (impl != null) {
                impl.onSaveData(currentUser.getName(), DataUtils.getKgWeight(data.getFatData()), data.getFatData().getBfr());
            }
            reWeight(998);
        }
    }

    @Override
    public void onCancel() {
        // Cancelling, like adding a user below, sends the flow back to step one with state 998.
        super.onCancel();
        reWeight(998);
    }

    @Override
    public void toAddUser(FatData data) {
        super.toAddUser(data);
        reWeight(998);
    }
}
