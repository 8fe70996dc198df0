package e.a.a.j.l;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * The picked band's connection: once ready it is the chosen band, its heart rate is listened to and the list closes.
 */
public class WearScanCallback extends b.a.a.a.a.b.a_2<BleDevice> {
    private final ChooseTrainingDeviceActivity activity;

    public WearScanCallback(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        activity.ivWearDevice.setSelected(device.e());
    }

    @Override
    public void onReady(BleDevice device) {
        FSApplication.setCurrentWearDevice(activity.wearDevice);
        activity.bleManager.a(device, true, activity.wearConnectCallback);
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
