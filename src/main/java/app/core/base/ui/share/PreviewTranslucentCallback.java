/*
 * Sets the top padding of SharePreviewActivity's content view to the property's b() value so the
 * page starts below the translucent status bar; the other three sides are reset to zero.
 */
package app.core.base.ui.share;

import c.m.a.b.a_2;
import c.m.a.d.d_2;
import landavio.xm.landavio.ui.share.SharePreviewActivity;

/** Keeps the page below a translucent status bar. */
public class PreviewTranslucentCallback implements d_2 {
    public final SharePreviewActivity activity;

    public PreviewTranslucentCallback(SharePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 property) {
        activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, property.b(), 0, 0);
    }
}
