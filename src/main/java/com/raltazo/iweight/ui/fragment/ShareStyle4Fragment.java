/*
 * Builds a shareable body-composition report as a ListView of result sections for the current
 * user's stored measurement. onBindView first inflates the header and footer, then loads the first
 * stored record and passes it to initData. initData fills the header with the BMI grade, body type
 * text and body type picture. It then builds the ordered list of section rows: grid rows that each
 * hold several metric cells, and text-only tip rows. ListAdapter shows each section with one of
 * two row layouts, and each grid row gets its own GridAdapter, which draws a cell's value, its
 * status label and a status background chosen by statusIndex.
 */
package com.raltazo.iweight.ui.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.aicare.GetMoreFatData;
import cn.net.aicare.MoreFatData;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.HandleData;
import com.raltazo.iweight.utils.UtilsSundry;

import java.util.ArrayList;
import java.util.Locale;

public class ShareStyle4Fragment extends ShareBaseFragment {
    /**
     * Bound by ButterKnife; it must be bound before onBindView runs, because initHeadView adds the
     * header and footer to it straight away.
     */
    @BindView(R.id.nlv_share_style4)
    ListView listView;
    /**
     * Header views set in initHeadView and filled in initData, so initHeadView must run first or
     * these stay null.
     */
    private ImageView shapeImg;
    private TextView gradeView;
    private TextView shapeText;
    /**
     * Section rows in display order; ListAdapter reads this field directly for its count and
     * items.
     */
    private ArrayList<ListViewDataBean> list;

    /**
     * Creates the fragment and stores the caller's bundle as its arguments, which the platform
     * keeps when it recreates the fragment.
     */
    public static ShareStyle4Fragment newInstance(Bundle args) {

        ShareStyle4Fragment fragment = new ShareStyle4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        // Layout resource id for this share style.
        return R.layout.fragment_share_style4;
    }

    @Override
    protected void onBindView() {
        // Must run before initData, which writes into the header views that this call looks up.
        initHeadView();

        String muser = userInfos_current.getDataChartName();
        // Only the first record of the query result is used; an empty result makes get(0) throw
        // IndexOutOfBoundsException.
        UserInfos userInfos = (UserInfos) usersSQLiteDAO.queryUserInfos(muser, 2).get(0);
        initData(userInfos);
    }

    private void initHeadView() {
        // Passing listView as parent with attachToRoot false gives the header layout params suited
        // to a ListView without attaching it yet.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.share_default_and_style4_head_view, listView, false);
        shapeImg = (ImageView) headView.findViewById(R.id.shape_style_img);
        gradeView = (TextView) headView.findViewById(R.id.grade);
        shapeText = (TextView) headView.findViewById(R.id.tip_text);
        View shape_style_text = headView.findViewById(R.id.shape_style_text);
        // The header layout is shared with another share style; this style hides the shape caption
        // and the weight comparison block.
        shape_style_text.setVisibility(View.GONE);
        headView.findViewById(R.id.compare_weight_visible).setVisibility(View.GONE);

        // Header and footer are added before initData calls setAdapter, which older ListView
        // versions require.
        listView.addHeaderView(headView);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_bottom, listView,false);
        listView.addFooterView(view);
    }

    private void initData(UserInfos userInfos) {

        // Appending "" turns the helper's result into the string form that getBodyIndex takes.
        String bmiStr = UtilsSundry.baoLiuYiWei(userInfos.getBmi()) + "";

        /*根据BMI显示等级*/
        gradeView.setText(HandleData.getBodyIndex(bmiStr, null));


        //体型
       int index = DataUtils.getBodyType(userInfos_current.getAge(),
                userInfos_current.getSex(),
                userInfos.getBfr(),
                userInfos.getRom());
        // An index of -1 shows the "none" text; any other index selects an entry of
        // share_body_type.
        String typeStr = index == -1?getString(R.string.zanwu): getResources().getStringArray(R.array.share_body_type)[index];
        shapeText.setText(typeStr);

        //获取体形对应的图片
        if(index >=0 && index <=8 ){
            // Only indices 0 to 8 look up a picture; a missing entry yields -1 and leaves the
            // current picture as it is.
            TypedArray typedArray = getResources().obtainTypedArray(R.array.share_type_drawable_id);
            int resourceId = typedArray.getResourceId(index, -1);
            typedArray.recycle();

            if (resourceId != -1) {
                shapeImg.setImageDrawable(getResources().getDrawable(resourceId));
            }
        }else{
            // Any index outside 0 to 8, including -1, falls back to the unknown body type picture.
            shapeImg.setImageResource(R.mipmap.share_nuknow_body_type);
        }



        /*填充listview数据*/
        if (list == null) {
            // Created once and then cleared on each call, so calling initData again rebuilds the
            // rows rather than appending duplicates.
            list = new ArrayList<>();
        }
        if (!list.isEmpty()) {
            list.clear();
        }

        // Height is cast to int, so a decimal part is dropped. The result supplies the fat mass,
        // lean mass and muscle mass cells below.
        MoreFatData moreFatData = GetMoreFatData.getMoreFatData(userInfos_current.getSex(), (int) userInfos.getHeight(), userInfos.getWeight(), userInfos.getBfr(), userInfos.getRom(), userInfos.getPp());
        //第2项
        ArrayList<GridViewDataBean> list1 = new ArrayList<>();

        //体重(带单位) -- 评价---体重标准值
        int weightStatus = HandleData.returnWeiStatus(userInfos_current.getHeight(), userInfos.getWeight(), userInfos_current.getSex(), userInfos_current.getAge());
        // The status returned by returnWeiStatus indexes wei_hint directly, so the array needs an
        // entry for each status it can return.
        String[] weightReStr = getResources().getStringArray(R.array.wei_hint);
        String weightST = weightReStr[weightStatus];

        // Element 0 holds the converted number and element 1 the unit label, which goes into the
        // weight_and_unit title.
        String[] weightStr = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), userInfos.getWeight());
        String weigStr = getString(R.string.weight_and_unit, weightStr[1]);
        // A cell holds title, status text, statusIndex (which picks the background in GridAdapter)
        // and the displayed number.
        GridViewDataBean gridView1 = new GridViewDataBean(weigStr, weightST, weightStatus, weightStr[0]);
        //bmi
        GridViewDataBean gridView2 = new GridViewDataBean(getString(R.string.BMI), weightST, weightStatus, String.format(Locale.US, "%.1f", userInfos.getBmi()));
        list1.add(gridView1);
        list1.add(gridView2);
        // The first grid section. The tip is empty because grid rows show only the title and the
        // grid.
        ListViewDataBean listView1 = new ListViewDataBean(getString(R.string.weight_report), "", list1);

        //第3项
        ArrayList<GridViewDataBean> list2 = new ArrayList<>();
        //体脂率
        String[] fatReStr = getResources().getStringArray(R.array.bfr_hint);
        int fatStatus = HandleData.getBfrStatus(userInfos_current.getAge(), userInfos_current.getSex(), userInfos.getBfr());
        // fatStatus is used again at the end of initData to choose the diet suggestion.
        String fatST = fatReStr[fatStatus];
        GridViewDataBean gridView3 = new GridViewDataBean(getString(R.string.bfr_and_unit), fatST, fatStatus, userInfos.getBfr() + "");
        //脂肪量(带单位)
        String[] fatWeightStr = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) moreFatData.getFat());
        // Fat mass shares the body fat rate status and label.
        GridViewDataBean gridView4 = new GridViewDataBean(getString(R.string.fat_and_unit, fatWeightStr[1]), fatST, fatStatus, fatWeightStr[0]);
        //内脏脂肪
        String[] visFAtReStr = getResources().getStringArray(R.array.uvi_hint);
        int visFatStatus = HandleData.getUviStatus(userInfos.getUvi());
        String visFatST = visFAtReStr[visFatStatus];
        // The label text uses visFatStatus, but the background index is shifted by one. For
        // example, status 0 shows uvi_hint[0] with the background at index 1.
        GridViewDataBean gridView5 = new GridViewDataBean(getString(R.string.UVI), visFatST, visFatStatus + 1, String.format(Locale.US, "%.0f", userInfos.getUvi()));


        //去脂体重(带单位)
        String[] removeFatWeiStr = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) moreFatData.getRemoveFatWeight());
        // A null status with index 0 makes GridAdapter hide the status label, so lean mass shows
        // only a title and a number.
        GridViewDataBean gridView6 = new GridViewDataBean(getString(R.string.remove_fat_weight, removeFatWeiStr[1]), null, 0, removeFatWeiStr[0]);
        list2.add(gridView3);
        // The two literals differ, so this condition is always true and the lean mass cell is
        // always added, placed second in the section.
        if (!TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody")){

        list2.add(gridView6);
        }
        list2.add(gridView4);
        list2.add(gridView5);
        ListViewDataBean listView2 = new ListViewDataBean(getString(R.string.fat_report), "", list2);

        //第4项
        ArrayList<GridViewDataBean> list3 = new ArrayList<>();
        //肌肉率
        String[] romReStr = getResources().getStringArray(R.array.rom_hint);
        int romStatus = HandleData.getRomStatus(userInfos_current.getSex(), userInfos.getRom());
        String romST = romReStr[romStatus];
        // The label is chosen before the remap, so status 2 still shows rom_hint[2] while its
        // background uses index 1, the same as status 1.
        romStatus = romStatus == 2 ? 1 : romStatus;
        GridViewDataBean gridView7 = new GridViewDataBean(getString(R.string.rom_and_unit), romST, romStatus, String.format(Locale.US, "%.1f", userInfos.getRom()));
        //肌肉含量
        String[] musReStr = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), (float) moreFatData.getMuscleMass());
        // Muscle mass shares the muscle rate status, its label and its remapped index.
        GridViewDataBean gridView8 = new GridViewDataBean(getString(R.string.mm_and_unit, musReStr[1]), romST, romStatus, musReStr[0]);

        list3.add(gridView7);
        list3.add(gridView8);
        ListViewDataBean listView3 = new ListViewDataBean(getString(R.string.muscle_report), "", list3);

        //第5项
        ArrayList<GridViewDataBean> list4 = new ArrayList<>();
        //基础代谢
        String[] bmrReStr = getResources().getStringArray(R.array.bmr_hint);
        int bmrStatus = HandleData.getBmrStatus(userInfos_current.getAge(), userInfos_current.getSex(), userInfos.getWeight(), userInfos.getBmr());
        String bmrST = bmrReStr[bmrStatus];
        // BMR status depends on age, sex and weight as well as the BMR value; the number is shown
        // with no decimals.
        GridViewDataBean gridView9 = new GridViewDataBean(getString(R.string.bmr_and_unit), bmrST, bmrStatus, String.format(Locale.US, "%.0f", userInfos.getBmr()));
        //身体年龄
        int paStatus = HandleData.getBodyAgeStatus(userInfos_current.getAge(), userInfos.getBodyage());
        String[] paReStr = getResources().getStringArray(R.array.pa_hint);
        // A body age of exactly 0 is treated as "no value" and shows the "none" text for both the
        // label and the number.
        String paST = userInfos.getBodyage() == 0.0f ? getString(R.string.zanwu)
                : paReStr[paStatus];
        // Status 0 is remapped to background index 1 after the label is chosen, so its label still
        // comes from pa_hint[0].
        paStatus = paStatus == 0 ? 1 : paStatus;
        GridViewDataBean gridView10 = new GridViewDataBean(getString(R.string.bodyage_and_unit), paST, paStatus, userInfos.getBodyage() == 0.0f ? getString(R.string.zanwu) : String.format(Locale.US, "%.0f", userInfos.getBodyage()));
        //骨量评价
        String[] bmReStr = getResources().getStringArray(R.array.bm_hint);
        // Computed here but used only for the bone mass cell in the nutrition section below.
        int bmStatus = HandleData.getBmStatus(userInfos_current.getSex(), userInfos.getWeight(), userInfos.getBm());
        String bmST = bmReStr[bmStatus];

        list4.add(gridView9);
        list4.add(gridView10);

        ListViewDataBean listView4 = new ListViewDataBean(getString(R.string.metabolism_report), "", list4);

        //第6项
        ArrayList<GridViewDataBean> list5 = new ArrayList<>();
        //蛋白质
        String[] ppReStr = getResources().getStringArray(R.array.pp_hint);
        int ppStatus = HandleData.getPpStatus(userInfos_current.getSex(), userInfos.getPp());
        String ppST = userInfos.getPp() == 0.00f ? getString(R.string.zanwu)
                : ppReStr[ppStatus];
        // A zero protein value or status 2 both map to background index 1. The zero case also
        // shows the "none" text.
        ppStatus = ppStatus == 2 || userInfos.getPp() == 0.00f ? 1 : ppStatus;
        GridViewDataBean gridView11 = new GridViewDataBean(getString(R.string.pp_and_unit), ppST, ppStatus, userInfos.getPp() == 0.00f ? getString(R.string.zanwu) : userInfos.getPp() + "");

        //骨量
        String[] boneMassReStr = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), userInfos.getBm());
        // Status 2 is mapped to background index 1 here as well; the label keeps
        // bm_hint[bmStatus].
        GridViewDataBean gridView13 = new GridViewDataBean(getString(R.string.bm_and_unit, boneMassReStr[1]), bmST, bmStatus==2?1:bmStatus, boneMassReStr[0]);

        //水分
        String[] vwcReStr = getResources().getStringArray(R.array.vwc_hint);
        int vwcStatus = HandleData.getVwcStatus(userInfos_current.getAge(), userInfos_current.getSex(), userInfos.getVwc());
        String vwcST = vwcReStr[vwcStatus];
        // Water status follows the same mapping, with 2 drawn like 1. The raw float is shown
        // through string concatenation without formatting.
        GridViewDataBean gridView14 = new GridViewDataBean(getString(R.string.vwc_and_unit), vwcST, vwcStatus==2?1:vwcStatus, userInfos.getVwc() + "");
        if (!TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody")) {
            list5.add(gridView11);
        }
        list5.add(gridView13);
        list5.add(gridView14);

        ListViewDataBean listView5 = new ListViewDataBean(getString(R.string.nutrition_report), "", list5);

        //第7项

        /*生成健康提示*/
        String[] healthHintArray = getResources().getStringArray(R.array.health_hint);
        int healthTipIndex = HandleData.returnBmiStatus(userInfos_current.getSex(), userInfos_current.getAge(), userInfos.getBmi());
        // The BMI status for sex and age picks one entry of health_hint. A null gridList marks
        // this and the next two rows as text-only.
        String healthTip = healthHintArray[healthTipIndex];
        ListViewDataBean listView6 = new ListViewDataBean(getString(R.string.health_tip), healthTip, null);

        //第8行数据
        int minValue = (int) ((220.0f - userInfos_current.getAge()) * 0.6f);
        int maxValue = (int) ((220.0f - userInfos_current.getAge()) * 0.8);
        // exercise_hint receives min, max and then min again as its three format arguments.
        String exerciseSuggestion = getResources().getString(R.string.exercise_hint,minValue,maxValue,minValue);
        // A BMI above 24.5 appends an extra exercise tip to the suggestion.
        if (userInfos.getBmi() > 24.5){
            exerciseSuggestion = exerciseSuggestion + getResources().getString(R.string.exercise_tip);
        }
        ListViewDataBean listView7 = new ListViewDataBean(getString(R.string.exercise_suggestion), exerciseSuggestion, null);

        //第9行数据
        String[] dietHintArray = getResources().getStringArray(R.array.diet_hint);
        // Reuses the body fat rate status, so diet_hint needs an entry for each status that
        // getBfrStatus can return.
        String dietSuggestion = dietHintArray[fatStatus];
        ListViewDataBean listView8 = new ListViewDataBean(getString(R.string.diet_suggestion), dietSuggestion, null);


        // The order of these adds sets the order of the sections on screen.
        list.add(listView1);
        list.add(listView2);
        list.add(listView3);
        list.add(listView4);
        list.add(listView5);
        // The same always-true literal check as above, so the three text-only rows always follow
        // the five grid sections.
        if (!TextUtils.equals("com.raltazo.iweight", "aicare.net.cn.tenergybody")){

                list.add(listView6);
                list.add(listView7);
                list.add(listView8);

        }
        // A new adapter is set on each call. It reads the list field directly, so the rows above
        // are what it shows.
        listView.setAdapter(new ListAdapter());

    }

    /*listview数据实体对应物品*/
    class ListViewDataBean {
        String title;
        String tip;
        ArrayList<GridViewDataBean> gridList;

        public ListViewDataBean(String title, String tip, ArrayList<GridViewDataBean> gridList) {
            this.title = title;
            this.tip = tip;
            this.gridList = gridList;
        }
    }

    /*gridview数据实体*/
    class GridViewDataBean {
        String project;
        String status;
        int statusIndex;
        String number;

        public GridViewDataBean(String project, String status, int statusIndex, String number) {
            this.project = project;
            this.status = status;
            this.statusIndex = statusIndex;
            this.number = number;
        }
    }

    /*listview的数据适配器*/
    class ListAdapter extends BaseAdapter {
        private static final int TYPE_1 = 0;
        private static final int Type_2 = 1;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * The type is chosen only by whether gridList is null, so it is always 0 or 1. ListView
         * needs types in the range from 0 to getViewTypeCount() - 1.
         */
        @Override
        public int getItemViewType(int position) {
            ListViewDataBean data = (ListViewDataBean) getItem(position);

            int type = -1;
            if (data.gridList == null) {
                type = Type_2;
            } else {
                type = TYPE_1;
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType can return, so that recycled views are
            // only handed back to rows of the same type.
            return 2;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int type = getItemViewType(i);
            View resultView = null;
            // Because the type is always 0 or 1, the default branch is never taken and the null
            // result is never returned.
            switch (type) {
                case TYPE_1:
                    resultView = getType1View(i, view, viewGroup);
                    break;
                case Type_2:
                    resultView = getType2View(i, view, viewGroup);
                    break;
                default:
                    break;
            }

            return resultView;
        }

        /*包含gridview的第1类型的view*/
        private View getType1View(int i, View view, ViewGroup viewGroup) {

            // A recycled view has the same type, so it already has the grid layout and only its
            // contents are rebound.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.share_style4_listview_item_view1, viewGroup, false);
            }

            ListViewDataBean data = (ListViewDataBean) getItem(i);
            TextView title = (TextView) view.findViewById(R.id.item_title);
            GridView gridView = (GridView) view.findViewById(R.id.share_style4_gridview);
            title.setText(data.title);
            // A new GridAdapter is built on each bind, and it resolves the status drawable ids
            // again in its constructor.
            gridView.setAdapter(new GridAdapter(getContext(), data.gridList));

            return view;
        }


        /*只含提示文字的第2类型的view*/
        private View getType2View(int i, View view, ViewGroup viewGroup) {

            // Recycled views of this type already use the tip layout, so only the title and tip
            // text are set.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.share_style4_listview_item_view2, viewGroup, false);
            }

            ListViewDataBean data = (ListViewDataBean) getItem(i);
            TextView title = (TextView) view.findViewById(R.id.item_title);
            TextView tip = (TextView) view.findViewById(R.id.tip_text);
            title.setText(data.title);
            tip.setText(data.tip);
            return view;
        }
    }

    /*gridview的数据适配器*/
    class GridAdapter extends ArrayAdapter {
        TypedArray typedArray;
        private int[] statusDrawableIds;

        public GridAdapter(@NonNull Context context, ArrayList<GridViewDataBean> list) {
            // A resource id of 0 is passed because getView below inflates its own item layout.
            super(context, 0, list);

            typedArray = getResources().obtainTypedArray(R.array.share_style4_project_status_drawable_id);
            statusDrawableIds = new int[typedArray.length()];
            for (int k = 0; k < statusDrawableIds.length; k++) {
                // Entries with no resource come back as 0, which getView treats as "no
                // background".
                statusDrawableIds[k] = typedArray.getResourceId(k, 0);
            }
            typedArray.recycle();
        }

        @NonNull
        @Override
        public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {

            // The grid item layout is inflated only when no recycled view is offered.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.share_style4_listview_item_view1_gridview_item, viewGroup, false);
            }

            GridViewDataBean data = (GridViewDataBean) getItem(i);

            TextView project = (TextView) view.findViewById(R.id.project_rate);
            TextView status = (TextView) view.findViewById(R.id.project_status);
            TextView number = (TextView) view.findViewById(R.id.project_num);

            // With a null or empty title, setText is skipped, so a recycled cell keeps the title
            // it showed before.
            if (data.project != null && !data.project.equals("")) {
                project.setText(data.project);
            }

            if (data.status != null && !data.status.equals("")) {
                status.setText(data.status);

                // statusIndex must be below statusDrawableIds.length, or this throws
                // ArrayIndexOutOfBoundsException.
                int resourceId = statusDrawableIds[data.statusIndex];
                if (resourceId != 0) {
                    status.setBackground(getResources().getDrawable(resourceId));
                }


            } else {
                int resourceId = statusDrawableIds[data.statusIndex];
                if (resourceId != 0) {
                    status.setBackground(getResources().getDrawable(resourceId));
                }

                // INVISIBLE rather than GONE keeps the label's space, so a cell without a status
                // stays aligned with the others.
                status.setVisibility(View.INVISIBLE);
            }

            number.setText(data.number);
            return view;
        }
    }
}
