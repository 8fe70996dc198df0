/*
 * Wires a HistoryDiseaseActivity's views and click handling to its inflated layout, then tears
 * that wiring down. The constructor looks up each required view in source, stores it on the
 * activity's public fields, and attaches listeners to the back row and the confirm button. unbind
 * reverses this exactly once, nulling the fields and detaching those two listeners.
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
import butterknife.internal.Utils;

import com.landavio.R;

import app.fitness.core.ui.training.HistoryDiseaseBackListener;
import app.fitness.core.ui.training.HistoryDiseaseConfirmListener;

public class HistoryDiseaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public HistoryDiseaseActivity target;

  /**
   * The back and confirm views are kept here so unbind can still reach them to detach their click
   * listeners after the activity's fields are cleared.
   */
  public View viewGoBack;

  public View viewConfirm;

  @UiThread
  public HistoryDiseaseActivity_ViewBinding(final HistoryDiseaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // layout lacks the id; castView fails likewise if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    // Each listener is built from both this binding and the activity.
    view.setOnClickListener(new HistoryDiseaseBackListener(this, target));
    target.rvHistoryDiseaseChoose = Utils.findRequiredViewAsType(source, R.id.rv_history_disease_choose, "field 'rvHistoryDiseaseChoose'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_training_plain_confirm, "field 'btHistoryDiseaseNext' and method 'onViewClicked'");
    target.btHistoryDiseaseNext = Utils.castView(view, R.id.bt_training_plain_confirm, "field 'btHistoryDiseaseNext'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new HistoryDiseaseConfirmListener(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDiseaseActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.rvHistoryDiseaseChoose = null;
    target.btHistoryDiseaseNext = null;
    target.clParent = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
