/*
 * Shows a user's body-composition reading as swipeable pages, one per ChildItem, with a row of
 * dots for the current page and a toolbar title that follows it. onCreate first runs initData,
 * which reads a user id, a FatData reading and the id of the item to open from the launching
 * Intent. initData rebuilds the user from the local database and asks DataUtils for the item list
 * chosen by the saved show-items preference. onCreate then inflates one page view and one dot per
 * item and hands them to the ViewPager. The adapter fills each page from the item id when the
 * pager instantiates it, and the page-change listener repaints the dots and the title. itemList,
 * pageViews and imageViews are built once and share indices, which both the adapter and the
 * listener rely on.
 */
package com.raltazo.iweight.ui;

import aicare.net.cn.iweightlibrary.entity.FatData;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.net.aicare.GetMoreFatData;
import cn.net.aicare.MoreFatData;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.ChildItem;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.ui.customview.SubsectionView;
import com.raltazo.iweight.utils.Configs;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.UtilsSundry;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on BaseActivity, which supplies the content and header hooks, the appbar flattened in
 * onCreate, and setActTitle.
 */
public class AnalysisDataActivity extends BaseActivity {
    /**
     * Created in initData and used once to look the user up by id and login address.
     */
    private UserInfosSQLiteDAO userDao;
    /**
     * Pages exist only when this is non-null, because itemList is filled only then; the adapter
     * reads its FatData, sex, age, height and weight unit for every page.
     */
    private UserInfo userInfo;

    /**
     * Container that receives one dot ImageView per page, in page order.
     */
    @BindView(R.id.viewPoints_ad)
    LinearLayout viewPointsAd;
    @BindView(R.id.viewpager_ad)
    ViewPager viewpagerAd;

    /*底部的点*/
    private ImageView[] imageViews = null;
    /**
     * One inflated page per itemList entry at the same index; the adapter adds and removes these
     * same View objects rather than inflating new ones.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Index of the item whose id matched ITEM_TYPE, or 0 when nothing matched or the extras were
     * missing.
     */
    private int defaultShowIndex = 0;
    /**
     * Items to show, in the order DataUtils returns them; it stays empty when initData could not
     * load a user.
     */
    private List<ChildItem> itemList = new ArrayList<>();

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parentView) {
        // Not attached here; parentView only supplies layout parameters and BaseActivity places
        // the view.
        return inflater.inflate(R.layout.activity_analysisdata, parentView, false);
    }

    @Override
    protected View initHeaderLayout(LayoutInflater inflater, ViewGroup parentView) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*5.0以上，去掉appbar底部的阴影线*/
        if (Build.VERSION.SDK_INT >= 21) {
            // StateListAnimator and View.setStateListAnimator exist only from API 21, hence the
            // version check.
            StateListAnimator stateListAnimator = new StateListAnimator();
            // An empty state set matches every view state, so the appbar's elevation is held at 0
            // in any state.
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appbarBaseActivity, "elevation", 0));
            appbarBaseActivity.setStateListAnimator(stateListAnimator);
        }

        // initData must run first, because the title, the page loop and the dot array all read the
        // itemList and defaultShowIndex it fills.
        initData();
        initViewsID();

        /*循环加入视图列表**/
        for (int i = 0; i < itemList.size(); i++) {
            // Inflated with no parent; the ViewPager becomes the parent later, when
            // instantiateItem adds the view.
            View view = LayoutInflater.from
                    (this).inflate(R.layout.analysisdata_child_layout, null);
            pageViews.add(view);
        }

        //小圆点
        imageViews = new ImageView[itemList.size()];
        // pageViews was just filled with one view per item, so its size equals the imageViews
        // array length.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            // The size is in raw pixels (20 by 20), with 5 pixels of horizontal padding between
            // dots.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            imageView.setPadding(5, 0, 5, 0);
            imageViews[i] = imageView;
            // Dot 0 starts focused; when defaultShowIndex is not 0, setCurrentItem below selects
            // another page and onPageSelected moves the focus.
            if (i == 0) {
                imageViews[i].setImageDrawable
                        (getResources().getDrawable(R.drawable.firstwelcome_points_focused));
            } else {
                imageViews[i].setImageDrawable
                        (getResources().getDrawable(R.drawable.firstwelcome_points_unfocused));
            }
            viewPointsAd.addView(imageViews[i]);
        }
        // 默认选中
        viewpagerAd.setAdapter(new ADPagerAdapter(this));
        // Attached before setCurrentItem so that selecting a non-zero default page reaches
        // onPageSelected and updates the dots and title.
        viewpagerAd.setOnPageChangeListener(new ADPageChangeListener());
        viewpagerAd.setCurrentItem(defaultShowIndex);
    }

    /*初始化数据*/
    private void initData() {
        // queryCurrentUser matches the id from USER_INFO against the login address stored in
        // preferences, which is an empty string if none was saved.
        userDao = new UserInfosSQLiteDAO();
        Intent intent = getIntent();
        // All three extras are required; if any is missing, itemList stays empty and
        // defaultShowIndex stays 0, so onCreate builds no pages or dots and sets no title.
        if (intent.hasExtra("USER_INFO") && intent.hasExtra("ITEM_TYPE") && intent.hasExtra("BODY_FAT_DATA")) {
            String loginAddress = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
            String backUserInfoUserId = intent.getStringExtra("USER_INFO");
            userInfo = userDao.queryCurrentUser(backUserInfoUserId, loginAddress, false);
            FatData fatData = intent.getParcelableExtra("BODY_FAT_DATA");
            // ITEM_TYPE is the id of the item to open first; 12 is used only when the stored extra
            // is not an int.
            int showIndex = intent.getIntExtra("ITEM_TYPE", 12);
            // The item selection is saved as a string; when nothing is saved,
            // Configs.DEFAULT_SHOW_ITEMS converted by list2str is used, and str2list turns the
            // string back into a list for getParamItems.
            String defaultStr = DataUtils.list2str(Configs.DEFAULT_SHOW_ITEMS);
            String items = (String) SPUtils.get(this,"DEFAULT_SHOW_ITEMS",defaultStr);
            if(userInfo != null) {
                // The reading from the Intent replaces the user's FatData, so every page and the
                // MoreFatData calculation use this measurement.
                userInfo.setFatData(fatData);
                itemList.addAll(DataUtils.getParamItems(userInfo.getFatData(), userInfo, this,DataUtils.str2list(items)));
            }
            // Runs even when no user was found; on an empty list the result is 0.
            defaultShowIndex = getShowIndex(itemList, showIndex);
        }
    }

    /**
     * Linear search for the first item whose id equals dataId, returning its index, or 0 when no
     * item matches or the list is empty; for example, ids [19, 18, 17] with dataId 17 give 2.
     */
    private int getShowIndex(List<ChildItem> itemList, int dataId) {
        int dex = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getId() == dataId) {
                dex = i;
                break;
            }
        }
        return dex;
    }

    /*根据默认显示项设置标题*/
    private void initViewsID() {
        // itemList is never reassigned, so it is never null here; the size check covers the
        // no-data case, where get(defaultShowIndex) would throw.
        if (itemList != null && itemList.size() > 0) {
            // getTitle is a string resource id, as the adapter's getString(childItem.getTitle())
            // call shows.
            setActTitle(itemList.get(defaultShowIndex).getTitle());
        }
    }

    /*viewpager适配器*/
    private class ADPagerAdapter extends PagerAdapter {

        /**
         * Used for the title string lookup and the region check in instantiateItem.
         */
        private Context c;

        public ADPagerAdapter(Context c) {
            this.c = c;
        }

        @Override
        public int getCount() {
            // The page count follows pageViews, which holds one view per itemList entry.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page View itself as the key object, so an identity
            // comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // This only detaches the view; it stays in pageViews and is added back and refilled
            // when the page comes back into range.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Chooses everything for the page by item id: each branch sets the icon, display
            // strings, marker value and segment arrays, and the shared setters after the branches
            // apply them to the views.
            ChildItem childItem = itemList.get(position);
            // A position always gets the same view object, so every text and setter below is
            // rewritten on each instantiation.
            container.addView(pageViews.get(position));
            View childView = pageViews.get(position);
            TextView tv_ad_child_name = childView.findViewById(R.id.tv_ad_child_name);
            tv_ad_child_name.setText(childItem.getTitle());
            ImageView iv_ad_child_logo = childView.findViewById(R.id.iv_ad_child_logo);
            TextView tv_ad_child_value = childView.findViewById(R.id.tv_ad_child_value);
            TextView tv_ad_child_status = childView.findViewById(R.id.tv_ad_child_status);
            TextView tv_ad_child_explain = childView.findViewById(R.id.tv_ad_child_explain);
            TextView tv_ad_child_suggest = childView.findViewById(R.id.tv_ad_child_suggest);
            ScrollView sv_suggest = childView.findViewById(R.id.sv_suggest);
            // Reset to visible before the branches, since several branches hide the suggestion and
            // the same view can be filled again.
            tv_ad_child_value.setVisibility(View.VISIBLE);
            tv_ad_child_explain.setVisibility(View.VISIBLE);
            tv_ad_child_suggest.setVisibility(View.VISIBLE);
            SubsectionView subsection_view = childView.findViewById(R.id.subsection_view);
            // Defaults for ids with no branch; each branch overwrites what it uses.
            int iconResId = 0;
            float value = 0.00f;
            String unitStr = "";
            /*显示的数值文字*/
            String valueStr = "";
            String statusStr = "";
            String expStr = "";
            // Initial segment arrays; ids 7, 8, 9, 11 and 14 keep them but hide the
            // SubsectionView, and ids with no branch pass them on unchanged.
            float[] dividerArr = new float[]{1445};
            String[] textArr = {"111"};
            String[] labelArr = new String[]{"偏低", "优"};
            // The same five segment colours go to setSubsectionColor for every item.
            int[] colorArr = new int[]{getResources().getColor(R.color.lowColor),
                    getResources().getColor(R.color.normalColor),
                    getResources().getColor(R.color.tooHighColor),
                    getResources().getColor(R.color.highColor),
                    getResources().getColor(R.color.excellentColor)};
            /*界面上静态文字*/
            String configName = c.getString(childItem.getTitle());
            // Feeds setShowInteger; it stays true only for ids 18, 0, 1, 3, 4, 5 and 6 (BFR, ROM,
            // VWC, BMR, UVI, SFR, PP), because every other branch sets it to false.
            boolean showPont = true;
            String suggest = "";
            FatData fatData = userInfo.getFatData();
            // Weight in kilograms from the reading, used for MoreFatData and for the
            // weight-dependent dividers.
            float weight = DataUtils.getKgWeight(fatData);
            // Its getFat, getMuscleMass and getProtein values are read only by ids 10, 12 and 13,
            // and those branches treat a null result as no data.
            MoreFatData moreFatData = GetMoreFatData.getMoreFatData(userInfo.getSex(),
                    userInfo.getHeight(), weight, userInfo.getFatData().getBfr(),
                    userInfo.getFatData().getRom(), userInfo.getFatData().getPp());
            // In every branch that checks it, state -1 means no reading: value and status become
            // the zanwu string, the suggestion becomes NODATA_SUG and the marker value is 0; any
            // other state indexes that item's hint and suggestion arrays.
            if (19 == childItem.getId()) {
                /*WEI*/
                iconResId = R.mipmap.iv_circle_wei_white;
                expStr = getString(R.string.WEI_exp);
                showPont = false;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.wei_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.wei_hint_sug)[childItem.getState()];
                    // The marker uses the kilogram weight, while valueStr shows the item's own
                    // formatted value and unit.
                    value = weight;
                }
                labelArr = getResources().
                        getStringArray(R.array.wei_hint);
                // Boundaries depend on height alone; getLabel is given the user's weight unit as a
                // byte to format them.
                dividerArr = DataUtils.getWeightDivider(userInfo.getHeight());
                textArr = DataUtils.getLabel(dividerArr, (byte) userInfo.getWeiUnit());
            } else if (18 == childItem.getId()) {
                /*BFR*/
                iconResId = R.mipmap.iv_circle_bfr_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.bfr_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.bfr_hint_sug)[childItem.getState()];
                    value = fatData.getBfr();
                }
                expStr = getString(R.string.BFR_exp);
                labelArr = getResources().
                        getStringArray(R.array.bfr_hint);
                // BFR boundaries vary by age and sex; getLabel gets no unit for them.
                dividerArr = DataUtils.getBfrDivider
                        (userInfo.getAge(), userInfo.getSex());
                textArr = DataUtils.getLabel(dividerArr);
            } else if (17 == childItem.getId()) {
                /*BMI*/
                iconResId = R.mipmap.iv_circle_bmi_white;
                showPont = false;
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    // BMI has no unit, so unitStr stays empty and valueStr is the bare value.
                    value = fatData.getBmi();
                    valueStr = childItem.getValue();
                    statusStr = getResources().
                            getStringArray(R.array.bmi_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.bmi_hint_sug)[childItem.getState()];
                }
                expStr = getString(R.string.BMI_exp);
                labelArr = getResources().
                        getStringArray(R.array.bmi_hint);
                dividerArr = DataUtils.getBmiDivider(userInfo.getSex(), userInfo.getAge());
                textArr = DataUtils.getLabel(dividerArr);
            } else if (0 == childItem.getId()) {
                /*ROM*/
                iconResId = R.mipmap.iv_circle_rom_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    value = fatData.getRom();
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.rom_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.rom_hint_sug)[childItem.getState()];
                }
                expStr = getString(R.string.ROM_exp);
                labelArr = getResources().
                        getStringArray(R.array.rom_hint);
                // ROM boundaries, like VWC, SFR and PP below, depend on sex only.
                dividerArr = DataUtils.getRomDivider(userInfo.getSex());
                textArr = DataUtils.getLabel(dividerArr);
            } else if (1 == childItem.getId()) {
                /*VWC*/
                iconResId = R.mipmap.iv_circle_vwc_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    value = fatData.getVwc();
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.vwc_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.vwc_hint_sug)[childItem.getState()];
                }
                expStr = getString(R.string.VWC_exp);
                labelArr = getResources().
                        getStringArray(R.array.vwc_hint);
                dividerArr = DataUtils.getVwcDivider(userInfo.getSex());
                textArr = DataUtils.getLabel(dividerArr);
            } else if (2 == childItem.getId()) {
                /*BM*/
                iconResId = R.mipmap.iv_circle_bm_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    value = fatData.getBm();
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.bm_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.bm_hint_sug)[childItem.getState()];
                }

                expStr = getString(R.string.BM_exp);
                labelArr = getResources().
                        getStringArray(R.array.bm_hint);
                // BM boundaries scale with the kilogram weight as well as sex.
                dividerArr = DataUtils.getBmDivider(userInfo.getSex(), weight);
                byte weiUnit = (byte) userInfo.getWeiUnit();
                // Weight unit 2 is passed to getLabel as 1; any other unit passes through
                // unchanged.
                textArr = DataUtils.getLabel(dividerArr,
                        weiUnit == 2 ? (byte) 1 : weiUnit);
                showPont = false;
            } else if (3 == childItem.getId()) {
                /*BMR*/
                iconResId = R.mipmap.iv_circle_bmr_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.bmr_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.bmr_hint_sug)[childItem.getState()];
                    value = fatData.getBmr();
                }
                expStr = getString(R.string.BMR_exp);
                labelArr = getResources().
                        getStringArray(R.array.bmr_hint);
                // BMR boundaries depend on age, sex and kilogram weight.
                dividerArr = DataUtils.getBmrDivider(userInfo.getAge(), userInfo.getSex(), weight);
                textArr = DataUtils.getLabel(dividerArr);
            } else if (4 == childItem.getId()) {
                /*UVI*/
                iconResId = R.mipmap.iv_circle_uvi_white;
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    // UVI has no unit, and its boundaries come from getUviDivider with no user
                    // inputs.
                    valueStr = childItem.getValue();
                    statusStr = getResources().
                            getStringArray(R.array.uvi_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.uvi_hint_sug)[childItem.getState()];
                    value = fatData.getUvi();
                }
                expStr = getString(R.string.UVI_exp);
                labelArr = getResources().
                        getStringArray(R.array.uvi_hint);
                dividerArr = DataUtils.getUviDivider();
                textArr = DataUtils.getLabel(dividerArr);
            } else if (5 == childItem.getId()) {
                /*SFR*/
                iconResId = R.mipmap.iv_circle_sfr_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.sfr_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.sfr_hint_sug)[childItem.getState()];
                    value = fatData.getSfr();
                }
                expStr = getString(R.string.SFR_exp);
                labelArr = getResources().
                        getStringArray(R.array.sfr_hint);
                dividerArr = DataUtils.getSfrDivider(userInfo.getSex());
                textArr = DataUtils.getLabel(dividerArr);
            } else if (6 == childItem.getId()) {
                /*PP*/
                iconResId = R.mipmap.iv_circle_pp_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1) {
                    statusStr = getString(R.string.zanwu);
                    valueStr = getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                    value = 0;
                } else {
                    valueStr = childItem.getValue() + unitStr;
                    statusStr = getResources().
                            getStringArray(R.array.pp_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.pp_hint_sug)[childItem.getState()];
                    value = fatData.getPp();
                }
                expStr = getString(R.string.PP_exp);
                labelArr = getResources().
                        getStringArray(R.array.pp_hint);
                dividerArr = DataUtils.getPPDivider(userInfo.getSex());
                textArr = DataUtils.getLabel(dividerArr);
            } else if (7 == childItem.getId()) {
                /*bodyage*/
                iconResId = R.mipmap.iv_circle_bodyage_white;
                valueStr = childItem.getState() == -1 ?
                        getString(R.string.zanwu) : childItem.getValue();
                // Body age fills only the value and status texts; there is no suggestion and no
                // segment bar.
                statusStr = childItem.getState() == -1 ?
                        getResources().
                                getString(R.string.zanwu)
                        :
                        getResources().
                                getStringArray(R.array.pa_hint)[childItem.getState()];
                expStr = getString(R.string.BODYAGE_exp);
                showPont = false;
                // INVISIBLE keeps the suggestion's space in the layout, while GONE removes the
                // SubsectionView entirely.
                tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                subsection_view.setVisibility(View.GONE);
            } else if (8 == childItem.getId()) {
                /*standardweight*/
                iconResId = R.mipmap.iv_circle_sw_white;
                // Standard weight, control weight and remove-fat weight (ids 8, 9 and 11) ignore
                // state and show value plus unit with an empty status.
                valueStr = childItem.getValue() + childItem.getUnit();
                showPont = false;
                expStr = getString(R.string.standardWeight_exp);
                tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                subsection_view.setVisibility(View.GONE);
            } else if (9 == childItem.getId()) {
                /*controlWeight*/
                iconResId = R.mipmap.iv_circle_cw_white;
                valueStr = childItem.getValue() + childItem.getUnit();
                showPont = false;
                expStr = getString(R.string.controlWeight_exp);
                tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                subsection_view.setVisibility(View.GONE);
            } else if (10 == childItem.getId()) {
                /*fat*/
                iconResId = R.mipmap.iv_circle_fat_white;
                unitStr = childItem.getUnit();
                // Also falls back when MoreFatData is null; value is not assigned on this path and
                // keeps its initial 0.
                if (childItem.getState() == -1 || moreFatData == null) {
                    valueStr = getResources().
                            getString(R.string.zanwu);
                    statusStr = getResources().
                            getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                } else {
                    // The marker takes the derived value from MoreFatData, not the item's
                    // formatted value.
                    value = (float) moreFatData.getFat();
                    valueStr = childItem.getValue() + unitStr;
                    // Status and segment labels reuse the BFR hint array, with a fat-specific
                    // suggestion array.
                    statusStr = getResources().
                            getStringArray(R.array.bfr_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.fat_hint_sug)[childItem.getState()];
                }
                showPont = false;
                expStr = getString(R.string.fat_exp);
                labelArr = getResources().
                        getStringArray(R.array.bfr_hint);
                // Fat boundaries combine kilogram weight, age and sex, and are labelled in the
                // user's weight unit.
                dividerArr = DataUtils.getFatDivider(weight, userInfo.getAge(), userInfo.getSex());
                textArr = DataUtils.getLabel(dividerArr,
                        (byte) (userInfo.getWeiUnit()));
            } else if (11 == childItem.getId()) {
                /*removeFatWeight*/
                iconResId = R.mipmap.iv_circle_rfw_white;
                valueStr = childItem.getValue() + childItem.getUnit();
                showPont = false;
                expStr = getString(R.string.removeFatWeight_exp);
                tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                subsection_view.setVisibility(View.GONE);
            } else if (12 == childItem.getId()) {
                /* muscleMass*/
                iconResId = R.mipmap.iv_circle_mm_white;
                unitStr = childItem.getUnit();
                // Same fallback as fat: state -1 or a null MoreFatData gives zanwu texts and
                // leaves the marker at 0.
                if (childItem.getState() == -1 || moreFatData == null) {
                    valueStr = getString(R.string.zanwu);
                    statusStr = getResources().
                            getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                } else {
                    value = (float) moreFatData.getMuscleMass();
                    valueStr = childItem.getValue() + unitStr;
                    // Muscle mass reuses the ROM hint array for its status and segment labels.
                    statusStr = getResources().
                            getStringArray(R.array.rom_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.muscleMass_hint_sug)[childItem.getState()];
                }
                showPont = false;
                expStr = getString(R.string.muscleMass_exp);
                labelArr = getResources().
                        getStringArray(R.array.rom_hint);
                dividerArr = DataUtils.getMuscleMassDivider(userInfo.getSex(), weight);
                textArr = DataUtils.getLabel(dividerArr,
                        (byte) (userInfo.getWeiUnit()));
            } else if (13 == childItem.getId()) {
                /* protein*/
                iconResId = R.mipmap.iv_circle_pro_white;
                unitStr = childItem.getUnit();
                if (childItem.getState() == -1 || moreFatData == null) {
                    valueStr = getString(R.string.zanwu);
                    statusStr = getResources().
                            getString(R.string.zanwu);
                    suggest = getString(R.string.NODATA_SUG);
                } else {
                    value = (float) moreFatData.getProtein();
                    valueStr = childItem.getValue() + unitStr;
                    // Protein reuses the PP hint array for its status and segment labels.
                    statusStr = getResources().
                            getStringArray(R.array.pp_hint)[childItem.getState()];
                    suggest = getResources()
                            .getStringArray(R.array.protein_hint_sug)[childItem.getState()];
                }
                showPont = false;
                expStr = getString(R.string.protein_exp);
                labelArr = getResources().
                        getStringArray(R.array.pp_hint);
                dividerArr = DataUtils.getProDivider(userInfo.getSex(), weight);
                textArr = DataUtils.getLabel(dividerArr,
                        (byte) (userInfo.getWeiUnit()));
            } else if (14 == childItem.getId()) {
                /*fatLevel*/
                iconResId = R.mipmap.iv_circle_fl_white;
                // Fat level shows its hint text as the value itself and leaves the status empty.
                valueStr = childItem.getState() == -1 ?
                        getResources().
                                getString(R.string.zanwu)
                        :
                        "" +
                                getResources().
                                        getStringArray(R.array.fatLevel_hint)[childItem.getState()];
                showPont = false;
                expStr = getString(R.string.fatLevel_exp);
                tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                subsection_view.setVisibility(View.GONE);
            } else {
                // Unknown ids get icon resource 0, empty texts, a hidden decimal and the initial
                // segment arrays.
                showPont = false;
            }
            iv_ad_child_logo.setImageResource(iconResId);
            // configName is the item's title, so the line reads as the title, a space, then the
            // value.
            tv_ad_child_value.setText(configName + " " + valueStr);
            tv_ad_child_status.setText(statusStr);
            tv_ad_child_explain.setText(expStr);
            // The two literals differ, so the suggestion area depends only on isInChina: when it
            // returns true, the area shows if the text is non-empty; otherwise it is hidden.
            if (UtilsSundry.isInChina(c) || TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody")) {
                sv_suggest.setVisibility(TextUtils.isEmpty(suggest) ? View.GONE : View.VISIBLE);
                tv_ad_child_suggest.setText(suggest);
            } else {
                sv_suggest.setVisibility(View.GONE);
            }
            subsection_view.setIcon(R.mipmap.aifit_details_point_ic);
            // Every setter runs on each fill, including pages where the SubsectionView is hidden.
            subsection_view.setValue(value);
            subsection_view.setUnit(unitStr);
            subsection_view.setSubsectionArr(dividerArr);
            subsection_view.setTextArr(labelArr);
            subsection_view.setShowInteger(showPont);
            subsection_view.setDividerLabelArr(textArr);
            subsection_view.setSubsectionColor(colorArr);
            // Returning the page view itself is what isViewFromObject compares against.
            return pageViews.get(position);
        }
    }

    /*viewpager的页卡切换监听*/
    private class ADPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Sets every dot to focused, then switches each one other than position back to
            // unfocused, so exactly one dot ends focused.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[i].setImageDrawable
                        (getResources().getDrawable(R.drawable.firstwelcome_points_focused));
                if (position != i) {
                    imageViews[i].setImageDrawable
                            (getResources().getDrawable(R.drawable.firstwelcome_points_unfocused));
                }
            }
            // The title tracks the selected page; position indexes itemList because pages and
            // items share indices.
            setActTitle(itemList.get(position).getTitle());
        }
    }

    @Override
    protected void onGetDID(int did) {

    }
}
