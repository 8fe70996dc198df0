package landavio.xm.landavio.ui.map;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.prefs.PrefsHelper;

import com.landavio.R;
import com.landavio.standin.ble.StandInDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

import org.junit.BeforeClass;
import app.core.BleClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.LandavioServer;

/** A saved route opens on its map, and its start runs it on the map run screen: the stand-in treadmill chosen on the sport tab starts and its distance grows. */
@RunWith(RobolectricTestRunner.class)
public class RouteRunTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    static SportDeviceFragment sportTab(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SportDeviceFragment) return (SportDeviceFragment) f;
            SportDeviceFragment inner = f.isAdded() ? sportTab(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The stand-in machines go back to the default set, and the Bluetooth client to no device, for the tests after this one. */
    @After
    public void allMachinesInRange() throws Exception {
        System.clearProperty("landavio.ble.device");
        StandInDevice.renew();
        BleClient.getInstance().disconnectAll();
    }

    @Test
    public void aSavedRouteIsRunOnTheMap() throws Exception {
        int uid = account("lx3route@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        String mid = call("maproute/createMapModel?uid=" + uid + "&title=Park&distance=1200"
                + "&long_lat_params=%5B%5B%22113.93%22%2C%2222.53%22%5D%2C%5B%22113.94%22%2C%2222.54%22%5D%5D").getJSONObject("data").get("id").toString();

        BleClient.getInstance().disconnectAll();
        System.setProperty("landavio.ble.device", "treadmill");
        StandInDevice.renew();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20 && FSApplication.getCurrentBluetoothDevice() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        SportDeviceFragment sport = sportTab(main.getSupportFragmentManager());
        Thread.sleep(600);
        sport.onViewClicked(sport.getView().findViewById(R.id.ll_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent open = new Intent().putExtra("mid", mid).putExtra("deviceType", "0");
        MyMapRouteDetailActivity detail = Robolectric.buildActivity(MyMapRouteDetailActivity.class, open).setup().get();
        runUntil(() -> detail.binding.btnStart.getVisibility() == View.VISIBLE);
        detail.binding.btnStart.performClick();
        Intent run = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapRunActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(2, run.getParcelableArrayListExtra("routeLine").size());
        assertEquals(1200, run.getIntExtra("distance", 0));
        MapRunActivity running = Robolectric.buildActivity(MapRunActivity.class, run).setup().get();
        for (int i = 0; i < 10 && running.sportData == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertEquals(1200f, running.totalDistance, 0f);
        assertTrue(running.sportData.getMaxSpeed() > 0);
        for (int i = 0; i < 30 && running.distanceKm == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertTrue(running.distanceKm > 0);
    }
}
