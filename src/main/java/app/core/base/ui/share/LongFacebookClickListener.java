/*
 * Hands a click from a view bound in ShareLongPictureActivity to the activity's onViewClicked,
 * passing the view so the shared handler can pick the action; Butterknife's debouncing base drops
 * any click arriving before this one is handled.
 */
package app.core.base.ui.share;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity_ViewBinding;

/** Butterknife's click listener for ShareLongPictureActivity: calls the bound onViewClicked. */
public class LongFacebookClickListener extends DebouncingOnClickListener {
    public final ShareLongPictureActivity target;

    public LongFacebookClickListener(ShareLongPictureActivity_ViewBinding binding, ShareLongPictureActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
