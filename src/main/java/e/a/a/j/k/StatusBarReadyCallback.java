/*
 * Pushes the activity's content view down by a top padding taken from the value this callback
 * receives.
 */
package e.a.a.j.k;

import c.m.a.b.a_2;
import c.m.a.d.d_2;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** Keeps the page below a translucent status bar. */
public class StatusBarReadyCallback implements d_2 {
    public final SportResultRecordActivity activity;

    public StatusBarReadyCallback(SportResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 property) {
        // Left, right and bottom padding are set to zero, replacing any padding the content view
        // had before.
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, property.b(), 0, 0);
    }
}
