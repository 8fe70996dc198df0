package app.core.common.ui.listener;

import com.landavio.R;

import app.prefs.PrefsHelper;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineSettingActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The unit sheet's "mile_system" row: the unit ("2") is kept, shown and sent to the server.
 */
public class MileSystemClickListener implements PromptButtonListener {
    private final MineSettingActivity activity;

    public MileSystemClickListener(MineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.tvMetricMile.setText(activity.getString(R.string.mile_system));
        PrefsHelper.putString("metric_mile", "2");
        activity.requestSetting("2");
    }
}
