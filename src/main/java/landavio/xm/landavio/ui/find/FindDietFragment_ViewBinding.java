/*
 * Looks up rv_category and find_banner in the source view, casts them to RecyclerView and Banner,
 * and stores them in a FindDietFragment; unbind nulls both fields.
 */
package landavio.xm.landavio.ui.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.youth.banner.Banner;

public class FindDietFragment_ViewBinding implements Unbinder {
  public FindDietFragment target;

  @UiThread
  public FindDietFragment_ViewBinding(FindDietFragment target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.find_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDietFragment target = this.target;
    // Throws if unbind already ran, which is why FindDietFragment sets its Unbinder to null after
    // calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.banner = null;
  }
}
