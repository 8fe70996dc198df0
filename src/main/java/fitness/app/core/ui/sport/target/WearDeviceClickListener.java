package fitness.app.core.ui.sport.target;

import android.view.View;

import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** A heart-rate band picked from the scan list: the scan stops and the band is connected. */
public class WearDeviceClickListener implements ScanWearDeviceAdapter.OnWearDeviceClickListener {
    public final TargetSportDataFragment fragment;

    public WearDeviceClickListener(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWearDeviceClick(View view, int position, WearDeviceModel bean) {
        fragment.wearDevice = bean;
        fragment.bleManager.stopScan();
        fragment.bleManager.connect(bean.getDevice(), fragment.AppDisconnectListener);
    }
}
