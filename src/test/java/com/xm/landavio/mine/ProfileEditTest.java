package com.xm.landavio.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.landavio.R;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.main.fragment.MineFragment;
import com.xm.landavio.mine.activity.MineInformationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's profile: from the me tab a signed-in user renames themself, and the server keeps the new name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aRenameFromTheProfileScreenReachesTheServer() throws Exception {
        int uid = account("cy@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> !PrefsHelper.getString2("userData").isEmpty());
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        mine.binding.avatarImage.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MineInformationActivity.class.getName(), profile.getComponent().getClassName());

        MineInformationActivity screen = Robolectric.buildActivity(MineInformationActivity.class, profile).setup().get();
        screen.binding.nicknameItem.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_modify_name)).setText("Cleo");
        dialog.findViewById(R.id.bt_confirm).performClick();

        String[] kept = {""};
        runUntil(() -> {
            try {
                kept[0] = call("user/getUserInfo?uid=" + uid).getJSONObject("data").getString("nickname");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return kept[0].equals("Cleo");
        });
        assertEquals("Cleo", kept[0]);
    }
}
