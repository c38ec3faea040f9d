/*
 * Robolectric tests of the family screens: adding, editing and deleting a member, the first member
 * of a new account, a visitor from the login, refusal of an empty name, and the age taken from a
 * birthday feeding the new member's body fat. Each test stores the login address first, so the
 * activities and the UserInfosSQLiteDAO queries work on the same EMAIL account. The helper click
 * idles the main looper after each click. The helper pick opens a row's wheel dialog, turns the
 * wheel and confirms it. The tests reach the database both through the DAO and directly through
 * DatabaseManager.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.DAOUtils;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.db.DatabaseManager;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import aicare.net.cn.iweightlibrary.entity.FatData;
import cn.net.aicare.algorithmutil.AlgorithmUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FamilyTest {
    /**
     * Every screen and every query in this class uses this one account.
     */
    private static final String EMAIL = "ann@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();

    @Before
    public void setUp() throws Exception {
        // This runs before each test so that screens which read the login address see EMAIL.
        SPUtils.put(app, StringConstant.SP_Login_ADDRESS, EMAIL);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as a dialog or a save, before the caller
        // checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a row's dialog, turns the wheel to index and confirms. */
    private static void pick(Activity activity, int row, int wheel, int index) {
        click(activity, row);
        // The dialog opened by the row's click is the most recent one Robolectric has recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(wheel)).setSelectedIndex(index);
        // The caller idles afterwards only where it needs the result, as the birthday test does.
        dialog.findViewById(R.id.tv_pop_set_info_query).performClick();
    }

    private AddUserActivity addUser(String name, FatData reading) {
        // A reading is passed with request code 14 and no reading with code 0; BODY_FAT_DATA is
        // null when there is no reading.
        Intent intent = new Intent(app, AddUserActivity.class)
                .putExtra("REQUEST_CODE", reading == null ? 0 : 14)
                .putExtra("CURRENT_EMAIL", EMAIL)
                .putExtra("BODY_FAT_DATA", reading);
        AddUserActivity activity = Robolectric.buildActivity(AddUserActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(name);
        return activity;
    }

    @Test
    public void addEditAndDeleteMember() {
        AddUserActivity add = addUser("Mia", null);
        click(add, R.id.rb_act_edit_user_base_female);
        click(add, R.id.btn_edit_user_query);
        assertTrue(add.isFinishing());
        // The result passes the new member's name as a string, not as a UserInfo.
        assertEquals("Mia", shadowOf(add).getResultIntent().getStringExtra("USER_INFO"));
        UserInfo mia = dao.queryCurrentUser("Mia", EMAIL, false);
        // Choosing female stores sex 2.
        assertEquals(2, mia.getSex());
        // The first member of the account gets number 1.
        assertEquals(1, mia.getNumber());

        Intent edit = new Intent(app, EditUserActivity.class).putExtra("REQUEST_CODE", 4).putExtra("USER_INFO", "Mia");
        EditUserActivity editor = Robolectric.buildActivity(EditUserActivity.class, edit).setup().get();
        // The height wheel begins at 50 and the target wheel at 10, so index 132 means 182 cm and
        // index 50 means 60. Both dialogs use the same wheel id.
        pick(editor, R.id.edit_user_item_height, R.id.wv_change_target, 182 - 50);
        pick(editor, R.id.edit_user_item_target, R.id.wv_change_target, 60 - 10);
        click(editor, R.id.btn_edit_user_query);
        // The default of true makes the test fail if the extra is missing.
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("USER_DELETED", true));
        mia = dao.queryCurrentUser("Mia", EMAIL, false);
        assertEquals(182, mia.getHeight());
        assertEquals(60, mia.getTarget());

        SPUtils.put(app, StringConstant.SP_CurrentUserName, "Mia");
        UserManageActivity manage = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_base_manage);
        // Under Robolectric a RecyclerView has no view holders until it is measured and laid out;
        // 480 by 800 gives its first row room.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // A long press on the first row asks for confirmation, and the positive button deletes
        // Mia.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dao.getUserList(EMAIL).isEmpty());
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // The delete also drops the member's own data table, not just the member's row.
        assertFalse(DAOUtils.tableIsExist(db, mia.getDataTableName()));
        DatabaseManager.getInstance().closeDatabase();
        assertTrue(shadowOf(manage).getResultIntent().getBooleanExtra("USER_CHANGED", false));
        // With no member left the add screen opens.
        assertEquals(AddUserActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstMemberOfANewAccountOpensTheHomeWithTheGuide() {
        // Request code 13 marks the first member of a new account.
        Intent intent = new Intent(app, AddUserActivity.class).putExtra("REQUEST_CODE", 13).putExtra("CURRENT_EMAIL", EMAIL);
        AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_user_name)).setText("Ida");
        click(add, R.id.btn_edit_user_query);
        Intent main = shadowOf(add).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The home screen gets the same request code, so it can tell this entry path apart.
        assertEquals(13, main.getIntExtra("REQUEST_CODE", 0));
        assertEquals("Ida", SPUtils.get(app, StringConstant.SP_CurrentUserName, ""));
        // The new member becomes current and the guide flag is set for the home.
        assertTrue((boolean) SPUtils.get(app, "SHOW_GUIDE", false));
    }

    @Test
    public void visitorFromTheLoginOpensTheHomeAsVisitor() {
        // Request code 11 marks a visitor who comes from the login.
        Intent intent = new Intent(app, AddVisitorActivity.class).putExtra("REQUEST_CODE", 11);
        AddVisitorActivity visitor = Robolectric.buildActivity(AddVisitorActivity.class, intent).setup().get();
        click(visitor, R.id.rb_act_edit_user_base_female);
        click(visitor, R.id.btn_edit_user_query);
        Intent main = shadowOf(visitor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(11, main.getIntExtra("REQUEST_CODE", 0));
        // The visitor is handed to the home as a parcelable UserInfo, so female comes through as
        // sex 2, and nothing is saved to the account.
        assertEquals(2, ((UserInfo) main.getParcelableExtra("USER_INFO")).getSex());
        assertTrue(dao.getUserList(EMAIL).isEmpty());
    }

    @Test
    public void emptyNameIsRefused() {
        // A name of only spaces counts as empty, so the name is trimmed before it is checked.
        AddUserActivity add = addUser("  ", null);
        click(add, R.id.btn_edit_user_query);
        assertFalse(add.isFinishing());
        assertEquals(app.getString(R.string.user_name_is_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getUserList(EMAIL).isEmpty());
    }

    @Test
    public void birthdayGivesTheAgeOfTheNewMembersBodyFat() {
        FatData reading = new FatData();
        // A weight of 720 is read as 72.0 kg, the value passed to the algorithm below, and 480 is
        // the reading's impedance value.
        reading.setWeight(720);
        reading.setAdc(480);
        AddUserActivity add = addUser("Leo", reading);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 40;
        // The year wheel begins at 1900, so this index picks the year 40 years back.
        pick(add, R.id.edit_user_item_birthday, R.id.wv_change_birth_year, year - 1900);
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.btn_edit_user_query);

        UserInfo leo = dao.queryCurrentUser("Leo", EMAIL, true);
        // Month and day keep their default of 01-01, as the stored birthday shows.
        assertEquals(year + "-01-01", leo.getBirthday());
        // The first of January of that year has always passed, so the age is exactly 40.
        assertEquals(40, leo.getAge());
        // The expected body fat comes from the library algorithm itself, given age 40, 72.0 kg and
        // the reading's 480.
        float expected = (float) AlgorithmUtil.getBodyFatData(0, 1, 40, 72.0, 170, 480).getBfr();
        assertEquals(expected, leo.getFatData().getBfr(), 0.01f);
    }
}
