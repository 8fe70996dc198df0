/*
 * The dialog's button closes the dialog and then ends GRoutePlanActivity.
 */
package app.lib.common.ui.sport.target.gmap;

import android.content.DialogInterface;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;

/** Google Play services are missing: the Google map screen closes. */
public class PlayServicesErrorListener implements DialogInterface.OnClickListener {
    public final GRoutePlanActivity activity;

    public PlayServicesErrorListener(GRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog from staying attached to the activity that is
        // finishing.
        dialog.dismiss();
        activity.finish();
    }
}
