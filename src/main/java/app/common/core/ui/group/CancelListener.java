package app.common.core.ui.group;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.group.CreateGroupImgActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The group picture sheet's cancel row: the sheet closes and nothing else happens.
 */
public class CancelListener implements PromptButtonListener {
    public CancelListener(CreateGroupImgActivity activity) {
    }

    @Override
    public void onClick(PromptButton button) {
    }
}
