package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rankings: a run uploaded today puts its runner in the day's ranking, with its distance, and whose page opens from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RankingActivityTest {
    @Test
    public void todaysRunIsRanked() throws Exception {
        OldHost.register("rank.runner@example.com");
        uploadTodaysRun("1000");

        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ListView list = ranking.findViewById(R.id.rank_list);
        OldHost.passUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0, Duration.ofMillis(500));
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
        // the runner's own row (the list's header) shows the 1000 m in km
        View root = ranking.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        TextView mine = list.getChildAt(0).findViewById(R.id.distance_text);
        OldHost.passUntil(() -> "1.00".contentEquals(mine.getText()), Duration.ofMillis(500));
        assertEquals("1.00", mine.getText().toString());
    }

    @Test
    public void aRankedRunnersPageOpensAndTakesAFriendRequest() throws Exception {
        OldHost.register("fast.runner@example.com");
        uploadTodaysRun("90000"); // far ahead of the others: first in today's ranking
        OldHost.register("friendly.runner@example.com");

        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ListView list = ranking.findViewById(R.id.rank_list);
        OldHost.passUntil(() -> list.getChildCount() > list.getHeaderViewsCount(), Duration.ofMillis(500));
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, OldHost.started(HomePageActivity.class)).setup().get();
        TextView add = page.findViewById(R.id.add_friend_tv);
        OldHost.passUntil(() -> add.getVisibility() == View.VISIBLE, Duration.ofMillis(500));
        ListView pageList = page.findViewById(R.id.discovery_social);
        assertEquals(1, pageList.getHeaderViewsCount()); // the runner's head: name, distance, level
        assertEquals("90.00", ((TextView) pageList.findViewById(R.id.total_distance)).getText().toString());

        add.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.message_et)).setText("Run together?");
        ask.findViewById(R.id.isquitsocial_confirm_btn).performClick();
        OldHost.passUntil(() -> !add.isClickable(), Duration.ofMillis(500));
        assertEquals(page.getString(R.string.friend_send_request_succend), ShadowToast.getTextOfLatestToast());
    }

    /** A run of today, uploaded as the signed-in user's run uploads itself. */
    private static void uploadTodaysRun(String metres) throws Exception {
        SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0);
        List<NameValuePair> run = new ArrayList<NameValuePair>();
        run.add(new BasicNameValuePair("uid", login.getString("uid_local", "0")));
        run.add(new BasicNameValuePair("username", login.getString("username_local", "0")));
        run.add(new BasicNameValuePair("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        run.add(new BasicNameValuePair("type", "0"));
        run.add(new BasicNameValuePair("runtime", "300"));
        run.add(new BasicNameValuePair("distance", metres));
        run.add(new BasicNameValuePair("calories", "70.0"));
        run.add(new BasicNameValuePair("sportdata", "[[120,0,0,30,0,0,0,100]]"));
        new NetConnect(RuntimeEnvironment.getApplication()).sendHttp(Utility.saverecord_url, run);
    }
}
