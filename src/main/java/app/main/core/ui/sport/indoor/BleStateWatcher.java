/*
 * Takes each notified frame from the heart-rate band, lets the fragment's voiceHelper decode it,
 * and shows the decoded rate.
 */
package app.main.core.ui.sport.indoor;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** The heart-rate band's frames: the rate is shown. */
public class BleStateWatcher extends BleNotifyCallback<BleDevice> {
    public final IndoorSportDataFragment fragment;

    public BleStateWatcher(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        // The raw bytes of the characteristic's latest notified value.
        byte[] value = characteristic.getValue();
        // processReadData is expected to update wearHeartRate from these bytes; the rate is read
        // only after this call.
        fragment.voiceHelper.processReadData(value, value.length);
        // The value is copied into a local so the posted lambda shows the rate from this frame,
        // even if a later frame arrives before it runs.
        int heart = fragment.voiceHelper.wearHeartRate;
        fragment.getActivity().runOnUiThread(() -> fragment.tvHeartRate.setText(String.valueOf(heart)));
    }
}
