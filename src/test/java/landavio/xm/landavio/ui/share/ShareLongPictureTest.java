/*
 * A record saved through the test server is opened directly on its result screen by its recordId.
 * The share button is then tapped, and the main looper is run for two seconds so the picture can
 * be made. The long-picture screen is built from the intent that was started, and the test checks
 * that its bitmap has exactly the size of the whole scrolled result content and is taller than the
 * visible scroll view.
 */
package landavio.xm.landavio.ui.share;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import app.prefs.PrefsHelper;

import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.LandavioServer;

/** A record's result is shared: the long picture of the whole result is made and shown. */
@RunWith(RobolectricTestRunner.class)
public class ShareLongPictureTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void theResultBecomesALongPictureToShare() throws Exception {
        int uid = account("lx3share@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");
        // The app language is set to English before the result screen is built.
        PrefsHelper.putString2("lang", "en");
        String rid = call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=2.5&runtime=600&calories=80&m_name=Walker&devicename=Walker&model_type=0"
                + "&speedArr=%5B%5D&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D&lineArr=%5B%5D").getJSONObject("data").getString("recordId");

        // The result screen is opened directly with the record's id and sport type 0, without
        // going through the records list.
        Intent open = new Intent().putExtra("rid", rid).putExtra("sportType", 0);
        SportResultRecordActivity record = Robolectric.buildActivity(SportResultRecordActivity.class, open).setup().get();
        // Non-empty distance text shows that the server's answer has filled the result screen.
        runUntil(() -> record.tvResultDistance.getText().length() > 0);
        record.ivShareSportData.performClick();
        // Runs two seconds of main-looper time, so the work started by the share tap can finish
        // and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(record).getNextStartedActivity();
        assertEquals(ShareLongPictureActivity.class.getName(), share.getComponent().getClassName());

        // The long picture holds the whole result, not only the part of it on screen.
        ShareLongPictureActivity picture = Robolectric.buildActivity(ShareLongPictureActivity.class, share).setup().get();
        Bitmap shown = ((BitmapDrawable) picture.ivSharePicture.getDrawable()).getBitmap();
        // The scroll view's first child is the full result content, including any part scrolled
        // out of view.
        View result = record.svChart.getChildAt(0);
        // Both sizes are compared as "width x height" text, so a failure shows both dimensions at
        // once.
        assertEquals(result.getWidth() + "x" + result.getHeight(), shown.getWidth() + "x" + shown.getHeight());
        // Being taller than the visible scroll view shows the picture covers more than the part on
        // screen.
        assertTrue(shown.getHeight() > record.svChart.getHeight());
    }
}
