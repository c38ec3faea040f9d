/*
 * Robolectric tests of the app's popup windows. Each window is shown over a fresh activity and
 * read through its RecyclerView. row shows a window, drains the looper and lays out the list at a
 * fixed width, so rows at given positions exist. The menu test collects clicked item ids from
 * HomeMenuPopWindow in three flag combinations and from HistoryMenuPopWindow. The user-list test
 * records the member, visitor and add callbacks. The last test stores two members with one reading
 * each and checks that QueryDataPopWindow saves a new reading for the member whose last weight
 * lies near it, with the BMI recomputed for that member's height.
 */
package com.raltazo.iweight.ui.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.OnSaveDataListener;
import com.raltazo.iweight.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import aicare.net.cn.iweightlibrary.entity.FatData;

@RunWith(RobolectricTestRunner.class)
public class PopWindowsTest {
    private static final String EMAIL = "anna@example.com";
    /**
     * setUp recreates this before every test, so no window or state carries over between tests.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the window and returns the row of its list at the position. */
    private View row(PopupWindow window, int listId, int position) {
        // The window is shown against the activity's decor view, which gives it a parent window to
        // attach to.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = window.getContentView().findViewById(listId);
        // The list is measured and laid out by hand, 1080 wide and at most 1920 tall, because
        // findViewByPosition only returns rows that a layout pass has attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Returns null for any position that the layout did not attach.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeMenuOffersLeavingBabyModeOnlyInBabyMode() {
        List<Integer> clicked = new ArrayList<>();
        // All three windows share one list, so the order of the clicks below decides the order of
        // the ids.
        View adultSwitch = row(new HomeMenuPopWindow(activity, clicked::add, false, false), R.id.rv_base_menu, 1);
        View babySwitch = row(new HomeMenuPopWindow(activity, clicked::add, true, false), R.id.rv_base_menu, 1);
        // With both flags true the switch row is absent, so position 1 falls to the next entry.
        View babyUserRow = row(new HomeMenuPopWindow(activity, clicked::add, true, true), R.id.rv_base_menu, 1);

        adultSwitch.performClick();
        babySwitch.performClick();
        babyUserRow.performClick();
        // Row 3 of the history menu reports id 6.
        View export = row(new HistoryMenuPopWindow(activity, clicked::add), R.id.rv_base_menu, 3);
        export.performClick();

        // 1 enters baby mode, 4 leaves it, a baby member gets no switch (manual entry, 5, is next)
        assertEquals(List.of(1, 4, 5, 6), clicked);
        // In baby mode the switch row carries the menu_exit_baby_mode label.
        assertEquals(activity.getString(R.string.menu_exit_baby_mode), text(babySwitch, R.id.tv_menu_item));
    }

    @Test
    public void userListReportsTheChosenMemberVisitorAndAdd() {
        List<UserInfo> users = new ArrayList<>();
        for (String name : new String[]{"Anna", "Ben"}) {
            UserInfo user = new UserInfo();
            user.setName(name);
            users.add(user);
        }
        List<String> events = new ArrayList<>();
        UserListPopWindow window = new UserListPopWindow(activity, users, "Anna", new UserListPopWindow.OnUserSelectedListener() {
            @Override
            public void onUserSelected(int position) {
                events.add("user " + users.get(position).getName());
            }

            @Override
            public void onAddUserClicked() {
                events.add("add");
            }

            @Override
            public void onVisitorUse() {
                events.add("visitor");
            }
        });

        // Rows 0 and 1 are the two members, so position 1 reports index 1. Position 2, after the
        // members, is the visitor row.
        row(window, R.id.rv_base_menu, 1).performClick();
        row(window, R.id.rv_base_menu, 2).performClick();
        // The add entry sits outside the list, in the window's own layout.
        window.getContentView().findViewById(R.id.layout_add_user).performClick();

        assertEquals(List.of("user Ben", "visitor", "add"), events);
    }

    /**
     * Saves a member with the next number the DAO's getUserNumberLimit8 gives for the address,
     * plus one reading of lastKg. It then returns the stored copy found in the DAO's member list.
     */
    private UserInfo member(UserInfosSQLiteDAO dao, String name, int sex, int height, float lastKg) {
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setEmail(EMAIL);
        user.setSex(sex);
        user.setBirthday("1990-04-02");
        user.setHeight(height);
        user.setNumber(dao.getUserNumberLimit8(EMAIL));
        user.setDataTableName("user" + name);
        dao.saveUser(user);
        FatData last = new FatData();
        last.setDate("2024-03-01");
        last.setTime("07:30:00");
        // Weight is stored in tenths, so 61 kg is saved as 610.
        last.setWeight(lastKg * 10);
        dao.saveData(user, last);
        return DataUtils.getUserByName(name, EMAIL, dao.getUserList(EMAIL));
    }

    @Test
    public void readingOfAnotherMemberIsSavedForThemWithTheirComposition() {
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = member(dao, "Anna", 2, 168, 61f);
        member(dao, "Ben", 1, 180, 82f);
        List<UserInfo> users = dao.getUserList(EMAIL);
        FatData reading = new FatData();
        // 823 tenths is 82.3 kg. That is 0.3 kg above the second member's 82 kg and 21.3 kg above
        // the first member's 61 kg.
        reading.setWeight(823);
        reading.setAdc(480);
        reading.setBmi(29.2f); // computed by the scale for Anna's 168 cm
        List<String> events = new ArrayList<>();
        QueryDataPopWindow window = new QueryDataPopWindow(activity, users, anna, reading, false, new OnSaveDataListener() {
            @Override
            public void onSaveData(UserInfo userInfo) {
                events.add("saved for " + userInfo.getName());
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void toAddUser(FatData fatData) {
                events.add("add");
            }
        });

        // rows: header, Anna, Ben; the reading is within reach of Ben's last weight only
        View benRow = row(window, R.id.rv_pop_query_data, 2);
        // The select mark appears on the second member's row, so the window chose that member over
        // the one it was opened with.
        assertEquals(View.VISIBLE, benRow.findViewById(R.id.tv_item_select_user).getVisibility());
        window.getContentView().findViewById(R.id.tv_save_data).performClick();

        assertEquals(List.of("saved for Ben"), events);
        // Readings are read back from each member's own table, named in member().
        FatData saved = dao.getLatestData("userBen");
        assertEquals(82.3f, DataUtils.getKgWeight(saved), 0.01f);
        // The BMI is recomputed from the second member's 1.80 m height, 82.3 / 3.24 ≈ 25.4,
        // instead of the 29.2 the reading carried.
        assertEquals(82.3f / (1.8f * 1.8f), saved.getBmi(), 0.1f);
        // The first member's latest reading is still the earlier 61 kg, so nothing was saved to
        // that table.
        assertEquals(61f, DataUtils.getKgWeight(dao.getLatestData("userAnna")), 0.01f);
        // A null parent on the content view shows that the window closed after saving.
        assertNull(window.getContentView().getParent());
    }
}
