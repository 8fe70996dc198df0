package com.velrivex.activity;

import static com.xm.landavio.JavaScreens.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dialog.IsTransferSocialDialog;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.message.activity.MyMessageActivity;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LandavioServer;

/** Circles: a user with none is told there is nothing yet; a circle made on the screens (picture, name, place) is listed among the user's
 *  and opens in its detail; another user asks to join it in a dialog that names what it asks, and its owner accepts in Messages. */
@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {
    /** Picks the first row of each place list the screen opens (country, province, city) and hands the pick back up. */
    private static void pickPlace(Activity from) throws Exception {
        // Takes whatever screen `from` started for a result and builds it from its own intent by
        // class name, so the same helper serves the country, province and city lists alike.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class),
                asked.intent).setup().get();
        // Only the city list uses `lv_get_city`; every other place list is looked up by
        // `lv_get_provice`.
        ListView rows = list.findViewById(list instanceof GetCityActivity ? R.id.lv_get_city : R.id.lv_get_provice);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // A list still open after the click has started the next, finer list, so the walk recurses
        // into it before reading this list's result.
        if (!list.isFinishing()) pickPlace(list);
        // Runs after the recursion returns, so an inner list's pick has already been handed to
        // `list` before its own result code and intent are read and passed up to `from`.
        shadowOf(from).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** A new user registered on the screens, on their circles (from the discovery tab). */
    private static ActivityController<MyCircleActivity> circlesOf(String email) throws Exception {
        // `register` comes before `start`, so the main screen opens already logged in as the new
        // user.
        OldHost.register(email);
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        // One pass of the looper lets the tab switch's queued work run before the circles entry is
        // looked up and clicked.
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.live_linear).performClick();
        // Returns the controller rather than the activity, so callers can `pause().resume()` it to
        // make the list reload.
        return Robolectric.buildActivity(MyCircleActivity.class, OldHost.started(MyCircleActivity.class)).setup();
    }

    /** Makes a circle named name on the screens from the user's circles (picture, name, place; who joins is checked, as set). */
    private static void makeCircle(MyCircleActivity circles, String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where its picture is kept
        // With storage and camera already granted, the photo tap goes straight to the picker
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        circles.findViewById(R.id.create_social_linear).performClick();

        CreateSocialActivity create = Robolectric.buildActivity(CreateSocialActivity.class, OldHost.started(CreateSocialActivity.class)).setup().get();
        create.findViewById(R.id.social_photo).performClick(); // a picture from the gallery, cropped: the phone's apps answer
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The first result answers the gallery pick with a media `Uri`; the crop request it
        // triggers is answered next with a 240×240 bitmap under `data`, so the two results must
        // come in this order.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)));
        ((EditText) create.findViewById(R.id.social_name)).setText(name);
        ((EditText) create.findViewById(R.id.social_info)).setText("Early");
        // `next_tv` saves the first step and starts the second creation screen, built below from
        // that start.
        create.findViewById(R.id.next_tv).performClick();

        CreateSocialActivity2 details = Robolectric.buildActivity(CreateSocialActivity2.class, OldHost.started(CreateSocialActivity2.class)).setup().get();
        details.findViewById(R.id.circle_location_linear).performClick();
        pickPlace(details);
        details.findViewById(R.id.complete).performClick();
        // The second screen finishing is the sign that the circle was saved, and later steps rely
        // on the server already having it.
        OldHost.passUntil(details::isFinishing, Duration.ofMillis(500));
    }

    @Test
    public void theOwnerHandsTheCircleToTheMemberTappedBelowANamelessFirstMember() throws Exception {
        LandavioServer.shared(); // the backend stand-in, called below as other users' phones call it
        // made by a user whose platform gave no name (the first member, who gets no row of their own), joined by the heir and a walker
        String nameless = call("user/thirdPartyLogin?plat=qq&platform=quiet.first").getJSONObject("data").getString("id");
        // The walker gets a `name` while the first user gets none, which produces the nameless
        // first member this test is about.
        String walker = call("user/thirdPartyLogin?plat=qq&platform=quiet.walker&name=Walker").getJSONObject("data").getString("id");
        String gid = call("group.php?method=create&name=QuietClub&owner=" + nameless).getJSONObject("result").getString("group");
        ActivityController<MyCircleActivity> circlesScreen = circlesOf("circle.heir@example.com");
        String heir = GetPerson.getInstance().getPerson(circlesScreen.get()).getUid();
        // The heir joins before the walker, so the walker ends up as the last row of the members
        // list.
        call("group.php?method=join&gid=" + gid + "&uid=" + heir);
        call("group.php?method=join&gid=" + gid + "&uid=" + walker);
        // Ownership passes from the nameless creator to the heir, who is the user on the screens.
        call("group.php?method=transfer&gid=" + gid + "&uid=" + nameless + "&id=" + heir);

        // Pausing and resuming makes the circles screen fetch its list again, now including the
        // circle the heir owns.
        circlesScreen.pause().resume();
        ListView mine = circlesScreen.get().findViewById(R.id.create_social);
        // Header and footer views are left out of the count, so the wait only ends once at least
        // one real circle row is present.
        OldHost.passUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() - mine.getHeaderViewsCount() - mine.getFooterViewsCount() > 0,
                Duration.ofMillis(500));
        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 0);
        CircleDeatailActivity detail = Robolectric.buildActivity(CircleDeatailActivity.class, OldHost.started(CircleDeatailActivity.class)).setup().get();
        // Waits until the detail screen has found that the user owns the circle, because only then
        // does the settings button lead to the owner's settings.
        OldHost.passUntil(() -> detail.isSocialMaster, Duration.ofMillis(500));
        detail.findViewById(R.id.circle_setting_btn).performClick();
        SettingsSocialActivity settings = Robolectric.buildActivity(SettingsSocialActivity.class, OldHost.started(SettingsSocialActivity.class)).setup().get();
        settings.findViewById(R.id.complete).performClick();
        // `complete` opens a menu popup, and its transfer item opens the member picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.transfer_social).performClick();
        SocialMembersActivity members = Robolectric.buildActivity(SocialMembersActivity.class, OldHost.started(SocialMembersActivity.class)).setup().get();
        ListView rows = members.findViewById(R.id.members_social);
        OldHost.passUntil(() -> rows.getAdapter() != null, Duration.ofMillis(500));
        // Position `count - 1` is the walker: the creator has no row and the heir joined first.
        int last = rows.getAdapter().getCount() - 1; // the walker, who joined last
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, 0);
        // The tap must bring up the transfer confirmation, not some other dialog, before it can be
        // confirmed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof IsTransferSocialDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.istransfersocial_confirm_btn).performClick();
        OldHost.passUntil(members::isFinishing, Duration.ofMillis(500));
        // The first member in the circle's detail is taken as the new owner, so "Walker" shows
        // that ownership went to the tapped row and not to a neighbour.
        assertEquals("Walker", call("group.php?method=detail&gid=" + gid).getJSONObject("result").getJSONArray("detail").getJSONObject(0).getString("nickname"));
    }

    /** A circle's members answered with a page that is no JSON (an error page): the list stops loading and the screen stays. */
    @Test
    public void membersAnsweredWithAnErrorPageStopLoading() throws Exception {
        LandavioServer server = LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.start();
        String groups = NewUtitity.ILandaVio;
        // Points the group base URL at an HTML page, so the members request gets back a body that
        // cannot be parsed as JSON.
        NewUtitity.ILandaVio = server.baseUrl() + "api/h5/sportResult/id/0?"; // a page in HTML where the members are asked
        try {
            Intent circle = new Intent(RuntimeEnvironment.getApplication(), SocialMembersActivity.class).putExtra("gid", "1");
            SocialMembersActivity members = Robolectric.buildActivity(SocialMembersActivity.class, circle).setup().get();
            View loading = members.findViewById(R.id.progressbar);
            OldHost.passUntil(() -> loading.getVisibility() == View.GONE, Duration.ofMillis(500));
            assertEquals(View.GONE, loading.getVisibility());
        } finally {
            // The base URL is a static field, so it is put back even when an assertion fails, to
            // keep it from leaking into other tests.
            NewUtitity.ILandaVio = groups;
        }
    }

    /**
     * Leaves the detail screen while its members tab is open, then restores it from saved state as
     * a fresh process would, with the login flag cleared.
     */
    @Test
    public void aCircleRestoredInANewStartBeforeItsLoginLeavesTheScreenFree() throws Exception {
        OldHost.storedLogin();
        OldHost.start();
        Intent circle = new Intent(RuntimeEnvironment.getApplication(), CircleDeatailActivity.class).putExtra("gid", "1");
        ActivityController<CircleDeatailActivity> detail = Robolectric.buildActivity(CircleDeatailActivity.class, circle).setup();
        detail.get().findViewById(R.id.circle_detail_Member).performClick();
        Bundle kept = new Bundle();
        detail.saveInstanceState(kept).pause().stop().destroy(); // the app's process ends on the members tab
        Utility.isLogin = false; // a new start, on the screen the system restores: its login not yet restored
        // Dialogs shown before the restore are counted so the check below looks only at the ones
        // the restored screen opens.
        int before = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(CircleDeatailActivity.class, circle).setup(kept);
        OldHost.pass(1, Duration.ofSeconds(1));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The restored screen must open at least one dialog, and none of them may still be showing
        // after a second has passed.
        assertTrue(shown.size() > before && shown.subList(before, shown.size()).stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aCircleMadeOnTheScreensOpens() throws Exception {
        ActivityController<MyCircleActivity> circlesScreen = circlesOf("circle.runner@example.com");
        ListView mine = circlesScreen.get().findViewById(R.id.create_social);
        // A footer only appears once the list has loaded and is empty, so waiting for it means the
        // server answered with no circles for this user.
        OldHost.passUntil(() -> mine.getFooterViewsCount() > 0, Duration.ofMillis(500)); // the server has no circle of this user
        // The footer is the adapter's last item, and its first child holds the empty-list text.
        TextView none = (TextView) ((ViewGroup) mine.getAdapter().getView(mine.getAdapter().getCount() - 1, null, mine)).getChildAt(0);
        assertEquals(circlesScreen.get().getString(R.string.no_data), none.getText().toString());
        makeCircle(circlesScreen.get(), "DawnRunners");

        // The resume reloads the list now that the new circle exists on the server.
        circlesScreen.pause().resume(); // back on the user's circles
        OldHost.passUntil(() -> mine.getAdapter().getCount() - mine.getHeaderViewsCount() - mine.getFooterViewsCount() > 0, Duration.ofMillis(500));
        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 0);
        ActivityController<CircleDeatailActivity> detail = Robolectric.buildActivity(CircleDeatailActivity.class, OldHost.started(CircleDeatailActivity.class)).setup();
        TextView name = detail.get().findViewById(R.id.title_tv);
        OldHost.passUntil(() -> name.getText().toString().equals("DawnRunners"), Duration.ofMillis(500));
        assertEquals("DawnRunners", name.getText().toString());
        // The owner's settings show "Runner", which the test reads as the registered nickname, not
        // the email it signed up with.
        detail.get().findViewById(R.id.circle_setting_btn).performClick(); // the owner's settings show their nickname, not their account
        SettingsSocialActivity settings = Robolectric.buildActivity(SettingsSocialActivity.class, OldHost.started(SettingsSocialActivity.class)).setup().get();
        assertEquals("Runner", ((TextView) settings.findViewById(R.id.in_social_nickname)).getText().toString());
        // After recreating the detail screen, exactly one fragment must exist: the restored tab
        // must not sit beside a second, freshly added one.
        detail.recreate(); // turned: its one tab is restored, not doubled
        assertEquals(1, detail.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * The qualifiers set a 480-wide screen, which matches the measure width used for the dialog
     * below.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aJoinRequestIsAskedInWordsAndAnsweredInMessages() throws Exception {
        makeCircle(circlesOf("circle.owner@example.com").get(), "HillClub");
        MyCircleActivity circles = circlesOf("circle.joiner@example.com").get();
        ListView others = circles.findViewById(R.id.join_social);
        OldHost.passUntil(() -> others.getAdapter() != null && others.getAdapter().getCount() > others.getHeaderViewsCount(), Duration.ofMillis(500));
        // Starts at position 1 and steps down the recommended list until a row's name reads
        // HillClub.
        int hill = 1; // the recommended circles' row of the owner's circle
        while (!"HillClub".contentEquals(((TextView) others.getAdapter().getView(hill, null, others).findViewById(R.id.mysocial_name)).getText())) hill++;
        others.performItemClick(others.getAdapter().getView(hill, null, others), hill, 0);
        JoinCircleActivity card = Robolectric.buildActivity(JoinCircleActivity.class, OldHost.started(JoinCircleActivity.class)).setup().get();
        TextView join = card.findViewById(R.id.circle_join_text);
        // Waits for the join label to appear, which shows that the card has loaded the joiner's
        // status.
        OldHost.passUntil(() -> join.getText().toString().equals(card.getString(R.string.circle_join_circle)), Duration.ofMillis(500));

        join.performClick(); // the dialog names what it asks, its message above Confirm
        Dialog ask = ShadowDialog.getLatestDialog();
        View shown = ask.getWindow().getDecorView();
        // The dialog's window is measured and laid out by hand at 480 wide, so that `isShown` and
        // `getTop` below reflect a real layout.
        shown.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        shown.layout(0, 0, 480, shown.getMeasuredHeight());
        ArrayList<View> title = new ArrayList<>();
        // Exactly one shown view must carry the join text, so the dialog does say what it asks.
        shown.findViewsWithText(title, card.getString(R.string.circle_join_circle), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title.size() == 1 && title.get(0).isShown());
        assertTrue(ask.findViewById(R.id.message_et).getTop() < ask.findViewById(R.id.isjoinsocial_confirm_btn).getTop());
        // Confirming with an empty message must be refused with the length rule shown as a toast.
        ask.findViewById(R.id.isjoinsocial_confirm_btn).performClick(); // no message
        OldHost.pass(1, Duration.ofSeconds(1));
        assertEquals("Write a message of 2 to 20 characters", ShadowToast.getTextOfLatestToast());
        // The dialog is opened again so that a valid message can be sent.
        join.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.message_et)).setText("Let me in");
        ShadowDialog.getLatestDialog().findViewById(R.id.isjoinsocial_confirm_btn).performClick();
        OldHost.passUntil(() -> card.getString(R.string.cricle_message_send_success).equals(ShadowToast.getTextOfLatestToast()), Duration.ofMillis(500));
        // After sending, the join label changes to the waiting state.
        assertEquals("Request not yet accepted", join.getText().toString()); // the sent request waits

        // The owner signs in through the login screen, which then starts the main screen built
        // below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get(); // the owner answers in their messages
        ((EditText) login.findViewById(R.id.lgoin_accounts)).setText("circle.owner@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, OldHost.started(MainActivity.class)).setup().get();
        // The unread badge showing means the join request has reached the owner's messages.
        OldHost.passUntil(() -> main.findViewById(R.id.message_number).isShown(), Duration.ofMillis(500));
        main.findViewById(R.id.me_message_linear).performClick();
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, OldHost.started(MyMessageActivity.class)).setup().get();
        View row = ((ListView) messages.findViewById(R.id.message_listview)).getChildAt(0);
        // Row 0 is the request the joiner just sent, since it is the owner's only message.
        OldHost.press(row.findViewById(R.id.request_pass), Duration.ZERO);
        TextView answer = row.findViewById(R.id.request_pass_or_refuse);
        OldHost.passUntil(answer::isShown, Duration.ofMillis(500));
        assertEquals(messages.getString(R.string.cricle_joind_success), answer.getText().toString());
        // Once accepted, the accept and refuse buttons are both hidden, so the request cannot be
        // answered twice.
        assertFalse(row.findViewById(R.id.request_pass).isShown() || row.findViewById(R.id.request_refuse).isShown());
    }
}
