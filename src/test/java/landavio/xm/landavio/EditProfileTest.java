package landavio.xm.landavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.landavio.R;
import com.xm.landavio.sport.SportTestKit;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen (opened from the mine tab) saves an edited nickname on the server; asked for the city with no place known, it does not stay locked under its locating message. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Test
    public void editedNicknameIsSaved() throws Exception {
        String uid = SportTestKit.signedIn();
        MineInformationActivity profile = Robolectric.buildActivity(MineInformationActivity.class).setup().get();
        profile.findViewById(R.id.ll_set_nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_modify_name)).setText("Runner");
        dialog.findViewById(R.id.bt_confirm).performClick();
        SportTestKit.waitFor(() -> {
            try {
                return "Runner".equals(SportTestKit.call("user/getUserInfo", "uid", uid).getAsJsonObject("data").get("nickname").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Runner", SportTestKit.call("user/getUserInfo", "uid", uid).getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void theCityAskedForWithNoKnownPlaceLeavesTheScreenFree() throws Exception {
        SportTestKit.signedIn();
        MineInformationActivity profile = Robolectric.buildActivity(MineInformationActivity.class).setup().get();
        // no place is known yet: the locating message goes away again
        SportTestKit.click(profile.findViewById(R.id.ll_set_local_city));
        assertFalse("the locating message stays over the screen", ShadowDialog.getLatestDialog().isShowing());
    }
}
