/*
 * Closes the record screen when the dialog's button is pressed. Neither the dialog nor which
 * button was pressed is checked.
 */
package e.a.a.j.k;

import android.content.DialogInterface;

import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** Google Play services are missing: confirming leaves the record. */
public class DialogOkListener implements DialogInterface.OnClickListener {
    public final SportResultRecordActivity activity;

    public DialogOkListener(SportResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
