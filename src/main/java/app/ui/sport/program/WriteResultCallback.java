package app.ui.sport.program;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The bike is let go after the stop: the session ends and its result opens. */
public class WriteResultCallback extends BleConnectCallback<BleDevice> {
    public final ProgramSportActivity activity;

    public WriteResultCallback(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        if (device.isDisconnected()) {
            ProgramSportActivity.callCheckSportFinish(activity);
            ConnectResultCallback.openResult(activity);
        }
    }
}
