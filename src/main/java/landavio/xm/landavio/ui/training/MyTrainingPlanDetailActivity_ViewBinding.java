/*
 * Binds a MyTrainingPlanDetailActivity to its inflated layout. The constructor assigns all
 * seventeen public view fields of the activity from source. For the back row, the more row and the
 * start button, it also keeps the view and attaches a listener built from this binding and the
 * activity. unbind undoes this exactly once: it nulls target first, then the activity's fields,
 * then detaches the three listeners, so a repeated call throws IllegalStateException.
 */
package landavio.xm.landavio.ui.training;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.fitness.core.ui.training.DetailBackListener;
import app.fitness.core.ui.training.DetailMoreListener;
import app.fitness.core.ui.training.DetailStartListener;

public class MyTrainingPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, and the null check there relies on it.
   */
  public MyTrainingPlanDetailActivity target;

  /**
   * These three views are held separately because unbind must still reach them to detach listeners
   * after the activity's fields are cleared.
   */
  public View viewGoBack;

  public View viewMore;

  public View viewStartPlan;

  @UiThread
  public MyTrainingPlanDetailActivity_ViewBinding(final MyTrainingPlanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent;
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new DetailBackListener(this, target));
    target.tvMyplanTitle = Utils.findRequiredViewAsType(source, R.id.tv_myplan_title, "field 'tvMyplanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_myplan_more, "field 'llMyplanMore' and method 'onViewClicked'");
    target.llMyplanMore = Utils.castView(view, R.id.ll_myplan_more, "field 'llMyplanMore'", LinearLayout.class);
    viewMore = view;
    view.setOnClickListener(new DetailMoreListener(this, target));
    target.tvPlanDays = Utils.findRequiredViewAsType(source, R.id.tv_plan_days, "field 'tvPlanDays'", TextView.class);
    target.tvMyplanProgressDay = Utils.findRequiredViewAsType(source, R.id.tv_myplan_progress_day, "field 'tvMyplanProgressDay'", TextView.class);
    target.pbMyplanProgress = Utils.findRequiredViewAsType(source, R.id.pb_myplan_progress, "field 'pbMyplanProgress'", ProgressBar.class);
    target.tvMyplanDay = Utils.findRequiredViewAsType(source, R.id.tv_myplan_day, "field 'tvMyplanDay'", TextView.class);
    target.tvMyplanWeekDay = Utils.findRequiredViewAsType(source, R.id.tv_myplan_week_day, "field 'tvMyplanWeekDay'", TextView.class);
    target.tvMyplanDayTime = Utils.findRequiredViewAsType(source, R.id.tv_myplan_day_time, "field 'tvMyplanDayTime'", TextView.class);
    // Each id is resolved independently from source, so this lookup order need not match the field
    // order.
    target.llDetailHead = Utils.findRequiredViewAsType(source, R.id.ll_detail_head, "field 'llDetailHead'", LinearLayout.class);
    target.tvRemindersTime = Utils.findRequiredViewAsType(source, R.id.tv_reminders_time, "field 'tvRemindersTime'", TextView.class);
    // The layout's view must be an android.widget.Switch or a subclass, or this lookup throws.
    target.switchScheduleReminders = Utils.findRequiredViewAsType(source, R.id.switch_schedule_reminders, "field 'switchScheduleReminders'", Switch.class);
    target.linearLayout18 = Utils.findRequiredViewAsType(source, R.id.linearLayout18, "field 'linearLayout18'", LinearLayout.class);
    target.rvMyplanProgress = Utils.findRequiredViewAsType(source, R.id.rv_myplan_progress, "field 'rvMyplanProgress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_start_my_plan, "field 'btStartMyPlan' and method 'onViewClicked'");
    target.btStartMyPlan = Utils.castView(view, R.id.bt_start_my_plan, "field 'btStartMyPlan'", Button.class);
    viewStartPlan = view;
    // This is the third and last clickable view; each of the three listeners is a distinct class
    // taking this binding and the activity.
    view.setOnClickListener(new DetailStartListener(this, target));
    target.ivPlanDetail = Utils.findRequiredViewAsType(source, R.id.iv_plan_detail, "field 'ivPlanDetail'", ImageView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainingPlanDetailActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvMyplanTitle = null;
    target.llMyplanMore = null;
    target.tvPlanDays = null;
    target.tvMyplanProgressDay = null;
    target.pbMyplanProgress = null;
    target.tvMyplanDay = null;
    target.tvMyplanWeekDay = null;
    target.tvMyplanDayTime = null;
    target.llDetailHead = null;
    target.tvRemindersTime = null;
    target.switchScheduleReminders = null;
    target.linearLayout18 = null;
    target.rvMyplanProgress = null;
    target.btStartMyPlan = null;
    target.ivPlanDetail = null;
    target.clParent = null;

    // Listeners are cleared after the fields, through the views kept in this binding, because the
    // activity's references are already null.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewStartPlan.setOnClickListener(null);
    viewStartPlan = null;
  }
}
