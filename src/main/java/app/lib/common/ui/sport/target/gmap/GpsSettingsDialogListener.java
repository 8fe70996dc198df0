package app.lib.common.ui.sport.target.gmap;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;

/** GPS is off and the user agrees to turn it on: the location settings open. */
public class GpsSettingsDialogListener implements DialogInterface.OnClickListener {
    public final GRoutePlanActivity activity;

    public GpsSettingsDialogListener(GRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
