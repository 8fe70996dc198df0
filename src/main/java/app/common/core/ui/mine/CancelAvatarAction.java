package app.common.core.ui.mine;

import i.a.a.c_2;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The picture sheet's cancel row: the sheet closes and nothing else happens.
 */
public class CancelAvatarAction implements PromptButtonListener {
    public CancelAvatarAction(MineInformationActivity activity) {
    }

    @Override
    public void onClick(c_2 button) {
    }
}
