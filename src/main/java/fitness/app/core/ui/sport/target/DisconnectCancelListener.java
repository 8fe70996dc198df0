package fitness.app.core.ui.sport.target;

import android.content.DialogInterface;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The machine is gone and the user drops the workout: the screen closes. */
public class DisconnectCancelListener implements DialogInterface.OnClickListener {
    public final TargetSportDataFragment fragment;

    public DisconnectCancelListener(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
