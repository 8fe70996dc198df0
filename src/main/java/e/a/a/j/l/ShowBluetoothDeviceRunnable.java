/*
 * Shows a chosen device on the screen: its name goes in the name text, and its type picks a
 * picture from AppConstants.deviceImages.
 */
package e.a.a.j.l;

import app.core.common.util.AppConstants;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * Shows the chosen machine (its name, and the picture of its kind) on the screen.
 */
public class ShowBluetoothDeviceRunnable implements Runnable {
    private final ChooseTrainingDeviceActivity activity;
    private final BluetoothDeviceBean device;

    public ShowBluetoothDeviceRunnable(ChooseTrainingDeviceActivity activity, BluetoothDeviceBean device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        activity.tvDeviceName.setText(device.getName());
        // The type string must be a whole number. A type outside the image array, such as 7 with
        // five images, keeps the picture shown before.
        int type = Integer.parseInt(device.getDeviceType());
        if (type >= 0 && type < AppConstants.deviceImages.length) {
            activity.ivDevice.setImageResource(AppConstants.deviceImages[type]);
        }
    }
}
