package landavio.xm.landavio.ui.map;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.prefs.PrefsHelper;

import com.landavio.R;
import com.landavio.standin.ble.StandInDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.record.RecordsTest;
import landavio.xm.landavio.ui.record.SportRecordActivity;
import landavio.xm.landavio.ui.sport.ResultActivity;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;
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

import org.json.JSONObject;

import server.LandavioServer;

/** A popular route of the route list opens on its map, and its start runs it on the map run screen (the stand-in treadmill chosen on the sport tab starts and its distance grows); End saves the run. */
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
    public void myRouteDetailShowsItsRoute() throws Exception {
        int uid = account("lx3mine@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        int mid = call("maproute/createMapModel?uid=" + uid + "&start_name=Park&end_name=Lake&distance=1500&time=600")
                .getJSONObject("data").getInt("id");

        // Opened as a row of the my-routes list opens it: with the route's id.
        Intent open = new Intent(FSApplication.getAppContext(), MyMapRouteDetailActivity.class).putExtra("mid", mid + "");
        MyMapRouteDetailActivity detail = Robolectric.buildActivity(MyMapRouteDetailActivity.class, open).setup().get();
        // It shows the route from this version's own model: its 1500 m in kilometres, its 10 minutes, its start.
        runUntil(() -> "1.5".equals(detail.binding.tvDistance.getText().toString()));
        assertEquals("1.5", detail.binding.tvDistance.getText().toString());
        assertEquals("10", detail.binding.tvTime.getText().toString());
        ViewGroup timeRow = (ViewGroup) detail.binding.tvTime.getParent(); // with its label and unit
        assertEquals("Time", ((TextView) timeRow.getChildAt(0)).getText().toString());
        assertEquals("min", ((TextView) timeRow.getChildAt(2)).getText().toString());
        assertEquals("Park", detail.binding.tvStartName.getText().toString());
    }

    @Test
    public void aPopularRouteIsRunOnTheMapAndSaved() throws Exception {
        int uid = account("lx3route@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");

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

        // This version's route list: a popular route's row opens this version's route detail.
        MapModeActivity modes = Robolectric.buildActivity(MapModeActivity.class).setup().get();
        PopularRouteFragment popular = (PopularRouteFragment) modes.fragments.get(0);
        runUntil(() -> popular.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Its row gives the route's time in minutes, as its detail does.
        assertEquals("20", ((TextView) popular.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.map_time_value)).getText().toString());
        // Each value stands with its label (Completed .. times, as many as its detail counts), and the list fills the page.
        TextView completed = popular.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.map_finish_value);
        assertEquals("Completed", ((TextView) ((ViewGroup) completed.getParent()).getChildAt(0)).getText().toString());
        assertEquals(modes.vpMode.getHeight(), popular.binding.refreshLayout.getBottom());
        popular.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(modes).getNextStartedActivity();
        assertEquals(PopularMapRouteDetailActivity.class.getName(), open.getComponent().getClassName());
        PopularMapRouteDetailActivity detail = Robolectric.buildActivity(PopularMapRouteDetailActivity.class, open).setup().get();
        runUntil(() -> detail.latLonPoints != null && detail.latLonPoints.size() > 1);
        // It shows the route from this version's own model: its 937 m in kilometres, its 20 minutes, its crossing.
        runUntil(() -> "0.93".equals(detail.binding.tvDistance.getText().toString()));
        assertEquals("0.93", detail.binding.tvDistance.getText().toString());
        assertEquals("20", detail.binding.tvTime.getText().toString());
        assertEquals("1", detail.binding.tvCrossingTotal.getText().toString());
        assertEquals(detail.binding.tvCompleteNum.getText().toString(), completed.getText().toString());
        Intent result = runToResult(detail);
        ResultActivity resultScreen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        runUntil(() -> {
            try {
                return call("record/getRecordDataNewPage2?uid=" + uid).toString().contains("\"distance\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject row = call("record/getRecordDataNewPage2?uid=" + uid).getJSONArray("data").getJSONObject(0)
                .getJSONArray("list").getJSONObject(0);
        assertTrue(row.getDouble("distance") > 0);

        // The records list opens the run's detail with the averages the result screen sent and the machine it ran on.
        SportResultRecordActivity record = RecordsTest.newestOfTheWeek(Robolectric.buildActivity(SportRecordActivity.class).setup().get());
        assertEquals(String.valueOf(resultScreen.averageSpeed), record.tvResultAverageSpeed.getText().toString());
        assertEquals("LandavioTreadmill FS-TREAD", record.tvRecordDeviceName.getText().toString());

        // A second route run in the session: the machine the first one let go drives it again, and it is saved too.
        Robolectric.buildActivity(ResultActivity.class, runToResult(detail)).setup();
        runUntil(() -> runs(uid) == 2);
        assertEquals(2, runs(uid));
    }

    static int runs(int uid) {
        try {
            return call("record/getRecordDataNewPage2?uid=" + uid).getJSONArray("data").getJSONObject(0).getJSONArray("list").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Start on the route's detail: the run screen drives the treadmill (its distance grows), and End gives the result screen. */
    static Intent runToResult(PopularMapRouteDetailActivity detail) throws Exception {
        detail.binding.btnStart.performClick();
        Intent run = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapRunActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(detail.latLonPoints.size(), run.getParcelableArrayListExtra("routeLine").size());
        MapRunActivity running = Robolectric.buildActivity(MapRunActivity.class, run).setup().get();
        for (int i = 0; i < 40 && running.distanceKm == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertTrue(running.distanceKm > 0);
        // While it runs only Stop shows; Stop gives way to Continue and End.
        assertTrue(running.btStopSport.isShown());
        assertFalse(running.llContinue.isShown() || running.llOver.isShown());

        // End: the treadmill stops, and the result screen saves the run.
        running.findViewById(R.id.bt_stop_sport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(running.llContinue.isShown() && running.llOver.isShown() && !running.btStopSport.isShown());
        running.findViewById(R.id.ll_over).performClick();
        Intent result = null;
        for (int i = 0; i < 60 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
            Intent next = shadowOf(running).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(ResultActivity.class.getName())) result = next;
        }
        assertNotNull(result);
        return result;
    }
}
