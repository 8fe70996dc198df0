/*
 * Connects a MyTrainPlanActivity to its inflated layout. The constructor fills the activity's
 * seven view fields from source and gives the back and create rows their own listeners, each built
 * from this binding and the activity. unbind is the one-time inverse, clearing the fields and
 * detaching the two listeners; a second call throws because target is already null.
 */
package landavio.xm.landavio.ui.training;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.fitness.core.ui.training.PlanBackListener;
import app.fitness.core.ui.training.PlanCreateListener;

public class MyTrainPlanActivity_ViewBinding implements Unbinder {
  public MyTrainPlanActivity target;

  /**
   * Kept only for unbind, which needs the clickable views after the activity's fields are nulled.
   */
  public View viewGoBack;

  public View viewPlanCreate;

  @UiThread
  public MyTrainPlanActivity_ViewBinding(final MyTrainPlanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException naming this description; a
    // wrong view type fails in castView or findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new PlanBackListener(this, target));
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan_create, "field 'llPlanCreate' and method 'onViewClicked'");
    target.llPlanCreate = Utils.castView(view, R.id.ll_plan_create, "field 'llPlanCreate'", LinearLayout.class);
    viewPlanCreate = view;
    view.setOnClickListener(new PlanCreateListener(this, target));
    target.relativeLayout3 = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayout3'", RelativeLayout.class);
    target.llyNoPlan = Utils.findRequiredViewAsType(source, R.id.lly_no_plan, "field 'llyNoPlan'", LinearLayout.class);
    target.rvAllPlan = Utils.findRequiredViewAsType(source, R.id.rv_all_plan, "field 'rvAllPlan'", RecyclerView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainPlanActivity target = this.target;
    // Nulling target before clearing anything else makes a repeated unbind fail fast rather than
    // touch the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvPlanTitle = null;
    target.llPlanCreate = null;
    target.relativeLayout3 = null;
    target.llyNoPlan = null;
    target.rvAllPlan = null;
    target.clParent = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewPlanCreate.setOnClickListener(null);
    viewPlanCreate = null;
  }
}
