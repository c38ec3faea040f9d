/*
 * Drives the scale screens against a local server and a shadowed Bluetooth adapter. The tests bind
 * a scanned scale, unbind it with the server accepting or refusing, and assign an offline record
 * from the scale to one of two members. Before each test, setUp registers the shared account, logs
 * it in and turns Bluetooth on. Helpers wait for asynchronous work by idling the main looper, lay
 * out a RecyclerView so its rows exist, and press the positive button of the newest dialog.
 */
package com.raltazo.iweight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.raltazo.iweight.R;
import com.raltazo.iweight.config.UrlConfig;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.FatData;
import host.server.AppServer;

/**
 * The scale screens against the simulated scale (aicare stand-in) and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private static final String EMAIL = "lena@example.com";

    /**
     * A DAO of the test's own, used to check what the screens wrote to the database.
     */
    private final UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();

    @Before
    public void setUp() throws Exception {
        // The shared server has to be up before the registration request below.
        AppServer.shared();
        // Registers through a plain GET with the fields as query parameters; the response body is
        // not read.
        new URL(UrlConfig.REGISTER_URL + "?emailAddress=" + EMAIL + "&password=secret1&code=1").openStream().close();
        SPUtils.put(RuntimeEnvironment.getApplication(), StringConstant.SP_Login_ADDRESS, EMAIL);
        // Bluetooth is reported as enabled through the shadow adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Polls up to 500 times, 10 ms apart, running main-looper work between polls. It then asserts
     * the condition, so a timeout fails the test instead of returning.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures and lays out the list at 1080 by 1920 before looking up the row, because positions
     * that were never laid out have no view holder and give null.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Clicks the positive button of the newest dialog, then idles the main looper so the work the
     * click posted runs.
     */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boundScaleShowsInDeviceList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindDeviceActivity.class)
                .putExtra("CURRENT_EMAIL", EMAIL);
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        // Idling runs the work posted during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.ViewHolder found = row(bind, R.id.rv_bind_device, 0);
        // The first row is the scanned scale, identified by its address.
        assertEquals("C4:7C:8D:00:00:01", ((TextView) found.itemView.findViewById(R.id.tv_bind_device_address)).getText().toString());
        found.itemView.performClick();

        // Choosing a row closes the screen with the device in the DEVICE_DATA extra.
        assertTrue(bind.isFinishing());
        CustomDeviceData result = shadowOf(bind).getResultIntent().getParcelableExtra("DEVICE_DATA");
        assertEquals("C4:7C:8D:00:00:01", result.getAddress());
        // sent to the server: its answer marks the local row uploaded
        waitFor(() -> dao.queryNotUploadDevices(EMAIL).isEmpty());

        // The manage screen then lists the bound scale by name and address.
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(bind, DeviceManageActivity.class)).setup().get();
        RecyclerView.ViewHolder listed = row(manage, R.id.rv_base_manage, 0);
        assertEquals("Body Scale", ((TextView) listed.itemView.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("C4:7C:8D:00:00:01", ((TextView) listed.itemView.findViewById(R.id.tv_device_address)).getText().toString());
    }

    /**
     * Saves a scale for the given email, logs that email in, and then clicks the row, delete and
     * confirm on the manage screen. The server's answer to the unbind arrives later, so callers
     * wait for it.
     */
    private DeviceManageActivity editBoundScale(String email) {
        CustomDeviceData scale = new CustomDeviceData();
        scale.setAddress("C4:7C:8D:00:00:07");
        scale.setName("Body Scale");
        scale.setEmailAddress(email);
        dao.saveDevice(scale);
        SPUtils.put(RuntimeEnvironment.getApplication(), StringConstant.SP_Login_ADDRESS, email);
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManageActivity.class)).setup().get();
        row(manage, R.id.rv_base_manage, 0).itemView.performClick();
        manage.findViewById(R.id.btn_edit_device_delete).performClick();
        confirm();
        return manage;
    }

    @Test
    public void unbindRemovesScaleFromList() throws Exception {
        DeviceManageActivity manage = editBoundScale(EMAIL);

        // The local row goes away once the server accepts the unbind.
        waitFor(() -> dao.queryDevices(EMAIL).isEmpty());
        // The list is empty and the no-device text shows instead.
        assertEquals(0, ((RecyclerView) manage.findViewById(R.id.rv_base_manage)).getAdapter().getItemCount());
        assertEquals(manage.getString(R.string.device_none), ((TextView) manage.findViewById(R.id.tv_no_device)).getText().toString());
        // The result tells the caller that the device list changed.
        assertTrue(shadowOf(manage).getResultIntent().getBooleanExtra("DEVICE_DATA_CHANGED", false));
    }

    @Test
    public void unbindRefusedByServerKeepsScale() throws Exception {
        // an account the server does not know: it refuses the unbind
        DeviceManageActivity manage = editBoundScale("nobody@example.com");

        // A toast is the sign that the refusal has arrived.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(manage.getString(R.string.device_unbind_failed), ShadowToast.getTextOfLatestToast());
        // The device row stays in the database.
        assertEquals(1, dao.queryDevices("nobody@example.com").size());
        // The delete button is still shown, so the edit view did not close.
        assertTrue(manage.findViewById(R.id.btn_edit_device_delete).isShown());
    }

    /**
     * Saves a member under the shared account with the next number the DAO gives. Unlike the DAO
     * test's helper, it returns the object built here, not a copy read back.
     */
    private UserInfo newUser(String name, int sex, int height, String table) {
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setEmail(EMAIL);
        user.setSex(sex);
        user.setBirthday("1988-06-15");
        user.setHeight(height);
        user.setNumber(dao.getUserNumberLimit8(EMAIL));
        user.setDataTableName(table);
        dao.saveUser(user);
        return user;
    }

    @Test
    public void offlineRecordAssignedToMemberIsInTheirHistory() {
        // The members differ in sex and height, and the assertion below expects their listed body
        // fat values to differ.
        newUser("Anna", 2, 165, "userAnna1");
        newUser("Ben", 1, 182, "userBen2");
        FatData record = new FatData();
        // 712 tenths of a kilogram, read back later as 71.2 kg.
        record.setWeight(712);
        record.setAdc(480);
        record.setDecInfo(new DecInfo(1, 1, 1, 1, 1, 1));
        record.setDate("2024-05-04");
        record.setTime("06:40:12");
        ArrayList<FatData> records = new ArrayList<>();
        records.add(record);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceRecordActivity.class)
                .putParcelableArrayListExtra("DEVICE_RECORD_DATA_LIST", records)
                .putExtra("CURRENT_EMAIL", EMAIL);
        DeviceRecordActivity screen = Robolectric.buildActivity(DeviceRecordActivity.class, intent).setup().get();

        // Row 0 is the single offline record, and its nested ListView has one entry per member;
        // position 1 is the second member.
        ListView members = row(screen, R.id.rv_device_record, 0).itemView.findViewById(R.id.item_lv_device_record);
        // getView builds each member's entry straight from the adapter, without depending on the
        // ListView having laid out its children.
        String annaBfr = ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.item_tv_device_record_bfr_value)).getText().toString();
        String benBfr = ((TextView) members.getAdapter().getView(1, null, members).findViewById(R.id.item_tv_device_record_bfr_value)).getText().toString();
        assertNotEquals(annaBfr, benBfr);
        // Choosing position 1 assigns the record to the second member, and the dialog is then
        // confirmed.
        members.performItemClick(null, 1, 1);
        confirm();

        List<UserCodes> history = dao.getLastData("userBen2", UserInfosSQLiteDAO.RecordType.TYPE_DAY);
        assertEquals(1, history.size());
        // Stored dates come back with slashes.
        assertEquals("2024/05/04", history.get(0).getFatData().getDate());
        assertEquals(71.2f, DataUtils.getKgWeight(history.get(0).getFatData()), 0.001f);
        // The body fat shown for the second member before choosing equals the saved value followed
        // by a percent sign.
        assertEquals(benBfr, history.get(0).getFatData().getBfr() + "%");
        // Nothing was saved for the first member.
        assertTrue(dao.getLastData("userAnna1", UserInfosSQLiteDAO.RecordType.TYPE_DAY).isEmpty());
        assertTrue(screen.isFinishing());
        // The screen closes with DEVICE_RECORD_DELETE set in its result.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("DEVICE_RECORD_DELETE", false));
    }
}
