package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.db.HistoryRecord_db;
import com.db.History_db;
import com.dravitro.record.RecordDataActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.landavio.standin.ble.StandInRadio;
import com.model.HistoryItemEntity;
import com.utils.GetPerson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.LandavioServer;

/** Records: a run kept on the phone is listed and opens in the record screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    /** The stored user 7 is given back after a test that registered its own: work the test left running reads the login from
     *  its app, and would otherwise hand its user to the next test, whose records list would then be that user's. */
    @After
    public void storedUserBack() {
        OldHost.storedLogin();
    }

    @Test
    public void listsARunAndOpensIt() throws Exception {
        Intent detail = opened("2305");
        assertEquals(RecordDataActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1000, ((HistoryItemEntity) detail.getSerializableExtra("data")).getDistance());
    }

    /** A run on a machine the server has no model of: its path page keeps the machine kind's own picture. */
    @Test
    public void anUnknownMachinesRunShowsItsPathPage() throws Exception {
        RecordDataActivity detail = Robolectric.buildActivity(RecordDataActivity.class, opened("4242")).setup().get();
        detail.findViewById(R.id.record_path).performClick();
        // the server's answer, {"err": "device not found"}, taken by the request's failure path
        OldHost.passUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("device not found")), Duration.ofMillis(500));
        ImageView picture = detail.findViewById(R.id.sport_record_background1);
        assertEquals(R.drawable.jilumoren_paobuji_path, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** A rowing record shown in miles: the first slot of its details keeps the count of strokes, as its count label says. */
    @Test
    public void aRowingRecordInMilesShowsItsCount() throws Exception {
        new SetupUtil(RuntimeEnvironment.getApplication()).setEnglishUnit();
        Intent record = opened("2305", "3");
        HistoryItemEntity rowing = (HistoryItemEntity) record.getSerializableExtra("data");
        rowing.setSteps(250);
        record.putExtra("data", rowing);
        RecordDataActivity detail = Robolectric.buildActivity(RecordDataActivity.class, record).setup().get();
        detail.findViewById(R.id.record_detail).performClick();
        OldHost.pass(1, Duration.ofMillis(500));
        assertEquals("250", ((TextView) detail.findViewById(R.id.record_detail_distance)).getText().toString());
    }

    /** An outdoor run's record in miles: its speed chart, under mph, plots its speeds in mph. */
    @Test
    public void anOutdoorRunInMilesChartsItsSpeedInMph() throws Exception {
        RecordDataActivity detail = chartedInMiles();
        assertEquals(detail.getString(R.string.indoor_chart_speed_mile), ((TextView) detail.findViewById(R.id.record_chart_speed_unit)).getText().toString());
        LineChart speed = detail.findViewById(R.id.record_pace_chart_speed);
        assertEquals(10 / 1.6093, speed.getData().getDataSets().get(0).getValues().get(0).getY(), 0.01); // its first 10 km/h
    }

    /** An outdoor run's record in miles: its altitude chart, under ft, plots its altitude in feet. */
    @Test
    public void anOutdoorRunInMilesChartsItsAltitudeInFeet() throws Exception {
        RecordDataActivity detail = chartedInMiles();
        assertEquals(detail.getString(R.string.altitude_meter_unit_ft), ((TextView) detail.findViewById(R.id.record_chart_incline_unit)).getText().toString());
        LineChart altitude = detail.findViewById(R.id.record_pace_chart_incline);
        assertEquals(328.08, altitude.getData().getDataSets().get(0).getValues().get(0).getY(), 0.01); // 100 m
    }

    /** The charts of an outdoor run in miles that went at 10 then 12 km/h, at 100 m up. */
    private static RecordDataActivity chartedInMiles() throws Exception {
        new SetupUtil(RuntimeEnvironment.getApplication()).setEnglishUnit();
        Intent record = opened("2305", "11");
        HistoryItemEntity run = (HistoryItemEntity) record.getSerializableExtra("data");
        run.setSportData("[[10.0,100,0,120,10,60,0],[12.0,100,0,120,20,120,0]]");
        record.putExtra("data", run);
        RecordDataActivity detail = Robolectric.buildActivity(RecordDataActivity.class, record).setup().get();
        detail.findViewById(R.id.record_chart).performClick();
        OldHost.pass(1, Duration.ofMillis(500));
        return detail;
    }

    /** The Records tab's statistics at 480x800, a frame at a time: its bars leave the window no more pre-draw listeners than
     *  the frame before. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theStatisticsBarsPileUpNoListeners() throws Exception {
        View screen = statistics();
        int listeners = frame(screen);
        assertEquals(listeners, frame(screen));
    }

    /** The Records tab's statistics at 480x800, made again for the month: a bar first drawn before the window's pre-draw pass
     *  gives it its size stands, from the next frame, as high as its distance. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aStatisticsBarFirstDrawnUnsizedStandsAsHighAsItsDistance() throws Exception {
        View screen = statistics();
        screen.findViewById(R.id.text_month).performClick();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        frame(screen);
        View bar = screen.findViewById(R.id.StatColumn);
        RectF drawn = new RectF();
        bar.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                drawn.set(rect);
            }
        });
        // the month's largest total stands 400 of 1.5 times the bar's height
        assertEquals(bar.getHeight() - 400 / 1.5, drawn.top, 1);
    }

    /** The Records tab's statistics at 480x800, by month: the run's month, picked, draws its bar in the highlight colour and
     *  a screen reader tells that bar as selected. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aPickedStatisticsBarIsDrawnAndToldAsSelected() throws Exception {
        View screen = statistics();
        screen.findViewById(R.id.text_month).performClick();
        frame(screen);
        Gallery months = screen.findViewById(R.id.gallery);
        months.setSelection(months.getPositionForView(screen.findViewById(R.id.StatColumn))); // the run's month
        frame(screen);
        OldHost.pass(1, Duration.ZERO);
        frame(screen);
        View bar = months.getSelectedView().findViewById(R.id.StatColumn);
        int[] colour = {0};
        bar.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                colour[0] = paint.getColor();
            }
        });
        assertEquals(Color.parseColor("#19AAFD"), colour[0]);
        assertTrue(bar.createAccessibilityNodeInfo().isSelected());
    }

    /** The Records tab's statistics of a 1 km run, shown. */
    private static View statistics() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        new History_db(RuntimeEnvironment.getApplication()).add(run("7", "2024-05-01 07:30:00"));
        Activity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_record).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.record_stat_data).performClick();
        OldHost.pass(2, Duration.ofMillis(500));
        return main.getWindow().getDecorView();
    }

    /** A frame of the 480x800 screen as a device makes one: laid out, its pre-draw listeners told, drawn; gives how many
     *  pre-draw listeners the window then holds. */
    private static int frame(View screen) throws Exception {
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.getViewTreeObserver().dispatchOnPreDraw();
        screen.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        Field listeners = ViewTreeObserver.class.getDeclaredField("mOnPreDrawListeners");
        listeners.setAccessible(true);
        Object list = listeners.get(screen.getViewTreeObserver());
        Method size = list.getClass().getDeclaredMethod("size");
        size.setAccessible(true);
        return (int) size.invoke(list);
    }

    /** An outdoor run's record on a 480x800 screen: its path page is mostly map, and each detail stands under its label. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theRecordPageShowsTheMapAndLabelledValues() throws Exception {
        Utility.dm = null; // as in a new process: the screen's size is read again, not an earlier test's
        RecordDataActivity detail = Robolectric.buildActivity(RecordDataActivity.class, opened("2305", "11")).setup().get();
        View screen = detail.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        assertTrue(detail.findViewById(R.id.indoor_record_map).getHeight() > 400);

        detail.findViewById(R.id.record_detail).performClick();
        OldHost.pass(1, Duration.ofMillis(500));
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // the tabs' underline moved under Details
        View line = detail.findViewById(R.id.line_red);
        Transformation moved = new Transformation();
        line.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), moved);
        float[] matrix = new float[9];
        moved.getMatrix().getValues(matrix);
        assertEquals(detail.findViewById(R.id.record_detail).getLeft(), line.getLeft() + matrix[Matrix.MTRANS_X], 1);
        int[][] pairs = {{R.id.record_detail_time_tittle, R.id.record_detail_time}, {R.id.record_detail_calories_tittle, R.id.record_detail_calories},
                {R.id.record_detail_steps_tittle, R.id.record_detail_steps}, {R.id.record_detail_Slope, R.id.record_detail_high}};
        for (int[] pair : pairs) {
            TextView label = detail.findViewById(pair[0]), value = detail.findViewById(pair[1]);
            int[] l = new int[2], v = new int[2];
            label.getLocationInWindow(l);
            value.getLocationInWindow(v);
            String what = label.getText() + " " + value.getText();
            assertTrue(what, label.isShown() && value.isShown() && v[1] + value.getHeight() <= 800);
            assertTrue(what, v[1] >= l[1] + label.getHeight() && v[1] - l[1] < 100 && Math.abs(v[0] - l[0]) < 50); // just under it
        }
    }

    /** The sport-type menu stays shut until Sport type is tapped; a type turned off in it leaves the list when Sport type is tapped again, which shuts it. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theSportTypeMenuFiltersTheList() throws Exception {
        RecordActivity records = listed("2305", "0");
        ListView list = records.findViewById(R.id.listview);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount());
        assertFalse(shows(records, "Treadmill"));
        OldHost.tapLabel(records, "Sport type");
        OldHost.tapLabel(records, "Treadmill");
        OldHost.tapLabel(records, "Sport type");
        assertFalse(shows(records, "Treadmill"));
        assertEquals(0, list.getCount() - list.getHeaderViewsCount());
    }

    /** A new user, with no records here or on the server, is told so on the Records tab. */
    @Test
    public void aNewUserReadsThatThereAreNoRecords() throws Exception {
        OldHost.register("records.new@example.com"); // not the stored user, whose runs earlier tests may have sent
        Activity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_record).performClick();
        String noData = main.getString(R.string.no_data);
        OldHost.passUntil(() -> shows(main, noData), Duration.ofMillis(500)); // the server's empty answer
        assertTrue(shows(main, noData));
    }

    /** A new user's run, on the Records tab opened after it, is listed once, and still once on coming back to the tab;
     *  a second run comes in with a pull down the list. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aRunIsListedOnceAndTheNextComesInOnAPull() throws Exception {
        OldHost.register("records.runs@example.com");
        OldHost.bluetoothOn();
        BaseBleService.MyBinder binder = OldHost.bind(BaseBleService.class);
        try {
            ActivityController<MainActivity> main = OldHost.start();
            ranFrom(main);
            main.get().findViewById(R.id.main_tab_record).performClick();
            OldHost.pass(1, Duration.ZERO);
            ListView list = main.get().findViewById(R.id.listview);
            OldHost.passUntil(() -> list.getCount() > 0, Duration.ofMillis(500));
            OldHost.pass(4, Duration.ofMillis(500)); // time for a second download of the list
            assertEquals(1, list.getCount());
            main.get().findViewById(R.id.main_tab_sport).performClick();
            main.get().findViewById(R.id.main_tab_record).performClick();
            OldHost.pass(1, Duration.ZERO);
            assertEquals(1, list.getCount());

            ranFrom(main);
            assertEquals(1, list.getCount());
            pullDown(list);
            OldHost.passUntil(() -> list.getCount() > 1, Duration.ofMillis(500));
            assertEquals(2, list.getCount());
        } finally {
            binder.unConnect();
            StandInRadio.stop();
        }
    }

    /** A run on the stand-in treadmill, from leaving the main screen to coming back to it. */
    private static void ranFrom(ActivityController<MainActivity> main) throws Exception {
        main.pause().stop();
        OldHost.treadmillRun();
        main.restart().resume();
        OldHost.pass(1, Duration.ZERO);
    }

    /** A finger pulling the list down 300 px as it stands on the 480x800 screen. */
    private static void pullDown(ListView list) throws Exception {
        View screen = list.getRootView();
        laidOut(screen, list);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 20; dy <= 300; dy += 20) screen.dispatchTouchEvent(MotionEvent.obtain(down, down + dy, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 320, MotionEvent.ACTION_UP, x, y + 300, 0));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        assertTrue(refresh.isRefreshing());
        // The spinner moves to its place before the refresh is asked for, on its view's animation end, which a drawn frame gives
        // and the host, drawing none, does not: given here.
        OldHost.pass(1, Duration.ofMillis(500));
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) if (refresh.getChildAt(i) != list) ended.invoke(refresh.getChildAt(i));
    }

    private static boolean shows(Activity screen, String words) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** A run on the machine of this model kept on the phone, opened from the records list: the start of its record screen. */
    private static Intent opened(String model) throws Exception {
        return opened(model, "0");
    }

    /** The records list holding a record of this kind ("0" a treadmill run, "11" an outdoor run) on the machine of this model, kept on the phone. */
    private static RecordActivity listed(String model, String type) throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        HistoryItemEntity run = run("7", "2024-05-01 07:30:00");
        run.setRid("1700000000000");
        run.setType(type);
        run.setModel(model);
        new HistoryRecord_db(RuntimeEnvironment.getApplication()).add(run);

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        OldHost.pass(4, Duration.ofMillis(500));
        return records;
    }

    /** A record of this kind on the machine of this model, opened from the records list. */
    private static Intent opened(String model, String type) throws Exception {
        RecordActivity records = listed(model, type);
        ListView list = records.findViewById(R.id.listview);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        return shadowOf(records).getNextStartedActivity();
    }

    /** Two runs of one month on Me → Records at 480x800: a run's Delete stands off the screen until a swipe to the left across
     *  its row brings it in; a tap on it, confirmed, takes the run off the list. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aRunSwipedAsideIsDeletedByItsDelete() throws Exception {
        OldHost.register("records.swipe@example.com"); // a list of this test's runs only
        Activity main = OldHost.start().get();
        String uid = GetPerson.getInstance().getPerson(main).getUid();
        HistoryRecord_db history = new HistoryRecord_db(main);
        history.add(run(uid, "2024-05-03 07:30:00"));
        history.add(run(uid, "2024-05-01 18:05:00"));
        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.me_record_linear).performClick();
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, OldHost.started(RecordActivity.class)).setup().get();
        OldHost.passUntil(() -> history.no_up(uid).isEmpty(), Duration.ofMillis(500)); // sent, then listed under the server's rids
        OldHost.pass(1, Duration.ofMillis(500));
        View screen = records.getWindow().getDecorView();
        ListView list = records.findViewById(R.id.listview);
        View row = laidOut(screen, list).getChildAt(1);
        View delete = ((ViewGroup) row.findViewById(R.id.item_right)).getChildAt(0);
        assertEquals(2, list.getCount());
        assertFalse(onScreen(delete));

        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int x = 360; x >= 160; x -= 40) screen.dispatchTouchEvent(MotionEvent.obtain(down, down + (400 - x), MotionEvent.ACTION_MOVE, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, 160, y, 0));
        laidOut(screen, list);
        assertTrue(onScreen(delete));

        OldHost.press(row.findViewById(R.id.item_right), Duration.ofMillis(50)); // on Delete, which stands in its middle
        ShadowDialog.getLatestDialog().findViewById(R.id.update_confirm_btn).performClick();
        OldHost.passUntil(() -> list.getCount() == 1, Duration.ofMillis(500)); // the server's answer
        assertEquals(1, list.getCount());
        assertEquals("2024-05-03 07:30:00", ((HistoryItemEntity) list.getItemAtPosition(0)).getDatetime());
    }

    private static ListView laidOut(View screen, ListView list) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        return list;
    }

    /** Whether the view stands within the 480 pixels of the screen's width. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= 480;
    }

    /** A treadmill run of 1 km kept on the phone, not yet sent. */
    private static HistoryItemEntity run(String uid, String datetime) {
        HistoryItemEntity run = new HistoryItemEntity();
        run.setRid(datetime.replaceAll("\\D", ""));
        run.setUid(Integer.parseInt(uid));
        run.setDatetime(datetime);
        run.setType("0");
        run.setDistance(1000);
        run.setRuntime(300);
        run.setCalories(70);
        run.setSportData("[[120,0,0,30,0,0,0,100]]");
        run.setDatatype("v,h,f,b,t,l,u");
        run.setModel("2305");
        run.setSerial("1");
        run.setScore("");
        run.setIs_upload(1);
        return run;
    }
}
