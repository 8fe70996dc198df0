/*
 * Checks that a saved record's detail page is shared as one picture. The record is saved, its
 * detail screen is built from an intent carrying the "rid" extra, and the share row is tapped. The
 * main looper's clock is moved on so the start of the share screen is posted. The share screen
 * must show `PrefsHelper.bitmap`, the picture handed between the two screens, at the full width of
 * a 480 by 800 layout inside its ScrollView.
 */
package com.xm.landavio.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.xm.landavio.databinding.ActivitySportResultRecordBinding;
import com.xm.landavio.record.activity.SportResultRecordActivity;
import com.xm.landavio.R;
import com.xm.landavio.share.activity.ShareLongPictureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import android.os.Looper;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's share: a record's page is captured as a long picture, and shown on the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Runs once before the test, so the helpers' calls reach the shared server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aRecordIsSharedAsALongPicture() throws Exception {
        int uid = account("gus@example.com", "secret7");
        PrefsHelper.putString2("uid", uid + "");
        String rid = call("record/saveRecord?uid=" + uid + "&sportstype=0&distance=4.0&runtime=1200&calories=150&m_name=Walker&devicename=Walker&model_type=0&model_id=0"
                + "&speedArr=%5B%5D&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D&lineArr=%5B%5D")
                .getJSONObject("data").getString("recordId");

        Intent open = new Intent(ApplicationProvider.getApplicationContext(), SportResultRecordActivity.class).putExtra("rid", rid);
        SportResultRecordActivity record = Robolectric.buildActivity(SportResultRecordActivity.class, open).setup().get();
        ActivitySportResultRecordBinding shown = DataBindingUtil.findBinding(((ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0));
        // The page must have its record shown before the tap, so the capture has content.
        runUntil(() -> shown.textViewCustomTenth.getText().length() > 0);
        shown.linearTenth.performClick();
        // Moves the paused main looper's clock on by 2000 ms, running the posts due within that
        // time; the share screen's start comes after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent toShare = shadowOf(record).getNextStartedActivity();
        assertEquals(ShareLongPictureActivity.class.getName(), toShare.getComponent().getClassName());

        ShareLongPictureActivity share = Robolectric.buildActivity(ShareLongPictureActivity.class, toShare).setup().get();
        // The image view's drawable must hold the very bitmap kept in `PrefsHelper.bitmap`.
        assertEquals(PrefsHelper.bitmap, ((BitmapDrawable) share.ivSharePicture.getDrawable()).getBitmap());
        View screen = share.getWindow().getDecorView();
        // Measures and lays out the whole window at exactly 480 by 800 px, so the image view gets
        // real sizes.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        ScrollView scroll = share.findViewById(R.id.sv_share); // the picture at the screen's width, as long as it is, scrolled through
        // The image sits directly inside the ScrollView, so a picture taller than the screen
        // scrolls.
        assertEquals(scroll, share.ivSharePicture.getParent());
        assertEquals(480, share.ivSharePicture.getWidth());
        // The height keeps the bitmap's aspect at a width of 480. For a 1000 by 3000 bitmap: 480 ×
        // 3000 / 1000 = 1440, with 1 px allowed for rounding.
        assertEquals(480.0 * PrefsHelper.bitmap.getHeight() / PrefsHelper.bitmap.getWidth(), share.ivSharePicture.getHeight(), 1);
    }
}
