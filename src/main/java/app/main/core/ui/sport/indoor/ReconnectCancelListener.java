package app.main.core.ui.sport.indoor;

import android.content.DialogInterface;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** The machine is gone and the user drops the workout: the screen closes. */
public class ReconnectCancelListener implements DialogInterface.OnClickListener {
    public final IndoorSportDataFragment fragment;

    public ReconnectCancelListener(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.finish();
    }
}
