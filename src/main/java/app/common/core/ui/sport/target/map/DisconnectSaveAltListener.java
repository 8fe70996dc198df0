package app.common.core.ui.sport.target.map;

import android.content.DialogInterface;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The machine is gone and the user keeps the route run: the result opens. */
public class DisconnectSaveAltListener implements DialogInterface.OnClickListener {
    public final MapRunActivity activity;

    public DisconnectSaveAltListener(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReconnectCallback.openResult(activity);
    }
}
