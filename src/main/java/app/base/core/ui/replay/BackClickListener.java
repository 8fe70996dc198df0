/*
 * Closes the replay screen when its back control is tapped, by finishing the activity it holds.
 */
package app.base.core.ui.replay;

import android.view.View;

import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

/** Back: the replay closes. */
public class BackClickListener implements View.OnClickListener {
    public final ReplaySportRecordActivity activity;

    public BackClickListener(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity that started the replay is shown again.
        activity.finish();
    }
}
