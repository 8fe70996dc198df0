/*
 * Binds MineBodyDataActivity's nine view fields to the layout under source and undoes that
 * binding. Eight of the views, with the same ids as the activity's @OnClick list, are clickable.
 * Each is stored in a field here and given its own listener class built from this binding and the
 * target, while clParent is only looked up. unbind() may run once: it nulls the target's fields
 * and then removes and forgets each of the eight listeners.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.core.base.ui.mine.BodyBackClickListener;
import app.core.base.ui.mine.BodyTitleClickListener;
import app.core.base.ui.mine.BodyLayoutClickListener;
import app.core.base.ui.mine.BodyHeightClickListener;
import app.core.base.ui.mine.BodyHeightLayoutClickListener;
import app.core.base.ui.mine.BodyWeightClickListener;
import app.core.base.ui.mine.BodyWeightLayoutClickListener;
import app.core.base.ui.mine.BodyBmiClickListener;

public class MineBodyDataActivity_ViewBinding implements Unbinder {
  public MineBodyDataActivity target;

  /**
   * These eight fields duplicate the clickable views so unbind() can detach their listeners after
   * the target's own fields have been set to null.
   */
  public View viewGoBack;

  public View viewTitle;

  public View viewConstraintLayout5;

  public View viewTvBodyHeight;

  public View viewLlBodyHeight;

  public View viewTvBodyWeight;

  public View viewLlBodyWeight;

  public View viewBodyBmi;

  @UiThread
  public MineBodyDataActivity_ViewBinding(final MineBodyDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing under source, and
    // castView throws if the view is not the named class, so every id here must exist in the
    // layout with that type.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new BodyBackClickListener(this, target));
    // tvTitle, constraintLayout5, tvBodyHeight, tvBodyWeight and tvBodyBmi get listeners too,
    // although the activity's click switch has no case for them.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new BodyTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.constraintLayout5, "field 'constraintLayout5' and method 'onViewClicked'");
    target.constraintLayout5 = Utils.castView(view, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    viewConstraintLayout5 = view;
    view.setOnClickListener(new BodyLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_body_height, "field 'tvBodyHeight' and method 'onViewClicked'");
    target.tvBodyHeight = Utils.castView(view, R.id.tv_body_height, "field 'tvBodyHeight'", TextView.class);
    viewTvBodyHeight = view;
    view.setOnClickListener(new BodyHeightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_body_height, "field 'llBodyHeight' and method 'onViewClicked'");
    target.llBodyHeight = Utils.castView(view, R.id.ll_body_height, "field 'llBodyHeight'", LinearLayout.class);
    viewLlBodyHeight = view;
    view.setOnClickListener(new BodyHeightLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_body_weight, "field 'tvBodyWeight' and method 'onViewClicked'");
    target.tvBodyWeight = Utils.castView(view, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    viewTvBodyWeight = view;
    view.setOnClickListener(new BodyWeightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "field 'llBodyWeight' and method 'onViewClicked'");
    target.llBodyWeight = Utils.castView(view, R.id.ll_body_weight, "field 'llBodyWeight'", LinearLayout.class);
    viewLlBodyWeight = view;
    view.setOnClickListener(new BodyWeightLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_body_bmi, "field 'tvBodyBmi' and method 'onViewClicked'");
    target.tvBodyBmi = Utils.castView(view, R.id.tv_body_bmi, "field 'tvBodyBmi'", TextView.class);
    viewBodyBmi = view;
    view.setOnClickListener(new BodyBmiClickListener(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBodyDataActivity target = this.target;
    // this.target is cleared right after the check, so a second unbind() throws instead of
    // reaching the listener removals, whose views would by then be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvTitle = null;
    target.constraintLayout5 = null;
    target.tvBodyHeight = null;
    target.llBodyHeight = null;
    target.tvBodyWeight = null;
    target.llBodyWeight = null;
    target.tvBodyBmi = null;
    target.clParent = null;

    // Listeners are removed after the target's fields are nulled; the order does not matter to the
    // views, since these fields hold their own references.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewConstraintLayout5.setOnClickListener(null);
    viewConstraintLayout5 = null;
    viewTvBodyHeight.setOnClickListener(null);
    viewTvBodyHeight = null;
    viewLlBodyHeight.setOnClickListener(null);
    viewLlBodyHeight = null;
    viewTvBodyWeight.setOnClickListener(null);
    viewTvBodyWeight = null;
    viewLlBodyWeight.setOnClickListener(null);
    viewLlBodyWeight = null;
    viewBodyBmi.setOnClickListener(null);
    viewBodyBmi = null;
  }
}
