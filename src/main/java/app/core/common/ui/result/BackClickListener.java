/*
 * Finishes SportResultActivity on click, whichever view it is set on. Nothing is saved or
 * confirmed first.
 */
package app.core.common.ui.result;

import android.view.View;

import landavio.xm.landavio.ui.sport.SportResultActivity;

/** Leaves the result. */
public class BackClickListener implements View.OnClickListener {
    public final SportResultActivity activity;

    public BackClickListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
