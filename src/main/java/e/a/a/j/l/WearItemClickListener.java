/*
 * Connects to a band tapped in the band list.
 */
package e.a.a.j.l;

import android.view.View;

import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * A heart-rate band picked from the list: it is connected.
 */
public class WearItemClickListener implements ScanWearDeviceAdapter.OnWearDeviceClickListener {
    private final ChooseTrainingDeviceActivity activity;

    public WearItemClickListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWearDeviceClick(View view, int position, WearDeviceModel bean) {
        // The tapped band is kept on the activity first, so the activity's wearScanCallback, which
        // handles this connection, can read it once the link is ready.
        activity.wearDevice = bean;
        activity.bleManager.connect(bean.getDevice(), activity.wearScanCallback);
    }
}
