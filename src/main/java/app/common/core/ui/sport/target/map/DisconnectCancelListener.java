package app.common.core.ui.sport.target.map;

import android.content.DialogInterface;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The machine is gone and the user drops the route run: the screen closes. */
public class DisconnectCancelListener implements DialogInterface.OnClickListener {
    public final MapRunActivity activity;

    public DisconnectCancelListener(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
