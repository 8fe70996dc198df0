/*
 * Forwards a debounced click on the bound view to MyCourseActivity's onViewClicked, which takes no
 * view, so the same handler runs whatever view was tapped.
 */
package core.app.base.ui.course;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.course.MyCourseActivity;
import landavio.xm.landavio.ui.course.MyCourseActivity_ViewBinding;

/** Butterknife's click listener for MyCourseActivity: calls the bound onViewClicked. */
public class MyCourseBackClickListener extends DebouncingOnClickListener {
    public final MyCourseActivity target;

    public MyCourseBackClickListener(MyCourseActivity_ViewBinding binding, MyCourseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
