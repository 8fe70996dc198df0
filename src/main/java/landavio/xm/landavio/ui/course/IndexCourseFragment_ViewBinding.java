/*
 * Looks up the required rv_course RecyclerView in the source view, failing if it is absent or of
 * another type, and stores it in IndexCourseFragment.rvCourse; unbind nulls it.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class IndexCourseFragment_ViewBinding implements Unbinder {
  public IndexCourseFragment target;

  @UiThread
  public IndexCourseFragment_ViewBinding(IndexCourseFragment target, View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCourseFragment target = this.target;
    // Guards against a double unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
