/*
 * Closes the whole settings panel when the view this listener is attached to is tapped.
 */
package app.main.core.widget;

import android.view.View;

import landavio.xm.landavio.wiget.FitSportSettingView;

/** A tap outside the settings lists closes the panel. */
public class OutsideClickListener implements View.OnClickListener {
    /**
     * The panel that gets hidden.
     */
    public final FitSportSettingView settingView;
    public final View root;

    public OutsideClickListener(FitSportSettingView settingView, View root) {
        this.settingView = settingView;
        this.root = root;
    }

    @Override
    public void onClick(View v) {
        // GONE removes the panel from layout; the list and detail views inside it keep their own
        // states.
        settingView.setVisibility(View.GONE);
    }
}
