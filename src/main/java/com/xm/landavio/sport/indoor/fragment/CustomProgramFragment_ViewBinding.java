/*
 * Connects CustomProgramFragment's annotated fields to views in its layout and sends taps on the
 * create button to onViewClicked, while unbind undoes this. The constructor looks up each view by
 * id, and ButterKnife throws if a required view is missing. It keeps the button in
 * createProgramView so the listener can be removed later.
 */
package com.xm.landavio.sport.indoor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class CustomProgramFragment_ViewBinding implements Unbinder {
  public CustomProgramFragment target;

  public View createProgramView;

  @UiThread
  public CustomProgramFragment_ViewBinding(final CustomProgramFragment target, View source) {
    this.target = target;

    View view;
    target.llyNoProgram = Utils.findRequiredViewAsType(source, R.id.lly_no_program, "field 'llyNoProgram'", LinearLayout.class);
    target.rvAllProgram = Utils.findRequiredViewAsType(source, R.id.rv_all_program, "field 'rvAllProgram'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_crate_program, "field 'tvCrateProgram' and method 'onViewClicked'");
    target.tvCrateProgram = Utils.castView(view, R.id.tv_crate_program, "field 'tvCrateProgram'", TextView.class);
    createProgramView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomProgramFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyNoProgram = null;
    target.rvAllProgram = null;
    target.tvCrateProgram = null;

    // Removing the listener stops taps from reaching a fragment whose view fields have been
    // cleared.
    createProgramView.setOnClickListener(null);
    createProgramView = null;
  }
}
