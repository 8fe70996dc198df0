/*
 * Polls AppConstants.currentDevice on the main thread through a Runnable that reposts itself.
 * startMonitor cancels any pending check and schedules one after interval milliseconds, each run
 * schedules the next, and stopMonitor removes it. onDisconnected fires on every poll while the
 * device's BLE link reports not connected, not just once.
 */
package app.device.ble;

import android.os.Handler;
import android.os.Looper;

import app.core.common.util.AppConstants;
import landavio.xm.landavio.bean.BluetoothDeviceBean;

/** Watches the current machine's connection: polled every interval, a lost connection is reported until the watch stops. */
public class BleStateHelper {

    public interface OnBleStateListener {
        void onDisconnected();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnBleStateListener listener;
    public long interval = 1000;
    public final Runnable check = new Runnable() {
        @Override
        public void run() {
            BluetoothDeviceBean device = AppConstants.currentDevice;
            // If there is no listener, no current device or no BLE device, no report is made, but
            // the check still reposts.
            if (listener != null && device != null && device.getBleDevice() != null && !device.getBleDevice().isConnected()) {
                listener.onDisconnected();
            }
            handler.postDelayed(this, interval);
        }
    };

    public void setOnBleStateListener(OnBleStateListener listener) {
        this.listener = listener;
    }

    public void startMonitor(long interval) {
        this.interval = interval;
        // Removing the pending check first means repeated startMonitor calls never run two polling
        // loops side by side.
        handler.removeCallbacks(check);
        handler.postDelayed(check, interval);
    }

    public void stopMonitor() {
        handler.removeCallbacks(check);
    }
}
