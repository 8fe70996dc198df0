/*
 * When the rationale dialog's button is pressed, ACCESS_FINE_LOCATION is requested for the
 * fragment's activity with request code 1001. The answer reaches that activity's permission result
 * callback.
 */
package app.core.common.listener;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import landavio.xm.landavio.base.MapBaseFragment;

/**
 * "The app needs the GPS" confirmed: the location permission is asked for.
 */
public class GpsRationaleListener implements DialogInterface.OnClickListener {
    private final MapBaseFragment fragment;

    public GpsRationaleListener(MapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
    }
}
