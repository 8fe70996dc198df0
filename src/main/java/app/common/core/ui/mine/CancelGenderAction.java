package app.common.core.ui.mine;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The gender sheet's cancel row: the sheet closes and nothing else happens.
 */
public class CancelGenderAction implements PromptButtonListener {
    public CancelGenderAction(MineInformationActivity activity) {
    }

    @Override
    public void onClick(PromptButton button) {
    }
}
