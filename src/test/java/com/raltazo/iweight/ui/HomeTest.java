/*
 * Robolectric tests of the home tab in MainActivity. Each test makes the Bluetooth adapter enabled
 * and stores a login address unique to the test. member saves a member, optionally with one
 * earlier reading, and start stores the current member's name before building the activity, so the
 * name has to be set first. weigh calls MainActivity's callbacks in the order a scale reports:
 * weight, status, then body composition. tearDown ends the activity, idles the looper and clears
 * the scale.weight property that the baby test sets. The tests cover saving, recreation, baby
 * mode, manual entry, switching member, a visitor, the other tabs and the rating prompt.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.dialog.GoodRatingDialogFragment;
import com.raltazo.iweight.ui.fragment.HomeAdultFragment;
import com.raltazo.iweight.ui.fragment.HomeBabyFragment;
import com.raltazo.iweight.ui.fragment.HomeVisitorFragment;
import com.raltazo.iweight.ui.widget.RulerSelectView;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.entity.WeiData;

/**
 * The home tab inside MainActivity: scale packets reach the shown home fragment as MainActivity
 * forwards them (onGetWeightData, onGetSettingStatus, onGetFatData).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * One DecInfo is attached to every reading these tests build.
     */
    private static final DecInfo DEC = new DecInfo(1, 1, 1, 1, 1, 1);
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The address is new for each test, so members saved by other tests never appear in this
     * account.
     */
    private final String email = "home" + System.nanoTime() + "@example.com";
    private UserInfosSQLiteDAO dao;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        dao = new UserInfosSQLiteDAO();
        SPUtils.put(context, StringConstant.SP_Login_ADDRESS, email);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Ending the lifecycle stops this activity from acting on the next test's clicks or
            // database.
            controller.pause().stop().destroy();
        }
        // runs ButterKnife's pending click re-enable, which a later test's clicks would otherwise miss
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("scale.weight");
    }

    private UserInfo member(String name, int age, float lastKg) {
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setEmail(email);
        user.setSex(1);
        // A birthday of January 1 makes the age exactly the given number of years.
        user.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - age) + "-01-01");
        // Members under 3 get a height of 75 cm and all others 178 cm.
        user.setHeight(age < 3 ? 75 : 178);
        // The next free number in the account: the first member gets 1.
        user.setNumber(dao.getUserList(email).size() + 1);
        // nanoTime keeps each member's data table name unique.
        user.setDataTableName("user" + name + System.nanoTime());
        dao.saveUser(user);
        // The member is read back, so the caller holds the saved row.
        UserInfo saved = dao.queryCurrentUser(name, email, false);
        if (lastKg > 0) {
            FatData f = new FatData();
            // Weights are stored in tenths of a kilogram, so 70f becomes 700.
            f.setWeight(lastKg * 10);
            f.setDecInfo(DEC);
            f.setDate("2024-01-01");
            f.setTime("08:00:00");
            dao.saveData(saved, f);
        }
        return saved;
    }

    private void start(String currentName) {
        SPUtils.put(context, StringConstant.SP_CurrentUserName, currentName);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> T fragment(Class<T> cls) {
        // Each home fragment is looked up by its class's toString as the tag.
        return cls.cast(main.getSupportFragmentManager().findFragmentByTag(cls.toString()));
    }

    private static WeiData wei(int cmd, float kg) {
        // kg is turned into tenths with rounding, so 72.5 becomes 725.
        return new WeiData(cmd, Math.round(kg * 10), Float.MAX_VALUE, DEC);
    }

    /** A stable reading on a connected scale: unstable, stable, impedance, then the body composition. */
    private void weigh(UserInfo user, float kg) {
        // An unstable reading at 60% of the weight comes first: 72.5 kg gives 43.5 kg, which is
        // 435 in tenths.
        main.onGetWeightData(wei(1, kg * 0.6f));
        main.onGetWeightData(wei(2, kg));
        main.onGetSettingStatus(20);
        WeiData withImpedance = wei(2, kg);
        // The impedance is put on a copy of the stable reading, and that copy is turned into body
        // data with the member's profile.
        withImpedance.setAdc(500);
        main.onGetFatData(false, DataUtils.weiData2FatData(user, withImpedance));
        idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aWeighingIsSavedForTheCurrentMemberWithItsBodyComposition() {
        UserInfo anna = member("Anna", 35, 0);
        start("Anna");
        assertTrue(fragment(HomeAdultFragment.class).isVisible());

        weigh(anna, 72.5f);

        FatData saved = dao.getLatestData(anna.getDataTableName());
        assertEquals(72.5f, DataUtils.getKgWeight(saved), 0.001f);
        // BFR, BMI and BMR all have to be computed, not left at zero.
        assertTrue(saved.getBfr() > 0 && saved.getBmi() > 0 && saved.getBmr() > 0);
        // The home shows the weight with one decimal.
        assertEquals("72.5", text(R.id.tv_weight_data));
    }

    @Test
    public void aWeighingAfterTheScreenIsRecreatedIsSaved() {
        UserInfo anna = member("Anna", 35, 0);
        start("Anna");
        controller.recreate();
        // recreate makes a new activity, so main has to be fetched again or the test would call
        // the old one.
        main = controller.get();
        idle();

        weigh(anna, 72.5f);

        assertEquals(72.5f, DataUtils.getKgWeight(dao.getLatestData(anna.getDataTableName())), 0.001f);
    }

    @Test
    public void babyModeSavesTheDifferenceOfTheTwoWeighingsOnOneConnection() {
        UserInfo baby = member("Mia", 1, 0);
        // Baby mode needs fine location to reach the scale connection.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("scale.weight", "72.5"); // the adult alone steps on the scale stand-in
        start("Mia");
        assertTrue(fragment(HomeBabyFragment.class).isVisible());
        // One second is given for the first weighing with only the adult on the scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.setProperty("scale.weight", "76.0"); // steps off, takes the baby, steps on again
        // The second weighing is 76.0 kg, so the baby weighs 76.0 − 72.5 = 3.5 kg.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(main.isConnect());
        assertEquals("3.5", text(R.id.tv_baby_data));
        assertEquals(3.5f, DataUtils.getKgWeight(dao.getLatestData(baby.getDataTableName())), 0.001f);
    }

    @Test
    public void aManualEntryIsSavedAndShownOnTheHome() {
        // Anna starts with an earlier reading of 70 kg, so the new one must replace it as the
        // latest.
        UserInfo anna = member("Anna", 35, 70f);
        start("Anna");

        main.changeEnterManually();
        Intent entry = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterManuallyActivity.class.getName(), entry.getComponent().getClassName());
        // The entry screen is built from the intent MainActivity started, so it gets the same
        // extras.
        EnterManuallyActivity manual = Robolectric.buildActivity(EnterManuallyActivity.class, entry).setup().get();
        ((RulerSelectView) manual.findViewById(R.id.ruler_weight)).setSelectedPosition(655);
        // Ruler position 655 is 65.5 kg, since the ruler counts in tenths of the member's unit.
        manual.findViewById(R.id.tv_enter_manually_ok).performClick();
        idle();

        assertEquals(65.5f, DataUtils.getKgWeight(dao.getLatestData(anna.getDataTableName())), 0.001f);
        assertEquals("65.5", text(R.id.tv_weight_data));
    }

    @Test
    public void choosingAnotherMemberMakesHimCurrent() {
        member("Anna", 35, 60f);
        member("Ben", 40, 88.2f);
        start("Anna");
        HomeAdultFragment home = fragment(HomeAdultFragment.class);
        // Anna's last reading of 60f is shown as "60.0".
        assertEquals("60.0", text(R.id.tv_weight_data));

        home.onUserSelected(1); // the member list's row for Ben
        idle();

        // Choosing Ben stores his name as the current member, and the title and weight switch to
        // his.
        assertEquals("Ben", SPUtils.get(context, StringConstant.SP_CurrentUserName, ""));
        assertEquals("Ben", text(R.id.tv_title_left));
        assertEquals("88.2", text(R.id.tv_weight_data));
    }

    @Test
    public void aVisitorSeesTheReadingButNothingIsSaved() {
        UserInfo anna = member("Anna", 35, 60f);
        start("Anna");
        UserInfo visitor = new UserInfo();
        visitor.setName("Guest");
        visitor.setSex(2);
        visitor.setBirthday("1990-05-05");
        visitor.setHeight(165);
        visitor.setAge(35); // as the visitor's screen sets it from the birthday

        main.changToVisitor(visitor);
        idle();
        HomeVisitorFragment home = fragment(HomeVisitorFragment.class);
        assertTrue(home.isVisible());
        // The bottom navigation is hidden while the visitor page is shown.
        assertEquals(View.GONE, main.findViewById(R.id.main_nav).getVisibility());
        weigh(visitor, 72.5f);

        View page = home.getView();
        assertEquals("72.5", ((TextView) page.findViewById(R.id.tv_weight_data)).getText().toString());
        assertEquals("Guest", ((TextView) page.findViewById(R.id.tv_title_left)).getText().toString());
        // Anna's data stays as it was: her latest reading is still 60 kg and her data table holds
        // one row.
        assertEquals(60f, DataUtils.getKgWeight(dao.getLatestData(anna.getDataTableName())), 0.001f);
        assertEquals(1, dao.getHomeHeaderDataList(anna.getDataTableName(), 2).size());
        // The visitor page still fills its body data list, and labels for BMI and BFR are on the
        // page.
        assertNotEquals(0, ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.rv_home_footer)).getAdapter().getItemCount());
        for (int row : new int[]{R.string.BMI, R.string.BFR}) {
            ArrayList<View> found = new ArrayList<>();
            page.findViewsWithText(found, main.getString(row), View.FIND_VIEWS_WITH_TEXT);
            assertFalse(main.getString(row), found.isEmpty());
        }
    }

    @Test
    public void theCommunityAndMyTabs() {
        member("Anna", 35, 60f);
        start("Anna");
        BottomNavigationView nav = main.findViewById(R.id.main_nav);

        nav.setSelectedItemId(R.id.nav_community);
        idle();
        TabLayout tabs = main.findViewById(R.id.table_layout_community);
        // The community tab has two tabs, the first being the standard weight tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.standard_weight), tabs.getTabAt(0).getText().toString());

        nav.setSelectedItemId(R.id.nav_my);
        idle();
        main.findViewById(R.id.my_item_unit).performClick();
        Intent unit = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangeUnitActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals("Anna", unit.getStringExtra("USER_INFO"));
        // The unit screen opens for the current member by name, with request code 3.
        assertEquals(3, unit.getIntExtra("REQUEST_CODE", -1));
    }

    /** The rating prompt: five weighing days in a row, Google Play present, once in 31 days. */
    @Test
    public void ratingPromptAfterFiveWeighingDaysInARow() {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        // Installing the Play Store package makes Google Play present for the check.
        shadowOf(context.getPackageManager()).installPackage(play);
        UserInfo anna = member("Anna", 35, 0);
        for (int day = 1; day <= 6; day++) {
            // Day 5 is left out, so the longest run of weighing days in a row is days 1 to 4, one
            // short of five.
            if (day == 5) {
                continue;
            }
            FatData f = new FatData();
            f.setWeight(700);
            f.setDecInfo(DEC);
            f.setDate("2024-03-0" + day);
            f.setTime("08:00:00");
            dao.saveData(anna, f);
        }
        start("Anna");
        // Three seconds are given for the prompt check to run; with no prompt the rating time
        // stays 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0L, SPUtils.get(context, "GOOD_RATING_TIME", 0L));
        controller.pause().stop().destroy();

        FatData fifth = new FatData();
        fifth.setWeight(700);
        fifth.setDecInfo(DEC);
        fifth.setDate("2024-03-05");
        fifth.setTime("08:00:00");
        // Saving day 5 joins the days into a run of six, from March 1 to March 6, so the next
        // start shows the prompt.
        dao.saveData(anna, fifth);
        start("Anna");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(fr -> fr instanceof GoodRatingDialogFragment));
        // Showing the prompt records the time and the version of the prompt, which is what keeps
        // it to once in 31 days.
        assertNotEquals(0L, SPUtils.get(context, "GOOD_RATING_TIME", 0L));
        assertEquals("3.40.2", SPUtils.get(context, "GOOD_RATING_VERSION", ""));
    }
}
