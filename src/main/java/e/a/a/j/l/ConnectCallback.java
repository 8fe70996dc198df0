package e.a.a.j.l;

import app.core.BleClient;

import com.landavio.R;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * The chosen machine's connection: once ready its data is listened to and the machine is started up; a connection that times out is reported.
 */
public class ConnectCallback extends BleConnectCallback<BleDevice> {
    private final ChooseTrainingDeviceActivity activity;

    public ConnectCallback(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        activity.deviceStateViewModel.postState(device.getConnectionState());
    }

    @Override
    public void onReady(BleDevice device) {
        BleClient.<BleDevice>getInstance().connect(device, true, activity.deviceCallback);
        activity.deviceConnection.initDevice();
    }

    @Override
    public void onConnectTimeOut(BleDevice device) {
        activity.dialog.dismiss();
        activity.dialog.showWarnAlert(activity.getString(R.string.connect_fail), new me.leefeng.promptlibrary.PromptButton(activity.getString(R.string.confirm), null));
    }
}
