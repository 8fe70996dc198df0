/*
 * Handles the reply to saving a custom program: code 1 opens SetTargetActivity, and any other code
 * shows the reply's msg in the tip dialog.
 */
package app.common.ui.sport.program;

import android.content.Intent;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

/** The program is saved: back to choosing a goal. */
public class AddProgramCallback implements ResultCallback {
    public final CustomProgramSettingActivity activity;

    public AddProgramCallback(CustomProgramSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        if (JSON.parseObject(body).getIntValue("code") == 1) {
            activity.startActivity(new Intent(activity, SetTargetActivity.class));
            // Finishing takes the settings screen off the back stack, so Back from the goal screen
            // skips it.
            activity.finish();
        } else {
            activity.tipDialog.showMessage(JSON.parseObject(body).getString("msg"));
        }
    }
}
