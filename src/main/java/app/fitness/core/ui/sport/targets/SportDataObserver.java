/*
 * Copies the machine's current state from each SportData update into the shared
 * AppConstants.deviceStatus.
 */
package app.fitness.core.ui.sport.targets;

import androidx.lifecycle.Observer;

import app.core.common.util.AppConstants;
import app.sport.data.SportData;
import landavio.xm.landavio.ui.sport.targetsSport.AllProgramFragment;

/** The machine's data: its state decides whether a free workout may start. */
public class SportDataObserver implements Observer<SportData> {
    public final AllProgramFragment fragment;

    public SportDataObserver(AllProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        // A null update is skipped, so deviceStatus keeps the last reported state; other screens
        // read the same shared field.
        if (data != null) {
            AppConstants.deviceStatus = data.getCurrentState();
        }
    }
}
