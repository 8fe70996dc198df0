package app.common.core.ui.sport.target.map;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The machine an earlier route run let go is connected again: once it is ready its frames come to the run screen (as the device list's connect hands them on), and it is set up and started. */
public class RunConnectCallback extends BleConnectCallback<BleDevice> {
    public final MapRunActivity activity;

    public RunConnectCallback(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
    }

    @Override
    public void onReady(BleDevice device) {
        BleClient.<BleDevice>getInstance().connect(device, true, activity.bleConnectCallback);
        activity.sportSession.initDevice();
        activity.sportSession.sendResetSequence();
    }
}
