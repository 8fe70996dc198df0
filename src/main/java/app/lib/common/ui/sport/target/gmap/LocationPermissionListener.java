/*
 * When the dialog's button is pressed, asks the system at runtime for fine location access for
 * GRoutePlanActivity.
 */
package app.lib.common.ui.sport.target.gmap;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;

/** The user agrees to share the location: the permission is asked for. */
public class LocationPermissionListener implements DialogInterface.OnClickListener {
    public final GRoutePlanActivity activity;

    public LocationPermissionListener(GRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1001 is the request code handed back to the activity's permission-result callback, which
        // lets it match this request.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
    }
}
