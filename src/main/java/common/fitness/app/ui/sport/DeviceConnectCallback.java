package common.fitness.app.ui.sport;

import app.core.BleClient;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/**
 * The machine's connection: once it is ready its notifications go to the fragment's result callback, and its limits
 * and then its status are asked for; the state goes to the view model either way.
 */
public class DeviceConnectCallback extends BleConnectCallback<BleDevice> {
    public final SportDeviceFragment fragment;

    public DeviceConnectCallback(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        fragment.viewModel.postState(device.getConnectionState());
    }

    @Override
    public void onReady(BleDevice device) {
        BleClient.<BleDevice>getInstance().connect(device, true, fragment.deviceResultCallback);
        fragment.deviceController.initDevice();
        fragment.deviceController.startWorkout();
    }

    @Override
    public void onConnectTimeOut(BleDevice device) {
        fragment.loadingDialog.dismiss();
        fragment.loadingDialog.showWarnAlert(fragment.getString(R.string.connect_fail), new me.leefeng.promptlibrary.PromptButton(fragment.getString(R.string.confirm), null));
    }
}
