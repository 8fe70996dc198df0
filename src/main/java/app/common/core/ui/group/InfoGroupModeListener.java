/*
 * Hands a debounced tap on the group-info screen to the activity's onClick with the tapped view.
 */
package app.common.core.ui.group;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.group.CreateGroupInfoActivity;
import landavio.xm.landavio.ui.group.CreateGroupInfoActivity_ViewBinding;

/** Butterknife's click listener for CreateGroupInfoActivity: calls the bound onClick. */
public class InfoGroupModeListener extends DebouncingOnClickListener {
    public final CreateGroupInfoActivity target;

    public InfoGroupModeListener(CreateGroupInfoActivity_ViewBinding binding, CreateGroupInfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // This onClick is shared with the other group-info listeners, so the view passed here is
        // what identifies this tap.
        target.onClick(v);
    }
}
