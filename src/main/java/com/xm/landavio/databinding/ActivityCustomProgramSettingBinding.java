/*
 * Gives the custom program setting screen's binding type. It keeps the root container, the title
 * input, the btnAdd, btnBack, btnSave and emptyView LinearLayouts and the program list as public
 * final fields. It has no bindable variables and only copies the views its constructor receives.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCustomProgramSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvProgram;

  /**
   * Argument order decides which view lands in which field. Several LinearLayouts sit next to each
   * other, so a misordered call compiles yet binds the wrong one.
   */
  protected ActivityCustomProgramSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RelativeLayout clTopBack, EditText etTitle,
      LinearLayout linearLayout21, LinearLayout btnAdd, LinearLayout btnBack,
      LinearLayout llProgramName, LinearLayout btnSave, LinearLayout emptyView,
      RecyclerView rvProgram, TextView tvPlanTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.etTitle = etTitle;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.emptyView = emptyView;
    this.rvProgram = rvProgram;
  }
}
