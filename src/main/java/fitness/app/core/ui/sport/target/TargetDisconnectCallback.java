/*
 * Tracks the heart-rate band's connection state. On connect it sets the shared heartRateConnected
 * flag, enables notifications with the fragment's scanListener and shows the live heart. On
 * disconnect it clears the flag and restores the not-connected heart. Both view changes are posted
 * to the UI thread.
 */
package fitness.app.core.ui.sport.target;

import app.core.common.util.AppConstants;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The heart-rate band's connection: once connected its frames are read. */
public class TargetDisconnectCallback extends BleConnectCallback<BleDevice> {
    public final TargetSportDataFragment fragment;

    public TargetDisconnectCallback(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // A state that is neither connected nor disconnected changes nothing, so the flag keeps
        // its previous value.
        if (device.isConnected()) {
            AppConstants.heartRateConnected = true;
            // Notifications are enabled only after the link is up; their frames then reach
            // scanListener.
            fragment.bleManager.enableNotify(device, true, fragment.scanListener);
            fragment.getActivity().runOnUiThread(new WearConnectedRunnable(fragment));
        } else if (device.isDisconnected()) {
            AppConstants.heartRateConnected = false;
            fragment.getActivity().runOnUiThread(new DeviceDisconnectedRunnable(fragment));
        }
    }
}
