/*
 * Reacts to connection changes of the band. Once it is connected, the callback sets the global
 * heartRateConnected flag, turns on notifications through the activity's bleManager with its
 * writeListener, and shows the connected heart icon and the rate text. Disconnect events are
 * ignored.
 */
package app.ui.sport.program;

import android.view.View;

import app.core.common.util.AppConstants;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.landavio.R;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The band is connected: its heart rate is listened to and the heart shows as connected. */
public class ConnectCallback extends BleConnectCallback<BleDevice> {
    public final ProgramSportActivity activity;

    public ConnectCallback(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        if (device.isConnected()) {
            AppConstants.heartRateConnected = true;
            activity.bleManager.enableNotify(device, true, activity.writeListener);
            // The icon and text changes are posted with runOnUiThread so that they run on the UI
            // thread.
            activity.runOnUiThread(() -> {
                activity.ivHeart.setImageResource(R.mipmap.heart);
                activity.tvHeartRate.setVisibility(View.VISIBLE);
            });
        }
    }
}
