package landavio.xm.landavio.ui.sport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.BleClient;
import app.prefs.PrefsHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landavio.R;
import com.landavio.standin.ble.StandInDevice;
import com.xm.landavio.common.dao.TreadmillDataUtils;

import app.core.common.util.AppConstants;
import app.util2.Validator;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.LandavioServer;

/** What the landavio.xm workout tests share: the backend stand-in, a signed-in user, the stand-in treadmill, time. */
public final class LxbKit {
    private LxbKit() {
    }

    /** Lets the main looper (the machine, the app) and the server's threads run until done holds, at most 5 minutes of app time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** An endpoint of the backend stand-in, called as the app's HTTP layer calls it. */
    static JsonObject call(String path, String... params) throws Exception {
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

    /** A new user, signed in as the app keeps it (the uid in the settings). */
    public static String signedIn() throws Exception {
        com.xm.landavio.sport.SportTestKit.settle();
        String email = "runner" + System.nanoTime() + "@mail.example";
        call("user/regByAccount", "username", email, "type", "email");
        call("user/setPassword", "username", email, "type", "email", "appkey", "landavio", "password", "secret1");
        String uid = call("user/login", "username", email, "password", "secret1").getAsJsonObject("data").get("id").getAsString();
        PrefsHelper.putString("uid", uid);
        return uid;
    }

    /** A tap as a user makes it: not within half a second of the last one (the app drops double taps). */
    static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The next start of screen by host, as time passes; null when none comes. */
    static Intent started(Activity host, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** After a test: the stand-in machines back to the default set, and the Bluetooth client to no device. */
    public static void allMachinesInRange() {
        System.clearProperty("landavio.ble.device");
        StandInDevice.renew();
        BleClient.getInstance().disconnectAll();
    }

    /** Only the stand-in treadmill in range, none chosen yet, Bluetooth on. */
    public static void onlyTreadmillInRange() throws Exception {
        onlyInRange("treadmill");
    }

    /** Only this stand-in machine (treadmill, bike, ...) in range, none chosen yet, Bluetooth on. */
    public static void onlyInRange(String machine) throws Exception {
        IndoorSportDataModel.sportDataLiveData = null;
        nextMachine(machine);
    }

    /** As onlyInRange, but the last workout's data stays, as when the user moves on to another machine in the same run of the app. */
    static void nextMachine(String machine) throws Exception {
        BleClient.getInstance().disconnectAll();
        // The app keeps the chosen machine, the last workout's data, the frame reader and the last tap's time in statics, which outlive a test.
        FSApplication.setCurrentBluetoothDevice(null);
        FSApplication.setBluetoothDevices(new java.util.ArrayList<>());
        AppConstants.currentDevice = null;
        Validator.lastClickTime = 0;
        Field reader = TreadmillDataUtils.class.getDeclaredField("instance");
        reader.setAccessible(true);
        reader.set(null, null);
        System.setProperty("landavio.ble.device", machine);
        StandInDevice.renew();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Only the stand-in treadmill in range, found by the sport tab's scan (the tab is returned). */
    static SportDeviceFragment treadmillFound() throws Exception {
        onlyTreadmillInRange();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SportDeviceFragment sport = find(main.getSupportFragmentManager(), SportDeviceFragment.class);
        waitFor(() -> FSApplication.getCurrentBluetoothDevice() != null && FSApplication.getCurrentBluetoothDevice().getDeviceType() != null);
        return sport;
    }

    /** The stand-in treadmill, found by the sport tab's scan and connected with its start button. */
    static Intent treadmillConnected() throws Exception {
        SportDeviceFragment sport = treadmillFound();
        tap(sport.getView().findViewById(R.id.ll_start));
        return started(sport.getActivity(), SetTargetActivity.class);
    }
}
