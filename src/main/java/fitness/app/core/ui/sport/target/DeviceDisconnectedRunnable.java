/*
 * Puts the heart-rate display back in its not-connected look: the icon changes and the rate text
 * is hidden.
 */
package fitness.app.core.ui.sport.target;

import android.view.View;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The connection is gone: the heart goes back to not connected. */
public class DeviceDisconnectedRunnable implements Runnable {
    public final TargetSportDataFragment fragment;

    public DeviceDisconnectedRunnable(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * It touches views, so it must run on the UI thread; TargetDisconnectCallback posts it with
     * runOnUiThread.
     */
    @Override
    public void run() {
        fragment.ivHeart.setImageResource(R.mipmap.heart_not_connect);
        fragment.tvHeartRate.setVisibility(View.GONE);
    }
}
