/*
 * On a click, dismisses only the dialog that was clicked and leaves the GPS settings untouched.
 */
package app.core.common.ui.sport.outdoor;

import android.content.DialogInterface;

import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** GPS stays off: the dialog closes. */
public class GpsCancelClickListener implements DialogInterface.OnClickListener {
    public final SportGMapActivity activity;

    public GpsCancelClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
