/*
 * Stores the minutes chosen on a picker in CustomProgramSettingActivity.timeValue, which is read
 * when a stage is confirmed.
 */
package app.common.ui.sport.program;

import com.xm.landavio.widget.PickerScroll2View;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;

/** The minutes picked for a stage. */
public class TimePickListener implements PickerScroll2View.OnSelectListener {
    public final CustomProgramSettingActivity activity;

    public TimePickListener(CustomProgramSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text) {
        // Every non-digit is stripped first, so "30min" gives 30; text with no digit throws
        // NumberFormatException.
        activity.timeValue = Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }
}
