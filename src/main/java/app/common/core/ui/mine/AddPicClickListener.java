/*
 * Sends a click from a MineFeedBackActivity view, with the tapped view, into the activity's
 * onViewClicked; Butterknife's debouncing base class decides which clicks reach doClick.
 */
package app.common.core.ui.mine;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.mine.MineFeedBackActivity;
import landavio.xm.landavio.ui.mine.MineFeedBackActivity_ViewBinding;

/** Butterknife's click listener for MineFeedBackActivity: calls the bound onViewClicked. */
public class AddPicClickListener extends DebouncingOnClickListener {
    public final MineFeedBackActivity target;

    public AddPicClickListener(MineFeedBackActivity_ViewBinding binding, MineFeedBackActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
