/*
 * Reads the dialog's text field, stores it as the activity's nickName, shows it in tvNickname,
 * sends it under "nickname", and then closes the dialog.
 */
package app.common.core.ui.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

/**
 * The name dialog's confirm button: the new name is saved and shown, and the dialog closes.
 */
public class ConfirmNicknameClickListener implements View.OnClickListener {
    private final MineInformationActivity activity;
    private final EditText name;
    private final Dialog dialog;

    public ConfirmNicknameClickListener(MineInformationActivity activity, EditText name, Dialog dialog) {
        this.activity = activity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is taken as it stands: an empty field gives an empty name.
        activity.nickName = name.getText().toString();
        activity.tvNickname.setText(activity.nickName);
        activity.uploadLocation("nickname", activity.nickName);
        dialog.dismiss();
    }
}
