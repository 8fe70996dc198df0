/*
 * Connects CustomProgramSettingActivity to its inflated layout. The constructor finds each
 * required view by id, casts it into the matching public field of the activity, and gives the four
 * tappable rows click listeners. Each listener is handed both this binding and the activity. The
 * four rows are also kept here so that unbind can detach their listeners after clearing the
 * activity's fields. unbind can run only once.
 */
package landavio.xm.landavio.ui.sport.program;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.ui.sport.program.GoBackClickListener;
import app.common.ui.sport.program.SaveClickListener;
import app.common.ui.sport.program.ProgramNameClickListener;
import app.common.ui.sport.program.AddProgramClickListener;

public class CustomProgramSettingActivity_ViewBinding implements Unbinder {
  public CustomProgramSettingActivity target;

  /**
   * These four view fields exist only so unbind can remove the listener set on each row.
   */
  public View viewGoBack;

  public View viewProgramSave;

  public View viewProgramName;

  public View viewAddProgram;

  @UiThread
  public CustomProgramSettingActivity_ViewBinding(CustomProgramSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new GoBackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_program_save, "field 'llProgramSave' and method 'onViewClicked'");
    target.llProgramSave = Utils.castView(view, R.id.ll_program_save, "field 'llProgramSave'", LinearLayout.class);
    viewProgramSave = view;
    view.setOnClickListener(new SaveClickListener(this,target));
    // Views with no click handling are found and cast in one step and are not kept in this
    // binding.
    target.etProgramName = Utils.findRequiredViewAsType(source, R.id.et_program_name, "field 'etProgramName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_program_name, "field 'llProgramName' and method 'onViewClicked'");
    target.llProgramName = Utils.castView(view, R.id.ll_program_name, "field 'llProgramName'", LinearLayout.class);
    viewProgramName = view;
    view.setOnClickListener(new ProgramNameClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_add_program, "field 'llAddProgram' and method 'onViewClicked'");
    target.llAddProgram = Utils.castView(view, R.id.ll_add_program, "field 'llAddProgram'", LinearLayout.class);
    viewAddProgram = view;
    view.setOnClickListener(new AddProgramClickListener(this,target));
    target.rvProgramTip = Utils.findRequiredViewAsType(source, R.id.rv_program_tip, "field 'rvProgramTip'", RecyclerView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", LinearLayout.class);
    target.llyNoProgram = Utils.findRequiredViewAsType(source, R.id.lly_no_program, "field 'llyNoProgram'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomProgramSettingActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.llProgramSave = null;
    target.etProgramName = null;
    target.llProgramName = null;
    target.llAddProgram = null;
    target.rvProgramTip = null;
    target.clParent = null;
    target.llyNoProgram = null;

    // Removing the listeners ends the rows' references to this binding and to the activity held by
    // those listeners.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewProgramSave.setOnClickListener(null);
    viewProgramSave = null;
    viewProgramName.setOnClickListener(null);
    viewProgramName = null;
    viewAddProgram.setOnClickListener(null);
    viewAddProgram = null;
  }
}
