package core.app.base.ui.sport;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** The machine's data on screen: the pages, the goal's progress, and the end of the workout. */
public class SportDataObserver implements Observer<SportData> {
    public final IndoorNewDeviceMainFragment fragment;

    public SportDataObserver(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        if (data == null) {
            return;
        }
        IndoorNewDeviceMainFragment.setSportData(fragment, data);
        fragment.onSportSnapshot(data);
        fragment.updateSportData(data);
        if (fragment.distanceTarget != null) {
            fragment.updateDistanceProgress(data);
        } else if (fragment.minuteTarget != null) {
            fragment.updateTimeProgress(data);
        } else if (!fragment.programPatternModel.getPatternItems().isEmpty()) {
            fragment.updateProgramProgress(data);
        }
        fragment.checkStopState(data);
    }
}
