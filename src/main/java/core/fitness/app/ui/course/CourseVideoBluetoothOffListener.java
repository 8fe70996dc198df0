/*
 * Prompt button handler for the Bluetooth-off alert: closes the alert and then the workout screen.
 */
package core.fitness.app.ui.course;

import landavio.xm.landavio.ui.course.CourseVideoActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Bluetooth is off: the alert closes and so does the workout. */
public class CourseVideoBluetoothOffListener implements PromptButtonListener {
    public final CourseVideoActivity activity;

    public CourseVideoBluetoothOffListener(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // The alert is dismissed before finishing, so it is not left showing over a closing
        // activity.
        activity.dialogHelper.dismiss();
        activity.finish();
    }
}
