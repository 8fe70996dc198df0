package core.app.common.ui.sport.outdoor;

import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;

/** Leaving is confirmed: the run is dropped and the screen closes. */
public class ExitConfirmListener implements SportMap1Activity.TipDialogListener {
    public final SportMap1Activity activity;

    public ExitConfirmListener(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
