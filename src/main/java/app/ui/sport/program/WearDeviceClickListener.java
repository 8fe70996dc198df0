/*
 * Connects the band tapped in the scan list: the band's Bluetooth address and model go to the
 * activity's setSelectedMac and setWearDevice, the list's popup is closed, and then the activity's
 * Bluetooth manager connects to the band and reports to the activity's connect listener.
 */
package app.ui.sport.program;

import android.view.View;

import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** A band chosen in the list is connected. */
public class WearDeviceClickListener implements ScanWearDeviceAdapter.OnWearDeviceClickListener {
    public final ProgramSportActivity activity;

    public WearDeviceClickListener(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWearDeviceClick(View view, int position, WearDeviceModel bean) {
        ProgramSportActivity.setSelectedMac(activity, bean.getDevice().getBleAddress());
        ProgramSportActivity.setWearDevice(activity, bean);
        // The popup is only dismissed when one is set.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
        activity.bleManager.connect(bean.getDevice(), activity.connectListener);
    }
}
