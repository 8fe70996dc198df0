/*
 * Copies the picker's chosen text onto FixedDistanceFragment's distance goal label.
 */
package app.fitness.core.ui.sport.target;

import com.xm.landavio.widget.PickerScrollView;
import landavio.xm.landavio.ui.sport.targetsSport.FixedDistanceFragment;

/** The value picked becomes the goal shown. */
public class DistanceSelectListener implements PickerScrollView.OnSelectListener {
    public final FixedDistanceFragment fragment;

    public DistanceSelectListener(FixedDistanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String text) {
        // The text is shown as given, without parsing; a later reader of tvGoalsDistance gets this
        // string.
        fragment.tvGoalsDistance.setText(text);
    }
}
