/*
 * Starts an indoor session through SportEntity and checks that it asks for SportService. It then
 * runs that service by hand and waits for its foreground notification. Last, it sends a screen-off
 * broadcast and checks that the session's screen receiver reports it to a listener.
 */
package com.xm.landavio.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.landavio.R;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadActivity;
import com.xm.landavio.sport.indoor.service.SportEntity;
import com.xm.landavio.sport.indoor.service.SportService;
import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.utils.keepliveutils.WakeLockScreenReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What keeps an indoor session alive: the foreground sport service and the screen receiver. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Test
    public void sessionServiceHoldsTheNotificationAndTheReceiverHearsTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UtilsContext.init(app);
        // Gives every media source a 1000 ms duration and no preparation delay, so the player can
        // prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the silent loop
        SportEntity session = new SportEntity(app, IndoorTreadActivity.class, R.mipmap.logo);
        session.startTrace();
        // Robolectric only records the start of a service, so the service is built and started by
        // hand from this intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SportService.class.getName(), started.getComponent().getClassName());
        SportService service = Robolectric.buildService(SportService.class, started).create().startCommand(0, 1).get();
        // Polls up to 100 times, 20 ms apart (about 2 s of real time), and stops as soon as a
        // notification is there.
        for (int i = 0; i < 100 && shadowOf(service).getLastForegroundNotification() == null; i++) Thread.sleep(20);
        SportService.isCheck = false;
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // A one-element array, because the lambda can only capture an effectively final local.
        boolean[] screenOff = {false};
        session.screenReceiver.setScreenStatusListener(off -> screenOff[0] = off);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast reaches the receiver when waitFor idles the main looper, for up to 4
        // rounds.
        SportTestKit.waitFor(() -> screenOff[0], 2);
        assertTrue(screenOff[0]);
    }
}
