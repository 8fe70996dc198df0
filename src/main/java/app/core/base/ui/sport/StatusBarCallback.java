/*
 * Sets the top padding of SportAResultActivity's root binding view to the property's b() value so
 * the page begins below the translucent status bar; the other sides are reset to zero.
 */
package app.core.base.ui.sport;

import c.m.a.b.a_2;
import c.m.a.d.d_2;
import landavio.xm.landavio.ui.sport.SportAResultActivity;

/** Keeps the page below a translucent status bar. */
public class StatusBarCallback implements d_2 {
    public final SportAResultActivity activity;

    public StatusBarCallback(SportAResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 property) {
        activity.binding.getRoot().setPadding(0, property.b(), 0, 0);
    }
}
