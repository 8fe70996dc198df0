/*
 * Toggles the setting panel whenever the goal title reports a setting type, whichever type it is.
 */
package core.app.base.ui.sport;

import android.view.View;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;
import landavio.xm.landavio.ui.newsport.widget.FitTargetTitleView;

/** The goal title tapped: the setting panel shows or hides. */
public class TargetClickListener implements FitTargetTitleView.OnSettingTypeListener {
    public final IndoorNewDeviceMainFragment fragment;

    public TargetClickListener(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettingTypeChanged(FitTargetTitleView.SettingType type) {
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE; only VISIBLE becomes
        // GONE.
        fragment.binding.fitSettingView.setVisibility(fragment.binding.fitSettingView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
