/*
 * Debounced click handler that forwards the clicked view to AllCourseActivity.onViewClicked; the
 * same method serves every bound view and tells them apart by the view.
 */
package core.fitness.app.ui.course;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.course.AllCourseActivity;
import landavio.xm.landavio.ui.course.AllCourseActivity_ViewBinding;

/** Butterknife's click listener for AllCourseActivity: calls the bound onViewClicked. */
public class AllCourseRecordClickListener extends DebouncingOnClickListener {
    public final AllCourseActivity target;

    public AllCourseRecordClickListener(AllCourseActivity_ViewBinding binding, AllCourseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Passes the clicked view on unchanged; the binding argument was not kept.
        target.onViewClicked(v);
    }
}
