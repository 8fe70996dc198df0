// Stand-in for Kongzue DialogV3: a title, a message and up to two buttons; a button closes the dialog unless its listener returns true.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    public CharSequence title;
    public CharSequence message;
    private CharSequence okText;
    private CharSequence cancelText;
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;

    protected MessageDialog(Activity activity) {
        super(activity);
    }

    public static MessageDialog build(Activity activity) {
        return new MessageDialog(activity);
    }

    public static MessageDialog show(Activity activity, CharSequence title, CharSequence message, CharSequence okText) {
        return show(activity, title, message, okText, null);
    }

    public static MessageDialog show(Activity activity, CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.fill(title, message, okText, cancelText);
        return dialog;
    }

    /** Sets the texts and shows the dialog; a null cancelText leaves out the cancel button. */
    protected void fill(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        show();
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * show() builds the dialog at once, so texts set after it never reach the shown buttons,
     * unlike DialogV3, which refreshes the dialog on screen; the listeners are read on each click
     * and so take effect either way.
     */
    public MessageDialog setOkButton(CharSequence text, OnDialogButtonClickListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(CharSequence text, OnDialogButtonClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    @Override
    protected AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (okText != null) {
            builder.setPositiveButton(okText, null);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        return builder.create();
    }

    @Override
    protected void onShown() {
        bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), true);
        bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), false);
    }

    private void bind(Button button, boolean ok) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            OnDialogButtonClickListener listener = ok ? okListener : cancelListener;
            if (listener == null || !listener.onClick(this, v)) {
                doDismiss();
            }
        });
    }
}
