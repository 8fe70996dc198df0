package com.xm.landavio.sport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.DeviceInfo;
import app.prefs.PrefsHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landavio.standin.ble.StandInDevice;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.main.activity.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.LandavioServer;

/** What the Java sport screens' tests share: a signed-in user on the backend stand-in, a connected stand-in machine, time. */
public final class SportTestKit {
    private SportTestKit() {
    }

    /** What a stand-in machine is doing, read from its field (the treadmill's speed in 0.1 km/h, incline, state, calories,
     *  seconds; a bike's or rower's resistance). */
    public static int machine(String mac, String field) {
        StandInDevice device = StandInDevice.find(mac);
        try {
            java.lang.reflect.Field value = device.getClass().getDeclaredField(field);
            value.setAccessible(true);
            return ((Number) value.get(device)).intValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The GPS as the app finds it on a phone outdoors: location allowed, the GPS provider on. */
    public static LocationManager gpsOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    /** A fix from the GPS, now, on a street going north: step i about 55 m from its start (31.2304, 121.4737). */
    public static void fix(LocationManager gps, int i) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304 + i * 0.0005);
        fix.setLongitude(121.4737);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(fix);
    }

    /** Lets the main looper (the machine, the app) and the server's threads run until done holds or 5 minutes of app time pass. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 300);
    }

    /** Lets the main looper and the server run until done holds or seconds of app time pass. */
    public static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Calls an endpoint of the backend stand-in, as the app's HTTP layer does, and returns its reply. */
    public static JsonObject call(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(LandavioServer.shared().baseUrl()).append("api/").append(path).append('?');
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection http = (HttpURLConnection) new URL(url.toString()).openConnection();
        http.setRequestMethod("POST");
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Waits until the replies that an earlier test left under way on the app's HTTP client have come and run on the main
     *  looper, so that none lands in this test (a late user/getUserInfo reply would write the earlier user's uid). */
    public static void settle() throws Exception {
        java.lang.reflect.Field field = app.common.core.net.api.ApiClient.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
        for (int i = 0; i < 1000 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user with a password, signed in as the Java version keeps it (the uid in the "config" preferences). */
    public static String signedIn() throws Exception {
        settle();
        String email = "me" + System.nanoTime() + "@mail.example";
        call("user/regByAccount", "username", email, "type", "email");
        call("user/setPassword", "username", email, "type", "email", "appkey", "landavio", "password", "secret1");
        String uid = call("user/login", "username", email, "password", "secret1").getAsJsonObject("data").get("id").getAsString();
        PrefsHelper.putString2("uid", uid);
        return uid;
    }

    /** Scans and connects the stand-in machine named name, as the device list of the sport tab does. */
    public static FitScanModel connect(String name) throws Exception {
        StandInDevice.renew(); // new machines: each test's clock starts again
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get(); // resets the last session's data
        FitScanModel scan = new ViewModelProvider(host).get(FitScanModel.class);
        scan.scan();
        waitFor(() -> scan.getScanDevices().getValue() != null);
        List<DeviceInfo> found = scan.getScanDevices().getValue();
        for (int i = 0; i < found.size(); i++) {
            if (found.get(i).getName().equals(name)) scan.connect(i);
        }
        waitFor(() -> scan.getSportManager().getValue() != null
                && scan.getSportManager().getValue().getCurrentDevice().getBleDevice().isConnected());
        return scan;
    }

    /** The screens host started so far whose class is screen (the last one), or null. */
    public static Intent started(Activity host, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        return found;
    }

    /** The start of screen by host, waited for; the test fails when none comes. */
    public static Intent next(Activity host, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(host, screen)) != null);
        org.junit.Assert.assertNotNull(screen.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /** Taps row position of a list where the row listens: the row itself or the first of its views that does; a row already
     *  laid out is tapped at once (the window's own next layout may give the list another size). */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        if (list.findViewHolderForAdapterPosition(position) == null) waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps a view and lets the main looper run (a debounced click listener takes the next tap only then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tap(View view) {
        if (view.hasOnClickListeners()) {
            click(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A finger on the view where it stands on the 480x800 screen, once it is there (a pager slides its page in as frames are
     *  drawn); fails when it never comes onto the screen with a size. */
    public static void tapOnScreen(View view) {
        View screen = view.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        int[] at = {-1, -1};
        for (int i = 0; i < 100 && !(at[0] >= 0 && at[0] < 480 && view.isShown()); i++) {
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            screen.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.getLocationInWindow(at);
        }
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " at " + x + "," + y, view.isShown() && view.getHeight() > 0 && x > 0 && x < 480 && y > 0 && y < 800);
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown word label where it stands on the 480x800 screen, as a finger does: the touch goes to whatever takes it
     *  there; fails when no such word shows. */
    public static void tapLabel(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        tapOnScreen(found.stream().filter(v -> v.isShown() && ((TextView) v).getText().toString().equals(label)).findFirst()
                .orElseThrow(() -> new AssertionError("no " + label + " shown")));
    }

    /** Where the view stands on the 480x800 screen (left, top, right, bottom); fails when it is not shown there with a size. */
    private static int[] onScreen(View view) {
        View screen = view.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " at " + at[0] + "," + at[1], view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= 800);
        return new int[] {at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    /** Fails unless the views stand one under another on the 480x800 screen, in this order. */
    public static void readDown(View... views) {
        for (int i = 1; i < views.length; i++) assertTrue(views[i] + " under " + views[i - 1], onScreen(views[i])[1] >= onScreen(views[i - 1])[3]);
    }

    /** Fails unless control stands on the right of field on the 480x800 screen, level with it (an eye beside its password). */
    public static void beside(View field, View control) {
        int[] f = onScreen(field), c = onScreen(control);
        assertTrue(control + " beside " + field, c[0] >= f[2] && (c[1] + c[3]) / 2 > f[1] && (c[1] + c[3]) / 2 < f[3]);
    }
}
