/*
 * Shows one swipeable page for each body-composition item of a single measurement, with a tab for
 * each page. initData reads a user key, an item id and a FatData from the launching Intent, loads
 * the matching user and builds itemList through DataUtils.getParamItems, using the saved
 * show-items preference. onCreate then inflates one view per item into pageViews at the same
 * index, and ADPagerAdapter fills a page each time the ViewPager instantiates it. Id 15 goes to
 * showBodyType; every other id gets its value, status, explanation, suggestion and a
 * SubsectionView scale. itemList and pageViews must keep the same length and order, because the
 * adapter indexes both with one position.
 */
package com.raltazo.iweight.ui;

import aicare.net.cn.iweightlibrary.entity.FatData;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.net.aicare.GetMoreFatData;
import cn.net.aicare.MoreFatData;

import com.google.android.material.tabs.TabLayout;
import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.BodyTypeAdapter;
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
 * Screen that pages through the measured items. tabLayout and viewpagerAd are bound from the
 * content layout, and the code after super.onCreate expects them to be set; appbarBaseActivity and
 * setActTitle come from BaseActivity.
 */
public class AnalysisDataNewActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_ad)
    ViewPager viewpagerAd;
    /**
     * One inflated page per itemList entry, at the same index. The views are kept for the
     * activity's life and are filled again each time the pager instantiates them.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Pager position opened first: the index in itemList of the id passed as ITEM_TYPE, or 0 when
     * that id is not found.
     */
    private int defaultShowIndex = 0;
    /**
     * User loaded in initData; it carries the Intent's FatData that every page reads. It stays
     * null if an extra is missing or no user matches.
     */
    private UserInfo userInfo;
    /**
     * Drawable resource for the body type picture, set by showBodyType; -1 means no type.
     */
    private int bodyTypeDrawableId;
    private String[] bodyTypeStrArr;
    private String[] bodyTypeTipsArr;

    /**
     * Items to page through, in display order. It is empty when initData returns early or no user
     * is found, which gives a pager with no pages.
     */
    private List<ChildItem> itemList = new ArrayList<>();

    private int bodyType;
    private UserInfosSQLiteDAO userDao;

    @Override
    protected View initHeaderLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the caller decides where the content view is
        // placed.
        return inflater.inflate(R.layout.activity_analysisdata_new, container, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the app bar gets a state animator whose only state is the empty,
        // catch-all state set, pinning elevation to 0 so the bar casts no shadow in any state.
        if (Build.VERSION.SDK_INT >= 21) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(appbarBaseActivity, "elevation", 0));
            appbarBaseActivity.setStateListAnimator(stateListAnimator);
        }
        // Must run before the loop below, which builds one page for each itemList entry.
        initData();
        setActTitle("");
        for (int i = 0; i < itemList.size(); i++) {
            View view;
            // Id 15 gets the layout that showBodyType reads; all other ids use the generic layout
            // filled in instantiateItem. Views are inflated without a parent because the adapter
            // adds them to the pager later.
            if (itemList.get(i).getId() == 15) {//体脂类型
                view = LayoutInflater.from(this).inflate(R.layout.layout_body_type_directions_new, null);
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.analysisdata_child_layout_new, null);
            }
            pageViews.add(view);
        }
        // Tabs take their labels from ADPagerAdapter.getPageTitle once the adapter is attached
        // below.
        tabLayout.setupWithViewPager(viewpagerAd);
        ADPagerAdapter pagerAdapter = new ADPagerAdapter(this);
        viewpagerAd.setAdapter(pagerAdapter);
        // Opens on the requested item. For example, with item ids {19, 17, 18} and ITEM_TYPE 18
        // this is position 2.
        viewpagerAd.setCurrentItem(defaultShowIndex);
    }

    @Override
    protected void onGetDID(int CMD) {

    }

    /**
     * Reads the three required extras, loads the user, attaches the measurement to it and builds
     * itemList. If any extra is missing it returns early, leaving itemList empty and
     * defaultShowIndex at 0.
     */
    private void initData() {
        userDao = new UserInfosSQLiteDAO();
        Intent intent = getIntent();
        //需要用户信息、显示项类型和体测数据
        if (!intent.hasExtra("USER_INFO") || !intent.hasExtra("ITEM_TYPE") || !intent.hasExtra("BODY_FAT_DATA"))
            return;
        // The user is looked up by the USER_INFO extra together with the login value stored in
        // SharedPreferences, which defaults to an empty string.
        String phone = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        String email = intent.getStringExtra("USER_INFO");
        userInfo = userDao.queryCurrentUser(email, phone, false);
        FatData fatData = intent.getParcelableExtra("BODY_FAT_DATA");
        // The fallback 12 applies only if ITEM_TYPE holds no int, since the extra's presence was
        // checked above.
        int itemType = intent.getIntExtra("ITEM_TYPE", 12);
        // Saved list of item ids, stored as a string; Configs.DEFAULT_SHOW_ITEMS is used when
        // nothing was saved. DataUtils.str2list turns it back into the list passed to
        // getParamItems.
        String str_show_items = (String) SPUtils.get(this, "DEFAULT_SHOW_ITEMS", DataUtils.list2str(Configs.DEFAULT_SHOW_ITEMS));
        if (userInfo != null) {
            // The FatData is stored on the user first, so that getParamItems and the adapter both
            // read the same measurement through userInfo.getFatData().
            userInfo.setFatData(fatData);
            itemList.addAll(DataUtils.getParamItems(userInfo.getFatData(), userInfo, this, DataUtils.str2list(str_show_items)));
        }
        defaultShowIndex = getShowIndex(itemList, itemType);
    }

    /**
     * Linear search that returns the first position whose item id equals id. It returns 0 when
     * nothing matches or the list is empty, so the pager then opens on its first page.
     */
    private int getShowIndex(List<ChildItem> itemList, int id) {
        for (int i = 0; i < itemList.size(); i++) {
            ChildItem item = itemList.get(i);
            if (item.getId() == id) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 体脂类型
     */
    private View showBodyType(View view, int state) {

        // Fills the body type page; state is the item's state, with -1 meaning no type. The
        // picture comes from the report_body_type typed array at index state. When that slot holds
        // no resource, getResourceId returns -1 and the page shows the no-type picture and texts.
        // Returns the same view it received, so instantiateItem can hand it back to the pager.
        ImageView iv_body_type = view.findViewById(R.id.iv_body_type);
        TextView tv_body_type = view.findViewById(R.id.tv_body_type);
        TextView tv_ad_child_suggest_title = view.findViewById(R.id.tv_ad_child_suggest_title);
        TextView tv_ad_child_suggest = view.findViewById(R.id.tv_ad_child_suggest);
        RecyclerView rv_body_type = view.findViewById(R.id.rv_body_type);
        if (state == -1) {
            bodyTypeDrawableId = -1;
        } else {
            TypedArray ta = getResources().obtainTypedArray(R.array.report_body_type);        //把res中的图片ID文件读入并存储到TypedArray数组中
            bodyTypeDrawableId = ta.getResourceId(state, -1);                //根据state读取指定编号的资源ID，未获取到的是-1
            // The TypedArray must be recycled after reading; only the int resource id is kept.
            ta.recycle();        //回收
        }
        bodyTypeStrArr = getResources().getStringArray(R.array.share_body_type);        //体脂类型：字符串数组
        bodyTypeTipsArr = getResources().getStringArray(R.array.report_body_type_tips);    //体脂类型提示：字符串数组
        //不在国内时隐藏建议
        if (!UtilsSundry.isInChina(this) && !TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody")) {
            // The suggestion title and text are hidden whenever UtilsSundry.isInChina reports
            // false. The text is still set below but stays hidden.
            tv_ad_child_suggest.setVisibility(View.GONE);
            tv_ad_child_suggest_title.setVisibility(View.GONE);
        }
        if (bodyTypeDrawableId == -1) {    //未获取到，就是当前没有体脂类型
            iv_body_type.setImageResource(R.mipmap.body_type_non);
            tv_body_type.setText(R.string.zanwu);
            tv_ad_child_suggest.setText(R.string.no_type_tips);
        } else {                        //正常显示
            iv_body_type.setImageResource(bodyTypeDrawableId);
            // The name and tip arrays are indexed with the same state as the picture array.
            tv_body_type.setText(bodyTypeStrArr[state]);
            tv_ad_child_suggest.setText(bodyTypeTipsArr[state]);
        }
        // Grid of body types, three per row; BodyTypeAdapter receives the state, including -1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        BodyTypeAdapter adapter = new BodyTypeAdapter(this, state);
        rv_body_type.setLayoutManager(layoutManager);
        rv_body_type.setAdapter(adapter);
        return view;
    }


    /**
     * Serves the prebuilt views in pageViews. Positions line up with itemList, so the count,
     * titles and page filling all use one index.
     */
    private class ADPagerAdapter extends PagerAdapter {
        private Context context;

        public ADPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem always returns the page View itself, so an identity check is enough
            // to match a view to its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in pageViews and is filled again the next time this
            // position is instantiated.
            container.removeView(pageViews.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ChildItem value1 = itemList.get(position);

            // getTitle holds a string resource id, which is resolved here into the tab label.
            return getString(value1.getTitle());
        }

        /**
         * instantiateItem（必须重写）：
         * 返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中，这里我们使用View对象来显示。
         * 参数position表示将要显示的位置(页卡)
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view is attached first; the code below only changes the already attached view.
            container.addView(pageViews.get(position));

            View view = pageViews.get(position);

            ChildItem item = itemList.get(position);
            // Body type pages take a separate path and skip the try block and the value scale.
            if (item.getId() == 15) {//体脂类型
                return showBodyType(view, item.getState());
            }

            // Any exception while filling the page is printed and swallowed; the page is still
            // returned, possibly only partly filled.
            try {

                TextView tv_ad_child_name = (TextView) view.findViewById(R.id.tv_ad_child_name);//居中显示名称
                tv_ad_child_name.setText(item.getTitle());
                LinearLayout ll_ad_child_logo_title = (LinearLayout) view.findViewById(R.id.ll_ad_child_logo_title);//添加图片logo和名称
                ImageView iv_ad_child_logo = (ImageView) view.findViewById(R.id.iv_ad_child_logo);//添加图片logo
                TextView tv_ad_child_value_big = (TextView) view.findViewById(R.id.tv_ad_child_value_big);//大数据值
                TextView tv_ad_child_value_big_unit = (TextView) view.findViewById(R.id.tv_ad_child_value_big_unit);  //大数据值的单位
                TextView tv_ad_child_value = (TextView) view.findViewById(R.id.tv_ad_child_value);      //名称和值
                TextView tv_ad_child_status = (TextView) view.findViewById(R.id.tv_ad_child_status);    //状态
                TextView tv_ad_child_explain = (TextView) view.findViewById(R.id.tv_ad_child_explain);  //机器解释
                TextView tv_ad_child_suggest_title = (TextView) view.findViewById(R.id.tv_ad_child_suggest_title);  //小贴士名称
                TextView tv_ad_child_suggest = (TextView) view.findViewById(R.id.tv_ad_child_suggest);  //小贴士内容

                // The generic layout shows the name-and-value text instead of the logo row.
                // Visibilities are reset on every call because the same view is filled again.
                ll_ad_child_logo_title.setVisibility(View.GONE);
                tv_ad_child_value.setVisibility(View.VISIBLE);
                tv_ad_child_explain.setVisibility(View.VISIBLE);
                tv_ad_child_suggest.setVisibility(View.VISIBLE);


                SubsectionView subsection_view = (SubsectionView) view.findViewById(R.id.subsection_view);//分段图

                // Default scale values. Most branches below replace both arrays; id 14 replaces
                // only textArr, and ids 7, 8, 9 and 11 keep both but hide the scale.
                float[] subsectionArr = new float[]{1445};
                String[] textArr = new String[]{"偏低", "优"};//分段文本
                int lowColor = getResources().getColor(R.color.lowColor);
                int normalColor = getResources().getColor(R.color.normalColor);
                int tooHighColor = getResources().getColor(R.color.tooHighColor);
                int highColor = getResources().getColor(R.color.highColor);
                int excellentColor = getResources().getColor(R.color.excellentColor);
                // Five colors by default. Branches with fewer segments replace this array so its
                // length matches their scale; for example, id 0 uses low, normal and excellent.
                int[] subsectionColors = new int[]{lowColor, normalColor, tooHighColor, highColor, excellentColor};
                String title = context.getString(item.getTitle());//标题
                String dialogSuggest = "";//提示
                String dialogExplain = "";//机器解释
                String dialogStatus = "";//状态：
                float value = 0.0f;//参数值：目的使用float型
                String valueStr = "";//参数值：
                String unit = "";//参数单位
                String[] dividerLabel = null;//分界线的文字
                boolean showInteger = false;
                int logoDrawableId = 0;
                // A valueColor of 0 means no color has been chosen yet. The final step derives it
                // from subsectionArr unless a branch, such as ids 7 or 14, picks it directly.
                int valueColor = 0;//大数据值的颜色，0表示按分段计算

                StringBuilder stringBuilder = new StringBuilder();

                // kgWeight is the stored weight converted by DataUtils.getKgWeight. Scales and
                // MoreFatData are computed from it rather than from the displayed value.
                FatData fatData = userInfo.getFatData();
                float kgWeight = DataUtils.getKgWeight(fatData);//体重(kg)
                // Ids 8 to 13 read their values from this object, which is computed from sex,
                // height, kgWeight and fatData's bfr, rom and pp.
                MoreFatData moreFatData = GetMoreFatData.getMoreFatData(userInfo.getSex(), userInfo.getHeight(),
                        kgWeight, fatData.getBfr(), fatData.getRom(), fatData.getPp());
                // Each branch handles one item id. A state of -1 shows the no-data text and the
                // NODATA_SUG suggestion and leaves value at 0. Otherwise, status and suggestion
                // are read at index state from the id's hint arrays, and value gets the raw number
                // for the scale. Explanation, segment names, dividers and logo are set either way.
                if (19 == item.getId()) {//体重
                    unit = item.getUnit();
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        // valueStr is the item's display string with the unit appended, while
                        // value stays in kilograms for the scale.
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.wei_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.wei_hint_sug)[item.getState()];
                        value = kgWeight;
                    }
                    dialogExplain = getString(R.string.WEI_exp);
                    textArr = getResources().getStringArray(R.array.wei_hint);
                    subsectionArr = DataUtils.getWeightDivider(userInfo.getHeight());
                    byte weiUnit = (byte) userInfo.getWeiUnit();
                    // The dividers are compared with value, which is in kilograms; only their
                    // labels depend on the user's weight unit.
                    dividerLabel = DataUtils.getLabel(subsectionArr, weiUnit);
                    logoDrawableId = R.mipmap.iv_circle_wei_white;

                } else if (17 == item.getId()) {//BMI
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        // This id sets no unit, so valueStr is the plain item value and the unit
                        // view is hidden later.
                        value = fatData.getBmi();
                        valueStr = item.getValue();
                        dialogStatus = getResources().getStringArray(R.array.bmi_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.bmi_hint_sug)[item.getState()];
                    }
                    dialogExplain = getString(R.string.BMI_exp);
                    textArr = getResources().getStringArray(R.array.bmi_hint);
                    subsectionArr = DataUtils.getBmiDivider(userInfo.getSex(), userInfo.getAge());
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_bmi_white;
                } else if (18 == item.getId()) {//脂肪率
                    unit = item.getUnit();
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.bfr_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.bfr_hint_sug)[item.getState()];
                        value = fatData.getBfr();
                    }
                    dialogExplain = getString(R.string.BFR_exp);
                    textArr = getResources().getStringArray(R.array.bfr_hint);
                    // The dividers depend on age and sex; showInteger is passed to the
                    // SubsectionView near the end.
                    subsectionArr = DataUtils.getBfrDivider(userInfo.getAge(), userInfo.getSex());
                    showInteger = true;
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_bfr_white;
                } else if (0 == item.getId()) {//肌肉率
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, normalColor, excellentColor};
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.rom_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.rom_hint_sug)[item.getState()];
                        value = fatData.getRom();
                    }
                    dialogExplain = getString(R.string.ROM_exp);
                    textArr = getResources().getStringArray(R.array.rom_hint);
                    subsectionArr = DataUtils.getRomDivider(userInfo.getSex());
                    showInteger = true;
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_rom_white;
                } else if (1 == item.getId()) {//水分率
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, normalColor, excellentColor};
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.vwc_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.vwc_hint_sug)[item.getState()];
                        value = fatData.getVwc();
                    }
                    dialogExplain = getString(R.string.VWC_exp);
                    textArr = getResources().getStringArray(R.array.vwc_hint);
                    subsectionArr = DataUtils.getVwcDivider(userInfo.getSex());
                    showInteger = true;
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_vwc_white;
                } else if (2 == item.getId()) {//骨量
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, normalColor, excellentColor};
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.bm_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.bm_hint_sug)[item.getState()];
                        value = fatData.getBm();
                    }
                    dialogExplain = getString(R.string.BM_exp);
                    textArr = getResources().getStringArray(R.array.bm_hint);
                    // The bone mass dividers depend on sex and kgWeight.
                    subsectionArr = DataUtils.getBmDivider(userInfo.getSex(), kgWeight);
                    byte weiUnit = (byte) userInfo.getWeiUnit();
                    //单位2时分界线文字按单位1显示
                    if (weiUnit == 2)
                        weiUnit = 1;
                    dividerLabel = DataUtils.getLabel(subsectionArr, weiUnit);
                    logoDrawableId = R.mipmap.iv_circle_bm_white;
                } else if (3 == item.getId()) {//基础代谢率
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, excellentColor};
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.bmr_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.bmr_hint_sug)[item.getState()];
                        value = fatData.getBmr();
                    }
                    dialogExplain = getString(R.string.BMR_exp);
                    textArr = getResources().getStringArray(R.array.bmr_hint);
                    subsectionArr = DataUtils.getBmrDivider(userInfo.getAge(), userInfo.getSex(), kgWeight);
                    showInteger = true;
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_bmr_white;
                } else if (4 == item.getId()) {//内脏脂肪指数
                    // Three segments that start at normal, so this scale has no low band.
                    subsectionColors = new int[]{normalColor, tooHighColor, highColor};
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue();
                        dialogStatus = getResources().getStringArray(R.array.uvi_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.uvi_hint_sug)[item.getState()];
                        value = fatData.getUvi();
                    }
                    dialogExplain = getString(R.string.UVI_exp);
                    textArr = getResources().getStringArray(R.array.uvi_hint);
                    subsectionArr = DataUtils.getUviDivider();
                    showInteger = true;
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_uvi_white;
                } else if (5 == item.getId()) {//皮下脂肪率
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, normalColor, tooHighColor};
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.sfr_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.sfr_hint_sug)[item.getState()];
                        value = fatData.getSfr();
                    }
                    dialogExplain = getString(R.string.SFR_exp);
                    textArr = getResources().getStringArray(R.array.sfr_hint);
                    subsectionArr = DataUtils.getSfrDivider(userInfo.getSex());
                    showInteger = true;
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_sfr_white;
                } else if (6 == item.getId()) {//蛋白质
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, normalColor, excellentColor};
                    if (item.getState() == -1) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.pp_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.pp_hint_sug)[item.getState()];
                        value = fatData.getPp();
                    }
                    dialogExplain = getString(R.string.PP_exp);
                    textArr = getResources().getStringArray(R.array.pp_hint);
                    subsectionArr = DataUtils.getPPDivider(userInfo.getSex());
                    showInteger = true;
                    dividerLabel = DataUtils.getLabel(subsectionArr);
                    logoDrawableId = R.mipmap.iv_circle_pp_white;
                } else if (7 == item.getId()) {//身体年龄
                    value = fatData.getBodyAge();
                    // valueStr and status fall back to the no-data text for state -1, but value is
                    // read from FatData regardless of state.
                    valueStr = item.getState() == -1 ? getString(R.string.zanwu) : item.getValue();
                    dialogStatus = item.getState() == -1 ? getResources().getString(R.string.zanwu) : getResources().getStringArray(R.array.pa_hint)[item.getState()];
                    dialogExplain = getString(R.string.BODYAGE_exp);
                    //不需要给建议
                    tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                    subsection_view.setVisibility(View.GONE);
                    // The big value is colored directly from DataUtils.getBodyAgeState, which
                    // compares value with the user's age. Any state other than 0, 1 or 2 gives
                    // gray.
                    int bodyAgeState = DataUtils.getBodyAgeState(userInfo.getAge(), value);
                    switch (bodyAgeState) {
                        case 0:
                            valueColor = excellentColor;
                            break;
                        case 1:
                            valueColor = normalColor;
                            break;
                        case 2:
                            valueColor = tooHighColor;
                            break;
                        default:
                            valueColor = ContextCompat.getColor(AnalysisDataNewActivity.this, R.color.gray);
                    }
                    logoDrawableId = R.mipmap.iv_circle_bodyage_white;
                } else if (8 == item.getId()) { //标准体重
                    //正常范围--不显示，数据为目标体重
                    try {
                        // An exception here, for example from a null moreFatData, leaves value at
                        // 0, so the big value later shows the no-data text.
                        value = (float) moreFatData.getStandardWeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    unit = item.getUnit();
                    valueStr = item.getValue() + item.getUnit();
                    // valueStr ignores the item state here. dialogSuggest stays empty, so the
                    // final suggestion check hides both suggestion views despite the INVISIBLE
                    // below.
                    dialogExplain = getString(R.string.standardWeight_exp);
                    //不需要给建议
                    tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                    subsection_view.setVisibility(View.GONE);
                    logoDrawableId = R.mipmap.iv_circle_sw_white;
                } else if (9 == item.getId()) { //控制体重
                    try {
                        // Same fallback as id 8: an exception leaves value at 0.
                        value = (float) moreFatData.getControlWeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    unit = item.getUnit();
                    valueStr = item.getValue() + item.getUnit();
                    dialogExplain = getString(R.string.controlWeight_exp);
                    //不给出提示
                    tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                    subsection_view.setVisibility(View.GONE);
                    logoDrawableId = R.mipmap.iv_circle_cw_white;
                } else if (10 == item.getId()) {//脂肪重量fat
                    unit = item.getUnit();
                    // Fat mass needs both a known state and a MoreFatData object; if either is
                    // missing, the page shows the no-data texts. The status comes from the
                    // bfr_hint array and the suggestion from fat_hint_sug.
                    if (item.getState() != -1 && moreFatData != null) {
                        dialogStatus = getResources().getStringArray(R.array.bfr_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.fat_hint_sug)[item.getState()];
                        value = (float) moreFatData.getFat();
                        valueStr = item.getValue() + unit;
                    } else {
                        valueStr = getResources().getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    }

                    dialogExplain = getString(R.string.fat_exp);
                    //居然都用bfr的数据集
                    textArr = getResources().getStringArray(R.array.bfr_hint);

                    // The fat mass dividers depend on kgWeight, age and sex; their labels follow
                    // the weight unit, as for id 19.
                    subsectionArr = DataUtils.getFatDivider(kgWeight, userInfo.getAge(), userInfo.getSex());
                    byte weiUnit = (byte) userInfo.getWeiUnit();
                    dividerLabel = DataUtils.getLabel(subsectionArr, weiUnit);
                    logoDrawableId = R.mipmap.iv_circle_fat_white;
                } else if (11 == item.getId()) {//去脂体重rfw
                    try {
                        // Same fallback as id 8: an exception leaves value at 0.
                        value = (float) moreFatData.getRemoveFatWeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    unit = item.getUnit();
                    valueStr = item.getValue() + item.getUnit();
                    dialogExplain = getString(R.string.removeFatWeight_exp);
                    //不给出提示
                    tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                    subsection_view.setVisibility(View.GONE);
                    logoDrawableId = R.mipmap.iv_circle_rfw_white;
                } else if (12 == item.getId()) {//肌肉量muscleMass
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, normalColor, excellentColor};
                    // Muscle mass reuses the rom_hint status and segment names with its own
                    // suggestion array. A null moreFatData is checked here, so it gives the
                    // no-data texts instead of an exception.
                    if (item.getState() == -1 || moreFatData == null) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        value = (float) moreFatData.getMuscleMass();
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.rom_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.muscleMass_hint_sug)[item.getState()];
                    }
                    dialogExplain = getString(R.string.muscleMass_exp);
                    textArr = getResources().getStringArray(R.array.rom_hint);
                    subsectionArr = DataUtils.getMuscleMassDivider(userInfo.getSex(), kgWeight);
                    byte weiUnit = (byte) userInfo.getWeiUnit();
                    dividerLabel = DataUtils.getLabel(subsectionArr, weiUnit);
                    logoDrawableId = R.mipmap.iv_circle_mm_white;
                } else if (13 == item.getId()) {//蛋白质protein
                    unit = item.getUnit();
                    subsectionColors = new int[]{lowColor, normalColor, excellentColor};
                    // Protein reuses the pp_hint status and segment names with its own
                    // suggestions; its dividers depend on sex and kgWeight.
                    if (item.getState() == -1 || moreFatData == null) {
                        valueStr = getString(R.string.zanwu);
                        dialogStatus = getResources().getString(R.string.zanwu);
                        dialogSuggest = getString(R.string.NODATA_SUG);
                    } else {
                        value = (float) moreFatData.getProtein();
                        valueStr = item.getValue() + unit;
                        dialogStatus = getResources().getStringArray(R.array.pp_hint)[item.getState()];
                        dialogSuggest = getResources().getStringArray(R.array.protein_hint_sug)[item.getState()];
                    }
                    dialogExplain = getString(R.string.protein_exp);
                    textArr = getResources().getStringArray(R.array.pp_hint);
                    subsectionArr = DataUtils.getProDivider(userInfo.getSex(), kgWeight);
                    byte weiUnit = (byte) userInfo.getWeiUnit();
                    dividerLabel = DataUtils.getLabel(subsectionArr, weiUnit);
                    logoDrawableId = R.mipmap.iv_circle_pro_white;
                } else if (14 == item.getId()) {//肥胖等级(fatLevel)
                    //没有上下限线和颜色显示，只现实文本显示
                    value = item.getState();
                    // value is the state itself, so state 0 leaves value at 0; the final color
                    // step keeps this id's chosen color even then.
                    valueStr = item.getState() == -1 ?
                            getResources().getString(R.string.zanwu) : "" + getResources().getStringArray(R.array.fatLevel_hint)[item.getState()];
                    dialogExplain = getString(R.string.fatLevel_exp);
                    //不需要建议
                    tv_ad_child_suggest.setVisibility(View.INVISIBLE);
                    subsection_view.setVisibility(View.GONE);

                    // States 0 and 1 both use the low color. Any other state, including -1, leaves
                    // valueColor at 0 to be resolved at the end.
                    switch (item.getState()) {
                        case 0:
                            valueColor = lowColor;
                            break;
                        case 1:
                            valueColor = lowColor;
                            break;
                        case 2:
                            valueColor = normalColor;
                            break;
                        case 3:
                            valueColor = tooHighColor;
                            break;
                        case 4:
                            valueColor = highColor;
                            break;
                        default:
                            valueColor = 0;
                    }
                    // Segment names are set even though the scale is hidden; the color comes from
                    // the switch above.
                    textArr = getResources().getStringArray(R.array.fatLevel_hint);
                    logoDrawableId = R.mipmap.iv_circle_fl_white;
                }
                iv_ad_child_logo.setImageResource(logoDrawableId);
                if (14 == item.getId()) {//肥胖等级没有单位，只显示状态文本
                    tv_ad_child_value_big.setText(valueStr);
                } else {
                    if (3 == item.getId() || 7 == item.getId() || 4 == item.getId()) {
                        // Ids 3, 7 and 4 show value truncated to an int, so 1532.7 becomes 1532.
                        // Other ids show the item's own display string. A value of exactly 0 is
                        // treated as no data for every id except 14.
                        tv_ad_child_value_big.setText(value == 0 ? getResources().getString(R.string.zanwu) : (int) value + "");
                    } else if (17 == item.getId()  || 18 == item.getId() || item.getId() == 0 || 1 == item.getId() || 6 == item.getId()
                            || 5 == item.getId()) {
                        tv_ad_child_value_big.setText(value == 0 ? getResources().getString(R.string.zanwu) : item.getValue());
                    } else {
                        tv_ad_child_value_big.setText(value == 0 ? getResources().getString(R.string.zanwu) : item.getValue());
                    }
                }
                // Ids 17, 4, 7 and 14 never set unit, so for them the unit view is removed from
                // the layout.
                if (TextUtils.isEmpty(unit)) {
                    tv_ad_child_value_big_unit.setVisibility(View.GONE);
                } else {
                    tv_ad_child_value_big_unit.setVisibility(View.VISIBLE);
                }
                tv_ad_child_value_big_unit.setText(unit);//单位
                // Builds "title: valueStr"; for example, a title of Weight and a valueStr of
                // 60.5kg give "Weight: 60.5kg".
                stringBuilder.append(title).append(": ").append(valueStr);//名称:值
                tv_ad_child_value.setText(stringBuilder);//中间值
                tv_ad_child_status.setText(dialogStatus);//状态
                tv_ad_child_explain.setText(dialogExplain);// 机器解释
                // Outside China, as reported by UtilsSundry.isInChina, suggestions are always
                // hidden. Otherwise they show only when the branch produced a non-empty
                // suggestion.
                if (!UtilsSundry.isInChina(context) && !TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody")) {
                    tv_ad_child_suggest_title.setVisibility(View.GONE);
                    tv_ad_child_suggest.setVisibility(View.GONE);
                } else {
                    tv_ad_child_suggest_title.setVisibility(TextUtils.isEmpty(dialogSuggest) ? View.GONE : View.VISIBLE);
                    tv_ad_child_suggest.setVisibility(TextUtils.isEmpty(dialogSuggest) ? View.GONE : View.VISIBLE);
                    tv_ad_child_suggest.setText(dialogSuggest);// 建议

                }
                // The scale is configured even when a branch hid it, so every generic page sets
                // the same properties.
                subsection_view.setValue(value);// 设置值
                subsection_view.setUnit(unit);//设置单位
                subsection_view.setSubsectionArr(subsectionArr);//设置分界数组
                subsection_view.setTextArr(textArr);//设置分界上面的文本
                subsection_view.setShowInteger(showInteger);
                subsection_view.setDividerLabelArr(dividerLabel);//设置分界线的文字
                subsection_view.setSubsectionColor(subsectionColors);// 设置分界线的颜色数组
                subsection_view.setIcon(R.mipmap.aifit_details_point_ic);// 设置bitmap
                //这是设置大数据值的颜色
                if (value != 0) {
                    if (valueColor == 0) {
                        if (value < subsectionArr[0]) {
                            valueColor = subsectionColors[0];
                        } else if (value > subsectionArr[subsectionArr.length - 1]) {
                            valueColor = subsectionColors[textArr.length - 1];
                        } else {
                            int valueIndex = subsection_view.getValueIndex(value, subsectionArr);
                            if (valueIndex < subsectionColors.length)
                                valueColor = subsectionColors[valueIndex];
                        }
                    }
                } else {
                    // With no value, the scale's pointer icon is cleared and the color is reset.
                    // Id 14 is the exception, because its state 0 gives value 0 together with a
                    // chosen color.
                    subsection_view.setIcon(0);
                    if (14 != item.getId())
                        valueColor = 0;
                }
                // A valueColor still at 0 falls back to gray.
                if (valueColor != 0) {
                    tv_ad_child_value_big.setTextColor(valueColor);
                } else
                    tv_ad_child_value_big.setTextColor(getResources().getColor(R.color.gray));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the same view instance added above, which matches the identity check in
            // isViewFromObject.
            return pageViews.get(position);
        }

    }
}
