/*
 * Every button of the attached dialog finishes SportResultActivity, since the which argument is
 * never checked.
 */
package app.core.common.ui.result;

import android.content.DialogInterface;

import landavio.xm.landavio.ui.sport.SportResultActivity;

/** Google Play services are missing: confirming leaves the result. */
public class DialogOkListener implements DialogInterface.OnClickListener {
    public final SportResultActivity activity;

    public DialogOkListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
