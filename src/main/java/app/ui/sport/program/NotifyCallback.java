/*
 * Handles each notification frame from the machine. For device types "0" and "5", the activity's
 * bleCommander reads the frame as running data; for other types, bleController reads it as cycling
 * data. The parsed record is converted into the activity's sportData and stored as the session
 * record. Its state is copied into the global AppConstants flags, and the screen is then refreshed
 * on the UI thread.
 */
package app.ui.sport.program;

import android.bluetooth.BluetoothGattCharacteristic;

import app.core.common.util.AppConstants;
import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import device.app.core.bluetooth.protocol.DeviceDataParser;
import device.app.core.bluetooth.protocol.DeviceProtocol;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The machine's frames: read by the treadmill or the bike reader, its state kept in the session flags, and shown. */
public class NotifyCallback extends BleNotifyCallback<BleDevice> {
    public final ProgramSportActivity activity;

    public NotifyCallback(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        SportData record;
        // This is the same treadmill split that GraphItemProvider2.forDeviceType makes with
        // numbers, done here on the string type.
        boolean treadmill = activity.deviceType.equals("0") || activity.deviceType.equals("5");
        if (treadmill) {
            RunningSportDataBean data = activity.bleCommander.processReadData(value, value.length);
            activity.sportData = new DeviceProtocol(activity).toBean(data);
            record = data;
        } else {
            BicycleSportDataBean data = activity.bleController.processReadData(value, value.length);
            activity.sportData = new DeviceDataParser(device, activity.deviceType).toBean(data);
            record = data;
        }
        ProgramSportActivity.setSportRecord(activity, record);
        // The running state code differs by reader: state 3 for a treadmill and state 2 for a bike
        // set isSporting, and any other state clears it.
        AppConstants.isSporting = record.getCurrentState() == (treadmill ? 3 : 2);
        AppConstants.isPaused = record.isPause();
        AppConstants.isStopped = record.isStop();
        AppConstants.stopPending = record.isStopping();
        // Parsing and flag updates stay on the callback thread; only the view refresh is posted.
        activity.runOnUiThread(() -> ProgramSportActivity.callUpdateSportData(activity));
    }
}
