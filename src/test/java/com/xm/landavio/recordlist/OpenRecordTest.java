/*
 * Checks the record list and record detail screens against the shared local server. Each test
 * makes its own account, stores its uid under the "uid" pref, saves records with `call`, and then
 * builds the screens with Robolectric. Loading is asynchronous, so each test waits with `runUntil`
 * before reading fields of the screens' fragments. The tests cover four things: the week list and
 * chart with a tap through to the detail, loading a second page on pull-up, the next arrow, and
 * the kind filter on the month page. A last test opens a bike record's detail directly by its
 * record id and checks the pace chart.
 */
package com.xm.landavio.recordlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import com.xm.landavio.databinding.ActivitySportResultRecordBinding;
import com.xm.landavio.record.activity.SportResultRecordActivity;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.recordlist.activity.SportRecordActivity;
import com.xm.landavio.recordlist.view.RecordPageAdapter;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.pullUp;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's records, after its main screen: this week's list and chart show a record the server keeps (sent in metres, shown in km), and a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecordTest {

    /**
     * Runs once before every test in the class, so the server the `call` and `account` helpers
     * reach is in place before any account is made.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    /** The row's own view, which the swipe layout wraps: the first view inside that takes clicks. */
    static View tappable(View v) {
        // A view with its own click listener is returned before its children are looked at, so the
        // search is depth-first and the outermost clickable view wins.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            // Children are searched in index order, and the first clickable descendant found ends
            // the search.
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View inner = tappable(((ViewGroup) v).getChildAt(k));
                if (inner != null) return inner;
            }
        }
        // Null for a leaf without a listener, or for a group with none inside; a caller that
        // clicks the result would then throw.
        return null;
    }

    @Test
    public void aRecordFromTheWeekListOpensWithItsDistance() throws Exception {
        // The uid is stored before any screen is built, so every screen in this test starts with
        // this account's uid in the prefs.
        int uid = account("di@example.com", "secret4");
        PrefsHelper.putString2("uid", uid + "");
        // The distance is sent in metres: 3500 m / 1000 gives the "3.5" the list and the detail
        // are expected to show. Each `%5B%5D` is a URL-encoded empty JSON array.
        call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=3500&runtime=900&calories=120&m_name=Walker&devicename=Walker&model_type=0&speedArr=%5B%5D&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D&lineArr=%5B%5D");

        // The main screen comes first (it names the week chart's days in the app's language).
        Robolectric.buildActivity(MainActivity.class).setup();
        // Fields such as `weekFragment` are read directly from the built activity rather than
        // through its views.
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        // Both the rows and the chart data arrive asynchronously, so the wait covers both before
        // either is asserted.
        runUntil(() -> !list.weekFragment.records.isEmpty() && list.weekFragment.barChart.getData() != null);
        RecyclerView rows = list.weekFragment.recyclerView;
        // Without an explicit measure and layout the RecyclerView binds no rows, and
        // `findViewHolderForAdapterPosition(0)` would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the account's only record.
        assertEquals("3.5", ((RecordPageAdapter.RecordViewHolder) rows.findViewHolderForAdapterPosition(0)).distanceText.getText().toString());
        // today's bar of the week (Monday first) holds it
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // The index computed above maps DAY_OF_WEEK (Sunday is 1, Saturday is 7) onto Monday-first
        // bars. For example, Wednesday is 4 and (4 + 5) % 7 = 2, the third bar; Sunday is 1 and (1
        // + 5) % 7 = 6, the last bar. The 0.001 is the float tolerance.
        assertEquals(3.5f, list.weekFragment.barChart.getData().getDataSets().get(0).getValues().get(today).getY(), 0.001f);
        // The click goes to the inner row view, because the wrapping layout has no listener of its
        // own.
        tappable(rows.findViewHolderForAdapterPosition(0).itemView).performClick();
        // Robolectric records the started intent instead of launching it, and this call takes that
        // intent off the queue.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SportResultRecordActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the list's own intent, so it gets exactly the extras the
        // row tap put there.
        SportResultRecordActivity record = Robolectric.buildActivity(SportResultRecordActivity.class, detail).setup().get();
        // The content frame's first child is the inflated layout root, and `findBinding` returns
        // the data binding attached to it.
        ActivitySportResultRecordBinding shown = DataBindingUtil.findBinding(((ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0));
        // The detail loads its record asynchronously; empty text means it has not arrived yet.
        runUntil(() -> shown.textViewCustomTenth.getText().length() > 0);
        assertEquals("3.5", shown.textViewCustomTenth.getText().toString());
    }

    /**
     * Fixes the screen at 480 by 800 dp, so the list has a known height for the drags below.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theWeeksEleventhRecordLoadsWhenTheListIsPulledUp() throws Exception {
        int uid = account("eleven@example.com", "secret4");
        PrefsHelper.putString2("uid", uid + "");
        // Eleven records, one more than the first load of ten checked just below.
        for (int i = 0; i < 11; i++) {
            call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=1&runtime=300&calories=40&m_name=Walker&devicename=Walker&model_type=0&speedArr=%5B%5D&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D&lineArr=%5B%5D");
        }
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        // The first load stops at ten even though eleven exist.
        runUntil(() -> list.weekFragment.records.size() == 10);
        assertEquals(10, list.weekFragment.records.size());
        // drags up through the list to its end, and on past it
        for (int i = 0; i < 4 && list.weekFragment.records.size() == 10; i++) {
            // Up to four drags; the loop ends as soon as the size leaves ten. Each drag is
            // followed by a wait for the next page.
            pullUp(list.weekFragment.recyclerView);
            runUntil(() -> list.weekFragment.records.size() > 10);
        }
        // Exactly eleven: the later load adds only the remaining record and does not repeat the
        // first ten.
        assertEquals(11, list.weekFragment.records.size());
    }

    @Test
    public void theNextArrowOnThisWeekKeepsItsRecords() throws Exception {
        int uid = account("nextweek@example.com", "secret4");
        PrefsHelper.putString2("uid", uid + "");
        call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=1000&runtime=300&calories=40&m_name=Walker&devicename=Walker&model_type=0");
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        runUntil(() -> list.weekFragment.records.size() == 1);
        // Clicking `b` with one record this week must leave the list as it was.
        list.weekFragment.binding.b.performClick(); // next week has not begun
        // The count is read from the adapter, which is what the list shows, rather than from the
        // fragment's `records` field.
        assertEquals(1, list.weekFragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aKindPickedAfterSwipingToTheMonthFiltersTheMonth() throws Exception {
        int uid = account("swipe@example.com", "secret4");
        PrefsHelper.putString2("uid", uid + "");
        // The two saves differ in sportstype, so a filter by kind should keep one of them.
        call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=1000&runtime=300&model_type=0");
        call("record/saveRecord?uid=" + uid + "&sportstype=2&distance=2000&runtime=600&model_type=0");
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        // The spinner's three entries and both month records must be loaded before a pick can
        // filter anything.
        runUntil(() -> list.monthFragment.records.size() == 2 && list.spinnerItems.size() == 3);
        // Changing the pager's page in code, as a swipe would, without going through its tab
        // title.
        list.binding.vpRecord.setCurrentItem(1); // swiped, not its title tapped
        list.binding.spinnerDevice.performClick();
        // The index is looked up by the bicycle string rather than fixed, so the spinner's order
        // does not matter. Clicking the spinner opens the list popup whose item is then clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(list.spinnerItems.indexOf(list.getString(R.string.bicycle)));
        // The month page drops from two records to one after the pick.
        runUntil(() -> list.monthFragment.records.size() == 1);
        assertEquals(1, list.monthFragment.records.size());
    }

    @Test
    public void aBikeRecordsPaceChartHoldsEachKilometreOnce() throws Exception {
        int uid = account("pace@example.com", "secret4");
        PrefsHelper.putString2("uid", uid + "");
        // `paceArr` is a URL-encoded JSON array of three entries at distances 1, 2 and 3. The new
        // record's id is read from `data.recordId` in the server's JSON reply.
        String rid = call("record/saveRecord?uid=" + uid + "&sportstype=2&distance=3000&runtime=900&calories=80&m_name=Bike&devicename=Bike&model_type=0&heartRateArr=%5B%5D"
                + "&paceArr=%5B%7B%22pace%22%3A5.1%2C%22distance%22%3A1%7D%2C%7B%22pace%22%3A5.3%2C%22distance%22%3A2%7D%2C%7B%22pace%22%3A5.0%2C%22distance%22%3A3%7D%5D")
                .getJSONObject("data").getString("recordId");
        // Opens the detail directly with the "rid" extra, without going through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SportResultRecordActivity.class).putExtra("rid", rid);
        SportResultRecordActivity record = Robolectric.buildActivity(SportResultRecordActivity.class, open).setup().get();
        ActivitySportResultRecordBinding shown = DataBindingUtil.findBinding(((ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0));
        runUntil(() -> shown.barChartHorizontal.getData() != null);
        // Three entries, one for each entry in `paceArr`; a repeated kilometre would make it more
        // than three.
        assertEquals(3, shown.barChartHorizontal.getData().getEntryCount());
    }
}
