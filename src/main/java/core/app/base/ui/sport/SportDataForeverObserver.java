package core.app.base.ui.sport;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** Every record of the machine's data, also while the page is in the background. */
public class SportDataForeverObserver implements Observer<SportData> {
    public final IndoorNewDeviceMainFragment fragment;

    public SportDataForeverObserver(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        fragment.onSportUpdate(data);
    }
}
