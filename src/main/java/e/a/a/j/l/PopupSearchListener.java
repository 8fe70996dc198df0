package e.a.a.j.l;

import android.view.View;

import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * The band list's search: the scan for heart-rate bands starts again.
 */
public class PopupSearchListener implements View.OnClickListener {
    private final ChooseTrainingDeviceActivity activity;

    public PopupSearchListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startWearScan();
    }
}
