package common.fitness.app.ui.sport;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** The band's connection: once ready it is the current band, its heart rate is listened to and the list closes. */
public class WearConnectCallback extends BleConnectCallback<BleDevice> {
    public final SportDeviceFragment fragment;

    public WearConnectCallback(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        fragment.ivWearDevice.setSelected(device.isConnected());
    }

    @Override
    public void onReady(BleDevice device) {
        FSApplication.setCurrentWearDevice(fragment.connectedWearDevice);
        fragment.ble.enableNotify(device, true, fragment.wearScanCallback);
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
