/*
 * Sets RowingMachineFragment.rvCourse to the required rv_course RecyclerView found in the source
 * view, failing at once if it is missing or of another type; unbind later nulls it.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class RowingMachineFragment_ViewBinding implements Unbinder {
  public RowingMachineFragment target;

  @UiThread
  public RowingMachineFragment_ViewBinding(RowingMachineFragment target, View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RowingMachineFragment target = this.target;
    // A repeated unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
