package com.velrivex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.utils.BaseApplication;
import com.utils.NewUtitity;

import java.time.Duration;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Circles: a user's circle is listed among theirs and opens in its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyCircleActivityTest {
    @Test
    public void opensTheUsersCircle() throws Exception {
        OldHost.register("circle.runner@example.com");
        String uid = RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getString("uid_local", "");
        // the request the circle's creation sends
        new NetConnect(RuntimeEnvironment.getApplication()).sendHttp2(NewUtitity.SERVICE_URL + NewUtitity.CREATESOCIAL_URL
                + "&name=Dawn%20Runners&owner=" + uid + "&country=1&province=295&city=10000&type=0&signature=Early&sport=2049&settings=15",
                new ArrayList<NameValuePair>());

        MyCircleActivity circles = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        ListView mine = circles.findViewById(R.id.create_social);
        OldHost.passUntil(() -> mine.getChildCount() > 1, Duration.ofMillis(500));
        mine.performItemClick(mine.getChildAt(1), 1, 0);
        Intent detail = OldHost.started(CircleDeatailActivity.class);

        CircleDeatailActivity circle = Robolectric.buildActivity(CircleDeatailActivity.class, detail).setup().get();
        TextView name = circle.findViewById(R.id.title_tv);
        OldHost.passUntil(() -> name.getText().toString().equals("Dawn Runners"), Duration.ofMillis(500));
        assertEquals("Dawn Runners", name.getText().toString());
    }
}
