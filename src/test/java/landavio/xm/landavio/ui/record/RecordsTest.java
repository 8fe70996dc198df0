/*
 * Covers the records screen against the test server. Each test creates its own account, stores its
 * uid in the prefs, and saves records through the server's saveRecord call, using seconds-based
 * create_time values to place records in this week, an earlier week or a sequence of minutes. It
 * then builds SportRecordActivity and polls with runUntil until its week, month, year or
 * all-records fragments have loaded. The tests cover the weekly chart and the detail screen,
 * filtering by kind, week bounds under a Monday-first locale, recreation, paging, and month and
 * week stepping. newestOfTheWeek is public and static so other tests can open the newest weekly
 * record the same way.
 */
package landavio.xm.landavio.ui.record;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.common.core.ui.record.AllRecordLoadMoreListener;
import app.prefs.PrefsHelper;

import landavio.xm.landavio.model.record.WeekRecordModel;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;
import java.util.stream.Stream;

import server.LandavioServer;

/** The landavio.xm records, after its main screen: this week's chart and list show a record the server keeps (sent in metres, shown in km), and a tap opens its result page with its charts. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared server once, before any test in the class runs.
        LandavioServer.shared();
    }

    @Test
    public void aRecordOfTheWeekOpensWithItsCharts() throws Exception {
        int uid = account("lx3rec@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        // Distance is sent in metres, so 3500 should show as 3.5 km. speedArr carries two points,
        // which the speed chart's two entries must match.
        call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=3500&runtime=900&calories=120&m_name=Walker&devicename=Walker&model_type=0"
                + "&speedArr=%5B%7B%22speed%22%3A6%2C%22distance%22%3A0.5%7D%2C%7B%22speed%22%3A8%2C%22distance%22%3A1%7D%5D"
                + "&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D&lineArr=%5B%5D");

        // The main screen comes first (it names the week chart's days in the app's language): the week's bar holds the 3.5 km.
        Robolectric.buildActivity(MainActivity.class).setup();
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        // All three conditions are waited for, because the list, its rows and the chart fill in
        // separately.
        runUntil(() -> list.weekFragment.adapter != null && list.weekFragment.adapter.getItemCount() > 0 && list.weekFragment.chart.getData() != null);
        // Takes the tallest value in the chart's first data set; the only bar with data should be
        // this week's 3.5, within 0.001.
        assertEquals(3.5f, (float) list.weekFragment.chart.getData().getDataSets().get(0).getValues().stream().mapToDouble(e -> e.getY()).max().getAsDouble(), 0.001f);
        SportResultRecordActivity record = newestOfTheWeek(list);
        assertEquals("3.5", record.tvResultDistance.getText().toString());
        assertEquals(2, record.chartSpeed.getData().getEntryCount());
    }

    @Test
    public void aKindTheAppDoesNotNameLeavesTheSpinnerPickingTheKindItShows() throws Exception {
        int uid = account("lx3kinds@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        // create_time is sent in epoch seconds, so the two records below are one hour apart.
        long now = System.currentTimeMillis() / 1000;
        call("record/saveRecord?uid=" + uid + "&sportstype=5&distance=1000&runtime=300&create_time=" + now);
        call("record/saveRecord?uid=" + uid + "&sportstype=2&distance=2000&runtime=600&create_time=" + (now - 3600));

        // The server lists kinds 5 and 2; the spinner names only "all" and the bicycle, and picking the bicycle filters by it.
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        // Non-empty text means the spinner has been filled with the kinds, so the popup opened
        // next has items.
        runUntil(() -> list.binding.spinnerDevice.getText().length() > 0);
        list.binding.spinnerDevice.performClick();
        // Picks the popup's second item, at index 1; the screen's sportType must then be 2.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals(2, list.sportType);
    }

    @Test
    public void theWeekRunsFromSundayWhereTheWeekStartsOnMonday() throws Exception {
        // The default locale is saved here and restored in finally, so that setting the UK locale,
        // which starts its week on Monday, cannot leak into later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            PrefsHelper.putString2("uid", account("lx3week@example.com", "secret3") + "");
            SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
            WeekRecordModel week = new ViewModelProvider(list).get(WeekRecordModel.class);
            runUntil(() -> week.getTitleLiveData().getValue() != null);
            // The expected start of the week is the latest Sunday up to today. On a Wednesday that
            // is three days back; on a Sunday it is today.
            LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            // The title gives the start day in full and only the day of the month for the end, six
            // days later, joined by "~".
            assertEquals(sunday.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + "~" + sunday.plusDays(6).format(DateTimeFormatter.ofPattern("dd")),
                    week.getTitleLiveData().getValue());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theRecordsScreenMadeAgainShowsItsFourTabs() throws Exception {
        int uid = account("lx3again@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=1000&runtime=300&create_time=" + System.currentTimeMillis() / 1000);
        // The controller is kept so the same activity can be recreated later.
        ActivityController<SportRecordActivity> screen = Robolectric.buildActivity(SportRecordActivity.class).setup();
        SportRecordActivity list = screen.get();
        // Waits for every one of the four tabs to have both its chart data and its adapter before
        // recreating.
        runUntil(() -> Stream.of(list.weekFragment, list.monthFragment, list.yearFragment, list.allFragment).allMatch(f -> f.chart.getData() != null && f.adapter != null));

        // Made again, as a turn of the phone does: the tabs come back from the saved state.
        SportRecordActivity again = screen.recreate().get();
        // Only fragments that have a view are counted, so after the restore exactly four of them
        // must be shown.
        assertEquals(4, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null).count());
    }

    @Test
    public void aFurtherPageOfAllRecordsLeavesTheListWhereItWasScrolled() throws Exception {
        int uid = account("lx3more@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        long now = System.currentTimeMillis() / 1000;
        // Fifteen records are saved one minute apart, from now back to 14 minutes ago.
        for (int i = 0; i < 15; i++) {
            call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=1000&runtime=300&create_time=" + (now - i * 60));
        }
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        AllRecordDataFragment all = list.allFragment;
        // The first page holds 10 of the 15 records.
        runUntil(() -> all.adapter != null && all.adapter.getItemCount() == 10);
        all.layoutManager.scrollToPositionWithOffset(6, 0);
        // The scroll only takes effect in a layout pass, which is run by hand here.
        layOut(all.recyclerView);
        int shown = all.layoutManager.findFirstVisibleItemPosition();

        // Scrolled to the end: the next page comes, and the list stays where it was.
        new AllRecordLoadMoreListener(all).onLoadMore(all.binding.c);
        // 10 rows on the first page plus the remaining 5 on the next gives 15.
        runUntil(() -> all.adapter.getItemCount() == 15);
        layOut(all.recyclerView);
        // Confirms the scroll really reached row 6; otherwise both positions could be 0 and the
        // next check would pass without testing anything.
        assertEquals(6, shown);
        assertEquals(shown, all.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void theNextMonthRefusedLeavesThisMonthsRecordsListed() throws Exception {
        int uid = account("lx3month@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=1000&runtime=300&create_time=" + System.currentTimeMillis() / 1000);
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        MonthRecordDataFragment month = list.monthFragment;
        // Waits for the model's record data as well as the list, so the click below acts on a
        // month that has finished loading.
        runUntil(() -> month.adapter != null && month.adapter.getItemCount() == 1 && month.model.getRecordLiveData().getValue() != null);

        // This month is the newest one: the next month is refused, and this month's record stays listed.
        month.binding.b.performClick();
        // Runs whatever the click queued on the main looper before the row count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, month.adapter.getItemCount());
    }

    @Test
    public void anotherKindAfterTheWeekBeforeStepsBackFromThisWeek() throws Exception {
        int uid = account("lx3back@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        long now = System.currentTimeMillis() / 1000;
        call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=1000&runtime=300&create_time=" + now);
        // Ten records placed exactly one week (7 × 86400 s) before now, spaced a minute apart, so
        // they fall in the previous week.
        for (int i = 0; i < 10; i++) {
            call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=2000&runtime=600&create_time=" + (now - 7 * 86400 - i * 60));
        }
        SportRecordActivity list = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        WeekRecordDataFragment week = list.weekFragment;
        // Waits for this week's one row, its chart data and the filled spinner before stepping
        // back.
        runUntil(() -> week.adapter != null && week.adapter.getItemCount() == 1 && week.chart.getData() != null && list.binding.spinnerDevice.getText().length() > 0);
        week.binding.c.performClick();
        runUntil(() -> week.adapter.getItemCount() == 10);

        // The treadmill picked: this week's run again, and the week before it is the one stepped back to.
        list.binding.spinnerDevice.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        // Choosing the kind resets the list to this week's single record.
        runUntil(() -> week.adapter.getItemCount() == 1);
        assertEquals(1, week.adapter.getItemCount());
        // The same step back must once more reach the previous week's ten records.
        week.binding.c.performClick();
        runUntil(() -> week.adapter.getItemCount() == 10);
        assertEquals(10, week.adapter.getItemCount());
    }

    private static void layOut(View view) {
        // A fixed 480 by 300 viewport gives findFirstVisibleItemPosition a window to measure
        // against; 300 is shorter than the full list.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 300);
    }

    /** The records list's newest record of the week tapped: its detail screen, once the server's answer filled it. */
    public static SportResultRecordActivity newestOfTheWeek(SportRecordActivity list) throws Exception {
        runUntil(() -> list.weekFragment.adapter != null && list.weekFragment.adapter.getItemCount() > 0);
        // findViewByPosition returns null when the list has never been laid out, so in that case
        // the list is laid out by hand at 1080 by 1920 first.
        View row = list.weekFragment.layoutManager.findViewByPosition(0);
        if (row == null) {
            list.weekFragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.weekFragment.recyclerView.layout(0, 0, 1080, 1920);
            row = list.weekFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        }
        ((landavio.xm.landavio.adapter.RecordPageAdapter.RecordViewHolder) list.weekFragment.recyclerView.getChildViewHolder(row)).rootView.performClick();
        // The intent started by the row's tap is taken from the queue and must target the detail
        // screen.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SportResultRecordActivity.class.getName(), detail.getComponent().getClassName());

        SportResultRecordActivity record = Robolectric.buildActivity(SportResultRecordActivity.class, detail).setup().get();
        // Returns only after recordResult is set, so callers can read the detail screen's fields
        // at once.
        runUntil(() -> record.recordResult != null);
        return record;
    }
}
