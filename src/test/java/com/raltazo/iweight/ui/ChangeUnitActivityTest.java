/*
 * Saves two members with weight unit 2 under one logged-in account and opens the unit screen for
 * the first. It checks that picking new units writes them to every member, to preferences and to
 * the screen's result. It also checks that the jin option stays hidden under the test locale.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangeUnitActivityTest {
    private static final String EMAIL = "anna@example.com";

    private Application app;
    private UserInfosSQLiteDAO dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, StringConstant.SP_Login_ADDRESS, EMAIL);
        dao = new UserInfosSQLiteDAO();
        saveUser("Anna", "userAnna1", 2);
        saveUser("Ben", "userBen2", 2);
    }

    private void saveUser(String name, String table, int weightUnit) {
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setEmail(EMAIL);
        user.setBirthday("1990-04-02");
        user.setHeight(168);
        user.setWeiUnit(weightUnit);
        user.setDataTableName(table);
        dao.saveUser(user);
    }

    private ChangeUnitActivity open() {
        Intent intent = new Intent(app, ChangeUnitActivity.class).putExtra("REQUEST_CODE", 3).putExtra("USER_INFO", "Anna");
        return Robolectric.buildActivity(ChangeUnitActivity.class, intent).setup().get();
    }

    @Test
    public void newWeightUnitReachesEveryUserOfTheAccount() {
        ChangeUnitActivity activity = open();
        // Unit 2 shows as rb_weight_st checked.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_weight_st)).isChecked());

        // Each click takes effect at once; no save button is pressed before the checks.
        activity.findViewById(R.id.rb_weight_lb).performClick();
        activity.findViewById(R.id.rb_height_inch).performClick();

        // The lb choice is stored as unit 1 for both members, not only for the one the screen was
        // opened for.
        assertEquals(1, dao.getWeiDanWeiOfUser(EMAIL, "Anna"));
        assertEquals(1, dao.getWeiDanWeiOfUser(EMAIL, "Ben"));
        // The account default and the height unit are both stored as 1 in preferences.
        assertEquals(1, SPUtils.get(app, "DEFAULT_WEIGHT_UNIT", 0));
        assertEquals(1, SPUtils.get(app, "USER_HEIGHT_UNIT", 0));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // -1 would mean the result carried no WEIGHT_UNIT extra.
        assertEquals(1, shadow.getResultIntent().getIntExtra("WEIGHT_UNIT", -1));
    }

    @Test
    public void jinIsOfferedOnlyInChina() {
        // Under the test's default locale the jin button is GONE, not merely unchecked.
        assertEquals(View.GONE, open().findViewById(R.id.rb_weight_jin).getVisibility());
    }
}
