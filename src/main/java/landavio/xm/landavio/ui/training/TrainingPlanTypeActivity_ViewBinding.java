/*
 * Connects a TrainingPlanTypeActivity to its layout: the constructor finds four views under the
 * given source view, stores them in the activity's fields and routes clicks on three of them to
 * the activity's single onViewClicked handler. It also keeps its own references to those three
 * clickable views, because unbind needs them to detach the listeners after the activity's fields
 * are nulled. unbind must be called at most once per binding, after the constructor has run.
 */
package landavio.xm.landavio.ui.training;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class TrainingPlanTypeActivity_ViewBinding implements Unbinder {
  public TrainingPlanTypeActivity target;

  /**
   * Held only so unbind can remove the click listener, since target.llGoBack is nulled before the
   * listeners are cleared.
   */
  public View goBackView;

  public View trainingPlainTypeView;

  public View customizeNextView;

  @UiThread
  public TrainingPlanTypeActivity_ViewBinding(final TrainingPlanTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description text is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_training_plain_type, "field 'rvTrainingPlainType' and method 'onViewClicked'");
    target.rvTrainingPlainType = Utils.castView(view, R.id.rv_training_plain_type, "field 'rvTrainingPlainType'", RecyclerView.class);
    trainingPlainTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_customize_next, "field 'btCustomizeNext' and method 'onViewClicked'");
    target.btCustomizeNext = Utils.castView(view, R.id.bt_customize_next, "field 'btCustomizeNext'", Button.class);
    customizeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clParent is only looked up and given no listener, so no separate reference is kept for
    // unbind.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanTypeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views that are no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.rvTrainingPlainType = null;
    target.btCustomizeNext = null;
    target.clParent = null;

    // Removing the listeners breaks the link from each view to the anonymous listener that refers
    // to the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
    trainingPlainTypeView.setOnClickListener(null);
    trainingPlainTypeView = null;
    customizeNextView.setOnClickListener(null);
    customizeNextView = null;
  }
}
