/*
 * Decodes each notification from the workout machine and spreads the result through shared state.
 * The device type picks one of two readers: types "0" and "5" go to activity.bleController, every
 * other type goes to activity.connectionHelper. The decoded bean is converted into
 * activity.sportData and stored as activity.goalData. Its limits and session flags are copied into
 * static AppConstants fields that other screens read. A SportDataEvent is posted only after all of
 * these are written.
 */
package fitness.app.core.ui.sport.target;

import android.bluetooth.BluetoothGattCharacteristic;

import app.core.common.util.AppConstants;
import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import device.app.core.bluetooth.protocol.DeviceDataParser;
import device.app.core.bluetooth.protocol.DeviceProtocol;
import fitness.app.core.device.control.SportDataEvent;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportActivity;
import org.greenrobot.eventbus.EventBus;

/** The machine's frames during a target workout: read by the treadmill or the bike reader, the session flags kept, and posted to the pages. */
public class BleSportCallback extends BleNotifyCallback<BleDevice> {
    public final TargetSportActivity activity;

    public BleSportCallback(TargetSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        // The whole characteristic value is handed to the reader, with its full length as the byte
        // count.
        byte[] value = characteristic.getValue();
        String type = activity.device.getDeviceType();
        SportData record;
        // Only "0" and "5" count as a treadmill; any other string, including an unknown type,
        // takes the bike path.
        boolean treadmill = type.equals("0") || type.equals("5");
        if (treadmill) {
            RunningSportDataBean data = activity.bleController.processReadData(value, value.length);
            activity.sportData = new DeviceProtocol(activity).toBean(data);
            // Speed and slope limits come only from treadmill frames, and a bike frame updates
            // only maxResistance, so the limits of the other machine keep their last values.
            AppConstants.maxSpeed = data.getMaxSpeed();
            AppConstants.minSpeed = data.getMinSpeed();
            AppConstants.maxSlope = data.getMaxSlope();
            AppConstants.minSlope = data.getMinSlope();
            record = data;
        } else {
            BicycleSportDataBean data = activity.connectionHelper.processReadData(value, value.length);
            activity.sportData = new DeviceDataParser(device, type).toBean(data);
            AppConstants.maxResistance = data.getMaxResistance();
            record = data;
        }
        activity.goalData = record;
        // The running code depends on the machine: 3 for a treadmill, 2 for a bike. For example, a
        // bike frame whose state is 3 leaves sporting false.
        AppConstants.sporting = record.getCurrentState() == (treadmill ? 3 : 2);
        AppConstants.sportPaused = record.isPause();
        AppConstants.sportStopped = record.isStop();
        AppConstants.stopPending = record.isStopping();
        // Posted last, so subscribers find sportData and all the flags already set from this
        // frame.
        EventBus.getDefault().post(new SportDataEvent(activity.sportData));
    }
}
