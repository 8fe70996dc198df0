package com.me.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.db.HistoryRecord_db;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInRadio;
import com.model.HistoryItemEntity;
import com.utils.Arith;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Statistics: after a 1 km run on the stand-in treadmill, the Me tab's statistics show its total for the week (Monday to Sunday), the month
 *  and the year. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void theRunsTotalsShowByWeekMonthAndYear() throws Exception {
        OldHost.register("stats.runner@example.com");
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        MainActivity main = OldHost.start().get();
        HistoryItemEntity run = (HistoryItemEntity) OldHost.treadmillRun().getSerializableExtra("data");
        // about 1 km: the run as saved and sent (the record page's copy is the run screen's last save, made once a second of real time)
        HistoryItemEntity saved = new HistoryRecord_db(main).select(String.valueOf(run.getUid())).get(0);
        String km = Arith.saveTwoPoint(2, saved.getDistance() / 1000.0);

        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.me_statistics_linear).performClick();
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, OldHost.started(StatisticsActivity.class)).setup().get();
        TextView distance = stats.findViewById(R.id.stat_count_distance), date = stats.findViewById(R.id.statiscal_date);
        OldHost.passUntil(() -> distance.getText().length() > 0, Duration.ofMillis(500));
        assertEquals(km, distance.getText().toString()); // the week's, shown first
        // the distance in km
        assertEquals(stats.getString(R.string.km), ((TextView) stats.findViewById(R.id.chart_distance_unit)).getText().toString());
        LocalDate today = LocalDate.now();
        stats.findViewById(R.id.text_month).performClick();
        assertEquals(String.format("%d-%02d", today.getYear(), today.getMonthValue()), date.getText().toString());
        assertEquals(km, distance.getText().toString());
        stats.findViewById(R.id.text_year).performClick();
        assertEquals(String.valueOf(today.getYear()), date.getText().toString());
        assertEquals(km, distance.getText().toString());
        stats.findViewById(R.id.text_week).performClick();
        // its first and last day, Monday to Sunday as its bars
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM/dd");
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        assertEquals(monday.format(day) + "-" + monday.plusDays(6).format(day), date.getText().toString());
        assertEquals(km, distance.getText().toString());
    }
}
