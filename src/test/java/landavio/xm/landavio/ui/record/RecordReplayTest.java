/*
 * With the app in Simplified Chinese, two records are saved on the test server: a treadmill
 * map-run record and an outdoor record, both carrying the same three-point route. The records
 * screen then lists both in this week's tab. Each row is tapped in turn, its detail screen is
 * built from the intent that tap started, and the route-play button there must open the replay
 * screen holding all three points.
 */
package landavio.xm.landavio.ui.record;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;
import static com.xm.landavio.sport.SportTestKit.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.prefs.PrefsHelper;

import com.landavio.R;

import landavio.xm.landavio.adapter.RecordPageAdapter;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LandavioServer;

/** On a phone in Chinese (the AMap screens): a map-run record (model 6 on the treadmill) and an outdoor run's record, opened from the records list, replay their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RecordReplayTest {

    @Test
    public void mapRunAndOutdoorRecordsReplayTheirRoutes() throws Exception {
        // The shared server is started inside the test itself, because this class has no
        // @BeforeClass method.
        LandavioServer.shared();
        int uid = account("lx3replay@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        // URL-encoded parameters shared by both saved records. lineArr holds three longitude and
        // latitude pairs, which is why the replay must hold 3 points; every other array is empty.
        String route = "&lineArr=%5B%5B113.9301%2C22.5401%5D%2C%5B113.9312%2C22.5405%5D%2C%5B113.9323%2C22.5411%5D%5D&distancePosition=%5B%5D"
                + "&speedArr=%5B%5D&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D";
        // The first record: sport type 0 with model_type 6 and a model_id.
        call("record/saveRecord?uid=" + uid + "&sportstype=0&model_type=6&model_id=2&distance=250&runtime=120&calories=15&m_name=Walker&devicename=Walker" + route);
        // The second record: sport type 21, device 0 and an empty m_name, carrying the same route.
        call("record/saveRecord?uid=" + uid + "&sportstype=21&distance=250&runtime=100&calories=12&device=0&m_name=" + route);

        // The main screen is set up first, before the records screen is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        // Waits for exactly two rows, so positions 0 and 1 below refer to these two records.
        runUntil(() -> list.weekFragment.adapter != null && list.weekFragment.adapter.getItemCount() == 2);
        // No real layout pass happens in the test, so the list is measured and laid out at 480 by
        // 1600 by hand; without it, findViewHolderForAdapterPosition would return no holders.
        list.weekFragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.weekFragment.recyclerView.layout(0, 0, 480, 1600);
        for (int row = 0; row < 2; row++) {
            ((RecordPageAdapter.RecordViewHolder) list.weekFragment.recyclerView.findViewHolderForAdapterPosition(row)).rootView.performClick();
            // getNextStartedActivity also removes the intent from the queue, so each pass of the
            // loop sees only the intent its own tap started.
            SportResultRecordActivity record = Robolectric.buildActivity(SportResultRecordActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            // The route-play row only becomes visible after the detail screen has filled in, so
            // the test waits for it before tapping.
            runUntil(() -> record.llRoutePlay.getVisibility() == View.VISIBLE);
            click(record.findViewById(R.id.ll_route_play));
            Intent replay = shadowOf(record).getNextStartedActivity();
            assertEquals(ReplaySportRecordActivity.class.getName(), replay.getComponent().getClassName());
            ReplaySportRecordActivity screen = Robolectric.buildActivity(ReplaySportRecordActivity.class, replay).setup().get();
            assertEquals(3, screen.amapPoints.size());
        }
    }
}
