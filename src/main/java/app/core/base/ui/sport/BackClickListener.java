/*
 * Closes SportAResultActivity when the bound view is clicked, returning to whatever screen lies
 * below it in the back stack.
 */
package app.core.base.ui.sport;

import android.view.View;

import landavio.xm.landavio.ui.sport.SportAResultActivity;

/** Leaves the result. */
public class BackClickListener implements View.OnClickListener {
    public final SportAResultActivity activity;

    public BackClickListener(SportAResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
