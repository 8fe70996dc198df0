package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.R;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadGDMapActivity;
import com.xm.landavio.sport.mapmode.activity.MapModeActivity;
import com.xm.landavio.sport.mapmode.activity.PopularMapRouteDetailActivity;
import com.xm.landavio.sport.mapmode.fragment.PopularRouteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A popular route run on the stand-in treadmill: map mode (its list in km), the route's detail, then the map screen runs the route's length following the belt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MapRouteTest {
    @Test
    public void popularRouteIsRunOnTheTreadmill() throws Exception {
        SportTestKit.signedIn();
        SportTestKit.connect("FS-TREAD");
        // The program tab's map-mode row opens it with a plain intent.
        MapModeActivity modes = Robolectric.buildActivity(MapModeActivity.class).setup().get();
        PopularRouteFragment popular = (PopularRouteFragment) modes.fragments.get(0);
        SportTestKit.waitFor(() -> popular.binding.swipeRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // the first route (937 m) lists in kilometres
        assertEquals("0.94", ((TextView) popular.binding.swipeRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.map_distance_value)).getText().toString());
        SportTestKit.tapRow(popular.binding.swipeRecyclerView, 0);

        PopularMapRouteDetailActivity detail = Robolectric.buildActivity(PopularMapRouteDetailActivity.class,
                SportTestKit.started(modes, PopularMapRouteDetailActivity.class)).setup().get();
        View start = detail.findViewById(R.id.bt_start_sport);
        SportTestKit.waitFor(() -> start.getVisibility() == View.VISIBLE);
        start.performClick();

        // The run screen redraws on each treadmill update and each frame moves the paused clock on: frames wait for waitFor.
        ShadowChoreographer.setPaused(true);
        IndoorTreadGDMapActivity run = Robolectric.buildActivity(IndoorTreadGDMapActivity.class,
                SportTestKit.started(detail, IndoorTreadGDMapActivity.class)).setup().get();
        assertEquals(937, run.totalLength, 1); // the route's own length
        SportTestKit.waitFor(() -> run.totalRouteLength > 0);
        assertTrue(run.totalRouteLength > 0);
        // the settings' map row names the map type shown, satellite while none is chosen
        ListView settings = run.findViewById(R.id.lv_all_setting);
        assertEquals(run.getString(R.string.k_map_satellite), ((TextView) settings.getAdapter().getView(0, null, settings).findViewById(R.id.tv_left_title)).getText().toString());
    }
}
