package fitness.app.core.ui.sport.target;

import android.content.DialogInterface;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The machine is gone and the user keeps the workout: the result opens. */
public class DisconnectSaveListener implements DialogInterface.OnClickListener {
    public final TargetSportDataFragment fragment;

    public DisconnectSaveListener(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TreadmillFinishCallback.openResult(fragment);
    }
}
