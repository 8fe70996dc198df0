package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;
import app.util2.AppConfig;
import app.util2.MapUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.landavio.R;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.record.activity.SportResultActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadGDMapActivity;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.indoor.fragment.AllProgramFragment;
import com.xm.landavio.sport.mapmode.activity.MapModeActivity;
import com.xm.landavio.sport.mapmode.activity.MyMapRouteDetailActivity;
import com.xm.landavio.sport.mapmode.activity.RoutePlanActivity;
import com.xm.landavio.sport.mapmode.fragment.MyRouteFragment;
import com.xm.landavio.sport.mapmode.fragment.PopularRouteFragment;

import java.net.URL;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/** A route planned in map mode: from where the phone is to a point tapped on the map, drawn with its distance, saved with its picture and its points as the route readers take them,
 *  then run from its row of my routes on the stand-in treadmill (the screen turned to show the map) to its end, where the run stops by itself; saved, it counts on that route alone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RoutePlanTest {
    @Test
    public void aTappedPointGetsAWalkRouteAndItsPictureAndIsRunToItsEnd() throws Exception {
        String uid = SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SetTargetActivity goals = Robolectric.buildActivity(SetTargetActivity.class).setup().get(); // map mode, from its row of the goal screen
        RecyclerView kinds = ((AllProgramFragment) goals.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AllProgramFragment).findFirst().get()).recyclerView;
        SportTestKit.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 5);
        kinds.measure(0, 0);
        kinds.layout(0, 0, 480, 1600);
        SportTestKit.tapRow(kinds, 4);
        MapModeActivity modes = Robolectric.buildActivity(MapModeActivity.class, SportTestKit.started(goals, MapModeActivity.class)).setup().get();
        SportTestKit.click(modes.findViewById(R.id.tv_crate_route));
        RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, SportTestKit.next(modes, RoutePlanActivity.class)).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(here);
        SportTestKit.waitFor(() -> plan.startPoint != null, 10);

        View map = plan.findViewById(R.id.map_route);
        long now = SystemClock.uptimeMillis();
        float x = map.getWidth() * 0.65f, y = map.getHeight() * 0.35f; // some 40 m away
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TextView distance = plan.findViewById(R.id.tv_route_distance);
        SportTestKit.waitFor(() -> AppConfig.thumbnail != null, 10);
        assertTrue(distance.getText().toString(), Float.parseFloat(distance.getText().toString()) > 0);

        SportTestKit.click(plan.findViewById(R.id.bt_route_start));
        Intent saved = SportTestKit.next(plan, MyMapRouteDetailActivity.class);
        String mid = saved.getStringExtra("mid"); // saved as one of my routes
        JsonObject route = SportTestKit.call("maproute/getMapModelDetail", "uid", uid, "mid", mid).getAsJsonObject("data");
        assertTrue(new URL(route.get("image").getAsString()).openStream().readAllBytes().length > 0);
        List<List<String>> points = new Gson().fromJson(route.get("long_lat_params"), new TypeToken<List<List<String>>>() { }.getType());
        assertEquals(route.get("distance").getAsFloat(), new MapPath(MapUtil.toLatLonPointList(points)).getLength(), 1);

        // A route that doesn't load (none of mine) offers no Start: a run without its points would never reach an end.
        MyMapRouteDetailActivity none = Robolectric.buildActivity(MyMapRouteDetailActivity.class, new Intent().putExtra("mid", "0")).setup().get();
        SportTestKit.waitFor(() -> false, 2);
        assertEquals(View.GONE, none.binding.btnStart.getVisibility());

        // Back in map mode, its row of my routes runs it.
        MapModeActivity again = Robolectric.buildActivity(MapModeActivity.class).setup().get();
        SportTestKit.tapRow(routes(again, 1), 0);
        MyMapRouteDetailActivity detail = Robolectric.buildActivity(MyMapRouteDetailActivity.class, SportTestKit.next(again, MyMapRouteDetailActivity.class)).setup().get();
        SportTestKit.waitFor(() -> detail.binding.btnStart.getVisibility() == View.VISIBLE); // Start shows once the route has loaded
        detail.binding.btnStart.performClick();
        ShadowChoreographer.setPaused(true); // the run screen redraws on each treadmill update: frames wait for waitFor
        IndoorTreadGDMapActivity run = Robolectric.buildActivity(IndoorTreadGDMapActivity.class,
                SportTestKit.started(detail, IndoorTreadGDMapActivity.class)).setup().get();
        SportTestKit.waitFor(() -> run.isInitialized, 600); // the route's end reached: the machine is told to stop
        assertTrue(run.currentRouteLength >= run.totalLength);
        SportTestKit.waitFor(() -> run.runningData.getCurrentState() != 3, 60); // room for the stop (sent 400 ms on) to reach the machine on a busy host
        assertEquals(4, run.runningData.getCurrentState()); // stopping

        // Under 200 m: confirmed, its result screen saves it; it counts on my route, and on no popular route (their rows as map mode showed them before).
        String lessThan = run.getString(R.string.k_less_than);
        SportTestKit.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && lessThan.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 30);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robolectric.buildActivity(SportResultActivity.class, SportTestKit.next(run, SportResultActivity.class)).setup();
        SportTestKit.waitFor(() -> "1".equals(PrefsHelper.getString2("run_record")), 30); // the saved run's request let go
        MapModeActivity after = Robolectric.buildActivity(MapModeActivity.class).setup().get();
        assertEquals("1", completed(routes(after, 1), 0));
        for (int i = 0; i < 2; i++) assertEquals(completed(routes(again, 0), i), completed(routes(after, 0), i));
    }

    @Test
    public void theTabOfMyRoutesOffersANewRoute() throws Exception {
        SportTestKit.signedIn();
        MapModeActivity modes = Robolectric.buildActivity(MapModeActivity.class).setup().get();
        modes.tlMapModeType.getTabAt(1).select();
        assertEquals(View.VISIBLE, modes.findViewById(R.id.tv_crate_route).getVisibility());
    }

    /** Map mode's routes of a tab (0 popular, 1 mine) once loaded, laid out whole as a screen tall enough shows them. */
    private static RecyclerView routes(MapModeActivity modes, int tab) throws InterruptedException {
        Supplier<RecyclerView> list = () -> tab == 0 ? ((PopularRouteFragment) modes.fragments.get(0)).binding.swipeRecyclerView
                : ((MyRouteFragment) modes.fragments.get(1)).binding.swipeRecyclerView;
        SportTestKit.waitFor(() -> modes.fragments.get(tab).getView() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() > 0, 10);
        list.get().measure(0, 0);
        list.get().layout(0, 0, 480, 1600);
        return list.get();
    }

    /** The times a row of a route list reads as completed. */
    private static String completed(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.map_finish_value)).getText().toString();
    }
}
