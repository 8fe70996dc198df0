/*
 * Passes a click from a view bound in ShareLongPictureActivity to that activity's onViewClicked,
 * handing over the view so one handler can choose the action; the debouncing base ignores clicks
 * arriving before this one completes.
 */
package app.core.base.ui.share;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity_ViewBinding;

/** Butterknife's click listener for ShareLongPictureActivity: calls the bound onViewClicked. */
public class LongWechatClickListener extends DebouncingOnClickListener {
    public final ShareLongPictureActivity target;

    public LongWechatClickListener(ShareLongPictureActivity_ViewBinding binding, ShareLongPictureActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
