package fitness.app.core.ui.sport.target;

import app.core.common.util.AppConstants;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The heart-rate band's connection: once connected its frames are read. */
public class TargetDisconnectCallback extends b.a.a.a.a.b.a_2<BleDevice> {
    public final TargetSportDataFragment fragment;

    public TargetDisconnectCallback(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        if (device.e()) {
            AppConstants.heartRateConnected = true;
            fragment.bleManager.a(device, true, fragment.scanListener);
            fragment.getActivity().runOnUiThread(new WearConnectedRunnable(fragment));
        } else if (device.g()) {
            AppConstants.heartRateConnected = false;
            fragment.getActivity().runOnUiThread(new DeviceDisconnectedRunnable(fragment));
        }
    }
}
