/*
 * End-to-end Robolectric tests of ShareActivity's four share styles and its save-to-gallery
 * action, all built on the same stored data. Before each test, a login address goes into the
 * shared preferences, one member is saved through UserInfosSQLiteDAO, and two readings a day apart
 * are added, 61.0 kg and then 60.2 kg. openShare starts the activity for the member named in the
 * SHARE_USER_NAME extra. click presses a view and drains the main looper, while text and item read
 * what has been rendered. Each style test picks its style, checks the figures derived from the two
 * readings, then shares through assertPictureShared.
 */
package com.raltazo.iweight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.ShareActivity;
import com.raltazo.iweight.utils.StringConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import aicare.net.cn.iweightlibrary.entity.FatData;

/**
 * Config swaps in a plain Application, so the manifest's application class is not instantiated.
 * NATIVE graphics mode makes views draw real pixel data when the share picture is rendered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareFlowTest {
    private static final String EMAIL = "anna@example.com";
    /**
     * The test application, captured in setup and used for preferences, files, permissions and the
     * content resolver.
     */
    private Application app;

    /** Anna weighed 61.0 kg on 1 March and 60.2 kg on 2 March. */
    @Before
    public void twoMeasurements() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the activity started later already sees the login
        // address.
        app.getSharedPreferences(StringConstant.SPFILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(StringConstant.SP_Login_ADDRESS, EMAIL).commit();
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = new UserInfo();
        anna.setName("Anna");
        anna.setEmail(EMAIL);
        anna.setSex(2);
        anna.setBirthday("1990-04-02");
        anna.setHeight(168);
        anna.setTarget(58);
        // This member's readings are saved to and read back from the table named here.
        anna.setDataTableName("userAnna1");
        dao.saveUser(anna);
        // Readings are saved oldest first. The latest, 60.2 kg, is what styles 1 and 4 display,
        // and the 0.8 kg drop is what the tip and the comparisons report.
        dao.saveData(anna, reading("2024-03-01", 61.0f, 27.5f));
        dao.saveData(anna, reading("2024-03-02", 60.2f, 27.1f));
    }

    private static FatData reading(String date, float kg, float bfr) {
        FatData fatData = new FatData();
        fatData.setDate(date);
        fatData.setTime(date.endsWith("01") ? "07:30:00" : "07:45:00");
        // Weight is stored in tenths, so 61.0 kg is set as 610. BMI uses the member's 1.68 m
        // height, for example 61.0 / 2.8224 ≈ 21.6.
        fatData.setWeight(kg * 10);
        fatData.setBmi(kg / (1.68f * 1.68f));
        fatData.setBfr(bfr);
        // The other composition fields are the same in both readings, so only weight, BMI, bfr and
        // time differ between them.
        fatData.setRom(40.5f);
        fatData.setVwc(52.0f);
        fatData.setBm(2.4f);
        fatData.setBmr(1320);
        fatData.setUvi(4);
        fatData.setSfr(24.0f);
        fatData.setPp(17.0f);
        fatData.setBodyAge(33);
        return fatData;
    }

    private Activity openShare() {
        return openShare("Anna");
    }

    private Activity openShare(String name) {
        // The extra name decides which member's data the activity loads.
        Intent intent = new Intent(app, ShareActivity.class).putExtra("SHARE_USER_NAME", name);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the main-thread work the click posted before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Searching the whole decor view also finds views inside attached fragments.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row or cell {@code position} of a list or grid, drawn by its adapter. */
    private static View item(AbsListView list, int position) {
        // The adapter is asked for a fresh view with no recycled one, so a row can be checked even
        // if the list never laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    /** Shares to WeChat: the picture is drawn from the page and handed to the share SDK, and the style choice returns. */
    private static void assertPictureShared(Activity activity) {
        File picture = new File(activity.getExternalCacheDir(), "share_cache.png");
        // The file is deleted first, so a nonzero length proves that this share wrote it again.
        picture.delete();
        click(activity, R.id.share_wechat);
        assertTrue(picture.length() > 0);
        assertTrue(activity.findViewById(R.id.share_style1).isShown());
    }

    @Test
    public void defaultStyleShowsLatestMeasurement() {
        Activity activity = openShare();
        click(activity, R.id.share_style1);

        assertEquals("Anna", text(activity, R.id.user_name));
        // The tip ends with the change from the earlier reading: 60.2 − 61.0 = −0.8 kg.
        assertTrue(text(activity, R.id.tip_text).endsWith("-0.8kg"));
        // The distance to the 58 kg target: 60.2 − 58.0 = +2.2 kg.
        assertEquals("Target: 58.0kg +2.2kg", text(activity, R.id.compare_user_text));
        View weightCell = item(activity.findViewById(R.id.gridView), 0);
        // The first grid cell shows the latest weight with its unit.
        assertEquals("60.2kg", text(weightCell, R.id.gridview_item_num));
        assertPictureShared(activity);
    }

    @Test
    public void keepFitStyleComparesFirstAndLastOfTheChosenDates() {
        Activity activity = openShare();
        click(activity, R.id.share_style2);
        // The range starts at the earliest stored reading, shown with slashes even though it is
        // saved with dashes.
        assertEquals("2024/03/01", text(activity, R.id.begin_date));
        // Both readings fall in the default range.
        assertEquals(2, ((AbsListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        click(activity, R.id.compare_btn);

        // The lightest and heaviest values come from the two readings in range, 60.2 and 61.0.
        assertTrue(text(activity, R.id.lightest_weight_num).contains("60.2kg"));
        assertTrue(text(activity, R.id.heaviest_weight_num).contains("61.0kg"));
        View weightRow = item(activity.findViewById(R.id.data_listview), 0);
        assertEquals("61.0kg", text(weightRow, R.id.before_num));
        assertEquals("60.2kg", text(weightRow, R.id.after_num));
        // Before is the first date's value and after is the last date's. Their difference, 61.0 −
        // 60.2, is shown as 0.8 with no sign or unit.
        assertEquals("0.8", text(weightRow, R.id.compare_result_num));
        click(activity, R.id.immediately_btn);
        assertPictureShared(activity);
    }

    /** The gallery: two photos, taken on the days of Anna's measurements. */
    public static class Gallery extends ContentProvider {
        /**
         * This is set before the provider is registered. It is static because Robolectric creates
         * the provider instance itself.
         */
        static String[][] photos;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] photo : photos) {
                cursor.addRow(photo);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String[] photo(String name, String date) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4×4 PNG is written, so the path points at a decodable image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The millisecond time at noon of the given day is divided by 1000 to get whole seconds.
        // The parse uses the default time zone.
        long seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date + " 12:00").getTime() / 1000;
        return new String[]{file.getAbsolutePath(), String.valueOf(seconds)};
    }

    /** Style 3 with the photos of 1 and 2 March chosen. */
    private Activity photoStyle(String name) throws Exception {
        // The newer photo is listed first, yet the assertions still expect the earlier day as the
        // start date.
        Gallery.photos = new String[][]{photo("after.png", "2024-03-02"), photo("before.png", "2024-03-01")};
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity activity = openShare(name);
        click(activity, R.id.share_style3);
        AbsListView grid = activity.findViewById(R.id.gridView);
        // Ticking both grid boxes chooses the two photos, so the counter reads 2/2.
        for (int i = 0; i < 2; i++) {
            ((CheckBox) item(grid, i).findViewById(R.id.checkbox)).setChecked(true);
        }
        return activity;
    }

    @Test
    public void photoStyleComparesTheDaysOfTwoChosenPhotos() throws Exception {
        Activity activity = photoStyle("Anna");
        assertEquals("2/2", text(activity, R.id.checked_count));
        click(activity, R.id.compare_btn);
        // The start and end dates come from the photos' days, in date order.
        assertEquals("2024/03/01", text(activity, R.id.start_date));
        assertEquals("2024/03/02", text(activity, R.id.end_date));

        click(activity, R.id.create_pic);
        // The result arrives asynchronously. The loop sleeps 10 ms and drains the looper for up to
        // 200 rounds, about two seconds, until the value view becomes visible.
        for (int i = 0; i < 200 && activity.findViewById(R.id.weight_reduce_value).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.weight_reduce), text(activity, R.id.weight_reduce));
        // 61.0 − 60.2 = 0.8, shown here with a space before the unit.
        assertEquals("0.8 kg", text(activity, R.id.weight_reduce_value));
        assertPictureShared(activity);
    }

    @Test
    public void photoStyleForAMemberWithNoRecordEndsItsSearch() throws Exception {
        // A second member under the same login address, with a data table name but no readings
        // saved.
        UserInfo ben = new UserInfo();
        ben.setName("Ben");
        ben.setEmail(EMAIL);
        ben.setSex(1);
        ben.setBirthday("1985-04-02");
        ben.setHeight(180);
        ben.setDataTableName("userBen2");
        new UserInfosSQLiteDAO().saveUser(ben);
        Activity activity = photoStyle("Ben");
        click(activity, R.id.compare_btn);

        click(activity, R.id.create_pic);
        // This waits in the same way until the latest dialog closes. The assertion after the loop
        // fails if it is still showing after about two seconds.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportStyleGradesTheLatestMeasurement() {
        Activity activity = openShare();
        click(activity, R.id.share_style4);

        AbsListView list = activity.findViewById(R.id.nlv_share_style4);
        // The list wraps its adapter in a HeaderViewListAdapter, so the sections are read from the
        // wrapped adapter, starting at position 0.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        View weightSection = adapter.getWrappedAdapter().getView(0, null, list);
        assertEquals(app.getString(R.string.weight_report), text(weightSection, R.id.item_title));
        View weightCell = item(weightSection.findViewById(R.id.share_style4_gridview), 0);
        // Inside the report, the weight cell shows the latest value without a unit.
        assertEquals("60.2", text(weightCell, R.id.project_num));
        assertEquals("A", text(activity, R.id.grade));
        assertPictureShared(activity);
    }

    @Test
    public void saveToGalleryWritesThePicture() {
        // The write permission is granted before the activity starts, so the download proceeds on
        // the first click.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = openShare();
        click(activity, R.id.share_style4);
        click(activity, R.id.share_download);

        assertEquals(app.getString(R.string.download_to_pictures), ShadowToast.getTextOfLatestToast());
        // After saving, exactly one file ending in share_cache.png exists in the external cache,
        // and it is not empty.
        File[] saved = activity.getExternalCacheDir().listFiles((dir, name) -> name.endsWith("share_cache.png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The first insert that the shadow resolver recorded targets the external images
        // collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void saveToGalleryGoesOnOnceThePermissionIsGranted() {
        Activity activity = openShare();
        click(activity, R.id.share_style4);
        click(activity, R.id.share_download);
        // The click happens before the grant, and the save is then completed through the
        // fragment's permission-result callback below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ShareStyle4Fragment page = (ShareStyle4Fragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.zh_share_fragment_contain);
        // The fragment's callback is called directly, as the system would call it, with request
        // code 0 and a single granted result.
        page.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.download_to_pictures), ShadowToast.getTextOfLatestToast());
    }
}
