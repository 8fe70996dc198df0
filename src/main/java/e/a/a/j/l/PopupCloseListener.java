/*
 * Closes the activity's device popup when its close view is tapped.
 */
package e.a.a.j.l;

import android.view.View;

import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * The device list's close button.
 */
public class PopupCloseListener implements View.OnClickListener {
    private final ChooseTrainingDeviceActivity activity;

    public PopupCloseListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup must already exist when this runs, since it is dismissed without a null check.
        activity.popupWindow.dismiss();
    }
}
