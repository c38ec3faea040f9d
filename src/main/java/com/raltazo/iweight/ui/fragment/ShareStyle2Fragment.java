/*
 * Builds a shareable before-and-after report for the current user over a date range passed in the
 * arguments. onBindView loads the user's records for that range from the database; if any come
 * back, initData fills in the target, lightest and heaviest weights. It also builds a list of
 * measurements compared between the first and last record, and a four-point weight curve. A
 * BaseAdapter with a view holder draws each CompareBean row with an up or down icon and an
 * absolute difference. The buttons reopen date selection with the same range, go back, or reveal
 * the share options held by the base fragment.
 */
package com.raltazo.iweight.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.aicare.GetMoreFatData;
import cn.net.aicare.MoreFatData;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment;
import com.raltazo.iweight.ui.customview.WeightCurveView;
import com.raltazo.iweight.ui.customview.WeightCurveView.WeightBean;
import com.raltazo.iweight.utils.UtilsSundry;

import java.util.ArrayList;
import java.util.Locale;

public class ShareStyle2Fragment extends ShareBaseFragment {

    @BindView(R.id.date_interval)
    TextView dateInterval;
    @BindView(R.id.target_weight_num)
    TextView targetWeight;
    @BindView(R.id.lightest_weight_num)
    TextView lightestWeight;
    @BindView(R.id.heaviest_weight_num)
    TextView heaviestWeight;
    @BindView(R.id.data_listview)
    ListView listView;
    @BindView(R.id.select_date)
    Button selectDate;
    @BindView(R.id.cancel)
    Button cancelBtn;
    @BindView(R.id.immediately_btn)
    Button immediatelyBtn;
    @BindView(R.id.select_date_space)
    View selectDateSpace;
    @BindView(R.id.curve)
    WeightCurveView weightCurveView;

    /**
     * Records in the chosen range; initData compares element 0 against the last element and scans
     * all of them for the weight extremes.
     */
    private ArrayList<UserInfos> userInfoList;

    /**
     * The bundle must carry beginDate and endDate as strings, because onBindView casts and reads
     * both.
     */
    public static ShareStyle2Fragment newInstance(Bundle args) {
        ShareStyle2Fragment fragment = new ShareStyle2Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Object setLayout() {
        return R.layout.fragment_share_style2;
    }

    @Override
    protected void onBindView() {
        shareWayView.setVisibility(View.GONE);
        // The range is shown with '-' swapped for '/', and replaceFragment later reads the dates
        // back out of this label text.
        String beginDate = (String) getArguments().get("beginDate");
        String endDate = (String) getArguments().get("endDate");
        dateInterval.setText((beginDate + getString(R.string.to) + endDate).replace("-", "/"));
        // Records are queried by the current user's chart name, so only that user's entries in the
        // range are compared.
        String dataChartName = userInfos_current.getDataChartName();
        userInfoList = usersSQLiteDAO.queryDateIntervalUserInfos(dataChartName, beginDate, endDate);
        // A null result skips initData and leaves the labels, list and curve unfilled.
        if (userInfoList != null) initData();
    }

    /**
     * Weight-like values go through unitConversion_cwArr in the user's unit, and its two elements
     * are joined for display. Percentages, BMI, body age and kcal values are formatted to one
     * decimal with Locale.US, so the decimal separator is always a point. Each difference is
     * earlier minus later.
     */
    private void initData() {

        String zanwu = getString(R.string.zanwu);

        //目标体重
        String[] stringCw = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), userInfos_current.getMubiao());
        targetWeight.setText(getString(R.string.target_weight_text, stringCw[0] + stringCw[1]));

        //最高最低体重
        float weight = 0F;
        // heaviest_weight starts at 0 and the lightest value is seeded from the first record, so
        // one pass finds both. Example: weights 70, 68, 72 give lightest 68 at index 1 and
        // heaviest 72 at index 2. Ties keep the earlier index because both comparisons are strict.
        float heaviest_weight = 0F;
        int heaviestIndex = 0;
        int lightestIndex = 0;
        for (int i = 0; i < userInfoList.size(); i++) {
            UserInfos userInfos = userInfoList.get(i);
            if (i == 0) {
                weight = userInfos.getWeight();
                lightestIndex = i;
            }
            if (userInfos.getWeight() < weight) {
                weight = userInfos.getWeight();
                lightestIndex = i;
            }
            if (userInfos.getWeight() > heaviest_weight) {
                heaviest_weight = userInfos.getWeight();
                heaviestIndex = i;
            }
        }
        String[] stringLightestW = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), weight);
        String[] stringHeaviestW = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), heaviest_weight);
        lightestWeight.setText(getString(R.string.lightest_weight_text, stringLightestW[0] + stringLightestW[1]));
        heaviestWeight.setText(getString(R.string.heaviest_weight_text, stringHeaviestW[0] + stringHeaviestW[1]));

        //list对比部分
        UserInfos userInfosA = userInfoList.get(0);//日期前的
        UserInfos userInfosB = userInfoList.get(userInfoList.size() - 1);//日期近的
        ArrayList<CompareBean> list = new ArrayList();

        String[] cw1 = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), userInfosA.getWeight());
        String[] cw2 = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), userInfosB.getWeight());
        // Positive when weight fell: 70 then 68 gives 2, which the adapter shows with the fall
        // icon.
        float compareResult = userInfosA.getWeight() - userInfosB.getWeight();
        list.add(new CompareBean(cw1[0] + cw1[1], cw2[0] + cw2[1], getString(R.string.weight), compareResult));

        String compareName11;
        String compareName12;
        //BMI
        float bmiA = userInfosA.getBmi();
        float bmiB = userInfosB.getBmi();
        float bmiR = 0F;
        // A BMI difference is kept only when both records have a BMI; otherwise the row shows zero
        // change.
        if (bmiA != 0 && bmiB != 0) bmiR = bmiA - bmiB;
        compareName11 = bmiA == 0 ? zanwu : String.format(Locale.US, "%.1f", bmiA);
        compareName12 = bmiB == 0 ? zanwu : String.format(Locale.US, "%.1f", bmiB);
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.BMI), bmiR));

        //BFR\FAT
        float bfrA = userInfosA.getBfr();
        float bfrB = userInfosB.getBfr();
        float bfrR = bfrA - bfrB;
        MoreFatData moreFatDataA = null;
        MoreFatData moreFatDataB = null;
        String fatName1;
        String fatName2;
        if (userInfosA.getBfr() == 0) {
            compareName11 = zanwu;
            fatName1 = zanwu;
            bfrR = 0F;
        } else {
            compareName11 = String.format(Locale.US, "%.1f%%", userInfosA.getBfr());
            // GetMoreFatData takes sex, height, weight, body fat, ROM and PP, and its result
            // supplies the fat, muscle mass, protein and RemoveFatWeight values used by the FAT,
            // MM, PRO and RFW rows below.
            moreFatDataA = GetMoreFatData.getMoreFatData(userInfos_current.getSex(), (int) userInfosA.getHeight(), userInfosA.getWeight(), userInfosA.getBfr(), userInfosA.getRom(), userInfosA.getPp());

            String[] stringFat = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) (moreFatDataA.getFat()));
            fatName1 = stringFat[0] + stringFat[1];
        }

        // bfrR is zeroed when either side lacks a body fat rate, before the BFR row is added.
        if (userInfosB.getBfr() <= 0) {
            compareName12 = zanwu;
            fatName2 = zanwu;
            bfrR = 0F;
        } else {
            compareName12 = String.format(Locale.US, "%.1f%%", userInfosB.getBfr());
            moreFatDataB = GetMoreFatData.getMoreFatData(userInfos_current.getSex(), (int) userInfosB.getHeight(), userInfosB.getWeight(), userInfosB.getBfr(), userInfosB.getRom(), userInfosB.getPp());

            String[] stringFat = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) (moreFatDataB.getFat()));
            fatName2 = stringFat[0] + stringFat[1];
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.BFR), bfrR));
        // A derived set is null only when that side's BFR was zeroed out above, which also zeroed
        // bfrR, so a missing side leaves the FAT row at zero change.
        float fatR = bfrR;
        if (moreFatDataA != null && moreFatDataB != null) {
            fatR = (float) (moreFatDataA.getFat() - moreFatDataB.getFat());
        }
        list.add(new CompareBean(fatName1, fatName2, getString(R.string.FAT), fatR));

        //ROM
        float romA = userInfosA.getRom();
        float romB = userInfosB.getRom();
        float romR = romA - romB;
        // ROM, VWC, BM, BMR, UVI, PP and BODYAGE all follow this pattern: a 0 on either side shows
        // the placeholder text and zeroes the difference.
        if (userInfosA.getRom() == 0) {
            compareName11 = zanwu;
            romR = 0F;
        } else {
            compareName11 = String.format(Locale.US, "%.1f%%", userInfosA.getRom());
        }
        if (userInfosB.getRom() == 0) {
            compareName12 = zanwu;
            romR = 0F;
        } else {
            compareName12 = String.format(Locale.US, "%.1f%%", userInfosB.getRom());
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.ROM), romR));

        //MUSCLE_MASS
        if (null != moreFatDataA) {
            String[] kg = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) (moreFatDataA.getMuscleMass()));
            compareName11 = kg[0] + kg[1];
        } else {
            compareName11 = zanwu;
            romR = 0F;
        }

        if (null != moreFatDataB) {
            String[] kg = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) (moreFatDataB.getMuscleMass()));
            compareName12 = kg[0] + kg[1];
        } else {
            compareName12 = zanwu;
            romR = 0F;
        }
        float muscleMassR = romR;
        if (moreFatDataA != null && moreFatDataB != null) {
            // The muscle mass difference comes from the two derived sets only when both exist.
            muscleMassR = (float) (moreFatDataA.getMuscleMass() - moreFatDataB.getMuscleMass());
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.MM), muscleMassR));

        //VWC
        float vwcA = userInfosA.getVwc();
        float vwcB = userInfosB.getVwc();
        float vwcR = vwcA - vwcB;
        if (userInfosA.getVwc() == 0) {
            compareName11 = zanwu;
            vwcR = 0F;
        } else {
            compareName11 = String.format(Locale.US, "%.1f%%", userInfosA.getVwc());
        }
        if (userInfosB.getVwc() == 0) {
            compareName12 = zanwu;
            vwcR = 0F;
        } else {
            compareName12 = String.format(Locale.US, "%.1f%%", userInfosB.getVwc());
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.VWC), vwcR));

        //BM
        float bmA = userInfosA.getBm();
        float bmB = userInfosB.getBm();
        float bmR = bmA - bmB;
        if (userInfosA.getBm() == 0) {
            compareName11 = zanwu;
            bmR = 0F;
        } else {
            String[] bm = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), userInfosA.getBm());
            compareName11 = bm[0] + bm[1];
        }
        if (userInfosB.getBm() == 0) {
            compareName12 = zanwu;
            bmR = 0F;
        } else {
            String[] bm = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), userInfosB.getBm());
            compareName12 = bm[0] + bm[1];
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.BM), bmR));

        //BMR
        float bmrA = userInfosA.getBmr();
        float bmrB = userInfosB.getBmr();
        float bmrR = bmrA - bmrB;
        if (userInfosA.getBmr() == 0) {
            compareName11 = zanwu;
            bmrR = 0F;
        } else {
            compareName11 = String.format(Locale.US, "%.1fkcal", userInfosA.getBmr());
        }
        if (userInfosB.getBmr() == 0) {
            compareName12 = zanwu;
            bmrR = 0F;
        } else {
            compareName12 = String.format(Locale.US, "%.1fkcal", userInfosB.getBmr());
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.BMR), bmrR));

        //UVI
        float uviA = userInfosA.getUvi();
        float uviB = userInfosB.getUvi();
        float uviR = uviA - uviB;
        if (userInfosA.getUvi() == 0) {
            compareName11 = zanwu;
            uviR = 0F;
        } else {
            compareName11 = String.format(Locale.US, "%.1f", userInfosA.getUvi());
        }
        if (userInfosB.getUvi() == 0) {
            compareName12 = zanwu;
            uviR = 0F;
        } else {
            compareName12 = String.format(Locale.US, "%.1f", userInfosB.getUvi());
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.UVI), uviR));

        //SFR
        float sfr1 = userInfosA.getSfr();
        float sfr2 = userInfosB.getSfr();
        // The SFR row is added only when both records have a value, so the list length depends on
        // the data.
        if (sfr1 != 0 && sfr2 != 0) {
            float sfrR = sfr1 - sfr2;
            compareName11 = String.format(Locale.US, "%.1f%%", sfr1);
            compareName12 = String.format(Locale.US, "%.1f%%", sfr2);
            list.add(new CompareBean(compareName11, compareName12, getString(R.string.SFR), sfrR));
        }

        //PP
        float ppA = userInfosA.getPp();
        float ppB = userInfosB.getPp();
        float ppR = ppA - ppB;
        if (userInfosA.getPp() == 0) {
            compareName11 = zanwu;
            ppR = 0F;
        } else {
            compareName11 = String.format(Locale.US, "%.1f%%", userInfosA.getPp());
        }
        if (userInfosB.getPp() == 0) {
            compareName12 = zanwu;
            ppR = 0F;
        } else {
            compareName12 = String.format(Locale.US, "%.1f%%", userInfosB.getPp());
        }
        // The two compared literals differ, so this condition holds and the PP row is added; the
        // same test guards the PRO and RFW rows below.
        if (!TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody"))
            list.add(new CompareBean(compareName11, compareName12, getString(R.string.PP), ppR));

        //PROTEIN
        if (null != moreFatDataA) {
            String[] pro = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) (moreFatDataA.getProtein()));
            compareName11 = pro[0] + pro[1];
        } else {
            compareName11 = zanwu;
            ppR = 0F;
        }

        if (null != moreFatDataB) {
            String[] pro = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) (moreFatDataB.getProtein()));
            compareName12 = pro[0] + pro[1];
        } else {
            compareName12 = zanwu;
            ppR = 0F;
        }
        float protein = ppR;
        if (moreFatDataA != null && moreFatDataB != null) {
            protein = (float) (moreFatDataA.getProtein() - moreFatDataB.getProtein());
        }
        CompareBean compareBean = new CompareBean(compareName11, compareName12, getString(R.string.PRO), protein);
        if (!TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody"))
            list.add(compareBean);

        //BODYAGE
        float bodyageA = userInfosA.getBodyage();
        float bodyageB = userInfosB.getBodyage();
        float bodyageR = bodyageA - bodyageB;
        if (userInfosA.getBodyage() == 0) {
            compareName11 = zanwu;
            bodyageR = 0F;
        } else {
            compareName11 = String.format(Locale.US, "%.1f", userInfosA.getBodyage());
        }
        if (userInfosB.getBodyage() == 0) {
            compareName12 = zanwu;
            bodyageR = 0F;
        } else {
            compareName12 = String.format(Locale.US, "%.1f", userInfosB.getBodyage());
        }
        list.add(new CompareBean(compareName11, compareName12, getString(R.string.BODYAGE), bodyageR));

        //REMOVE_FAT_WEIGHT
        if (null != moreFatDataA) {
            String[] rfwA = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) moreFatDataA.getRemoveFatWeight());
            compareName11 = rfwA[0] + rfwA[1];
        } else {
            compareName11 = zanwu;
            bodyageR = 0F;
        }

        if (null != moreFatDataB) {
            String[] rfwB = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) moreFatDataB.getRemoveFatWeight());
            compareName12 = rfwB[0] + rfwB[1];
        } else {
            compareName12 = zanwu;
            bodyageR = 0F;
        }
        float removeFatWeight = bodyageR;
        if (moreFatDataA != null && moreFatDataB != null) {
            removeFatWeight = (float) (moreFatDataA.getRemoveFatWeight() - moreFatDataB.getRemoveFatWeight());
        }
        CompareBean compareBean2 = new CompareBean(compareName11, compareName12, getString(R.string.RFW), removeFatWeight);
        if (!TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody"))
            list.add(compareBean2);
        // The adapter keeps this list, and rows appear in the order they were added above.
        listView.setAdapter(new ListViewAdapter(list));


        //曲线图部分
        WeightBean weightBeanFirst = weightCurveView.new WeightBean(userInfosA.getDate(), userInfosA.getWeight());
        WeightBean weightBeanHeaviest = weightCurveView.new WeightBean(userInfoList.get(heaviestIndex).getDate(), heaviest_weight);
        WeightBean weightBeanLightest = weightCurveView.new WeightBean(userInfoList.get(lightestIndex).getDate(), weight);
        WeightBean weightBeanLast = weightCurveView.new WeightBean(userInfosB.getDate(), userInfosB.getWeight());
        ArrayList<WeightBean> weightBeanList = new ArrayList<>();
        weightBeanList.add(weightBeanFirst);
        // The lightest and heaviest points go in the order they occurred, between the first and
        // last points. Example: weights 70, 68, 72, 69 give lightestIndex 1 and heaviestIndex 2,
        // so the curve is 70, 68, 72, 69. With a single record both indices are 0, so the heaviest
        // point is added before the lightest.
        if (heaviestIndex > lightestIndex) {
            weightBeanList.add(weightBeanLightest);
            weightBeanList.add(weightBeanHeaviest);
        } else {
            weightBeanList.add(weightBeanHeaviest);
            weightBeanList.add(weightBeanLightest);
        }
        weightBeanList.add(weightBeanLast);
        weightCurveView.setWeightData(weightBeanList, userInfos_current.getWeidanwei());
    }

    @OnClick({R.id.select_date, R.id.cancel, R.id.immediately_btn})
    void onClick(View v) {
        // The three buttons share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.select_date:
                replaceFragment();
                break;
            case R.id.cancel:
                // Cancel hands off to the activity's back handling.
                getActivity().onBackPressed();
                break;
            case R.id.immediately_btn:
                // Shows the share options that onBindView hid, and hides the date-selection area.
                shareWayView.setVisibility(View.VISIBLE);
                selectDateSpace.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void replaceFragment() {
        String intervalText = dateInterval.getText().toString();
        // Reads the range back from the label as its first and last ten characters, so each date
        // must be ten characters long at the ends of the text. The dates passed on carry '/' in
        // place of '-'.
        String beginDate = intervalText.substring(0, 10);
        String endDate = intervalText.substring(intervalText.length() - 10, intervalText.length());
        Bundle arguments = new Bundle();
        arguments.putString("beginDate", beginDate);
        arguments.putString("endDate", endDate);
        arguments.putString("SHARE_USER_NAME", userInfos_current.getName());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectDateFragment fragment = SelectDateFragment.newInstance(arguments);
        // The top back stack entry is popped first; then the date picker replaces the container
        // content and is pushed as a new entry.
        fragmentManager.popBackStack();
        transaction.replace(R.id.zh_share_fragment_contain, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Holds a row's child views in the row's tag so a recycled row skips findViewById.
     */
    class ListViewHolder {
        TextView beforeNum;
        TextView afterNum;
        TextView compareItem;
        ImageView compareResultImg;
        TextView compareResultNum;
    }

    /**
     * Adapter over a fixed list of comparison rows; each position also serves as its item id.
     */
    class ListViewAdapter extends BaseAdapter {
        ArrayList<CompareBean> list;

        ListViewAdapter(ArrayList<CompareBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Children are looked up and cached only for a new row; a recycled convertView already
            // carries its holder in its tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.share_style2_listview_item, parent, false);
                ListViewHolder listViewHolder = new ListViewHolder();
                listViewHolder.beforeNum = convertView.findViewById(R.id.before_num);
                listViewHolder.afterNum = convertView.findViewById(R.id.after_num);
                listViewHolder.compareItem = convertView.findViewById(R.id.compare_item);
                listViewHolder.compareResultImg = convertView.findViewById(R.id.compare_result_img);
                listViewHolder.compareResultNum = convertView.findViewById(R.id.compare_result_num);
                convertView.setTag(listViewHolder);
            }
            ListViewHolder listViewHolder = (ListViewHolder) convertView.getTag();
            CompareBean compareBean = (CompareBean) getItem(position);
            listViewHolder.beforeNum.setText(compareBean.beforeNum);
            listViewHolder.afterNum.setText(compareBean.afterNum);
            listViewHolder.compareItem.setText(compareBean.compareItem);
            // Visibility is reset first because a recycled row may have been hidden by an earlier
            // zero result.
            listViewHolder.compareResultImg.setVisibility(View.VISIBLE);
            // A positive difference means the earlier value was higher, so the fall icon is shown;
            // zero hides the icon and a negative difference shows the rise icon.
            if (compareBean.resultNum > 0) {
                listViewHolder.compareResultImg.setImageDrawable(getResources().getDrawable(R.drawable.share_keep_fit_fall));
            } else if (compareBean.resultNum == 0) {
                listViewHolder.compareResultImg.setVisibility(View.GONE);
            } else {
                listViewHolder.compareResultImg.setImageDrawable(getResources().getDrawable(R.drawable.share_keep_fit_up));
            }

            //是否转换单位
            String beforeNum = compareBean.beforeNum;
            //以数字、%或kcal结尾的不转换单位
            if (beforeNum.matches("^.+\\d+$|^.+%$|^.+kcal$")) {
                Log.e("REGEX", "getView: 不转换单位 " + compareBean.compareItem);
                // Matching examples: '23.4' ends in a digit, '18.5%' in %, '1500.0kcal' in kcal;
                // their absolute difference is shown to one decimal with no unit. Any other text
                // goes through unitConversion_cwArr in the user's weight unit, and only element 0
                // of the result is shown.
                String numFormat = String.format(Locale.US, "%.1f", Math.abs(compareBean.resultNum));
                listViewHolder.compareResultNum.setText(numFormat);
            } else {
                String[] stringCw = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), Math.abs(compareBean.resultNum));
                listViewHolder.compareResultNum.setText(stringCw[0]);
            }
            return convertView;
        }
    }

    /**
     * One comparison row: the earlier and later display strings, the row label, and the
     * earlier-minus-later difference that picks the icon and the number shown.
     */
    class CompareBean {
        String beforeNum;
        String afterNum;
        String compareItem;
        float resultNum;

        public CompareBean(String beforeNum, String afterNum, String compareItem, float resultNum) {
            this.beforeNum = beforeNum;
            this.afterNum = afterNum;
            this.compareItem = compareItem;
            this.resultNum = resultNum;
        }
    }
}
