/*
 * Copies the picker's chosen text onto FixedCalFragment's goal label.
 */
package app.fitness.core.ui.sport.targets;

import com.xm.landavio.widget.PickerScrollView;
import landavio.xm.landavio.ui.sport.targetsSport.FixedCalFragment;

/** The value picked becomes the goal shown. */
public class PickerSelectListener implements PickerScrollView.OnSelectListener {
    public final FixedCalFragment fragment;

    public PickerSelectListener(FixedCalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String text) {
        // The text is set as given, without parsing; later readers of goalText get this string.
        fragment.goalText.setText(text);
    }
}
