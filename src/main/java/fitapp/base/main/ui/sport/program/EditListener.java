/*
 * Prompt-button handler that opens the program setting screen for the program shown on the detail
 * screen.
 */
package fitapp.base.main.ui.sport.program;

import android.content.Intent;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Edits the program on the program setting screen. */
public class EditListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public EditListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // The detail screen is not finished here, so it stays beneath the setting screen; the id
        // travels as a string under the key mid.
        Intent intent = new Intent(activity, CustomProgramSettingActivity.class);
        intent.putExtra("mid", activity.programId + "");
        activity.startActivity(intent);
    }
}
