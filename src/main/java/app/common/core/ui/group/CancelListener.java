package app.common.core.ui.group;

import i.a.a.c_2;

import landavio.xm.landavio.ui.group.CreateGroupImgActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The group picture sheet's cancel row: the sheet closes and nothing else happens.
 */
public class CancelListener implements PromptButtonListener {
    public CancelListener(CreateGroupImgActivity activity) {
    }

    @Override
    public void onClick(c_2 button) {
    }
}
