/*
 * Builds a month calendar from a generated layout binding: a fixed seven-column weekday row above
 * a ViewPager whose pages are created on demand, one grid per month counted from January 2000.
 * Each page is a non-scrolling grid fed by a DayAdapter. The pager adapter records live grids in
 * mPages so that a tap on any day can repaint every attached month. The tapped day is kept in
 * mSelected, which each DayAdapter compares against when drawing, and is then passed to the
 * optional listener as a Date. The title above the pager follows the current page through
 * onPageSelected.
 */
package com.raltazo.iweight.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ShareStyle2CalendarLayoutBinding;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 选择日期的月历：星期表头，每页一个月（左右滑动或上一月/下一月按钮切换），点击某天选中。
 * Pages run from January 2000 to the current month, which is shown first.
 */
public class ShareStyle2Calendar extends LinearLayout {

    private static final int FIRST_YEAR = 2000;

    private final ShareStyle2CalendarLayoutBinding binding;
    /**
     * Grids currently attached to the pager, keyed by page index; entries are added in
     * instantiateItem and removed in destroyItem, so a selection repaints only the months the
     * pager still holds.
     */
    private final SparseArray<GridView> mPages = new SparseArray<>();
    /**
     * The last tapped day at midnight, or null until a day is tapped; it is matched with equals,
     * so it has to be built through monthOf in the same way as the cells.
     */
    private Calendar mSelected;
    private OnDateSelectedListener mListener;

    public ShareStyle2Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ShareStyle2CalendarLayoutBinding.inflate(LayoutInflater.from(context), this, true);

        // Sunday first, as Calendar numbers the days.
        String[] weekdays = Arrays.copyOfRange(new DateFormatSymbols(Locale.getDefault()).getShortWeekdays(), 1, 8);
        // getShortWeekdays is indexed by the Calendar day constants and leaves index 0 unused, so
        // copying indices 1 to 7 gives exactly seven names for these seven columns.
        binding.week.setNumColumns(7);
        binding.week.setAdapter(new ArrayAdapter<String>(context, 0, weekdays) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView cell = cell(convertView, parent);
                cell.setText(getItem(position));
                return cell;
            }
        });

        Calendar now = Calendar.getInstance();
        // Months from January 2000 through the current month inclusive; in March 2025, for
        // example, this is 25 * 12 + 2 + 1 = 303 pages, and the last one has index 302.
        int count = (now.get(Calendar.YEAR) - FIRST_YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        binding.calendarViewpager.setAdapter(new MonthPagerAdapter(count));
        binding.calendarViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonthTitle(position);
            }
        });
        binding.calendarViewpager.setCurrentItem(count - 1, false);
        // The title is set directly so that it does not depend on whether the page listener fires
        // for this first, non-animated move.
        showMonthTitle(count - 1);
        binding.previous.setOnClickListener(v -> binding.calendarViewpager.setCurrentItem(binding.calendarViewpager.getCurrentItem() - 1));
        binding.next.setOnClickListener(v -> binding.calendarViewpager.setCurrentItem(binding.calendarViewpager.getCurrentItem() + 1));
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /** A centred text cell of the week row or a month grid. */
    private TextView cell(View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 8dp of vertical padding in pixels, which is 24px at density 3; reused cells get the same
        // value again.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    private static Calendar monthOf(int page) {
        Calendar month = Calendar.getInstance();
        // Clearing every field leaves midnight with no time of day, so two Calendars for the same
        // day built here compare equal in DayAdapter.getView.
        month.clear();
        // Maps a page index to a year and a zero-based month: page 302 gives 2000 + 25 = 2025 and
        // month 2, which is March.
        month.set(FIRST_YEAR + page / 12, page % 12, 1);
        return month;
    }

    private void showMonthTitle(int page) {
        Calendar month = monthOf(page);
        // Locale.US keeps the digits ASCII whatever the device locale, giving for example 2025-03.
        binding.date.setText(String.format(Locale.US, "%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
    }

    private class MonthPagerAdapter extends PagerAdapter {
        private final int count;

        MonthPagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView grid = new NestGridView(getContext(), null);
            grid.setNumColumns(7);
            DayAdapter adapter = new DayAdapter(monthOf(position));
            grid.setAdapter(adapter);
            // Blank leading cells have no day and are ignored. Otherwise every attached grid is
            // redrawn, so the old highlight disappears even when it sits in another month.
            grid.setOnItemClickListener((parent, view, index, id) -> {
                Calendar day = adapter.getItem(index);
                if (day == null) {
                    return;
                }
                mSelected = day;
                for (int i = 0; i < mPages.size(); i++) {
                    mPages.valueAt(i).invalidateViews();
                }
                if (mListener != null) {
                    mListener.onDateSelected(day.getTime());
                }
            });
            container.addView(grid);
            mPages.put(position, grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mPages.remove(position);
        }
    }

    /** The days of one month, after blank cells up to the weekday of the 1st. */
    private class DayAdapter extends BaseAdapter {
        private final Calendar month;
        private final int offset;
        private final int days;

        DayAdapter(Calendar month) {
            this.month = month;
            // Calendar.SUNDAY is 1, so offset runs from 0 to 6: a month that starts on a Wednesday
            // (DAY_OF_WEEK 4) gets three blank cells.
            this.offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            this.days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getCount() {
            return offset + days;
        }

        @Override
        public Calendar getItem(int position) {
            // Cells before the 1st return null, which getView shows as empty text and the click
            // listener skips.
            if (position < offset) {
                return null;
            }
            // Each cell gets its own clone at midnight; position equal to offset maps to day 1.
            Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, position - offset + 1);
            return day;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = cell(convertView, parent);
            Calendar day = getItem(position);
            cell.setText(day == null ? "" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            // Calendar.equals compares both the instant and the calendar settings, so a cell is
            // highlighted only when mSelected was built the same way as the cell.
            boolean selected = day != null && day.equals(mSelected);
            cell.setBackgroundColor(selected ? ContextCompat.getColor(getContext(), R.color.theme_color) : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
            return cell;
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
