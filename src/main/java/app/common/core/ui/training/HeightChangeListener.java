package app.common.core.ui.training;

import com.xm.landavio.widget.RulerView;

import landavio.xm.landavio.ui.training.CustomizeTrainingActivity;

/**
 * The height ruler moved: the new height (whole centimetres) is kept and shown.
 */
public class HeightChangeListener implements RulerView.OnValueChangeListener {
    private final CustomizeTrainingActivity activity;

    public HeightChangeListener(CustomizeTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(float value) {
        String height = CustomizeTrainingActivity.setHeight(activity, String.valueOf(Math.round(value)));
        activity.tvCustomHeightValue.setText(height + "cm");
    }
}
