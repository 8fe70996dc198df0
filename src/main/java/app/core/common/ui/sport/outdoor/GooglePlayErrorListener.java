/*
 * On a click, finishes the outdoor run activity, since the run screen cannot go on without Google
 * Play services.
 */
package app.core.common.ui.sport.outdoor;

import android.content.DialogInterface;

import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** No Google Play services: the run screen closes. */
public class GooglePlayErrorListener implements DialogInterface.OnClickListener {
    public final SportGMapActivity activity;

    public GooglePlayErrorListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
