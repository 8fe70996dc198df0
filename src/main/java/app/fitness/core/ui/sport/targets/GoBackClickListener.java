/*
 * Forwards clicks on a bound view to CourseListActivity.onViewClicked. DebouncingOnClickListener
 * drops clicks that follow right after one it has passed on.
 */
package app.fitness.core.ui.sport.targets;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.CourseListActivity;
import landavio.xm.landavio.ui.sport.targetsSport.CourseListActivity_ViewBinding;

/** Butterknife's click listener for CourseListActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final CourseListActivity target;

    public GoBackClickListener(CourseListActivity_ViewBinding binding, CourseListActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // No view is passed on, so every view bound to this listener triggers the same action.
        target.onViewClicked();
    }
}
