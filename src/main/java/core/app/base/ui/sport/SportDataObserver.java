package core.app.base.ui.sport;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** The machine's data on screen: the pages, the goal's progress (distance, time, calories or program), and the end of the workout. */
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
        } else if (fragment.countTarget != null) {
            // A calorie goal: the machine counts tenths of a kcal, the goal's maximum is ten times its kcal.
            if (data.getCalories() >= fragment.targetValue * 10) {
                if (!fragment.paused) {
                    fragment.onPauseRequested(null);
                }
            } else {
                fragment.binding.fitTargetTitle.setProgress(data.getCalories());
            }
        } else if (!fragment.programPatternModel.getPatternItems().isEmpty()) {
            fragment.updateProgramProgress(data);
        }
        fragment.checkStopState(data);
    }
}
