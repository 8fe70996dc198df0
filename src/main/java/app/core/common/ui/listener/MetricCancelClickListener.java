package app.core.common.ui.listener;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineSettingActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The unit sheet's cancel row: the sheet closes and nothing else happens.
 */
public class MetricCancelClickListener implements PromptButtonListener {
    public MetricCancelClickListener(MineSettingActivity activity) {
    }

    @Override
    public void onClick(PromptButton button) {
    }
}
