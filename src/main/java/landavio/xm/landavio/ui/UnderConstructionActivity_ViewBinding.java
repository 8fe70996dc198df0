/*
 * Connects UnderConstructionActivity to its layout: it finds ll_go_back, stores it in llGoBack,
 * and routes taps on it to onViewClicked. unbind undoes both steps and may run only once. A second
 * call throws.
 */
package landavio.xm.landavio.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class UnderConstructionActivity_ViewBinding implements Unbinder {
  public UnderConstructionActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target field has been cleared.
   */
  public View viewGoBack;

  @UiThread
  public UnderConstructionActivity_ViewBinding(final UnderConstructionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ll_go_back, so a missing view fails at bind time rather than at
    // the first tap.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    // The debouncing listener ignores a repeated click that arrives before the first one is
    // handled, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderConstructionActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
