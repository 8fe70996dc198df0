/*
 * Looks up every view that ProgramDetailActivity needs in a given root view, stores each in the
 * activity's fields, and attaches click listeners to the go-back row and the start-program button.
 * The constructor does all binding at once, and unbind reverses it by clearing the activity's
 * fields and detaching both listeners. The binding keeps its own references to the two clickable
 * views so their listeners can still be removed after the activity's fields are nulled. A null
 * target marks the binding as already unbound.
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

import app.main.core.ui.sport.program.GoBackClickListener;
import app.main.core.ui.sport.program.StartProgramClickListener;

public class ProgramDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, after which a second unbind
   * call throws.
   */
  public ProgramDetailActivity target;

  /**
   * Same view as target.llGoBack, held here so unbind can remove its listener after that activity
   * field has been cleared.
   */
  public View goBackView;

  public View startProgramView;

  /**
   * Must run on the UI thread; each lookup throws if its id is missing from source or the view has
   * another type, with the quoted text naming the field in that error, so a failure stops binding
   * partway with earlier fields already set.
   */
  @UiThread
  public ProgramDetailActivity_ViewBinding(final ProgramDetailActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view is needed for the typed field, for
    // goBackView and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The listener is built with both this binding and the activity.
    view.setOnClickListener(new GoBackClickListener(this,target));
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    target.ivProgramBg = Utils.findRequiredViewAsType(source, R.id.iv_program_bg, "field 'ivProgramBg'", ImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.ivDifficult1 = Utils.findRequiredViewAsType(source, R.id.iv_difficult_1, "field 'ivDifficult1'", ImageView.class);
    target.ivDifficult2 = Utils.findRequiredViewAsType(source, R.id.iv_difficult_2, "field 'ivDifficult2'", ImageView.class);
    target.ivDifficult3 = Utils.findRequiredViewAsType(source, R.id.iv_difficult_3, "field 'ivDifficult3'", ImageView.class);
    target.ivDifficult4 = Utils.findRequiredViewAsType(source, R.id.iv_difficult_4, "field 'ivDifficult4'", ImageView.class);
    target.tvDifficultLevel = Utils.findRequiredViewAsType(source, R.id.tv_difficult_level, "field 'tvDifficultLevel'", TextView.class);
    target.programDistanceValue = Utils.findRequiredViewAsType(source, R.id.program_distance_value, "field 'programDistanceValue'", TextView.class);
    target.programCalValue = Utils.findRequiredViewAsType(source, R.id.program_cal_value, "field 'programCalValue'", TextView.class);
    target.programTimeValue = Utils.findRequiredViewAsType(source, R.id.program_time_value, "field 'programTimeValue'", TextView.class);
    target.llDetailHead = Utils.findRequiredViewAsType(source, R.id.ll_detail_head, "field 'llDetailHead'", LinearLayout.class);
    target.rvProgramDetail = Utils.findRequiredViewAsType(source, R.id.rv_program_detail, "field 'rvProgramDetail'", RecyclerView.class);
    // Same three-way use of one view as the go-back row: cast field, startProgramView reference
    // and listener.
    view = Utils.findRequiredView(source, R.id.bt_start_program, "field 'btStartProgram' and method 'onViewClicked'");
    target.btStartProgram = Utils.castView(view, R.id.bt_start_program, "field 'btStartProgram'", Button.class);
    startProgramView = view;
    view.setOnClickListener(new StartProgramClickListener(this,target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProgramDetailActivity target = this.target;
    // Reading target into a local and nulling the field first means a repeated call fails here,
    // before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvTitle = null;
    target.constraintLayout5 = null;
    target.ivProgramBg = null;
    target.programName = null;
    target.ivDifficult1 = null;
    target.ivDifficult2 = null;
    target.ivDifficult3 = null;
    target.ivDifficult4 = null;
    target.tvDifficultLevel = null;
    target.programDistanceValue = null;
    target.programCalValue = null;
    target.programTimeValue = null;
    target.llDetailHead = null;
    target.rvProgramDetail = null;
    target.btStartProgram = null;
    target.clParent = null;
    target.tvDistanceUnit = null;

    // Listeners are detached through the binding's own references because target.llGoBack and
    // target.btStartProgram are already null by this point.
    goBackView.setOnClickListener(null);
    goBackView = null;
    startProgramView.setOnClickListener(null);
    startProgramView = null;
  }
}
