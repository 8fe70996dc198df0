/*
 * On a click, opens the system location source settings so GPS can be switched on. The dialog is
 * not dismissed in this listener.
 */
package app.core.common.ui.sport.outdoor;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** GPS is off: its settings open. */
public class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    public final SportGMapActivity activity;

    public GpsSettingsClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
