// Stand-in for the device's launcher (and for the person using the phone): starts the app under Robolectric
// from the manifest's MAIN/LAUNCHER activity, with the app's server stand-in running, the Health Connect
// stand-in installed, the runtime permissions granted and the simulated scale loaded (scale.weight and
// scale.impedance, default 72.5 kg / 500 ohm). It walks welcome -> login (registers a new account) -> home,
// adds the first member, turns Bluetooth on so that the app finds the scale and weighs, opens each tab and
// saves a screenshot of every screen under target/screens/. Run: mvn -B test -Dtest=StartApp
// (the name matches none of surefire's default includes, so a plain `mvn test` leaves it out).
package host;

import static com.raltazo.iweight.ServerTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.utils.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import aicare.net.cn.iweightlibrary.entity.FatData;
import host.healthconnect.HealthConnectStandIn;
import host.healthconnect.ShadowHealthConnectManager;
import host.healthconnect.ShadowPermissionController;
import host.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowHealthConnectManager.class, ShadowPermissionController.class})
public class StartApp {
    private static final File SCREENS = new File("target/screens");
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        AppServer.shared();
        HealthConnectStandIn.install(context);
        HealthConnectStandIn.grant(context, "android.permission.health.WRITE_WEIGHT", "android.permission.health.READ_WEIGHT");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        System.setProperty("scale.weight", System.getProperty("scale.weight", "72.5"));
        System.setProperty("scale.impedance", System.getProperty("scale.impedance", "500"));
        SCREENS.mkdirs();

        // the launcher starts the manifest's MAIN/LAUNCHER activity
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // A real launcher shows one icon for each MAIN/LAUNCHER activity the package declares;
        // this one takes only the first match and starts it directly.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<? extends Activity> welcome = start(launch);
        shot(welcome.get(), "01-welcome", "launcher " + launcher.activityInfo.name + ", privacy consent shown");

        welcome.get().findViewById(R.id.btn_agreement).performClick();
        ActivityController<? extends Activity> main = follow(welcome);
        ActivityController<? extends Activity> login = follow(main);
        shot(login.get(), "02-login", "consent given; no saved login, so " + main.get().getClass().getSimpleName() + " opened "
                + login.get().getClass().getSimpleName());

        String email = "start" + System.currentTimeMillis() + "@example.com";
        click(login.get(), R.id.tv_regiter);
        ((EditText) login.get().findViewById(R.id.et_login_address)).setText(email);
        ((EditText) login.get().findViewById(R.id.et_login_password)).setText("secret1");
        click(login.get(), R.id.iv_privacy);
        click(login.get(), R.id.btn_login_register);
        // a new account has no member: the login opens the first member's screen, which opens the home
        ActivityController<? extends Activity> add = follow(login);
        ((EditText) add.get().findViewById(R.id.et_user_name)).setText("Anna");
        shot(add.get(), "03-add-member", "registered and logged in as " + email + "; the new account's first member: Anna");
        click(add.get(), R.id.btn_edit_user_query);
        main = follow(add);
        Activity home = main.get();
        BottomNavigationView nav = home.findViewById(R.id.main_nav);
        shot(home, "04-home", "home of Anna, before weighing");

        // Bluetooth goes on, as the system reports it: the home scans, connects to the scale and it weighs
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Enabling the shadow adapter does not notify the app, so the state-change broadcast that
        // a device would send when Bluetooth turns on is sent here by hand.
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        UserInfosSQLiteDAO dao = new UserInfosSQLiteDAO();
        UserInfo anna = dao.queryCurrentUser("Anna", email, false);
        FatData saved = waitFor(() -> dao.getLatestData(anna.getDataTableName()).getWeight() > 0 ? dao.getLatestData(anna.getDataTableName()) : null);
        shot(home, "05-measured", "scale " + System.getProperty("scale.mac", "C4:7C:8D:00:00:01") + " weighed; saved for Anna: "
                + DataUtils.getKgWeight(saved) + " kg, " + saved.getAdc() + " ohm, body fat " + saved.getBfr() + " %, BMI "
                + saved.getBmi() + ", BMR " + saved.getBmr() + "; home shows " + text(home, R.id.tv_weight_data) + " " + text(home, R.id.tv_weight_unit));

        nav.setSelectedItemId(R.id.nav_record);
        idle();
        shot(home, "06-record", "tab " + nav.getMenu().findItem(R.id.nav_record).getTitle() + ": "
                + dao.getHomeHeaderDataList(anna.getDataTableName(), 100).size() + " record(s) of Anna");
        nav.setSelectedItemId(R.id.nav_community);
        idle();
        TabLayout tabs = home.findViewById(R.id.table_layout_community);
        shot(home, "07-community", "tab " + nav.getMenu().findItem(R.id.nav_community).getTitle() + ": pages "
                + tabs.getTabAt(0).getText() + ", " + tabs.getTabAt(1).getText());
        nav.setSelectedItemId(R.id.nav_my);
        idle();
        shot(home, "08-my", "tab " + nav.getMenu().findItem(R.id.nav_my).getTitle() + ": member " + text(home, R.id.tv_my_header_title));
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Starts the activity the given one started, as the system would; a finished one is destroyed. */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from) throws Exception {
        // Under Robolectric a started activity is only recorded as an intent and is never created,
        // unlike on a device. The next screen comes into being only when follow builds it from
        // that intent. A finishing activity stays alive until follow destroys it.
        ActivityController<? extends Activity> next = start(waitFor(() -> shadowOf(from.get()).getNextStartedActivity()));
        if (from.get().isFinishing()) {
            from.pause().stop().destroy();
        }
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void shot(Activity activity, String name, String summary) throws IOException {
        idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getPath() + "  " + summary);
    }
}
