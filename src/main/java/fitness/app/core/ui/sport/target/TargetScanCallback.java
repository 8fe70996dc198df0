/*
 * Reads each heart-rate band notification through the fragment's bleScanner and shows the
 * resulting rate in the heart-rate text.
 */
package fitness.app.core.ui.sport.target;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The heart-rate band's frames: the rate is shown. */
public class TargetScanCallback extends BleNotifyCallback<BleDevice> {
    public final TargetSportDataFragment fragment;

    public TargetScanCallback(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // wearHeartRate is read after processReadData, so it holds whatever that call left for
        // this frame.
        fragment.bleScanner.processReadData(value, value.length);
        int heart = fragment.bleScanner.wearHeartRate;
        // The rate is copied into a local before posting, so the text gets this frame's value even
        // if a later frame changes wearHeartRate first.
        fragment.getActivity().runOnUiThread(() -> fragment.tvHeartRate.setText(String.valueOf(heart)));
    }
}
