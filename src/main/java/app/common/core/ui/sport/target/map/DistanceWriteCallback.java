package app.common.core.ui.sport.target.map;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The bike is let go at the end of the route run: once disconnected the result opens. */
public class DistanceWriteCallback extends BleConnectCallback<BleDevice> {
    public final MapRunActivity activity;

    public DistanceWriteCallback(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        if (device.isDisconnected()) {
            ReconnectCallback.openResult(activity);
        }
    }
}
