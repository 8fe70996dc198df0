/*
 * Reacts when a heart-rate band's connection changes. When the band connects, it sets a shared
 * flag, turns on notifications that deliver data to the fragment's bleStateCallback, and switches
 * the heart icon and rate text on.
 */
package app.main.core.ui.sport.indoor;

import android.view.View;

import app.core.common.util.AppConstants;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.landavio.R;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** The heart-rate band's connection: once connected its frames are read and the live heart is shown. */
public class BleConnectListener extends BleConnectCallback<BleDevice> {
    public final IndoorSportDataFragment fragment;

    public BleConnectListener(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // Only a connected state is handled; a disconnect leaves the flag and the views as they
        // were.
        if (device.isConnected()) {
            AppConstants.heartRateConnected = true;
            // Notifications must be enabled before any frames arrive; each frame then goes to the
            // fragment's bleStateCallback.
            fragment.recordHelper.enableNotify(device, true, fragment.bleStateCallback);
            // The view changes are posted with runOnUiThread because views may only be changed on
            // the main thread.
            fragment.getActivity().runOnUiThread(() -> {
                fragment.ivHeart.setImageResource(R.mipmap.heart);
                fragment.tvHeartRate.setVisibility(View.VISIBLE);
            });
        }
    }
}
