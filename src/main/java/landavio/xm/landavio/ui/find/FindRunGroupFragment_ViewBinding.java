/*
 * Finds rv_run_group in the source view, casts it to RecyclerView and assigns it to
 * FindRunGroupFragment.rvRunGroup; unbind clears that field.
 */
package landavio.xm.landavio.ui.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class FindRunGroupFragment_ViewBinding implements Unbinder {
  public FindRunGroupFragment target;

  @UiThread
  public FindRunGroupFragment_ViewBinding(FindRunGroupFragment target, View source) {
    this.target = target;

    target.rvRunGroup = Utils.findRequiredViewAsType(source, R.id.rv_run_group, "field 'rvRunGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindRunGroupFragment target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRunGroup = null;
  }
}
