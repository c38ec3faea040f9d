/*
 * Robolectric tests of the two fit-user dialogs. Each listener appends to one shared
 * StringBuilder, so a single string comparison checks both the content and the order of the calls.
 * FitChangeUserDialog is built over three FitUser objects with the first one selected. Tapping row
 * 1 moves the selected flag on those same objects, and the change button reports the type and the
 * new name, then closes the dialog. FitSyncDialog is shown twice. On the first, cancel calls
 * changeUser with the fourth constructor argument. On the second, with an empty fourth argument
 * and a true last flag, cancel is hidden and OK calls queryUser with the type and the third
 * argument.
 */
package com.raltazo.iweight.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.FitUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FitDialogsTest {

    /**
     * This field initializer gives each test its own resumed host, because JUnit creates a new
     * instance for every test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * For the same reason, this builder starts empty in each test.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void tappingAMemberMovesTheMarkAndConfirmReportsIt() {
        List<FitUser> users = new ArrayList<>();
        for (String name : new String[]{"Anna", "Ben", "Cara"}) {
            FitUser u = new FitUser();
            u.setUserName(name);
            u.setSelected(name.equals("Anna"));
            users.add(u);
        }
        // The second constructor argument is passed back to the listener as the type, which gives
        // the leading 1 in "1Ben".
        FitChangeUserDialog dialog = new FitChangeUserDialog(activity, 1, users, (type, name) -> calls.append(type).append(name));
        dialog.show();
        // Idling the main looper lets the RecyclerView lay out its rows, so
        // findViewHolderForAdapterPosition can find position 1.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_user_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The mark is kept on the FitUser objects that were passed in, so the test reads it from
        // its own list.
        assertFalse(users.get(0).isSelected());
        assertTrue(users.get(1).isSelected());
        dialog.findViewById(R.id.btn_change).performClick();
        assertEquals("1Ben", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void syncDialogOffersTheChosenMemberAndHidesChangeForASingleUser() {
        FitSyncDialog.FitSyncListener listener = new FitSyncDialog.FitSyncListener() {
            @Override
            public void changeUser(int type, String userName) {
                calls.append("change ").append(userName).append(';');
            }

            @Override
            public void queryUser(int type, String userName) {
                calls.append("sync ").append(type).append(userName).append(';');
            }
        };
        FitSyncDialog several = new FitSyncDialog(activity, 0, "Anna", "Ben", listener, false);
        several.show();
        // Cancel on this instance produces "change Ben;", the fourth argument.
        several.findViewById(R.id.btn_cancel).performClick();
        FitSyncDialog unchosen = new FitSyncDialog(activity, 0, "Anna", "", listener, true);
        unchosen.show();
        // With the last flag true, cancel is hidden, so OK is the only way out.
        assertEquals(View.GONE, unchosen.findViewById(R.id.btn_cancel).getVisibility());
        unchosen.findViewById(R.id.btn_ok).performClick();
        // Both dialogs write into the same builder, so the expected string is their two calls in
        // the order they happened.
        assertEquals("change Ben;sync 0Anna;", calls.toString());
    }
}
