package widget.dialog.loading;

/** Told when a confirm dialog's button is tapped. */
public interface ConfirmListener {

    void onConfirm(ConfirmDialogInfo confirmDialogInfo);
}
