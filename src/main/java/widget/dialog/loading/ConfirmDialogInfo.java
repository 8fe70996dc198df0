package widget.dialog.loading;

import lib.dialog.core.ActionSheetItem;

/** A confirm dialog's button: its text and what a tap does. */
public class ConfirmDialogInfo extends ActionSheetItem {

    public ConfirmDialogInfo(String text, ConfirmListener listener) {
        super(text, null);
        this.listener = listener;
    }

    private final ConfirmListener listener;

    @Override
    public void click() {
        listener.onConfirm(this);
    }
}
