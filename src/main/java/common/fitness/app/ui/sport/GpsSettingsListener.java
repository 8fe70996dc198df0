package common.fitness.app.ui.sport;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** Confirming the GPS tip opens the location settings, which a band scan needs. */
public class GpsSettingsListener implements DialogInterface.OnClickListener {
    public final SportDeviceFragment fragment;

    public GpsSettingsListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
