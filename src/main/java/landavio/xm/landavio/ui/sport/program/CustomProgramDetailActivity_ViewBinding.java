/*
 * Binds CustomProgramDetailActivity's views using ButterKnife's Unbinder pattern. The constructor
 * finds each required view in source by id, casts it and assigns it to the target's field. The
 * three clickable views are also kept here and given their own listener objects, each built with
 * this binding and the target. unbind reverses all of this and may run only once.
 */
package landavio.xm.landavio.ui.sport.program;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import fitapp.base.main.ui.sport.program.GoBackClickListener;
import fitapp.base.main.ui.sport.program.MoreClickListener;
import fitapp.base.main.ui.sport.program.StartProgramClickListener;

public class CustomProgramDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  public CustomProgramDetailActivity target;

  /**
   * The clickable views are kept apart from the target so unbind can still clear their listeners
   * after the target's fields are nulled.
   */
  public View viewGoBack;

  public View viewStartProgram;

  public View viewProgramMore;

  @UiThread
  public CustomProgramDetailActivity_ViewBinding(final CustomProgramDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not in source; the description
    // string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout, naming the field in the message.
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    // Views with no click handling are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    target.ivProgramBg = Utils.findRequiredViewAsType(source, R.id.iv_program_bg, "field 'ivProgramBg'", ImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.programDistanceValue = Utils.findRequiredViewAsType(source, R.id.program_distance_value, "field 'programDistanceValue'", TextView.class);
    target.programCalValue = Utils.findRequiredViewAsType(source, R.id.program_cal_value, "field 'programCalValue'", TextView.class);
    target.programTimeValue = Utils.findRequiredViewAsType(source, R.id.program_time_value, "field 'programTimeValue'", TextView.class);
    target.llDetailHead = Utils.findRequiredViewAsType(source, R.id.ll_detail_head, "field 'llDetailHead'", LinearLayout.class);
    target.rvProgramDetail = Utils.findRequiredViewAsType(source, R.id.rv_program_detail, "field 'rvProgramDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_start_program, "field 'btStartProgram' and method 'onViewClicked'");
    target.btStartProgram = Utils.castView(view, R.id.bt_start_program, "field 'btStartProgram'", Button.class);
    viewStartProgram = view;
    view.setOnClickListener(new StartProgramClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_program_more, "field 'llProgramMore' and method 'onViewClicked'");
    target.llProgramMore = Utils.castView(view, R.id.ll_program_more, "field 'llProgramMore'", LinearLayout.class);
    viewProgramMore = view;
    view.setOnClickListener(new MoreClickListener(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomProgramDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvTitle = null;
    target.constraintLayout5 = null;
    target.ivProgramBg = null;
    target.programName = null;
    target.programDistanceValue = null;
    target.programCalValue = null;
    target.programTimeValue = null;
    target.llDetailHead = null;
    target.rvProgramDetail = null;
    target.btStartProgram = null;
    target.llProgramMore = null;
    target.clParent = null;
    target.tvDistanceUnit = null;

    // Removing the listeners means these views no longer reach this binding or the activity
    // through them.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewStartProgram.setOnClickListener(null);
    viewStartProgram = null;
    viewProgramMore.setOnClickListener(null);
    viewProgramMore = null;
  }
}
