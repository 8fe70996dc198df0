/*
 * Looks up rv_course in the source view, casts it to RecyclerView and assigns it to
 * FindCourseFragment.rvCourse; unbind clears that field again.
 */
package landavio.xm.landavio.ui.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class FindCourseFragment_ViewBinding implements Unbinder {
  public FindCourseFragment target;

  @UiThread
  public FindCourseFragment_ViewBinding(FindCourseFragment target, View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCourseFragment target = this.target;
    // Because target was nulled by the first unbind, a second call throws here, so each binding
    // can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
