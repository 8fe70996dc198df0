/*
 * Binds the rv_course RecyclerView from an inflated view into
 * EllipticMachineCourseFragment.rvCourse, and clears it again on unbind; construction must come
 * first, and unbind may run only once.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class EllipticMachineCourseFragment_ViewBinding implements Unbinder {
  public EllipticMachineCourseFragment target;

  @UiThread
  public EllipticMachineCourseFragment_ViewBinding(EllipticMachineCourseFragment target,
      View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EllipticMachineCourseFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
