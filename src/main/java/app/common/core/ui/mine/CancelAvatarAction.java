package app.common.core.ui.mine;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The picture sheet's cancel row: the sheet closes and nothing else happens.
 */
public class CancelAvatarAction implements PromptButtonListener {
    public CancelAvatarAction(MineInformationActivity activity) {
    }

    @Override
    public void onClick(PromptButton button) {
    }
}
