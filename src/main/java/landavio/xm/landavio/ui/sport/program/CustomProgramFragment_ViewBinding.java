/*
 * ButterKnife Unbinder for CustomProgramFragment. The constructor assigns the two display views
 * and the clickable tvCrateProgram. It also keeps that clickable view so unbind can remove its
 * CreateProgramClickListener after nulling the fields.
 */
package landavio.xm.landavio.ui.sport.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import fitapp.base.main.ui.sport.program.CreateProgramClickListener;

public class CustomProgramFragment_ViewBinding implements Unbinder {
  public CustomProgramFragment target;

  public View viewCreateProgram;

  @UiThread
  public CustomProgramFragment_ViewBinding(final CustomProgramFragment target, View source) {
    this.target = target;

    target.llyNoProgram = Utils.findRequiredViewAsType(source, R.id.lly_no_program, "field 'llyNoProgram'", LinearLayout.class);
    target.rvAllProgram = Utils.findRequiredViewAsType(source, R.id.rv_all_program, "field 'rvAllProgram'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_crate_program, "field 'tvCrateProgram' and method 'onViewClicked'");
    target.tvCrateProgram = Utils.castView(view, R.id.tv_crate_program, "field 'tvCrateProgram'", TextView.class);
    viewCreateProgram = view;
    view.setOnClickListener(new CreateProgramClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomProgramFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyNoProgram = null;
    target.rvAllProgram = null;
    target.tvCrateProgram = null;

    // Clearing the listener means the view no longer reaches the fragment through this binding.
    viewCreateProgram.setOnClickListener(null);
    viewCreateProgram = null;
  }
}
