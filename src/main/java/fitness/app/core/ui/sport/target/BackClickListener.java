/*
 * Click handler that closes the goal-setting screen.
 */
package fitness.app.core.ui.sport.target;

import android.view.View;

import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

/** Leaves the goal screen. */
public class BackClickListener implements View.OnClickListener {
    public final SetTargetActivity activity;

    public BackClickListener(SetTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes the activity outright; nothing is saved here first.
        activity.finish();
    }
}
