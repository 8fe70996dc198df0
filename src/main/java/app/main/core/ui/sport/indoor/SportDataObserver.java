package app.main.core.ui.sport.indoor;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** Each frame of the machine's data: kept by the page, which follows the workout's state. */
public class SportDataObserver implements Observer<SportData> {
    public final IndoorSportDataFragment fragment;

    public SportDataObserver(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        fragment.sportData = data;
        fragment.updateSportState();
    }
}
