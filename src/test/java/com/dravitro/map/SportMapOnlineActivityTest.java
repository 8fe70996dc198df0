/*
 * Walks online routes end to end under Robolectric: SportMapOnlineActivity lists them,
 * MapOnlineDetailActivity shows and keeps one, and IndoorMainActivity with IndoorStartRunActivity
 * runs it on a treadmill reached through BaseBleService. Three helpers chain. firstRoute opens the
 * list's first route and returns its detail intent. keptRoute adds that route to the user's own
 * and waits for the delete button as the sign it is kept. routeRun goes from a detail through the
 * indoor screen to a run screen past its countdown. setUp starts LandavioServer, logs in, turns
 * Bluetooth on and binds the service before each test. tearDown destroys any run screen a test
 * stored, then disconnects and stops StandInRadio. Score records saved on the server through
 * SportTestKit are deleted afterwards, because other tests count the route's runs.
 */
package com.dravitro.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.db.HistoryRecord_db;
import com.dravitro.competition.MapOnlineDetailActivity;
import com.dravitro.indoor.IndoorConnectedActivity;
import com.dravitro.indoor.IndoorMainActivity;
import com.dravitro.indoor.IndoorStartRunActivity;
import com.dravitro.record.RecordDataActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.standin.ble.StandInRadio;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.model.HistoryItemEntity;
import com.model.RankModel;
import com.utils.Arith;
import com.xm.landavio.sport.SportTestKit;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.LandavioServer;

/** A route run: an online route, its detail, the indoor screen connecting the stand-in treadmill, and the run along the route. */
@RunWith(RobolectricTestRunner.class)
public class SportMapOnlineActivityTest {
    private BaseBleService.MyBinder binder;
    /**
     * Only tests whose run screen must outlive the test body set this. tearDown destroys it first,
     * so the run stops before the device is disconnected.
     */
    private ActivityController<IndoorStartRunActivity> runScreen;

    @After
    public void tearDown() {
        if (runScreen != null) runScreen.pause().stop().destroy();
        binder.unConnect();
        StandInRadio.stop();
    }

    @Before
    public void setUp() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
    }

    /** The first online route, opened from the route list; returns the start of its detail. */
    private static Intent firstRoute() throws InterruptedException {
        // A fresh route list is built on each call, so each call starts from the server's current
        // list.
        SportMapOnlineActivity routes = Robolectric.buildActivity(SportMapOnlineActivity.class).setup().get();
        ListView list = routes.getListView();
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        Intent detail = null;
        // This allows up to 40 tries. Each try taps the first row, passes half a second and checks
        // for a started activity, and the loop stops once one is recorded. If none is recorded,
        // detail stays null and the assertion line below fails on it.
        for (int i = 0; i < 40 && detail == null; i++) { // a route opens once its picture has come
            list.performItemClick(list.getChildAt(0), 0, 0);
            OldHost.pass(1, Duration.ofMillis(500));
            detail = shadowOf(routes).getNextStartedActivity();
        }
        assertEquals(MapOnlineDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    /** The first online route kept as the user's own (its points downloaded); returns the start of its detail. */
    private static Intent keptRoute() throws InterruptedException {
        Intent detail = firstRoute();
        // The detail screen is built from firstRoute's intent. That same intent is returned, so
        // callers can open the route again.
        MapOnlineDetailActivity route = Robolectric.buildActivity(MapOnlineDetailActivity.class, detail).setup().get();
        route.findViewById(R.id.map_btn_add).performClick(); // the route's points are downloaded and kept
        View added = route.findViewById(R.id.map_local_delete);
        // The delete button becoming visible is taken as the sign that the route's points are
        // kept.
        OldHost.passUntil(() -> added.getVisibility() == View.VISIBLE, Duration.ofMillis(500));
        assertEquals(View.VISIBLE, added.getVisibility());
        return detail;
    }

    /** The route's run on the stand-in treadmill, started from its detail: its run screen past the countdown. */
    private static ActivityController<IndoorStartRunActivity> routeRun(MapOnlineDetailActivity route) throws InterruptedException {
        // This button launches IndoorMainActivity, and Robolectric's recorded intent is used to
        // build it.
        route.findViewById(R.id.map_online_link_sport).performClick();
        IndoorMainActivity indoor = Robolectric.buildActivity(IndoorMainActivity.class, shadowOf(route).getNextStartedActivity()).setup().get();
        // Nine seconds pass in one step, so the indoor screen can scan and connect a machine of
        // the route's kind before Start is pressed.
        OldHost.pass(1, Duration.ofSeconds(9));
        indoor.findViewById(R.id.start).performClick();
        Intent runOn = OldHost.started(IndoorStartRunActivity.class);
        OldHost.passUntil(() -> BLEUtility.MAX_SPEED > 8, Duration.ofMillis(250)); // the treadmill's limits, which the run screen's controls follow
        // pastCountdown returns the run screen's controller. The caller owns it and must destroy
        // it.
        return OldHost.pastCountdown(runOn);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theRouteListsTabsAndMyRoutesAnswerATap() throws Exception {
        SportMapOnlineActivity routes = Robolectric.buildActivity(SportMapOnlineActivity.class).setup().get();
        // Tabs are found by their label text. After a tap on the bike tab only the bike button may
        // be checked.
        OldHost.tapLabel(routes, routes.getString(R.string.lbl_exercise_bike));
        assertTrue(((RadioButton) routes.findViewById(R.id.maponline_stationarybikes)).isChecked());
        assertFalse(((RadioButton) routes.findViewById(R.id.maponline_treadminll)).isChecked()); // one machine's routes at a time
        OldHost.tapLabel(routes, routes.getString(R.string.my_route));
        // My routes opens a separate activity instead of switching tabs, so the recorded intent is
        // checked.
        assertEquals(SportMapOnlineLocalActivity.class.getName(), shadowOf(routes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myRoutesListTheKeptRoute() throws Exception {
        // mid identifies the route. It is read from the IndoorMapDataBean serialized in the detail
        // intent, the same kind of object the list's adapter holds.
        int mid = ((IndoorMapDataBean) keptRoute().getSerializableExtra(MapOnlineDetailActivity.MAP_ONLINE)).getMid();
        SportMapOnlineLocalActivity mine = Robolectric.buildActivity(SportMapOnlineLocalActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.swipemenulistview);
        OldHost.passUntil(() -> list.getAdapter().getCount() > 0, Duration.ofMillis(500));
        // Only the first item is compared: the kept route must lead the list.
        assertEquals(mid, ((IndoorMapDataBean) list.getAdapter().getItem(0)).getMid());
    }

    @Test
    public void aKeptRouteIsDeleted() throws Exception {
        Intent detail = keptRoute();
        int mid = ((IndoorMapDataBean) detail.getSerializableExtra(MapOnlineDetailActivity.MAP_ONLINE)).getMid();
        MapOnlineDetailActivity route = Robolectric.buildActivity(MapOnlineDetailActivity.class, detail).setup().get();
        route.findViewById(R.id.map_local_delete).performClick();
        OldHost.passUntil(route::isFinishing, Duration.ofMillis(500));
        assertTrue(route.isFinishing());
        // myMids is a static collection on SportMapOnlineActivity holding the user's kept route
        // ids. The deleted id must be gone from it.
        assertFalse(SportMapOnlineActivity.myMids.contains(mid));
    }

    @Test
    public void theTreadmillsMapTabOffersTheKeptRoute() throws Exception {
        // The returned intent is unused. The call is made so a route is kept before the machine's
        // map mode asks for the kept routes.
        keptRoute();
        IndoorConnectedActivity modes = Robolectric.buildActivity(IndoorConnectedActivity.class, OldHost.connect("FS-TREAD")).setup().get();
        modes.findViewById(R.id.radio_map).performClick(); // the kept routes are synced with the server's
        AdapterView<?> covers = modes.findViewById(R.id.fancyCoverFlow);
        OldHost.passUntil(() -> covers.getAdapter().getCount() > 0, Duration.ofMillis(500));
        // Exactly one cover is expected: the single route kept in this test.
        assertEquals(1, covers.getAdapter().getCount());
    }

    @Test
    public void anOnlineRouteIsRunOnTheTreadmill() throws Exception {
        Intent detail = keptRoute();
        MapOnlineDetailActivity route = Robolectric.buildActivity(MapOnlineDetailActivity.class, detail).setup().get(); // opened again: the run is offered
        route.findViewById(R.id.map_online_link_sport).performClick();
        Intent run = shadowOf(route).getNextStartedActivity();
        assertEquals(IndoorMainActivity.class.getName(), run.getComponent().getClassName());
        IndoorMainActivity indoor = Robolectric.buildActivity(IndoorMainActivity.class, run).setup().get();
        // Mode 5 is already in the global BLEUtility.INDOORRUN_MODE when the indoor screen opens
        // for a route, before any machine is connected.
        assertEquals(5, BLEUtility.INDOORRUN_MODE);
        OldHost.pass(1, Duration.ofSeconds(9)); // only the machines of the route's kind are offered: the treadmill
        indoor.findViewById(R.id.start).performClick();
        Intent runOn = OldHost.started(IndoorStartRunActivity.class); // once the treadmill is connected
        assertEquals(IndoorStartRunActivity.class.getName(), runOn.getComponent().getClassName());

        // Stored in the field so tearDown destroys the run screen even if an assertion below
        // fails.
        runScreen = OldHost.pastCountdown(runOn);
        IndoorStartRunActivity running = runScreen.get();
        // The camera target at the start is recorded so it can be compared once the distance has
        // grown.
        LatLng start = ((MapView) running.findViewById(R.id.map)).getMap().getCameraPosition().target;
        TextView distance = running.findViewById(R.id.indoor_map_distance);
        // The test waits until the distance text holds a nonzero digit and the camera has left its
        // starting point. The running belt produces both.
        OldHost.passUntil(() -> distance.getText().toString().matches(".*[1-9].*") // at the belt's least speed
                && !start.equals(((MapView) running.findViewById(R.id.map)).getMap().getCameraPosition().target), Duration.ofSeconds(4));
        assertTrue(distance.getText().toString(), Double.parseDouble(distance.getText().toString()) > 0);
        assertNotEquals(start, ((MapView) running.findViewById(R.id.map)).getMap().getCameraPosition().target); // the runner moves along
    }

    @Test
    public void myScoreComesBackWithTheRoutesRunsWhenTheScreenIsMadeAgain() throws Exception {
        Intent detail = firstRoute();
        int mid = ((IndoorMapDataBean) detail.getSerializableExtra(MapOnlineDetailActivity.MAP_ONLINE)).getMid();
        // The signed-in user's id, used to save and delete records for this user directly on the
        // server.
        String uid = SportTestKit.signedIn();
        // Two records are saved through record.php. One is on this route with 1234 m; the other
        // has mid 0, on no route, with 4321 m. Each returns a rid that is used to delete it at the
        // end.
        String onRoute = SportTestKit.call("record.php", "method", "save", "uid", uid, "mid", String.valueOf(mid), "distance", "1234", "runtime", "600").get("rid").getAsString();
        String offRoute = SportTestKit.call("record.php", "method", "save", "uid", uid, "mid", "0", "distance", "4321", "runtime", "600").get("rid").getAsString();
        ActivityController<MapOnlineDetailActivity> route = Robolectric.buildActivity(MapOnlineDetailActivity.class, detail).setup();
        // The My score tab is opened before recreation, so the rebuilt screen must bring that page
        // back itself.
        route.get().findViewById(R.id.maponline_myscroe_tv).performClick();
        route.recreate(); // as on turning the phone: the My score page is made again from the saved state
        ListView scores = route.get().findViewById(R.id.discover_live_listview);
        OldHost.passUntil(() -> scores.getAdapter().getCount() > 0, Duration.ofMillis(500));
        StringBuilder ran = new StringBuilder();
        // getView with a null convertView builds each row afresh, so every item's distance is
        // read, not only the rows on screen.
        for (int i = 0; i < scores.getAdapter().getCount(); i++)
            ran.append(((TextView) scores.getAdapter().getView(i, null, scores).findViewById(R.id.discover_live_distance)).getText()).append(' ');
        // The expected text is built with the same Arith calls from 1234 m divided by 1000, so it
        // matches however Arith rounds.
        assertTrue(ran.toString(), ran.toString().contains(Arith.saveTwoPoint(2, Arith.div(1234, 1000)) + "km"));
        // The 4321 m record was saved with mid 0, so it must not appear among this route's runs.
        assertFalse(ran.toString(), ran.toString().contains(Arith.saveTwoPoint(2, Arith.div(4321, 1000)) + "km")); // the route's runs alone
        SportTestKit.call("record.php", "method", "delete", "rid", onRoute, "uid", uid); // the other cases count the route's runs
        SportTestKit.call("record.php", "method", "delete", "rid", offRoute, "uid", uid);
    }

    @Test
    public void aRunStoppedShortIsUnderMyScoreButNotRanked() throws Exception {
        OldHost.register("route.first@example.com"); // another user has run the whole route first
        OldHost.start();
        // A whole run by the first user goes through routeRun on a freshly kept route and then
        // OldHost.runToItsEnd.
        OldHost.runToItsEnd(routeRun(Robolectric.buildActivity(MapOnlineDetailActivity.class, keptRoute()).setup().get()));
        // The record that whole run left in the static lastItemEntity, kept to tell it apart from
        // the next run's record.
        HistoryItemEntity whole = IndoorStartRunActivity.lastItemEntity;
        OldHost.register("route.runner@example.com"); // a user the server knows, whose runs it keeps
        OldHost.start();
        Intent detail = keptRoute(); // the route's own points, whoever has run it
        MapOnlineDetailActivity route = Robolectric.buildActivity(MapOnlineDetailActivity.class, detail).setup().get();
        runScreen = routeRun(route);
        IndoorStartRunActivity running = runScreen.get();
        // The speed_12 button is pressed so the distance grows within the ten-second wait below.
        running.findViewById(R.id.speed_12).performClick();
        TextView distance = running.findViewById(R.id.indoor_map_distance);
        // The test waits for at least 0.25 on screen, beyond the 200 m under which a run keeps no
        // record.
        OldHost.passUntil(() -> distance.getText().toString().matches("[0-9.]+") && Double.parseDouble(distance.getText().toString()) >= 0.25,
                Duration.ofSeconds(10));
        int mid = ((IndoorMapDataBean) detail.getSerializableExtra(MapOnlineDetailActivity.MAP_ONLINE)).getMid();
        // lastItemEntity is static, so the wait also rules out the first user's whole run and
        // requires this route's mid.
        OldHost.passUntil(() -> IndoorStartRunActivity.lastItemEntity != null && IndoorStartRunActivity.lastItemEntity != whole
                && IndoorStartRunActivity.lastItemEntity.getMid() == mid,
                Duration.ofMillis(500)); // the run as the screen's saving thread keeps it, each second once past 200 m: End opens its record only then
        running.findViewById(R.id.start_run_end_bt).performClick();
        HistoryItemEntity run = (HistoryItemEntity) OldHost.started(RecordDataActivity.class).getSerializableExtra("data");
        HistoryRecord_db history = new HistoryRecord_db(route); // the run is kept once the server has answered its upload
        // Saved records are selected by user id and then matched on datetime, which picks this run
        // out of the user's others.
        OldHost.passUntil(() -> history.select(String.valueOf(run.getUid())).stream().anyMatch(saved -> saved.getDatetime().equals(run.getDatetime())),
                Duration.ofMillis(500));
        // kept holds the distance as it was stored, which the score row must show.
        HistoryItemEntity kept = history.select(String.valueOf(run.getUid())).stream().filter(saved -> saved.getDatetime().equals(run.getDatetime()))
                .findFirst().orElseThrow(); // as sent to the server
        route.findViewById(R.id.maponline_myscroe_tv).performClick(); // back on the route: its My score tab
        // A zero-length pass runs the pending main-thread work, so the tabs' text colours are
        // updated before they are compared.
        OldHost.pass(1, Duration.ZERO);
        assertNotEquals(((TextView) route.findViewById(R.id.maponline_ranking_tv)).getCurrentTextColor(),
                ((TextView) route.findViewById(R.id.maponline_myscroe_tv)).getCurrentTextColor()); // the selected tab told apart
        ListView scores = route.findViewById(R.id.discover_live_listview);
        OldHost.passUntil(() -> scores.getAdapter().getCount() > 0, Duration.ofMillis(500));
        assertEquals(2, scores.getAdapter().getCount()); // the route's runs, newest first
        TextView ran = scores.getAdapter().getView(0, null, scores).findViewById(R.id.discover_live_distance);
        // The first row, the newest, must show the kept distance formatted with the same Arith
        // calls.
        assertTrue(ran.getText().toString(), ran.getText().toString().contains(Arith.saveTwoPoint(2, Arith.div(kept.getDistance(), 1000)) + "km"));
        MapOnlineDetailActivity again = Robolectric.buildActivity(MapOnlineDetailActivity.class, detail).setup().get(); // its Ranking tab, opened anew
        ListView ranking = again.findViewById(R.id.maponline_ranking_list);
        // The test waits until the ranking list has an adapter at all before reading its rows.
        OldHost.passUntil(() -> ranking.getAdapter() != null, Duration.ofMillis(500));
        // Starting at the header count skips the header rows, so each item read is a ranking
        // entry. No entry may carry this user's id.
        for (int i = ranking.getHeaderViewsCount(); i < ranking.getAdapter().getCount(); i++) // stopped short of the route's end: no best time
            assertNotEquals(String.valueOf(run.getUid()), ((RankModel) ranking.getAdapter().getItem(i)).getUid());
    }
}
