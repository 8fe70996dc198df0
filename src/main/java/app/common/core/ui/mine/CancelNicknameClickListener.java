/*
 * Closes the nickname dialog without touching the activity, so the stored and shown name keep
 * their earlier values.
 */
package app.common.core.ui.mine;

import android.app.Dialog;
import android.view.View;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

/**
 * The name dialog's cancel button: the dialog closes.
 */
public class CancelNicknameClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelNicknameClickListener(MineInformationActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
