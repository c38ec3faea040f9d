/*
 * Builds a before/after comparison page from two images and their capture times passed in the
 * arguments. On request it fills in the day span and the weight and body-fat change between the
 * first and last stored records of a date range. onBindView reads the arguments, orders the two
 * times into beginTime and endTime and shows both images. Tapping create_pic calls queryData,
 * which loads records on a worker thread and posts UPDATE to the handler, and the handler then
 * runs initData on the main thread. beginTime, endTime and calendar are shared by these steps, and
 * queryData may widen the range before initData and caleDayNum read it.
 */
package com.raltazo.iweight.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.aicare.GetMoreFatData;
import cn.net.aicare.MoreFatData;

import com.bumptech.glide.Glide;
import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.fragment.base.ShareBaseFragment;
import com.raltazo.iweight.utils.UtilsSundry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 分享页样式三
 *
 */
public class ShareStyle3Fragment extends ShareBaseFragment {
    /**
     * Day-only pattern (yyyy-MM-dd) used both to format and to parse beginTime and endTime, so
     * those strings carry no time of day.
     */
    private SimpleDateFormat sdf;
    /**
     * Starts at the current time; queryData moves it back one month per step while searching for
     * data, and the change persists across later calls.
     */
    private Calendar calendar;
    private String img1;
    private String img2;
    /**
     * True while img2 sits in the before slot and img1 in the after slot.
     */
    private boolean isExchange;
    private String beginTime;
    private String endTime;
    private ArrayList<UserInfos> userInfoList;
    private static final int UPDATE = 1;
    private String tableName;
    private ProgressDialog progressDialog;

    @BindView(R.id.before_img)
    ImageView beforeImg;
    @BindView(R.id.after_img)
    ImageView afterImg;
    @BindView(R.id.exchange_img)
    Button exchangeImg;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.create_pic)
    Button createPic;
    @BindView(R.id.tip_text)
    TextView tipText;
    @BindView(R.id.date_interval)
    TextView dateInterval;
    @BindView(R.id.weight_reduce)
    TextView weightReduce;
    @BindView(R.id.weight_reduce_value)
    TextView weightReduceValue;
    @BindView(R.id.fat_reduce)
    TextView fatReduce;
    @BindView(R.id.fat_reduce_value)
    TextView fatReduceValue;
    @BindView(R.id.ll_actionbar_back)
    View backBtn;
    @BindView(R.id.il_share_actionbar)
    View titleView;

    public static ShareStyle3Fragment newInstance(Bundle args) {
        ShareStyle3Fragment fragment = new ShareStyle3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_share_style3;
    }

    @Override
    protected void onBindView() {
        // The share options stay hidden until the handler has loaded data and filled the page.
        shareWayView.setVisibility(View.GONE);
        calendar = Calendar.getInstance();
        tableName = userInfos_current.getDataChartName();
        Bundle args = getArguments();
        img1 = args.getString("img1");
        img2 = args.getString("img2");
        // The stored times are in seconds; multiplying by 1000 gives the milliseconds
        // SimpleDateFormat expects.
        long time1 = (long) (args.getLong("img1Time") * 1000);
        long time2 = (long) (args.getLong("img2Time")*1000);


        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Orders the two dates so beginTime is never later than endTime, whichever image was taken
        // first; equal times give the same day for both.
        if (time1 > time2) {
            beginTime = sdf.format(time2);
            endTime = sdf.format(time1);
        } else {
            beginTime = sdf.format(time1);
            endTime = sdf.format(time2);
        }
        // Only the display uses slashes; the fields keep the dash form because the queries and
        // caleDayNum parse it.
        startDate.setText(beginTime.replace("-", "/"));
        endDate.setText(endTime.replace("-", "/"));

        Glide.with(getContext()).load(img1).into(beforeImg);
        Glide.with(getContext()).load(img2).into(afterImg);

        isExchange = false;
    }

    /**
     * Switches the page from its editing state to the result state and fills in the values. It
     * reads the first and last records in userInfoList, so it relies on the list holding at least
     * one record. sub is last minus first: 70.0 then 68.5 gives -1.5, which is shown as a
     * reduction of 1.5, converted into the user's unit.
     */
    private void initData() {
        tipText.setVisibility(View.GONE);
        createPic.setVisibility(View.GONE);
        dateInterval.setVisibility(View.VISIBLE);

        exchangeImg.setBackground(getResources().getDrawable(R.drawable.exchange_img_btn_bg2));
        exchangeImg.setText(getString(R.string.vs));
        // Once the result is shown, the swap button becomes a disabled VS badge, so the image
        // order is fixed.
        exchangeImg.setEnabled(false);

        weightReduce.setVisibility(View.VISIBLE);
        weightReduceValue.setVisibility(View.VISIBLE);
        String interval = caleDayNum() + " " + getString(R.string.days);
        UserInfos userInfos1 = userInfoList.get(0);
        UserInfos userInfos2 = userInfoList.get(userInfoList.size() - 1);
        float sub = userInfos2.getWeight() - userInfos1.getWeight();
        String[] subWeights = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), Math.abs(sub));
        if (sub < 0) {
            weightReduce.setText(setTitleTextSize(getString(R.string.weight_reduce)));
        } else {
            weightReduce.setText(setTitleTextSize(getString(R.string.weight_gain)));
        }
        String subWeight = subWeights[0] +" " +subWeights[1];
        weightReduceValue.setText(setTextSize(subWeight));

        // The fat change is shown only when both records have a positive body-fat rate; otherwise
        // the fat views keep their layout visibility.
        if (userInfos1.getBfr() > 0 && userInfos2.getBfr() > 0) {
            MoreFatData moreFatData1 = GetMoreFatData.getMoreFatData(userInfos_current.getSex(), (int) userInfos1.getHeight(), userInfos1.getWeight(), userInfos1.getBfr(), userInfos1.getRom(), userInfos1.getPp());
            MoreFatData moreFatData2 = GetMoreFatData.getMoreFatData(userInfos_current.getSex(), (int) userInfos2.getHeight(), userInfos2.getWeight(), userInfos2.getBfr(), userInfos2.getRom(), userInfos2.getPp());
            // Fat mass change, last minus first, with the same sign rule and unit conversion as
            // the weight.
            float sub2 = (float) moreFatData2.getFat() - (float) moreFatData1.getFat();
            String[] subFats = UtilsSundry.unitConversion_cwArr(getContext(), userInfos_current.getWeidanwei(), Math.abs(sub2));
            if (sub2 < 0) {
                fatReduce.setText(setTitleTextSize(getString(R.string.fat_reduce)));
            } else {
                fatReduce.setText(setTitleTextSize(getString(R.string.fat_gain)));
            }
            String subFat = subFats[0] +" " +subFats[1];
            fatReduce.setVisibility(View.VISIBLE);
            fatReduceValue.setVisibility(View.VISIBLE);
            fatReduceValue.setText(setTextSize(subFat));

            setDateInterval(interval, 38);
        } else {
            setDateInterval(interval, 38);
        }
    }

    /**
     * Expects text of the form "number unit" with a space. The part before the first space is bold
     * at topSize dp, and the rest, from the space on, is 18 dp. Text without a space would give
     * indexOf -1 and an invalid span range.
     */
    private void setDateInterval(String text, int topSize) {
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(topSize, true);
        spannableString.setSpan(absoluteSizeSpan, 0, text.indexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), text.indexOf(" "), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.indexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        dateInterval.setText(spannableString);
    }

    /**
     * Splits at the last space, so a value such as "1.5 kg" gets a bold 38 dp number and an 18 dp
     * unit; the space itself carries no size span.
     */
    private Spannable setTextSize(String text) {
        SpannableString msp = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(38, true);
        msp.setSpan(absoluteSizeSpan1, 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new StyleSpan(Typeface.BOLD), 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(18, true), text.lastIndexOf(" ") + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return  msp;
    }

    /**
     * Only sets an 18 dp size over the whole label, with no bold.
     */
    private Spannable setTitleTextSize(String text) {
        SpannableString msp = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(18, true);
        msp.setSpan(absoluteSizeSpan1, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return  msp;
    }

    /**
     * Counts calendar days from beginTime to endTime. Adding each date's zone offset turns local
     * midnights into zone-independent values, so a daylight-saving shift between them leaves no
     * stray hour, and any remainder still rounds up to a whole day. Dates three days apart give 3
     * × 86,400,000 ms and return 3; equal dates return 0, as does a parse failure.
     */
    private long caleDayNum() {
        try {
            Date beginDate = sdf.parse(beginTime);
            Date endDate = sdf.parse(endTime);
            long diff = endDate.getTime() + sdf.getTimeZone().getOffset(endDate.getTime())
                    - beginDate.getTime() - sdf.getTimeZone().getOffset(beginDate.getTime());
            long intervalTime = diff / (1000 * 3600 * 24);
            if (diff % (1000 * 3600 * 24) != 0) {
                intervalTime++;
            }
            return intervalTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views after the worker
     * thread finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE) {
                progressDialog.dismiss();
                // userInfoList stays null when queryData found no records at all; the dialog is
                // then closed and the page stays in its editing state.
                if (userInfoList != null) {
                    initData();
                    shareWayView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void beforeShare() {
        // Hides the action-bar row ahead of sharing.
        titleView.setVisibility(View.GONE);
    }

    /**
     * Runs the database lookups off the main thread behind a progress dialog and always ends by
     * posting UPDATE.
     */
    private void queryData() {
        progressDialog = ProgressDialog.show(getContext(),
                null, getString(R.string.loading));
        new Thread() {
            @Override
            public void run() {
                int hasDate;
                hasDate = usersSQLiteDAO.queryHasDate(tableName, beginTime, endTime);
                if (hasDate == 0) {
                    // No records in the chosen range: step back month by month from today until data is found
                    if (usersSQLiteDAO.queryHasDate(tableName, sdf.format(new Date(0)), sdf.format(calendar.getTime())) == 0) {
                        handler.sendEmptyMessage(UPDATE);
                        return;
                    }
                    // Some record exists up to today, so the range is reset to end today and its
                    // start is moved back one month at a time; the loop ends once the range
                    // includes a record.
                    endTime = sdf.format(calendar.getTime());
                    calendar.add(Calendar.MONTH, -1);
                    beginTime = sdf.format(calendar.getTime());
                    hasDate = usersSQLiteDAO.queryHasDate(tableName, beginTime, endTime);
                    while (hasDate == 0) {
                        calendar.add(Calendar.MONTH, -1);
                        beginTime = sdf.format(calendar.getTime());
                        hasDate = usersSQLiteDAO.queryHasDate(tableName, beginTime, endTime);
                    }
                }
                // Loaded from whichever range was settled on, which may differ from the dates
                // shown in startDate and endDate.
                userInfoList = usersSQLiteDAO.queryDateIntervalUserInfos(tableName, beginTime, endTime);
                handler.sendEmptyMessage(UPDATE);
            }
        }.start();

    }

    @OnClick({R.id.ll_actionbar_back, R.id.create_pic, R.id.exchange_img})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_actionbar_back:
                getActivity().onBackPressed();
                break;

            case R.id.create_pic:
                queryData();
                break;

            case R.id.exchange_img:
                // Each tap swaps which image fills which slot and flips isExchange to match.
                if (isExchange) {
                    Glide.with(getContext()).load(img1).into(beforeImg);
                    Glide.with(getContext()).load(img2).into(afterImg);
                    isExchange = false;
                } else {
                    Glide.with(getContext()).load(img2).into(beforeImg);
                    Glide.with(getContext()).load(img1).into(afterImg);
                    isExchange = true;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops a pending UPDATE so the handler does not run initData against the views of a
        // destroyed layout.
        handler.removeMessages(UPDATE);
    }
}
