package app.lib.common.ui.sport.target.gmap;

import android.content.DialogInterface;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;

/** GPS is off and the user goes on without it: the dialog closes. */
public class GpsCancelListener implements DialogInterface.OnClickListener {
    public final GRoutePlanActivity activity;

    public GpsCancelListener(GRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
