package com.me.activity;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.standin.ble.StandInRadio;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rankings: a run done today on the treadmill puts its runner in the day's ranking, opened from the discovery tab. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
    private BaseBleService.MyBinder binder;

    @After
    public void tearDown() {
        binder.unConnect();
        StandInRadio.stop();
    }

    @Test
    public void todaysRunIsRanked() throws Exception {
        OldHost.register("rank.runner@example.com");
        OldHost.bluetoothOn();
        binder = OldHost.bind(BaseBleService.class);
        MainActivity main = OldHost.start().get();
        OldHost.treadmillRun();

        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.discoveryfragment_ranking_btn).performClick();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, OldHost.started(RankingActivity.class)).setup().get();
        ListView list = ranking.findViewById(R.id.rank_list);
        OldHost.passUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0, Duration.ofMillis(500));
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
    }
}
