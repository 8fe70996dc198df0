/*
 * Passes each change of the keep-screen-on switch to the fragment's static applyScreenOn with the
 * new state.
 */
package core.app.base.ui.sport;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;
import landavio.xm.landavio.wiget.FitSportSettingView;

/** The keep-screen-on setting changed. */
public class ScreenOnListener implements FitSportSettingView.ScreenOnChangeListener {
    public final IndoorNewDeviceMainFragment fragment;

    public ScreenOnListener(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenOnChanged(boolean on) {
        IndoorNewDeviceMainFragment.applyScreenOn(fragment, on);
    }
}
