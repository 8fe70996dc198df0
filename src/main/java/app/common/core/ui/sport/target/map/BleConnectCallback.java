/*
 * Takes each notified frame from the machine during a map run. The treadmill reader parses it when
 * deviceType is "0" or "5", and the bike reader otherwise. The result becomes activity.sportData
 * and the activity's dataListener. The record then sets the shared AppConstants session flags, and
 * the screen is updated on the UI thread.
 */
package app.common.core.ui.sport.target.map;

import android.bluetooth.BluetoothGattCharacteristic;

import app.core.common.util.AppConstants;
import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import device.app.core.bluetooth.protocol.DeviceDataParser;
import device.app.core.bluetooth.protocol.DeviceProtocol;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The machine's frames during a route run: read by the treadmill or the bike reader, the session flags kept, and shown. */
public class BleConnectCallback extends BleNotifyCallback<BleDevice> {
    public final MapRunActivity activity;

    public BleConnectCallback(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        SportData record;
        // For example, deviceType "5" takes the treadmill path and "2" takes the bike path.
        boolean treadmill = activity.deviceType.equals("0") || activity.deviceType.equals("5");
        if (treadmill) {
            RunningSportDataBean data = activity.deviceController.processReadData(value, value.length);
            activity.sportData = new DeviceProtocol(activity).toBean(data);
            record = data;
        } else {
            BicycleSportDataBean data = activity.deviceConnection.processReadData(value, value.length);
            activity.sportData = new DeviceDataParser(device, activity.deviceType).toBean(data);
            record = data;
        }
        activity.dataListener = record;
        // The sporting state is 3 for the treadmill and 2 for the bike. Any other state clears
        // isSporting.
        AppConstants.isSporting = record.getCurrentState() == (treadmill ? 3 : 2);
        AppConstants.isPaused = record.isPause();
        // isSportEnded and isStartPending both take the same isStop value.
        AppConstants.isSportEnded = AppConstants.isStartPending = record.isStop();
        AppConstants.isCommandPending = record.isStopping();
        // isConnected is set to true on every frame.
        AppConstants.isConnected = true;
        // The views are touched on the UI thread. sportData and the flags are already set by the
        // time these run.
        activity.runOnUiThread(() -> {
            activity.updateSportData();
            activity.finishSportIfNeeded();
        });
    }
}
