/*
 * Forwards a debounced click on one of CreateGroupImgActivity's bound views to its onClick. Of the
 * constructor's arguments, only the target is kept.
 */
package app.common.core.ui.group;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.group.CreateGroupImgActivity;
import landavio.xm.landavio.ui.group.CreateGroupImgActivity_ViewBinding;

/** Butterknife's click listener for CreateGroupImgActivity: calls the bound onClick. */
public class ImgActivityBackListener extends DebouncingOnClickListener {
    public final CreateGroupImgActivity target;

    public ImgActivityBackListener(CreateGroupImgActivity_ViewBinding binding, CreateGroupImgActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed along so onClick can tell which bound view fired.
        target.onClick(v);
    }
}
