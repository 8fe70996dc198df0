package com.xm.landavio.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.xm.landavio.course.activity.CourseDetailActivity;
import com.xm.landavio.course.activity.SportVideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.LandavioServer;

import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's course: its detail downloads the course video from the server, then the video workout plays it. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aCourseVideoIsDownloadedThenPlayed() throws Exception {
        // on Wi-Fi, named as a device names its networks
        ConnectivityManager networks = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            if (network.getType() == ConnectivityManager.TYPE_WIFI) shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), CourseDetailActivity.class).putExtra("cid", "1");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        runUntil(() -> detail.viewModel.getDoneLiveData().getValue() != null);
        assertEquals(false, detail.viewModel.getDoneLiveData().getValue());

        detail.binding.tvStart.performClick();
        runUntil(() -> Boolean.TRUE.equals(detail.viewModel.getDoneLiveData().getValue()));
        detail.binding.tvStart.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(SportVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("videoUrl")).length() > 0);

        SportVideoActivity video = Robolectric.buildActivity(SportVideoActivity.class, play).setup().get();
        ShadowVideoView player = shadowOf(video.mBinding.vvPlanVideo);
        assertEquals(play.getStringExtra("videoUrl"), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }
}
