package app.shared.core.util;

import android.view.View;

import landavio.xm.landavio.myutils.EditDialog;

/**
 * An edit dialog's send button: the text goes to the dialog's callback and the dialog closes.
 */
public class SendClickListener implements View.OnClickListener {
    private final EditDialog dialog;

    public SendClickListener(EditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditDialog.getCallback(dialog).onComment(EditDialog.getCommentInput(dialog).getText().toString());
        dialog.dismiss();
    }
}
