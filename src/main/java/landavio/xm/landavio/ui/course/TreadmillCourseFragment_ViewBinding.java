/*
 * Assigns the fragment's rvCourse field from the inflated view for ButterKnife and clears it again
 * on unbind.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class TreadmillCourseFragment_ViewBinding implements Unbinder {
  public TreadmillCourseFragment target;

  @UiThread
  public TreadmillCourseFragment_ViewBinding(TreadmillCourseFragment target, View source) {
    this.target = target;

    // Throws if the view has no rv_course child or that child is not a RecyclerView.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreadmillCourseFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
