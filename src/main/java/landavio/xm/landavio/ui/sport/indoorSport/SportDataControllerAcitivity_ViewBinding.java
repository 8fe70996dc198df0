/*
 * Fills the activity's gridView from the source view on construction and clears it again in
 * unbind(), which may be called only once.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class SportDataControllerAcitivity_ViewBinding implements Unbinder {
  public SportDataControllerAcitivity target;

  @UiThread
  public SportDataControllerAcitivity_ViewBinding(SportDataControllerAcitivity target,
      View source) {
    this.target = target;

    // Throws, with a message naming gridView, when source has no gride_view or that view is not a
    // GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gride_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDataControllerAcitivity target = this.target;
    // A second unbind() call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
