/*
 * On a click, opens the system details screen for this app, where the location permission can be
 * granted. The dialog is not dismissed in this listener.
 */
package app.core.common.ui.sport.outdoor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** Location is needed: the app's settings open, where it can be allowed. */
public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final SportGMapActivity activity;

    public AppSettingsClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from getPackageName selects this app's own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
