/*
 * Puts a scanned machine on screen: its name into the name view and two AppConstants fields, and
 * the picture for its type.
 */
package common.fitness.app.ui.sport;

import app.core.common.util.AppConstants;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** Shows a scanned machine: its name, and the picture of its type. */
public class PostDeviceRunnable implements Runnable {
    public final SportDeviceFragment fragment;
    public final BluetoothDeviceBean device;

    public PostDeviceRunnable(SportDeviceFragment fragment, BluetoothDeviceBean device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        fragment.tvDeviceName.setText(device.getName());
        // Display name and name both get the scanned name.
        AppConstants.deviceDisplayName = device.getName();
        AppConstants.deviceName = device.getName();
        // The type is a decimal string, e.g. "3" picks deviceImages[3].
        int type = Integer.parseInt(device.getDeviceType());
        // A type outside the image table leaves the current picture unchanged.
        if (type >= 0 && type < AppConstants.deviceImages.length) {
            fragment.ivDevice.setImageResource(AppConstants.deviceImages[type]);
        }
    }
}
