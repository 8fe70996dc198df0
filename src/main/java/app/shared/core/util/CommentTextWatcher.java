/*
 * Keeps an edit dialog's send button disabled until its text holds something other than
 * whitespace; only the button is stored, not the dialog.
 */
package app.shared.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import landavio.xm.landavio.myutils.EditDialog;

/**
 * An edit dialog's text changing: its send button works only while there is text.
 */
public class CommentTextWatcher implements TextWatcher {
    private final TextView send;

    public CommentTextWatcher(EditDialog dialog, TextView send) {
        this.send = send;
        // Disabled from the start, because afterTextChanged only runs once the user edits the
        // text.
        send.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // After trimming, "   " has length 0 and disables the button, while " a " has length 1 and
        // enables it.
        send.setEnabled(s.toString().trim().length() > 0);
    }
}
