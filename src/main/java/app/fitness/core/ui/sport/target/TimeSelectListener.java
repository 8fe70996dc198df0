/*
 * Copies the picker's chosen text onto FixedTimeFragment's time goal label.
 */
package app.fitness.core.ui.sport.target;

import com.xm.landavio.widget.PickerScrollView;
import landavio.xm.landavio.ui.sport.targetsSport.FixedTimeFragment;

/** The value picked becomes the goal shown. */
public class TimeSelectListener implements PickerScrollView.OnSelectListener {
    public final FixedTimeFragment fragment;

    public TimeSelectListener(FixedTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String text) {
        // The string is shown unparsed; a later reader of tvGoalsTime gets exactly this text.
        fragment.tvGoalsTime.setText(text);
    }
}
