/*
 * Handles the kilometre row in a fixed order. It updates the label, stores "1" under "metric_mile"
 * and then calls requestSetting("1"). The local choice is shown and kept whatever the server
 * answers.
 */
package app.core.common.ui.listener;

import com.landavio.R;

import app.prefs.PrefsHelper;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineSettingActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The unit sheet's "kilometer_system" row: the unit ("1") is kept, shown and sent to the server.
 */
public class KilometerSystemClickListener implements PromptButtonListener {
    private final MineSettingActivity activity;

    public KilometerSystemClickListener(MineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.tvMetricMile.setText(activity.getString(R.string.kilometer_system));
        PrefsHelper.putString("metric_mile", "1");
        activity.requestSetting("1");
    }
}
