/*
 * Fills the default share picture from the current user's newest stored measurement. It shows a
 * grade from the BMI, a body type image and name, the weight change since the previous
 * measurement, the gap to the target weight, and a three-column grid of the non-zero readings.
 * onBindView does all the filling and uses the view fields without assigning them, so they must be
 * set before it runs. onClick toggles the two comparison lines, and beforeShare hides both eye
 * icons.
 */
package com.raltazo.iweight.ui.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ShareGridviewItemBinding;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.HandleData;
import com.raltazo.iweight.utils.UtilsSundry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 默认分享样式（数据中心）：最近一次测量的等级、体型和各项指标，
 * 与上次测量的体重对比，以及离目标体重还差多少。两行对比可用眼睛图标隐藏。
 */
public class DefaultShareFragment extends ShareBaseFragment {

    ImageView shapeImg;
    TextView shapeText;
    TextView grade;
    TextView compareWeight;
    ImageView compareWeightVisible;
    TextView compareUser;
    View compareUserView;
    ImageView compareUserVisible;
    GridView gridView;

    public static DefaultShareFragment newInstance(Bundle args) {
        DefaultShareFragment fragment = new DefaultShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_default_share;
    }

    @Override
    protected void onBindView() {
        // Newest first: [0] is the shared measurement, [1] the one before it.
        List<UserInfos> list = usersSQLiteDAO.queryUserInfos(userInfos_current.getDataChartName(), 2);
        // With a null list, an empty UserInfos is used in place of a stored row.
        UserInfos latest = list == null ? new UserInfos() : list.get(0);
        int unit = userInfos_current.getWeidanwei();

        grade.setText(HandleData.getBodyIndex(UtilsSundry.baoLiuYiWei(latest.getBmi()) + "", null));
        int index = DataUtils.getBodyType(userInfos_current.getAge(), userInfos_current.getSex(), latest.getBfr(), latest.getRom());
        // Only indexes 0 to 8 have an entry in the body type names and drawables. Any other value,
        // such as a negative one, shows the unknown type.
        if (index >= 0 && index <= 8) {
            shapeText.setText(getResources().getStringArray(R.array.share_body_type)[index]);
            TypedArray typedArray = getResources().obtainTypedArray(R.array.share_type_drawable_id);
            shapeImg.setImageResource(typedArray.getResourceId(index, 0));
            // A TypedArray must be recycled once its ids have been read.
            typedArray.recycle();
        } else {
            shapeText.setText(R.string.zanwu);
            shapeImg.setImageResource(R.mipmap.share_nuknow_body_type);
        }

        // The change needs a previous measurement; without one, both the line and its eye icon are
        // hidden.
        if (list != null && list.size() > 1) {
            // For example, 70.5 now and 71.0 before gives a diff of -0.5, shown after the label as
            // "-" followed by 0.5 in the user's unit.
            compareWeight.setText(getString(R.string.compared_to_last_time) + " " + signedWeight(unit, latest.getWeight() - list.get(1).getWeight()));
        } else {
            compareWeight.setVisibility(View.GONE);
            compareWeightVisible.setVisibility(View.GONE);
        }
        // The target line needs both a target above zero and a weight above zero; otherwise the
        // whole compareUserView row is hidden.
        if (userInfos_current.getMubiao() > 0 && latest.getWeight() > 0) {
            String[] target = UtilsSundry.unitConversion_cwArr(getContext(), unit, userInfos_current.getMubiao());
            compareUser.setText(getString(R.string.target_weight_text, target[0] + target[1]) + " "
                    + signedWeight(unit, latest.getWeight() - userInfos_current.getMubiao()));
        } else {
            compareUserView.setVisibility(View.GONE);
        }
        // Both eyes start open, matching the visible text.
        compareWeightVisible.setImageResource(R.mipmap.ic_showpassword);
        compareUserVisible.setImageResource(R.mipmap.ic_showpassword);

        List<String[]> items = new ArrayList<>();
        String[] weight = UtilsSundry.unitConversion_cwArr(getContext(), unit, latest.getWeight());
        addItem(items, R.mipmap.iv_circle_wei_white, latest.getWeight(), weight[0] + weight[1], R.string.weight);
        addItem(items, R.mipmap.iv_circle_bmi_white, latest.getBmi(), String.format(Locale.US, "%.1f", latest.getBmi()), R.string.BMI);
        addItem(items, R.mipmap.iv_circle_bfr_white, latest.getBfr(), String.format(Locale.US, "%.1f%%", latest.getBfr()), R.string.BFR);
        addItem(items, R.mipmap.iv_circle_rom_white, latest.getRom(), String.format(Locale.US, "%.1f%%", latest.getRom()), R.string.ROM);
        addItem(items, R.mipmap.iv_circle_vwc_white, latest.getVwc(), String.format(Locale.US, "%.1f%%", latest.getVwc()), R.string.VWC);
        String[] bm = UtilsSundry.unitConversion_cwArr(getContext(), unit, latest.getBm());
        addItem(items, R.mipmap.iv_circle_bm_white, latest.getBm(), bm[0] + bm[1], R.string.BM);
        addItem(items, R.mipmap.iv_circle_bmr_white, latest.getBmr(), String.format(Locale.US, "%.0fkcal", latest.getBmr()), R.string.BMR);
        addItem(items, R.mipmap.iv_circle_uvi_white, latest.getUvi(), String.format(Locale.US, "%.0f", latest.getUvi()), R.string.UVI);
        addItem(items, R.mipmap.iv_circle_sfr_white, latest.getSfr(), String.format(Locale.US, "%.1f%%", latest.getSfr()), R.string.SFR);
        addItem(items, R.mipmap.iv_circle_pp_white, latest.getPp(), String.format(Locale.US, "%.1f%%", latest.getPp()), R.string.PP);
        addItem(items, R.mipmap.iv_circle_bodyage_white, latest.getBodyage(), String.format(Locale.US, "%.0f", latest.getBodyage()), R.string.BODYAGE);
        gridView.setNumColumns(3);
        // Each cell is a String[] of {icon id, value text, title}, laid out three per row in the
        // order added.
        gridView.setAdapter(new ArrayAdapter<String[]>(getContext(), 0, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                ShareGridviewItemBinding item = convertView == null
                        ? ShareGridviewItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                        : ShareGridviewItemBinding.bind(convertView);
                String[] cell = getItem(position);
                // The icon id was stored as text in addItem, so it is parsed back to an int here.
                item.gridviewItemImg.setImageResource(Integer.parseInt(cell[0]));
                item.gridviewItemNum.setText(cell[1]);
                item.gridviewItemText.setText(cell[2]);
                return item.getRoot();
            }
        });
    }

    /** A value of 0 is no reading, so its cell is left out. */
    private void addItem(List<String[]> items, int icon, float value, String text, int title) {
        if (value > 0) {
            items.add(new String[]{String.valueOf(icon), text, getString(title)});
        }
    }

    private String signedWeight(int unit, float diff) {
        String[] cw = UtilsSundry.unitConversion_cwArr(getContext(), unit, Math.abs(diff));
        // The sign goes in front of the converted magnitude. For example, -1.2 becomes "-" plus
        // 1.2 converted, and 0 gets no sign.
        return (diff > 0 ? "+" : diff < 0 ? "-" : "") + cw[0] + cw[1];
    }

    /**
     * Handles clicks by view id; any id other than the two eye icons does nothing.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.compare_weight_visible:
                toggle(compareWeight, compareWeightVisible);
                break;
            case R.id.compare_user_visible:
                toggle(compareUser, compareUserVisible);
                break;
            default:
                break;
        }
    }

    /** Hides a comparison from the picture, or shows it again. */
    private void toggle(TextView text, ImageView eye) {
        // Hidden text uses INVISIBLE rather than GONE, so the layout does not shift when it is
        // toggled.
        boolean show = text.getVisibility() != View.VISIBLE;
        text.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        eye.setImageResource(show ? R.mipmap.ic_showpassword : R.mipmap.ic_hidepassword);
    }

    /** The eye icons are controls, not part of the shared picture. */
    @Override
    protected void beforeShare() {
        compareWeightVisible.setVisibility(View.GONE);
        compareUserVisible.setVisibility(View.GONE);
    }
}
