package com.velrivex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** Circles: a user with none is told there is nothing yet; a circle made on the screens (picture, name, place) is listed among the user's
 *  and opens in its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {
    /** Picks the first row of each place list the screen opens (country, province, city) and hands the pick back up. */
    private static void pickPlace(Activity from) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class),
                asked.intent).setup().get();
        ListView rows = list.findViewById(list instanceof GetCityActivity ? R.id.lv_get_city : R.id.lv_get_provice);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        if (!list.isFinishing()) pickPlace(list);
        shadowOf(from).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void aCircleMadeOnTheScreensOpens() throws Exception {
        OldHost.register("circle.runner@example.com");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where its picture is kept
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.live_linear).performClick();
        ActivityController<MyCircleActivity> circlesScreen = Robolectric.buildActivity(MyCircleActivity.class,
                OldHost.started(MyCircleActivity.class)).setup();
        ListView mine = circlesScreen.get().findViewById(R.id.create_social);
        OldHost.passUntil(() -> mine.getFooterViewsCount() > 0, Duration.ofMillis(500)); // the server has no circle of this user
        TextView none = (TextView) ((ViewGroup) mine.getAdapter().getView(mine.getAdapter().getCount() - 1, null, mine)).getChildAt(0);
        assertEquals(circlesScreen.get().getString(R.string.no_data), none.getText().toString());
        circlesScreen.get().findViewById(R.id.create_social_linear).performClick();

        CreateSocialActivity create = Robolectric.buildActivity(CreateSocialActivity.class, OldHost.started(CreateSocialActivity.class)).setup().get();
        create.findViewById(R.id.social_photo).performClick(); // a picture from the gallery, cropped: the phone's apps answer
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)));
        ((EditText) create.findViewById(R.id.social_name)).setText("DawnRunners");
        ((EditText) create.findViewById(R.id.social_info)).setText("Early");
        create.findViewById(R.id.next_tv).performClick();

        CreateSocialActivity2 details = Robolectric.buildActivity(CreateSocialActivity2.class, OldHost.started(CreateSocialActivity2.class)).setup().get();
        details.findViewById(R.id.circle_location_linear).performClick();
        pickPlace(details);
        details.findViewById(R.id.complete).performClick();
        OldHost.passUntil(details::isFinishing, Duration.ofMillis(500));

        circlesScreen.pause().resume(); // back on the user's circles
        OldHost.passUntil(() -> mine.getAdapter().getCount() - mine.getHeaderViewsCount() - mine.getFooterViewsCount() > 0, Duration.ofMillis(500));
        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 0);
        CircleDeatailActivity circle = Robolectric.buildActivity(CircleDeatailActivity.class, OldHost.started(CircleDeatailActivity.class)).setup().get();
        TextView name = circle.findViewById(R.id.title_tv);
        OldHost.passUntil(() -> name.getText().toString().equals("DawnRunners"), Duration.ofMillis(500));
        assertEquals("DawnRunners", name.getText().toString());
    }
}
