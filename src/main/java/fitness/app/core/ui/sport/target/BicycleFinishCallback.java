package fitness.app.core.ui.sport.target;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The bike is let go at the end of the workout: once disconnected the result opens. */
public class BicycleFinishCallback extends BleConnectCallback<BleDevice> {
    public final TargetSportDataFragment fragment;

    public BicycleFinishCallback(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        if (device.isDisconnected()) {
            TreadmillFinishCallback.openResult(fragment);
        }
    }
}
