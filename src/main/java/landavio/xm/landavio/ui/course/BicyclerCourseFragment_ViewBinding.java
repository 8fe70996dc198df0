/*
 * Assigns BicyclerCourseFragment's rvCourse from the fragment's inflated view and clears it on
 * unbind. A second unbind throws.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class BicyclerCourseFragment_ViewBinding implements Unbinder {
    public BicyclerCourseFragment target;

    @UiThread
    public BicyclerCourseFragment_ViewBinding(BicyclerCourseFragment target, View source) {
        this.target = target;

        // Fails with an exception at bind time if rv_course is missing or is not a RecyclerView.
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BicyclerCourseFragment target = this.target;
        // Null here means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCourse = null;
    }
}
