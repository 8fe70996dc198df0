/*
 * Passes a click, once Butterknife's DebouncingOnClickListener lets it through, to the share
 * preview activity's onViewClicked along with the clicked view.
 */
package app.view.click.ui.share;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.share.SharePreviewActivity;
import landavio.xm.landavio.ui.share.SharePreviewActivity_ViewBinding;

/** Butterknife's click listener for SharePreviewActivity: calls the bound onViewClicked. */
public class ShareTwitterClickListener extends DebouncingOnClickListener {
    public final SharePreviewActivity target;

    /**
     * Only the target is kept; the binding argument is accepted but not stored.
     */
    public ShareTwitterClickListener(SharePreviewActivity_ViewBinding binding, SharePreviewActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
