package com.landavio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.ILocationManager;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.custom.VerifyEditView;
import com.db.HistoryRecord_db;
import com.dravitro.indoor.IndoorConnectedActivity;
import com.dravitro.indoor.IndoorMainActivity;
import com.dravitro.indoor.IndoorStartRunActivity;
import com.dravitro.record.RecordDataActivity;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.me.activity.RegisterActivity;
import com.me.activity.RegisterCodeActivity;
import com.me.activity.SetGenderActivity;
import com.me.activity.SetSportTargetActivity;
import com.me.activity.SportTargetActivity;
import com.model.HistoryItemEntity;
import com.landavio.standin.ble.StandInDevice;
import com.landavio.standin.ble.StandInRadio;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowDialog;

import server.LandavioServer;

/** The host's part in the old version's tests: a user's stored login, Bluetooth, bound services and passing time. */
public final class OldHost {
    private OldHost() {
    }

    /** What a password login stores, read afresh as on a new start of the app. */
    public static void storedLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit().putInt("restart_login_local", 1)
                .putString("uid_local", "7").putString("username_local", "runner").putString("gender_local", "0")
                .putString("birthday_local", "1990-01-01").putString("height_local", "175").putString("weight_local", "70")
                .commit();
        Utility.PERSON = null;
    }

    /** The app started as its user starts it: the splash restores the stored login and opens the main tabs. */
    public static ActivityController<MainActivity> start() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
    }

    /** A phone with Bluetooth LE switched on, with all the stand-in machines in range, new (each test's clock starts again). */
    public static void bluetoothOn() {
        System.clearProperty("landavio.ble.device");
        StandInDevice.renew();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInRadio.start();
    }

    /** Location granted and switched on with GPS; the system's location service answers Settings.Secure's question about a
     *  provider from it (Robolectric's own answers no to every question). */
    public static LocationManager gpsOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLocationEnabled(true);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, (ILocationManager) Proxy.newProxyInstance(
                ILocationManager.class.getClassLoader(), new Class<?>[] {ILocationManager.class}, (proxy, method, args) ->
                        method.getName().equals("isProviderEnabledForUser") ? gps.isProviderEnabled((String) args[0]) : null));
        return gps;
    }

    /** Robolectric binds no service by itself: the real one is created and bound, as the system would. */
    public static <T extends IBinder> T bind(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        @SuppressWarnings("unchecked")
        T binder = (T) Robolectric.buildService(service).create().get().onBind(new Intent(app, service));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), binder);
        return binder;
    }

    /** Lets the app's own threads run in real time (the BLE service polls a machine every 200 ms) and the main looper in its time.
     *  The stand-in machines answer a write on the main looper, which runs what is due every 25 ms of the 250: an answer comes
     *  before the service sends the command again (it does so each 200 ms until answered, and a second answer would retire the
     *  next command in its list unsent, as a treadmill's speed limits after its model), as over the air. */
    public static void pass(int times, Duration each) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            for (long end = System.nanoTime() + 250_000_000L, left; (left = end - System.nanoTime()) > 0; ) {
                Thread.sleep(Math.max(1, Math.min(25, left / 1_000_000L)));
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(each);
        }
    }

    /** Passes time as above until the condition holds (the backend stand-in and the machines answer in real time), at most 20 s. */
    public static void passUntil(BooleanSupplier condition, Duration each) throws InterruptedException {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) pass(1, each);
    }

    /** The next start of this screen by the app, as time passes (other screens it starts meanwhile are passed over); null after 20 s. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            }
            pass(1, Duration.ofMillis(500));
        }
        return null;
    }

    /** Taps the shown text label where it stands on the screen (the page scrolled to it first), as a finger does: the tap goes to
     *  whatever takes a touch there, so an entry squeezed to nothing or covered by another is missed. */
    public static void tapLabel(Activity screen, String label) throws InterruptedException {
        pass(1, Duration.ofMillis(100));
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View view = found.stream().filter(v -> v.isShown() && ((TextView) v).getText().toString().equals(label)).findFirst().orElseThrow();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        pass(1, Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(1, Duration.ofMillis(100));
    }

    /** Whether the shown dialog names what it asks or tells (these words, shown once) above the button with this id. */
    public static boolean asksAbove(Dialog dialog, String words, int button) {
        View shown = dialog.getWindow().getDecorView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        shown.layout(0, 0, 480, shown.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        shown.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        return found.size() == 1 && found.get(0).isShown() && found.get(0).getBottom() <= dialog.findViewById(button).getTop();
    }

    /** A finger on the view as it stands on the 480x800 screen, held for the given time. */
    public static void press(View view, Duration held) throws InterruptedException {
        View screen = view.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " at " + x + "," + y, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && x > 0 && x < 480 && y > 0 && y < 800);
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        pass(1, held);
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        pass(1, Duration.ZERO); // a click is posted on the finger's lifting
    }

    /** Picks the stand-in machine named name on the indoor screen and connects it; returns the start of the mode screen that follows. */
    public static Intent connect(String name) throws InterruptedException {
        IndoorMainActivity indoor = Robolectric.buildActivity(IndoorMainActivity.class).setup().get();
        found(indoor, name);
        indoor.findViewById(R.id.start).performClick();
        return started(IndoorConnectedActivity.class);
    }

    /** Waits until the indoor screen shows it has found the stand-in machine named name, picked. */
    public static void found(IndoorMainActivity indoor, String name) throws InterruptedException {
        ViewPager devices = indoor.findViewById(R.id.viewpager);
        TextView shown = indoor.findViewById(R.id.device_name);
        // The pager lists the machines heard so far (refreshed every 8 s), shown once the screen has looked: paged through
        // until it shows the one named.
        passUntil(() -> {
            for (int i = 0; i < devices.getAdapter().getCount() && !shown.getText().toString().endsWith(name); i++)
                devices.setCurrentItem(i, false);
            return indoor.findViewById(R.id.container_device).isShown() && shown.getText().toString().endsWith(name);
        }, Duration.ofSeconds(1));
    }

    /** A free workout on the stand-in machine named name, started on its mode screen once limits (the machine's, which the
     *  run screen's controls follow) holds: its run screen past the countdown, the phone taking control on the Control tab. */
    public static ActivityController<IndoorStartRunActivity> freeRunUnderControl(String name, BooleanSupplier limits) throws InterruptedException {
        Intent connected = connect(name);
        passUntil(limits, Duration.ofMillis(250));
        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, connected).setup().get();
        modes.findViewById(R.id.start).performClick();
        ActivityController<IndoorStartRunActivity> runScreen = pastCountdown(started(IndoorStartRunActivity.class));
        press(runScreen.get().findViewById(R.id.indoor_text_control), Duration.ZERO);
        ShadowDialog.getLatestDialog().findViewById(R.id.outdoorbegin_confirm_btn).performClick(); // the phone takes control
        pass(1, Duration.ZERO);
        return runScreen;
    }

    /** A 1 km distance target on the stand-in treadmill, picked and run on the screens from connecting the machine to
     *  the end of the run (at 12 km/h); returns the start of its record screen, once the run is saved. */
    public static Intent treadmillRun() throws InterruptedException {
        BLEUtility.MAX_SPEED = 8; // as the app starts: the limits a machine gave stay in this static from test to test
        Intent connected = connect("FS-TREAD");
        passUntil(() -> BLEUtility.MAX_SPEED > 8, Duration.ofMillis(250)); // this machine's limits, which the run screen's controls follow
        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, connected).setup().get();
        modes.findViewById(R.id.set_target).performClick();
        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class, started(SportTargetActivity.class)).setup().get();
        target.findViewById(R.id.run_fast_distance).performClick();
        Robolectric.buildActivity(SetSportTargetActivity.class, shadowOf(target).getNextStartedActivityForResult().intent)
                .setup().get().findViewById(R.id.save_set).performClick();
        modes.findViewById(R.id.start).performClick();
        return runToItsEnd(pastCountdown(started(IndoorStartRunActivity.class)));
    }

    /** The run screen the intent opens, once its countdown has gone. */
    public static ActivityController<IndoorStartRunActivity> pastCountdown(Intent runOn) throws InterruptedException {
        ActivityController<IndoorStartRunActivity> runScreen = Robolectric.buildActivity(IndoorStartRunActivity.class, runOn).setup();
        View countdown = runScreen.get().findViewById(R.id.begin_map_linearlayout);
        passUntil(() -> countdown.getVisibility() == View.GONE, Duration.ofSeconds(1));
        return runScreen;
    }

    /** A run on its screen past the countdown, run at 12 km/h to its end (its target's or its route's); returns the start of
     *  its record screen, once the run is saved. */
    public static Intent runToItsEnd(ActivityController<IndoorStartRunActivity> runScreen) throws InterruptedException {
        runScreen.get().findViewById(R.id.speed_12).performClick();
        Intent record = null;
        for (int i = 0; i < 100 && record == null; i++) {
            pass(1, Duration.ofSeconds(10));
            // Past 200 m the screen keeps the run each second (real time), and its record is the last kept: the machine's clock
            // stands still until the screen has kept what this round ran.
            HistoryItemEntity kept = IndoorStartRunActivity.lastItemEntity;
            passUntil(() -> kept == null || IndoorStartRunActivity.lastItemEntity != kept, Duration.ZERO);
            Intent next = shadowOf(runScreen.get()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(RecordDataActivity.class.getName())) record = next;
        }
        runScreen.pause().stop().destroy(); // the run screen has finished itself
        // The run is kept once the server has answered its upload, which the record screen does not wait for.
        HistoryItemEntity run = (HistoryItemEntity) record.getSerializableExtra("data");
        HistoryRecord_db history = new HistoryRecord_db(RuntimeEnvironment.getApplication());
        passUntil(() -> history.select(String.valueOf(run.getUid())).stream().anyMatch(saved -> saved.getDatetime().equals(run.getDatetime())),
                Duration.ofMillis(500));
        return record;
    }

    /** Registers an account through the screens, on the backend stand-in; returns the start of the screen that comes after the code. */
    public static Intent register(String email) throws Exception {
        RegisterCodeActivity code = Robolectric.buildActivity(RegisterCodeActivity.class, registering(email)).setup().get();
        ((VerifyEditView) code.findViewById(R.id.edtTxtVerify)).setText(LandavioServer.shared().codeFor(email));
        return started(SetGenderActivity.class);
    }

    /** Sends an account's registration (password "secret1") through the screens; returns the start of the code screen. */
    public static Intent registering(String email) throws Exception {
        LandavioServer.shared();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_but).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.register_account)).setText(email);
        ((EditText) register.findViewById(R.id.register_password1)).setText("secret1");
        ((EditText) register.findViewById(R.id.register_nickname)).setText("Runner");
        register.findViewById(R.id.register_btn).performClick();
        return started(RegisterCodeActivity.class);
    }
}
