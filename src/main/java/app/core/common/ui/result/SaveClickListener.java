/*
 * On a click, starts MainActivity from the result screen and then finishes that screen, so
 * pressing Back on the home screen does not lead back to this result.
 */
package app.core.common.ui.result;

import android.content.Intent;
import android.view.View;

import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.SportResultActivity;

/** The result is kept: back to the home screen. */
public class SaveClickListener implements View.OnClickListener {
    public final SportResultActivity activity;

    public SaveClickListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
