package core.app.base.ui.sport;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;
import landavio.xm.landavio.wiget.FitSportSettingView;

/** A map type chosen in the settings: the route map shows it. */
public class MapTypeChangeListener implements FitSportSettingView.MapTypeChangeListener {
    public final IndoorNewDeviceMainFragment fragment;

    public MapTypeChangeListener(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapTypeChanged(int type) {
        fragment.mapType = type;
        fragment.setupMapType();
    }
}
