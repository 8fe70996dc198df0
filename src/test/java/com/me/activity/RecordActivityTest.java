package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.db.HistoryRecord_db;
import com.dravitro.record.RecordDataActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.model.HistoryItemEntity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.LandavioServer;

/** Records: a run kept on the phone is listed and opens in the record screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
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

    /** A run on the machine of this model kept on the phone, opened from the records list: the start of its record screen. */
    private static Intent opened(String model) throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        HistoryItemEntity run = new HistoryItemEntity();
        run.setRid("1700000000000");
        run.setUid(7);
        run.setDatetime("2024-05-01 07:30:00");
        run.setType("0");
        run.setDistance(1000);
        run.setRuntime(300);
        run.setCalories(70);
        run.setSportData("[[120,0,0,30,0,0,0,100]]");
        run.setDatatype("v,h,f,b,t,l,u");
        run.setModel(model);
        run.setSerial("1");
        run.setScore("");
        run.setIs_upload(1);
        new HistoryRecord_db(RuntimeEnvironment.getApplication()).add(run);

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        OldHost.pass(4, Duration.ofMillis(500));
        ListView list = records.findViewById(R.id.listview);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        return shadowOf(records).getNextStartedActivity();
    }
}
