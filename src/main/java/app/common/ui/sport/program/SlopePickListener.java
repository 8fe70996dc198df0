/*
 * Stores the slope chosen on a picker in CustomProgramSettingActivity.slopeValue, which is read
 * when a stage is confirmed.
 */
package app.common.ui.sport.program;

import com.xm.landavio.widget.PickerScroll2View;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;

/** The slope picked for a stage. */
public class SlopePickListener implements PickerScroll2View.OnSelectListener {
    public final CustomProgramSettingActivity activity;

    public SlopePickListener(CustomProgramSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text) {
        // Every non-digit is stripped first, so "12%" gives 12; text with no digit throws
        // NumberFormatException.
        activity.slopeValue = Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }
}
