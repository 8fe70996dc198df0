/*
 * Waits for the first frame from the connected machine that carries a usable state. It then stops
 * listening, stores that state, and opens the program workout with the activity's sport type and
 * plan.
 */
package e.a.a.j.l;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import app.core.common.util.AppConstants;
import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/**
 * The first data of the connected machine: once it reports its state, the plan's session starts on it.
 */
public class DeviceResultCallback extends BleNotifyCallback<BleDevice> {
    private final ChooseTrainingDeviceActivity activity;

    public DeviceResultCallback(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        String type = AppConstants.currentDevice.getDeviceType();
        // Types "0" and "5" are read with the treadmill reader and all others with the bicycle
        // reader; each reader gets the whole notified array.
        SportData data = type.equals("0") || type.equals("5")
                ? TreadmillDataUtils.getInstance(activity).processReadData(value, value.length)
                : BicycleDataUtils.getInstance(activity).processReadData(value, value.length);
        // A state of -1, or a null activity field, returns early, and the callback keeps listening
        // for the next frame.
        if (data.getCurrentState() == -1 || activity.activity == null) {
            return;
        }
        // Notifications are turned off first, so later frames do not reach this callback and open
        // the workout screen again.
        activity.bleManager.enableNotify(device, false, this);
        activity.dialog.dismiss();
        // The state is stored in the static AppConstants.deviceStatus before the workout screen
        // starts.
        AppConstants.deviceStatus = data.getCurrentState();
        Intent intent = new Intent(activity, ProgramSportActivity.class);
        intent.putExtra("sportType", activity.sportType);
        intent.putExtra("programDetailBean", activity.programDetail);
        activity.startActivity(intent);
    }
}
