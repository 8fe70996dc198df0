package e.a.a.j.l;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * The picked band's connection: once ready it is the chosen band, its heart rate is listened to and the list closes.
 */
public class WearScanCallback extends BleConnectCallback<BleDevice> {
    private final ChooseTrainingDeviceActivity activity;

    public WearScanCallback(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        activity.ivWearDevice.setSelected(device.isConnected());
    }

    @Override
    public void onReady(BleDevice device) {
        FSApplication.setCurrentWearDevice(activity.wearDevice);
        activity.bleManager.enableNotify(device, true, activity.wearConnectCallback);
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
