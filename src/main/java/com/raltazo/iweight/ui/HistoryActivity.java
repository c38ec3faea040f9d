/*
 * Shows the current user's stored weighing records for a chosen day, week, month or year, as a
 * horizontal record list with a panel of weight, BMI, body-fat status and target text for the
 * selected record. onCreate inflates the layout, reads the screen metrics, binds the views and
 * builds the bounce animation. Each onResume reloads the user and resets to day mode: the user
 * comes from preferences, or from the launching intent for the default user. refreshUI then
 * updates the header for viewMode, puts a loading view in contentContainer and posts
 * refreshRunnable. The load, collect and show methods fill the shared lists dayRecords, dayDates,
 * monthKeys, weekList, yearKeys and recordList, which the pickers, the prev/next handlers and the
 * list adapter read. Each prev/next handler moves one index field through its key list and calls
 * refreshUI again, and a downward fling on the title bar or the back key returns to MainActivity.
 */
package com.raltazo.iweight.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.RecordAdapter;
import com.raltazo.iweight.db.DataHelper;
import com.raltazo.iweight.db.UserDbHelper;
import com.raltazo.iweight.entity.AppConstants;
import com.raltazo.iweight.entity.DayRecord;
import com.raltazo.iweight.entity.ScanDevice;
import com.raltazo.iweight.entity.WeekKey;
import com.raltazo.iweight.entity.WeightRecord;
import com.raltazo.iweight.ui.customview.DateSelectDialog;
import com.raltazo.iweight.ui.customview.HorizontalListView;
import com.raltazo.iweight.ui.customview.MonthSelectDialog;
import com.raltazo.iweight.utils.CommonUtils;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.DayRecordComparator;
import com.raltazo.iweight.utils.Logger;
import com.raltazo.iweight.utils.WeightRecordComparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends Activity implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * Also sent as EXTRA_FROM when this activity hands over to MainActivity, both on a fling and
     * on the back key.
     */
    public static String TAG = "HistoryActivity";

    /**
     * 比较两个日期（yyyy-MM-dd）：前者较晚返回1，同一天返回0，否则返回-1
     */
    public static int compareDates(String beginTime, String endTime) {
        // The result starts at -1, so a parse failure of either string returns -1, as does an
        // earlier first date. The millisecond difference is divided by one day with integer
        // division, which truncates toward zero: the next day gives 86400000 / 86400000 = 1, so
        // the result is 1, and the same day gives 0.
        int compareResult = -1;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginDate = sDateFormat.parse(beginTime);
            Date endDate = sDateFormat.parse(endTime);
            if ((beginDate.getTime() - endDate.getTime()) / (24 * 60 * 60 * 1000) > 0) {
                compareResult = 1;
            }
            else if ((beginDate.getTime() - endDate.getTime()) / (24 * 60 * 60 * 1000) == 0) {
                compareResult = 0;
            }
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return compareResult;
    }

    /**
     * Moves yearIndex one step through yearKeys for "pre" or "next"; any other string does
     * nothing. An out-of-range step shows the no-record toast and undoes the change, so yearIndex
     * stays within 0..size-1 after a move. collectYears leaves yearIndex at yearKeys.size(), so
     * the first "pre" lands on the last year: with three years, 3 becomes 2 and yearKeys.get(2) is
     * shown.
     */
    private void changeYear(String preOrNext) {
        if (preOrNext.equals("pre")) {
            yearIndex--;
            if (yearIndex >= 0) {
                String currtY = yearKeys.get(yearIndex);
                dateLabel.setText(currtY);
                selectedYear = currtY;
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record), Toast.LENGTH_SHORT).show();
                yearIndex++;
            }
        }
        else if (preOrNext.equals("next")) {
            yearIndex++;
            if (yearIndex < yearKeys.size()) {
                String currtDayS = yearKeys.get(yearIndex);
                dateLabel.setText(currtDayS);
                selectedYear = currtDayS;
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record), Toast.LENGTH_SHORT).show();
                yearIndex--;
            }
        }
    }

    /**
     * Same stepping and undo rule as changeYear, over weekList and selectedWeek. It sets no label
     * itself, because refreshUI writes the month and the ordinal from selectedWeek in week mode.
     */
    private void changeWeek(String preOrNext) {
        Logger.log("bczlt", "changeWeek.weekIndexForPreORNext=" + weekIndex);
        if (preOrNext.equals("pre")) {
            weekIndex--;
            Logger.log("bczlt", "changeWeek.weekIndexForPreORNext=" + weekIndex);
            if (weekIndex >= 0) {
                selectedWeek = weekList.get(weekIndex);
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record), Toast.LENGTH_SHORT).show();
                weekIndex++;
            }
        }
        else if (preOrNext.equals("next")) {
            weekIndex++;
            Logger.log("bczlt", "changeDate.weekIndexForPreORNext1=" + weekIndex);
            if (weekIndex < weekList.size()) {
                selectedWeek = weekList.get(weekIndex);
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record), Toast.LENGTH_SHORT).show();
                weekIndex--;
            }
        }
    }

    /**
     * Same stepping rule over monthKeys; the key goes into dateLabel and selectedMonth before
     * refreshUI. Like changeRecordDate it is synchronized on the activity, while changeWeek and
     * changeYear are not.
     */
    private synchronized void changeMonth(String preOrNext) {
        Logger.log("bczlt", "changeDate.monthIndexForPreORNext=" + monthIndex);
        if (preOrNext.equals("pre")) {
            monthIndex--;
            Logger.log("bczlt", "changeDate.monthIndexForPreORNext0=" + monthIndex);
            if (monthIndex >= 0) {
                String currtM = monthKeys.get(monthIndex);
                dateLabel.setText(currtM);
                selectedMonth = currtM;
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record), Toast.LENGTH_SHORT).show();
                monthIndex++;
            }
        }
        else if (preOrNext.equals("next")) {
            monthIndex++;
            Logger.log("bczlt", "changeDate.monthIndexForPreORNext1=" + monthIndex);
            if (monthIndex < monthKeys.size()) {
                String currtM = monthKeys.get(monthIndex);
                dateLabel.setText(currtM);
                selectedMonth = currtM;
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record), Toast.LENGTH_SHORT).show();
                monthIndex--;
            }
        }
    }

    /**
     * Builds the current user from the launching intent's extras rather than from DataHelper;
     * initData calls it only when userCode equals the default code for userKey. A missing height
     * extra becomes 0, and missing int extras become 0. The age is derived from the birthday
     * string by DataUtils.getAge, and the default user code is looked up twice, each time through
     * a new UserDbHelper.
     */
    private void loadUserFromIntent() {
        String bir = intent.getStringExtra("birthday");
        int sex = intent.getIntExtra("sex", 0);
        float height = intent.getFloatExtra("height", 0);
        int weidanwei = intent.getIntExtra("weidanwei", 0);
        int tdanwei = intent.getIntExtra("tdanwei", 0);
        user = new ScanDevice(0, DataUtils.getDefaultUserCode(
                userKey, new UserDbHelper(
                        this)), sex,
                DataUtils.getAge(bir), bir, null, height, 0, 0, 0, 0,
                DataUtils.getDefaultUserCode(userKey, new UserDbHelper(this)), userKey, 0, 0, weidanwei, tdanwei);

    }

    /**
     * Built by initAnimations with a BounceAnimatorListener attached; the methods of this class
     * never call start on it.
     */
    AnimatorSet animatorSet;

    /**
     * The view moved by all six animators in animatorSet; it is found in bindViews, which must run
     * before initAnimations or the animators would have no target.
     */
    ImageView bounceIcon;

    /**
     * Read from preferences in initData, with "" when absent; together with userCode it selects
     * the user, and it is the key passed to getDefaultUserCode.
     */
    String userKey;

    /**
     * A stored temporary code takes precedence, is cleared once read, and otherwise the saved user
     * code is used; see initData.
     */
    String userCode;

    /**
     * Builds six translationY animators on bounceIcon and chains them with playSequentially into
     * three down-and-up cycles. Each cycle drops 100 pixels over 500 ms with an anticipate curve,
     * then returns over 1500 ms with a bounce curve, so the whole set lasts 3 × (500 + 1500) =
     * 6000 ms. The down animators start from 0 and the up animators end at 0, so the icon finishes
     * where it began.
     */
    private void initAnimations() {
        animatorSet = new AnimatorSet();
        ObjectAnimator forHalleyTranslationDown = ObjectAnimator.ofFloat(
                bounceIcon, "translationY", 0, 100)
                .setDuration(500);
        forHalleyTranslationDown.setInterpolator(new AnticipateInterpolator());

        ObjectAnimator forHalleyTranslationUp = ObjectAnimator.ofFloat(
                bounceIcon, "translationY", 100, 0)
                .setDuration(1500);
        forHalleyTranslationUp.setInterpolator(new BounceInterpolator());

        ObjectAnimator forHalleyTranslationDown2 = ObjectAnimator.ofFloat(
                bounceIcon, "translationY", 0, 100)
                .setDuration(500);
        forHalleyTranslationDown2.setInterpolator(new AnticipateInterpolator());

        ObjectAnimator forHalleyTranslationUp2 = ObjectAnimator.ofFloat(
                bounceIcon, "translationY", 100, 0)
                .setDuration(1500);
        forHalleyTranslationUp2.setInterpolator(new BounceInterpolator());

        ObjectAnimator forHalleyTranslationDown3 = ObjectAnimator.ofFloat(
                bounceIcon, "translationY", 0, 100)
                .setDuration(500);
        forHalleyTranslationDown3.setInterpolator(new AnticipateInterpolator());

        ObjectAnimator forHalleyTranslationUp3 = ObjectAnimator.ofFloat(
                bounceIcon, "translationY", 100, 0)
                .setDuration(1500);
        forHalleyTranslationUp3.setInterpolator(new BounceInterpolator());

        List<Animator> animatorList = new ArrayList<Animator>();
        animatorList.add(forHalleyTranslationDown);
        animatorList.add(forHalleyTranslationUp);
        animatorList.add(forHalleyTranslationDown2);
        animatorList.add(forHalleyTranslationUp2);
        animatorList.add(forHalleyTranslationDown3);
        animatorList.add(forHalleyTranslationUp3);

        animatorSet.playSequentially(animatorList);
        animatorSet.addListener(new BounceAnimatorListener(this));
    }

    private int reserved = 0;

    /**
     * 虚拟列表每个小格子的宽度
     */
    private int itemWidth = 70;
    /**
     * 屏幕宽度
     */
    public static int screenWidth = 0;

    /**
     * 屏幕高度
     */
    public static int screenHeight = 0;

    /**
     * Runs in onCreate before setContentView and bindViews. It creates what later steps depend on:
     * gestureDetector for onTouch, prefs for initData, and dataLoader for every query. It also
     * registers timeReceiver, which onDestroy unregisters, so the two stay paired over one
     * activity lifetime.
     */
    private void setupScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // screenWidth and screenHeight are static, so every instance shares them and they hold the
        // values last measured.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Eleven list cells span the screen width, using integer division: a 1080-pixel-wide
        // display gives 1080 / 11 = 98 pixels per cell. showRecordList passes this width to
        // RecordAdapter.
        itemWidth = screenWidth / 11;
        gestureDetector = new GestureDetector(this, this);
        registerTimeReceiver();
        prefs = getSharedPreferences(AppConstants.PREFS_NAME,
                Context.MODE_PRIVATE);
        dataLoader = new DataHelper(this, null, null, 0);
    }

    /**
     * 当前用户
     */
    private ScanDevice user = new ScanDevice();

    ArrayList<DayRecord> dayRecords = new ArrayList<DayRecord>();

    /**
     * The list DateSelectDialog receives as its choices in day mode.
     */
    ArrayList<String> dayDates = new ArrayList<String>();

    /**
     * Distinct "yyyy-MM" prefixes of dayRecords built by collectMonths. They are the choices in
     * MonthSelectDialog and the source for collectYears and loadMonthRecords.
     */
    ArrayList<String> monthKeys = new ArrayList<String>();

    /**
     * WeekKeys of month and week serial built by collectWeeks and stepped by changeWeek.
     */
    ArrayList<WeekKey> weekList = new ArrayList<WeekKey>();

    /**
     * 年列表
     */
    ArrayList<String> yearKeys = new ArrayList<String>();

    /**
     * Records for the period being shown. Every load method clears it before querying,
     * computeExtremes sorts it in place, and showRecordList hands it to RecordAdapter.
     */
    ArrayList<WeightRecord> recordList = new ArrayList<WeightRecord>();

    /**
     * 1按天显示,2按周显示.3按月显示，4按年显示
     */
    int viewMode = 1;

    /**
     * dayIndex, monthIndex, weekIndex and yearIndex are positions in dayRecords, monthKeys,
     * weekList and yearKeys. The collect methods and loadRecords set each one to its list's size,
     * one past the last entry. As a result, the first "pre" selects the last entry and the first
     * "next" shows the no-record toast.
     */
    int dayIndex = 0;

    int monthIndex = 0;

    int weekIndex = 0;

    int yearIndex = 0;

    int initialMode = 1;

    /**
     * 最大主数据
     */
    float maxPrimary = 150f;

    /**
     * 最大次数据
     */
    float maxSecondary = 30f;

    /**
     * True when the shown user is the default user built from intent extras. updateRecordViews
     * then reads height, sex and age from each record instead of from user and shows no target,
     * and RecordAdapter receives the same flag.
     */
    private boolean isDefaultUser = false;

    /**
     * Runs on every onResume, so each return to the activity restarts at today in day mode. today
     * is formatted as yyyy-MM-dd. The month and year keys are its first 7 and 4 characters, the
     * same prefix lengths collectMonths and collectYears cut from record dates.
     */
    private void initData() {
        viewMode = 1;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        today = sdf.format(date);
        selectedDate = today;
        selectedMonth = selectedDate.substring(0, 7);
        selectedYear = selectedMonth.substring(0, 4);
        selectedWeek = new WeekKey(
                today.substring(0, 7), DataUtils
                        .getWeekSerial(today));
        Logger.log(TAG, "测试下周的序列号：" + DataUtils.getWeekSerial("2014-12-01"));
        userKey = prefs.getString(
                AppConstants.KEY_USER_KEY, "");
        userCode = prefs.getString(
                AppConstants.KEY_TEMP_USER_CODE, "");
        // A non-empty temporary code is used and then overwritten with "" and committed, so it
        // applies to this resume only.
        if (userCode != null && !TextUtils.isEmpty(userCode)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(AppConstants.KEY_TEMP_USER_CODE,
                    "");
            editor.commit();
        }
        else {
            userCode = prefs.getString(
                    AppConstants.KEY_USER_CODE, "");
        }

        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(userKey)) {
            finish();
        }
        isDefaultUser = false;
        // The default user's profile comes from the latest intent (see onNewIntent); any other
        // user's profile comes from DataHelper.queryUser.
        if (userCode.equals(DataUtils.getDefaultUserCode(
                userKey, new UserDbHelper(
                        this)))) {
            isDefaultUser = true;
            loadUserFromIntent();
        }
        else {
            user = dataLoader.queryUser(userCode, userKey);
        }

        // The loaded user's code becomes the key for every record query in loadRecords and the
        // load methods.
        currentUserKey = user.getCode();
    }

    Intent intent = null;

    /**
     * 创建异步线程
     */
    HandleThread refreshThread;

    DataTask dataTask;

    /**
     * Created once per activity and reposted by each refreshUI call rather than rebuilt.
     */
    Runnable refreshRunnable = new RefreshRunnable(this);

    Runnable loadingRunnable = new LoadingRunnable(this);

    Handler uiHandler = new HistoryHandler(this);

    /**
     * 刷新UI
     */
    final void refreshUI() {
        // Called after every mode, date, week, month or year change. It hides the week panel and
        // shows it again only in week mode, and sets dateLabel from the selected key of the
        // current viewMode. It then replaces the content with the loading view, drops any running
        // refreshThread and posts refreshRunnable. The loading view stays until the content area
        // is replaced again.
        weekPanel.setVisibility(View.GONE);
        if (viewMode == 1/* day */) {
            dateLabel.setText(selectedDate);
        }
        else if (viewMode == 3/* month */) {
            dateLabel.setText(selectedMonth);
        }
        else if (viewMode == 2/* week */) {
            int weekInMonth = selectedWeek.getSerial();

            // Serials 1 to 6 map to their ordinals; any other value, including 0, falls through to
            // "7th".
            String str = (weekInMonth == 1) ? "1st" : (weekInMonth == 2) ? "2nd"
                    : (weekInMonth == 3) ? "3rd" : (weekInMonth == 4) ? "4th"
                    : (weekInMonth == 5) ? "5th" : (weekInMonth == 6) ? "6th"
                    : "7th";
            dateLabel.setText(selectedWeek.getMonth());
            weekLabel.setText(str);
            weekPanel.setVisibility(View.VISIBLE);
        }
        else if (viewMode == 4/* year */) {
            dateLabel.setText(selectedYear);
        }
        showProgress();
        // 如果处理线程在执行,先停止再执行
        if (refreshThread != null) {
            Logger.log("bczshujuku", "interruptThread,myHandleThread,refreshUI");
            Thread temp = refreshThread;
            refreshThread = null;
            temp.interrupt();
        }
        uiHandler.post(refreshRunnable);
        // Unit 1 means pounds and every other value shows kilograms, the same test
        // updateRecordViews uses for the value and the target text.
        if (user.getUnit() == 1) {
            unitText.setText("lb");
        }
        else {
            unitText.setText("kg");
        }
    }

    /**
     * 显示Progress等待动画
     */
    private void showProgress() {
        // Clearing first keeps a single loading view in the container. The inflated layout is
        // centred at wrap-content size, and its progress image runs anim_loading.
        contentContainer.removeAllViews();
        Logger.log(TAG, "showProgressUI。fl_show_recode_data.getChildCount="
                + contentContainer.getChildCount());
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.viewholder_loading, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ImageView img = (ImageView) layout.findViewById(R.id.progress_image);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        img.setAnimation(anim);
        contentContainer.addView(layout, params);
    }

    /**
     * 显示无数据画面
     */
    final void showNoData() {
        // 无数据
        Logger.log("bczyanshi", "changNoDataUI");
        // Replaces whatever contentContainer holds with a single centred hint text.
        contentContainer.removeAllViews();
        TextView txt = new TextView(this);
        txt.setText(R.string.hint_no_data_query);
        txt.setTextColor(getResources()
                .getColor(R.color.text_hint_color));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        contentContainer.addView(txt, params);
    }

    /**
     * 当前用户的所有的月份集合
     */
    final void collectMonths() {
        // Derives the distinct month keys from dayRecords in dayRecords' order, so it must run
        // after loadRecords, and collectYears must run after it. The contains test keeps
        // duplicates out: records on two days of one month yield one key.
        monthKeys.clear();
        for (int i = 0; i < dayRecords.size(); i++) {
            String date = dayRecords.get(i).getDate();
            date = date.substring(0, 7);
            if (!monthKeys.contains(date)) {
                monthKeys.add(date);
            }
        }
        // Leaves monthIndex one past the last key, or 0 when there are none, so changeMonth("pre")
        // first selects the last key.
        if (monthKeys.size() != 0) {
            monthIndex = monthKeys.size();
        }
        else {
            monthIndex = 0;
        }
        if (Logger.DEBUG) {
            for (int i = 0; i < monthKeys.size(); i++) {
                Logger.log("month", "recMonths=" + monthKeys.get(i));
            }
        }
    }

    private DataHelper dataLoader;

    String currentUserKey;

    /**
     * 当前用户的所有秤量数据的日期
     */
    final void loadRecords() {
        // Fills dayRecords for currentUserKey through DataHelper, so initData must already have
        // set currentUserKey. dayDates, which feeds DateSelectDialog, is built from the records
        // before DayRecordComparator sorts dayRecords. changeRecordDate, collectMonths and
        // collectWeeks then read dayRecords in that sorted order.
        dayRecords.clear();
        dayDates.clear();
        dataLoader.queryDayRecords(currentUserKey, dayRecords);
        // With five days, dayIndex becomes 5, so the first "pre" in changeRecordDate selects
        // sorted position 4.
        if (dayRecords.size() != 0) {
            dayIndex = dayRecords.size();
        }
        else {
            dayIndex = 0;
        }
        for (int i = 0; i < dayRecords.size(); i++) {

            // dayDates is cleared above and filled here before the sort below, in query order.
            dayDates.add(dayRecords.get(i).getDate());
        }

        if (Logger.DEBUG) {
            for (int i = 0; i < dayRecords.size(); i++) {
                Logger.log("bczCode", "recDates="
                        + dayRecords.get(i).getDate());
            }
        }
        // 按日期大小排序
        Collections.sort(dayRecords, new DayRecordComparator());
    }

    /**
     * 选择的日期
     */
    String selectedDate;

    String selectedMonth;

    /**
     * 选择的周
     */
    WeekKey selectedWeek;

    String selectedYear;

    /**
     * 今天的日期
     */
    private String today;

    /**
     * 弹出日期选择器
     */
    private void showDatePicker() {
        // Used in day mode only. The dialog gets dayDates as its list and a DateSelectCallback
        // built on this activity.
        DateSelectDialog dlg = new DateSelectDialog(this, R.style.Theme_Dialog_Selct_Date,
                new DateSelectCallback(this), dayDates);
        dlg.show();

    }

    /**
     * 显示月份选择框
     */
    private void showMonthPicker() {
        // Used in both week and month mode, with monthKeys as the choices and a
        // MonthSelectCallback built on this activity.
        MonthSelectDialog dlg = new MonthSelectDialog(this,
                2131427341, monthKeys,
                new MonthSelectCallback(this));
        dlg.show();
    }

    /**
     * 标题栏，接收滑动手势
     */
    LinearLayout topBar;

    /**
     * Inflated in onCreate and set as the content view, so rootView.findViewById and the
     * activity's findViewById, which bindViews uses for topBar, search the same tree.
     */
    private View rootView;

    /**
     * 日期标签
     */
    TextView dateLabel;

    /**
     * 弹出时间选择
     */
    LinearLayout pickerButton;

    /**
     * 上一个日期
     */
    ImageView prevButton;

    /**
     * 下一个日期
     */
    ImageView nextButton;

    /**
     * 整个主体，用于展示记录点
     */
    FrameLayout contentContainer;

    /**
     * Tab按钮
     */
    private RadioGroup tabGroup;

    /**
     * 天按钮
     */
    private RadioButton tabDay;

    /**
     * 周按钮
     */
    private RadioButton tabWeek;

    /**
     * 月按钮
     */
    private RadioButton tabMonth;

    /**
     * 年按钮
     */
    private RadioButton tabYear;

    /**
     * 显示周时候，有另外的label
     */
    LinearLayout weekPanel;

    /**
     * Shows the ordinal of selectedWeek beside its month label; it is visible only in week mode.
     */
    private TextView weekLabel;

    /**
     * 整数部分
     */
    private TextView valueInteger;

    /**
     * 小数部分
     */
    private TextView valueDecimal;

    private TextView statusText;

    private TextView targetText;

    private TextView bmiValue;

    private TextView bmiText;

    /**
     * 状态栏的分隔线
     */
    private View statusDivider;

    private TextView unitText;

    /**
     * 设置数据列表以下的UI,状态，体质，目标
     *
     * @param index 数据列表的位置
     */
    protected void updateRecordViews(int index) {

        // Fills the weight, BMI, body-fat status and target views from recordList.get(index).
        // index must be a valid position; showRecordList calls this only for a non-empty list. The
        // default-user branch takes height, sex and age from the record itself and sets a fixed
        // no-data target text. The other branch takes them from user and also builds the target
        // line.
        if (isDefaultUser) {
            // bmi
            float bmi = recordList.get(index).getBmi();
            bmiValue.setText(bmi + "");

            // 数值更新
            float value = recordList.get(index).getWeight();
            // Weight is split into an integer part and one decimal digit padded with "0": 65.4
            // gives intPart "65" and a digit from 654 − 650 = 4, shown as "40".
            String intPart = "" + (int) value;
            String deciPart = ((int) ((value * 10 - (int) value * 10)))
                    + "0";
            // For pounds, the split is redone on kgToLb(value), and a one-character digit is
            // padded to two characters as in the kilogram case.
            if (user.getUnit() == 1) {
                float v = CommonUtils.kgToLb(value);
                intPart = (int) v + "";
                deciPart = (int) (v * 10 - (int) v * 10) + "";
                if (deciPart.length() == 0) {
                    deciPart = "00";
                }
                else if (deciPart.length() == 1) {
                    deciPart = deciPart + "0";
                }
            }
            // A zero weight shows dashes in both parts, whatever the unit.
            if (value == 0) {
                valueInteger.setText("--");
                valueDecimal.setText("--");
            }
            else {
                valueInteger.setText(intPart);
                valueDecimal.setText(deciPart);
            }

            // 体质状态，年龄达到阈值才显示
            int status = DataUtils.getBodyFatStatus(
                    recordList.get(index).getHeight(), value, recordList.get(index)
                            .getSex(), recordList.get(index).getAge());

            // Below MIN_AGE_BODY_FAT the status text is blanked and its divider hidden. Otherwise
            // status indexes bodyFat_status_desc_arr, so getBodyFatStatus must return a valid
            // index for that array.
            if (recordList.get(index).getAge() < AppConstants.MIN_AGE_BODY_FAT) {
                statusText.setText("");
                statusDivider.setVisibility(View.GONE);
            }
            else {
                statusText
                        .setText(getString(R.string.status)
                                + getResources().getStringArray(
                                R.array.bodyFat_status_desc_arr)[status]);
                statusDivider.setVisibility(View.VISIBLE);

            }

            // BMI
            int bmis = DataUtils.getBmiStatus(recordList.get(index).getHeight(),
                    value);
            // Below MIN_AGE_BMI the BMI value set above is overwritten with dashes. Otherwise the
            // result of getBmiStatus indexes bmi_status_desc_arr.
            if (recordList.get(index).getAge() < AppConstants.MIN_AGE_BMI) {
                bmiValue.setText("--");
                bmiText.setText(getString(R.string.menu_toptitle) + "BMI");
            }
            else {
                bmiText.setText(getString(R.string.status_BMI)
                        + getResources().getStringArray(R.array.bmi_status_desc_arr)[bmis]);
            }
            targetText.setText(getString(R.string.nonedata));

        }
        else {
            // bmi
            float bmi = recordList.get(index).getBmi();
            bmiValue.setText(bmi + "");

            // 数值更新
            float value = recordList.get(index).getWeight();
            String intPart = "" + (int) value;
            String deciPart = ((int) ((value * 10 - (int) value * 10)))
                    + "0";
            if (user.getUnit() == 1) {
                float v = CommonUtils.kgToLb(value);
                intPart = (int) v + "";
                deciPart = (int) (v * 10 - (int) v * 10) + "";
                if (deciPart.length() == 0) {
                    deciPart = "00";
                }
                else if (deciPart.length() == 1) {
                    deciPart = deciPart + "0";
                }
            }
            if (value == 0) {
                valueInteger.setText("--");
                valueDecimal.setText("--");
            }
            else {
                valueInteger.setText(intPart);
                valueDecimal.setText(deciPart);
            }

            // 体质状态，年龄达到阈值才显示
            int status = DataUtils.getBodyFatStatus(
                    user.getHeight(), value, user.getSex(),
                    user.getAge());

            // Same age thresholds as the default branch, but tested against the profile age in
            // user, so every record of one user gets the same decision.
            if (user.getAge() < AppConstants.MIN_AGE_BODY_FAT) {
                statusText.setText("");
                statusDivider.setVisibility(View.GONE);
            }
            else {
                statusText
                        .setText(getString(R.string.status)
                                + getResources().getStringArray(
                                R.array.bodyFat_status_desc_arr)[status]);
                statusDivider.setVisibility(View.VISIBLE);
            }

            // BMI
            int bmis = DataUtils.getBmiStatus(user.getHeight(), value);
            if (user.getAge() < AppConstants.MIN_AGE_BMI) {
                bmiValue.setText("--");
                bmiText.setText(getString(R.string.menu_toptitle) + "BMI");
            }
            else {
                bmiText.setText(getString(R.string.status_BMI)
                        + getResources().getStringArray(R.array.bmi_status_desc_arr)[bmis]);
            }

            // 目标
            float taget = user.getTarget();
            Logger.log(TAG, "获取用户的目标：" + taget);
            // A target of 0 counts as unset and shows the taget_info2 hint instead of a
            // difference.
            if (taget == 0) {
                targetText.setText(getString(R.string.taget_info2));
            }
            else {
                String targetTxt = "";
                // 差值为正表示需要减少，为负表示需要增加
                float diff = value - taget;
                // diff is in the stored unit, the one kgToLb converts from. A diff of 0 or more
                // picks the decrease text and a negative diff picks the increase text. The amount
                // is truncated toward zero before Math.abs: 70.8 against a target of 65 gives 5.8,
                // shown as 5.
                if (diff >= 0) {
                    targetTxt = getString(R.string.taget_hint)
                            +
                            getString(R.string.taget_Decrease)
                            + Math.abs((int) diff)
                            + getString(R.string.wg);

                    // In pounds, the whole text is rebuilt from kgToLb(diff) with the lb suffix,
                    // replacing the kilogram text built just above.
                    if (user.getUnit() == 1) {
                        float f = CommonUtils.kgToLb(diff);

                        targetTxt = getString(R.string.taget_hint)
                                + getString(R.string.taget_Decrease)
                                + Math.abs((int) f) + getString(R.string.lb);
                    }
                }
                else {
                    targetTxt = getString(R.string.taget_hint)
                            + getString(R.string.taget_Tincrease)
                            + Math.abs((int) diff)
                            + getString(R.string.wg);

                    if (user.getUnit() == 1) {
                        float f = CommonUtils.kgToLb(diff);

                        targetTxt = getString(R.string.taget_hint)
                                + getString(R.string.taget_Tincrease)
                                + Math.abs((int) f) + getString(R.string.lb);
                    }
                }
                targetText.setText(targetTxt);
            }
        }

    }

    /**
     * Must run after setContentView, because topBar is looked up through the window, and before
     * initAnimations and refreshUI, which use the views found here. The title bar sends its
     * touches to gestureDetector through onTouch. Because the bar is long-clickable, it consumes
     * ACTION_DOWN itself and so keeps receiving the move and up events a fling needs, even though
     * onDown returns false.
     */
    public void bindViews() {
        topBar = (LinearLayout) findViewById(R.id.top_title_region);
        topBar.setOnTouchListener(this);
        topBar.setLongClickable(true);
        dateLabel = (TextView) rootView.findViewById(R.id.date_label);
        contentContainer = (FrameLayout) rootView
                .findViewById(R.id.fl_show_recode_data);
        tabDay = (RadioButton) rootView.findViewById(R.id.rb_day);
        tabMonth = (RadioButton) rootView.findViewById(R.id.rb_month);
        tabWeek = (RadioButton) rootView.findViewById(R.id.rb_week);
        tabYear = (RadioButton) rootView.findViewById(R.id.rb_year);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_controler);
        tabGroup.setOnCheckedChangeListener(this);

        dateLabel = (TextView) rootView.findViewById(R.id.date_label);
        prevButton = (ImageView) rootView.findViewById(R.id.btn_prev_date);
        nextButton = (ImageView) rootView.findViewById(R.id.btn_next_date);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        weekPanel = (LinearLayout) rootView.findViewById(R.id.week_region);
        pickerButton = (LinearLayout) rootView.findViewById(R.id.btn_pop);
        pickerButton.setOnClickListener(this);

        weekPanel.setVisibility(View.GONE);
        weekLabel = (TextView) rootView.findViewById(R.id.month_of_week);

        // 数据列表以下的UI初始化
        valueInteger = (TextView) rootView.findViewById(R.id.tv_weight_value_integer);
        valueDecimal = (TextView) rootView.findViewById(R.id.tv_weight_value_fraction);
        statusText = (TextView) rootView.findViewById(R.id.physicalState);
        targetText = (TextView) rootView.findViewById(R.id.info_3);
        bmiValue = (TextView) rootView.findViewById(R.id.info_5);
        bmiText = (TextView) rootView.findViewById(R.id.info_6);
        unitText = (TextView) rootView.findViewById(R.id.info_2);
        bounceIcon = (ImageView) rootView.findViewById(R.id.bounce_ico);
        statusDivider = rootView.findViewById(R.id.iv_divider);
    }

    /**
     * 数据列表
     */
    public void loadWeekRecords(WeekKey weekKey,
                                int showMode) {
        // Replaces recordList with currentUserKey's records for weekKey; showMode is passed to
        // DataHelper unchanged.
        recordList.clear();
        dataLoader.queryWeekRecords(currentUserKey,
                weekKey, recordList, showMode);
    }

    /**
     * 更改日期
     */
    public synchronized void changeRecordDate(String preOrNext) {
        // Steps dayIndex through the sorted dayRecords with the same bounds-and-undo rule as
        // changeMonth, and on success sets selectedDate to that record's date. With an empty
        // dayRecords, both directions show the no-record toast and dayIndex returns to 0.
        Logger.log("bczlt", "changeDate.dateTimesIndexForPreORNext="
                + dayIndex);
        if (preOrNext.equals("pre")) {
            dayIndex--;
            Logger.log("bczlt", "changeDate.dateTimesIndexForPreORNext1="
                    + dayIndex);
            if (dayIndex >= 0) {
                String currtDayS = dayRecords.get(dayIndex)
                        .getDate();
                dateLabel.setText(currtDayS);
                selectedDate = currtDayS;
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record),
                        Toast.LENGTH_SHORT).show();
                dayIndex++;
            }

        }
        else if (preOrNext.equals("next")) {
            dayIndex += 1;
            Logger.log("bczlt", "changeDate.dateTimesIndexForPreORNext2="
                    + dayIndex);
            if (dayIndex < dayRecords.size()) {
                String currtDayS = dayRecords.get(dayIndex)
                        .getDate();

                dateLabel.setText(currtDayS);
                selectedDate = currtDayS;
                refreshUI();
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.hint_no_record),
                        Toast.LENGTH_SHORT).show();
                dayIndex--;
            }
        }
    }

    /**
     * 数据列表
     */
    public void loadMonthRecords(String showYear,
                                 int showMode) {
        // Keeps only the monthKeys whose first four characters equal showYear and queries the
        // year's records for those months. If the year has no months, DataHelper is not called and
        // recordList stays empty. collectMonths must have run first.
        recordList.clear();
        ArrayList<String> months = new ArrayList<String>();
        for (int i = 0; i < monthKeys.size(); i++) {
            if (showYear.equals(monthKeys.get(i).substring(0, 4))) {
                months.add(monthKeys.get(i));
            }
        }
        if (months.size() > 0) {
            dataLoader.queryYearRecords(currentUserKey, showYear,
                    recordList, months, showMode);
        }
    }

    /**
     * Sorts recordList with WeightRecordComparator, then sets maxPrimary and maxSecondary to the
     * largest weight and BMI, starting from the first element. The list must not be empty, because
     * get(0) throws IndexOutOfBoundsException otherwise. Weights 60, 72 and 68 give maxPrimary 72,
     * replacing the default of 150.
     */
    public void computeExtremes() {
        Collections.sort(recordList, new WeightRecordComparator());
        maxPrimary = recordList.get(0).getWeight();
        maxSecondary = recordList.get(0).getBmi();

        for (int i = 0; i < recordList.size(); i++) {
            Logger.log(TAG, "data=" + recordList.get(i).getDate()
                    + ",time=" + recordList.get(i).getTime());
            if (recordList.get(i).getWeight() > maxPrimary) {
                maxPrimary = recordList.get(i).getWeight();
            }
            if (recordList.get(i).getBmi() > maxSecondary) {
                maxSecondary = recordList.get(i).getBmi();
            }
        }
    }

    /**
     * 数据列表
     */
    public void loadRecordsOnDate(String selectedDate,
                                  int showMode) {
        // Replaces recordList with currentUserKey's records for the given date, passing showMode
        // through.
        recordList.clear();
        dataLoader.queryDateRecords(currentUserKey, selectedDate,
                recordList, showMode);
    }

    /**
     * Replaces the content area with a HorizontalListView, inset 10 dp on each side. Its
     * RecordAdapter is built over recordList with itemWidth, the maxima from computeExtremes, and
     * the user's unit, age, height and sex. The last record is marked selected and, when there is
     * one, its values fill the views below the list. With an empty list the selected position
     * passed is -1 and updateRecordViews is not called.
     */
    public void showRecordList() {
        contentContainer.removeAllViews();
        final HorizontalListView listView = new HorizontalListView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(CommonUtils.dp2px(this, 10), 0,
                CommonUtils.dp2px(this, 10), 0);
        final RecordAdapter adapter = new RecordAdapter(this,
                recordList, itemWidth, maxPrimary, maxSecondary, user.getUnit(), user.getAge(), user.getHeight(),
                user.getSex(), isDefaultUser);
        listView.setAdapter(adapter);
        // Item clicks and selections go to listener objects built on this activity; the click
        // listener also receives the adapter.
        listView.setOnItemClickListener(new RecordItemClickListener(this, adapter));
        listView.setOnItemSelectedListener(new RecordItemSelectedListener(this));

        contentContainer.addView(listView, params);
        if (adapter != null) {
            adapter.setSelectedItem(recordList.size() - 1);
            adapter.notifyDataSetChanged();
            if (recordList.size() > 0) {
                updateRecordViews(recordList.size() - 1);
            }
        }
    }

    /**
     * 数据列表
     */
    public void loadRecordsForMonth(String selectedMonth,
                                    int showMode) {
        // Replaces recordList with currentUserKey's records for the given month, passing showMode
        // through.
        recordList.clear();
        dataLoader.queryMonthRecords(currentUserKey, selectedMonth,
                recordList, showMode);
    }

    /**
     * 当前用户的所有的年份集合
     */
    public void collectYears() {
        // Cuts the four-character year prefix from each month key, so it depends on collectMonths
        // having filled monthKeys. The order follows monthKeys, and yearIndex ends one past the
        // last year, as with the other key lists.
        yearKeys.clear();
        for (int i = 0; i < monthKeys.size(); i++) {
            if (!yearKeys.contains(monthKeys.get(i).substring(0, 4))) {
                yearKeys.add(monthKeys.get(i).substring(0, 4));
            }
        }
        if (yearKeys.size() > 0) {
            yearIndex = yearKeys.size();
        }
        else {
            yearIndex = 0;
        }
    }

    /**
     * 当前用户的所有的秤量周
     */
    public void collectWeeks() {
        // Adds one WeekKey of month and week serial each time a run of records with the same
        // serial and month ends, judged only against the next record, plus one for the last
        // record. It relies on dayRecords being sorted so that records of one week are adjacent:
        // serials 2, 2, 3 within one month give keys (month, 2) and (month, 3). Because the month
        // is part of the test, a week whose records fall in two months yields two keys.
        weekList.clear();
        for (int i = 0; i < dayRecords.size(); i++) {
            Logger.log("bczzhou", "i=" + i + ",data=" + dayRecords.get(i).getDate() + ",weekserial="
                    + dayRecords.get(i).getWeekSerial());
            WeekKey week = new WeekKey(dayRecords.get(i).getDate()
                    .substring(0, 7), dayRecords.get(i).getWeekSerial());
            //不是最后一个
            if (i < dayRecords.size() - 1) {
                //与下一个的周序号或月份不同时，当前周结束

                if (dayRecords.get(i).getWeekSerial() != dayRecords.get(i + 1).getWeekSerial()
                        || !dayRecords.get(i).getDate().substring(0, 7)
                        .equals(dayRecords.get(i + 1).getDate().substring(0, 7))) {

                    weekList.add(week);
                }
            }
            else {
                weekList.add(week);
            }

        }
        if (weekList.size() != 0) {
            weekIndex = weekList.size();
        }
        else {
            weekIndex = 0;
        }
        if (Logger.DEBUG) {
            for (int i = 0; i < weekList.size(); i++) {
                Logger.log("bczzhou",
                        "month=" + weekList.get(i).getMonth() + ",weekserial="
                                + weekList.get(i).getSerial());
            }
        }
    }

    /**
     * Registered in setupScreen and unregistered in onDestroy; the HistoryReceiver is created with
     * this activity.
     */
    private BroadcastReceiver timeReceiver = new HistoryReceiver(this);

    public void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        registerReceiver(timeReceiver, filter);
    }

    /**
     * Maps the checked tab to viewMode 1 day, 2 week, 3 month or 4 year and redraws; an unknown id
     * leaves the mode unchanged. RadioGroup calls this only when the checked button actually
     * changes, so onResume also calls refreshUI directly.
     */
    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        if (arg1 == tabDay.getId()) {
            Logger.log("bczzhou", "被点了");
            viewMode = 1;
            refreshUI();
        }
        else if (arg1 == tabWeek.getId()) {
            viewMode = 2;
            refreshUI();
        }
        else if (arg1 == tabMonth.getId()) {
            viewMode = 3;
            refreshUI();
        }
        else if (arg1 == tabYear.getId()) {
            viewMode = 4;
            refreshUI();
        }
    }

    /**
     * Routes the three header controls by viewMode. The picker button opens the date dialog in day
     * mode and the month dialog in week and month mode, while year mode only shows a toast
     * pointing to the arrow buttons. The prev and next buttons call the change method that matches
     * the current mode.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(pickerButton)) {
            if (viewMode == 1) {
                showDatePicker();
            }
            else if (viewMode == 2) {
                //yyyy-MM
                showMonthPicker();
            }
            else if (viewMode == 3) {
                showMonthPicker();
            }
            else if (viewMode == 4) {
                //yyyy
                Toast.makeText(this, "请点击左右键,自动切换至有记录的年份", Toast.LENGTH_SHORT).show();
            }
        }
        else if (v.equals(prevButton)) {
            if (viewMode == 1) {
                changeRecordDate("pre");
            }
            else if (viewMode == 2) {
                changeWeek("pre");
            }
            else if (viewMode == 3) {
                changeMonth("pre");
            }
            else if (viewMode == 4) {
                changeYear("pre");
            }
        }
        else if (v.equals(nextButton)) {

            if (viewMode == 1) {
                changeRecordDate("next");
            }
            else if (viewMode == 2) {
                changeWeek("next");
            }
            else if (viewMode == 3) {
                changeMonth("next");
            }
            else if (viewMode == 4) {
                changeYear("next");
            }
        }
    }


    /**
     * Order matters here. requestWindowFeature must come before setContentView, and setupScreen
     * must run before bindViews and onResume because of the objects it creates. bindViews must
     * precede initAnimations because the animators target bounceIcon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("actzhouqi", TAG + "。onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        intent = getIntent();
        rootView = LayoutInflater.from(HistoryActivity.this)
                .inflate(R.layout.activity_show_record_data_new, null);
        setupScreen();
        setContentView(rootView);

        bindViews();

        initAnimations();

    }

    /**
     * Unregisters the receiver that setupScreen registered, ending the pairing started in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("actzhouqi", TAG + "。onDestroy");

        unregisterReceiver(timeReceiver);

    }

    /**
     * With these values, a fling qualifies when the finger ends more than 30 pixels lower than it
     * started and the vertical speed is non-zero.
     */
    private int minSwipeDistance = 30;

    private int minSwipeVelocity = 0;

    /**
     * Returning false leaves ACTION_DOWN unconsumed by the detector; the long-clickable title bar
     * consumes it instead, as set up in bindViews.
     */
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    /**
     * Only the downward distance e2 − e1 is tested, so upward and sideways flings do nothing:
     * moving from y 200 to y 260 gives 60 > 30 and qualifies. A qualifying fling opens
     * MainActivity with EXTRA_FROM set to TAG and EXTRA_PAGE set to PAGE_HISTORY, plays the
     * scan-down transition and finishes this activity. The method returns false either way.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if ((e2.getY() - e1.getY()) > minSwipeDistance
                && Math.abs(velocityY) > minSwipeVelocity) {
            Intent intent = new Intent(HistoryActivity.this,
                    MainActivity.class);
            intent.putExtra(AppConstants.EXTRA_FROM, TAG);
            intent.putExtra(AppConstants.EXTRA_PAGE,
                    AppConstants.PAGE_HISTORY);
            startActivity(intent);
            overridePendingTransition(R.anim.scandown_in, R.anim.scandown_out);
            finish();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
                            float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    /**
     * Back opens MainActivity with the same extras as a fling, without the transition, and
     * finishes. The event is still passed to super afterwards, as every other key is.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(HistoryActivity.this,
                    MainActivity.class);
            intent.putExtra(AppConstants.EXTRA_FROM, TAG);
            intent.putExtra(AppConstants.EXTRA_PAGE,
                    AppConstants.PAGE_HISTORY);
            startActivity(intent);

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the newest intent in the field, since getIntent alone would keep returning the first
     * one. onResume follows, and loadUserFromIntent reads the default user's profile from this
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
    }

    /**
     * initData runs first because refreshUI reads selectedDate, viewMode and user. Checking the
     * day tab fires onCheckedChanged, and with it a second refreshUI, only if another tab was
     * checked. PostResumeRunnable is posted one second after resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        uiHandler.post(resumeRunnable);
        initialMode = 1;
        refreshUI();
        tabDay.setChecked(true);
        uiHandler.postDelayed(new PostResumeRunnable(this), 1000);
    }

    /**
     * Created with the activity and posted once on every onResume, before refreshUI.
     */
    private Runnable resumeRunnable = new ResumeRunnable(this);

    /**
     * Only the title bar registers this listener, so only touches there reach gestureDetector and
     * can trigger onFling.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        return gestureDetector.onTouchEvent(arg1);
    }

    GestureDetector gestureDetector;

    /**
     * Opened in setupScreen in private mode under PREFS_NAME. initData reads the user key and both
     * codes from it and clears the temporary code.
     */
    SharedPreferences prefs;

}
