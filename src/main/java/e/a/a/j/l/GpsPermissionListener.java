/*
 * Opens the system's location settings when the dialog's button is pressed, so location can be
 * turned on there.
 */
package e.a.a.j.l;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * "Location is off" confirmed: the location settings open (scans need it).
 */
public class GpsPermissionListener implements DialogInterface.OnClickListener {
    private final ChooseTrainingDeviceActivity activity;

    public GpsPermissionListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // It is started without asking for a result, so no answer comes back; the dialog and
        // button are not read.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
