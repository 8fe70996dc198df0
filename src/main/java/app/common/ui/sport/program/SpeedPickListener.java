/*
 * Stores the speed chosen on a picker in CustomProgramSettingActivity.speedValue, which is read
 * when a stage is confirmed.
 */
package app.common.ui.sport.program;

import com.xm.landavio.widget.PickerScroll2View;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;

/** The speed picked for a stage (km/h). */
public class SpeedPickListener implements PickerScroll2View.OnSelectListener {
    public final CustomProgramSettingActivity activity;

    public SpeedPickListener(CustomProgramSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text) {
        // Digits and dots are kept, so "8.5km/h" gives 8.5; text with neither throws
        // NumberFormatException.
        activity.speedValue = Float.parseFloat(text.replaceAll("[^0-9.]", ""));
    }
}
