/*
 * Lets the user choose a date range for the weight comparison. Setup loads the current user with
 * the name argument and the saved login address, settles the range, and wires the controls. A
 * calendar tap only records selectedDate. The two set buttons copy that date into one end of the
 * range and call showRange, which redraws the labels and the list. compare then hands the range
 * and user name on to ShareStyle2Fragment. The range is kept as yyyy-MM-dd strings throughout, and
 * slashes appear only in what is displayed.
 */
package com.raltazo.iweight.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.FragmentSelectDateBinding;
import com.raltazo.iweight.databinding.SelectDateListviewItemBinding;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.UtilsSundry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 减肥对比的日期选择：在月历上点一天，设为开始或结束日期，列表显示区间内的测量，
 * 对比按钮打开 ShareStyle2Fragment。
 * Arguments: SHARE_USER_NAME, and optionally beginDate/endDate (yyyy/MM/dd or yyyy-MM-dd); without
 * them the range runs from the user's first to last measurement.
 */
public class SelectDateFragment extends Fragment {

    /**
     * Locale.US keeps the digits ASCII on any device, so the formatted dates compare and query
     * like the stored ones.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private FragmentSelectDateBinding binding;
    private UserInfosSQLiteDAO dao;
    private UserInfos user;
    private String beginDate;
    private String endDate;
    /**
     * This stays null until the calendar reports a tap, and the set buttons do nothing before
     * then.
     */
    private String selectedDate;

    public static SelectDateFragment newInstance(Bundle args) {
        SelectDateFragment fragment = new SelectDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectDateBinding.inflate(inflater, container, false);
        SharedPreferences sp = getActivity().getSharedPreferences(StringConstant.SPFILE_NAME, Context.MODE_PRIVATE);
        dao = new UserInfosSQLiteDAO();
        user = dao.getCurrentUser(getArguments().getString("SHARE_USER_NAME"), sp.getString(StringConstant.SP_Login_ADDRESS, ""));

        beginDate = getArguments().getString("beginDate");
        endDate = getArguments().getString("endDate");
        // If only one of the two arguments is present, both ends are recomputed, so a lone
        // beginDate is discarded.
        if (beginDate == null || endDate == null) {
            // Newest first, so the last entry is the first measurement.
            ArrayList<UserInfos> all = dao.queryUserInfos(user.getDataChartName(), -1);
            String today = sdf.format(new Date());
            // With no stored measurements, both ends become today, giving a one-day range.
            beginDate = all == null ? today : all.get(all.size() - 1).getDate();
            endDate = all == null ? today : all.get(0).getDate();
        }
        // Stored dates use "-"; the share pages show "/".
        beginDate = beginDate.replace("/", "-");
        endDate = endDate.replace("/", "-");

        binding.ilShareActionbar.llActionbarBack.setOnClickListener(v -> getActivity().onBackPressed());
        // A tap changes no range by itself; the user must still press a set button.
        binding.shareStyle2Calendar.setOnDateSelectedListener(date -> selectedDate = sdf.format(date));
        binding.setBeginDate.setOnClickListener(v -> {
            if (selectedDate != null) {
                beginDate = selectedDate;
                showRange();
            }
        });
        binding.setEndDate.setOnClickListener(v -> {
            if (selectedDate != null) {
                endDate = selectedDate;
                showRange();
            }
        });
        binding.compareBtn.setOnClickListener(v -> compare());
        showRange();
        return binding.getRoot();
    }

    /** Lists the measurements in the range; comparing needs at least one. */
    private void showRange() {
        binding.beginDate.setText(beginDate.replace("-", "/"));
        binding.endDate.setText(endDate.replace("-", "/"));
        // The query runs on the dash form of the dates, which is why the slashes are swapped out
        // only for the labels above.
        List<UserInfos> list = dao.queryDateIntervalUserInfos(user.getDataChartName(), beginDate, endDate);
        binding.compareBtn.setEnabled(list != null);
        // Resource id 0 is never inflated because getView builds every row itself; a null result
        // becomes an empty list, so the list simply shows no rows.
        binding.listView.setAdapter(new ArrayAdapter<UserInfos>(getContext(), 0, list == null ? new ArrayList<>() : list) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is rebound instead of inflated again.
                SelectDateListviewItemBinding item = convertView == null
                        ? SelectDateListviewItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                        : SelectDateListviewItemBinding.bind(convertView);
                UserInfos infos = getItem(position);
                // The weight is converted to the user's own unit; the row shows element 0 followed
                // by element 1 of the result.
                String[] weight = UtilsSundry.unitConversion_cwArr(getContext(), user.getWeidanwei(), infos.getWeight());
                item.date.setText(infos.getDate().replace("-", "/"));
                item.weight.setText(weight[0] + weight[1]);
                item.bmi.setText(String.format(Locale.US, "%.1f", infos.getBmi()));
                // A fat rate of 0 or less shows the placeholder string; 23.46 shows as "23.5%".
                item.fatRate.setText(infos.getBfr() > 0 ? String.format(Locale.US, "%.1f%%", infos.getBfr()) : getString(R.string.zanwu));
                return item.getRoot();
            }
        });
    }

    /** Takes this page's place on the back stack, as ShareStyle2Fragment does coming back here. */
    private void compare() {
        Bundle arguments = new Bundle();
        arguments.putString("beginDate", beginDate);
        arguments.putString("endDate", endDate);
        arguments.putString("SHARE_USER_NAME", user.getName());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Because the pop is queued before the replace, Back from the comparison skips this page
        // and lands on the page below it.
        fragmentManager.popBackStack();
        fragmentManager.beginTransaction()
                .replace(R.id.zh_share_fragment_contain, ShareStyle2Fragment.newInstance(arguments))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view so that it is not held after onDestroyView;
        // showRange must not run after this point.
        binding = null;
    }
}
