/*
 * Connects MineBindMobilePhoneActivity's @BindView fields and its @OnClick handler to views found
 * under a source view, and undoes that in unbind. The constructor looks up each view id and casts
 * it to the field's type. For the back, get-code and confirm views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept in fields
 * so that unbind can detach their listeners.
 */
package com.xm.landavio.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class MineBindMobilePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  public MineBindMobilePhoneActivity target;

  public View llGoBackView;

  public View btGetConfirmCodeView;

  public View btConfirmChangeView;

  @UiThread
  public MineBindMobilePhoneActivity_ViewBinding(final MineBindMobilePhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the field if the id is absent from the source, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    llGoBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_confirm_code, "field 'btGetConfirmCode' and method 'onViewClicked'");
    target.btGetConfirmCode = Utils.castView(view, R.id.bt_get_confirm_code, "field 'btGetConfirmCode'", Button.class);
    btGetConfirmCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_change, "field 'btConfirmChange' and method 'onViewClicked'");
    target.btConfirmChange = Utils.castView(view, R.id.bt_confirm_change, "field 'btConfirmChange'", Button.class);
    btConfirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBindMobilePhoneActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.etMobileNumber = null;
    target.btGetConfirmCode = null;
    target.btConfirmChange = null;
    target.clParent = null;
    target.etVerifyCode = null;

    // Detaching the listeners stops these views from holding the activity through their click
    // callbacks.
    llGoBackView.setOnClickListener(null);
    llGoBackView = null;
    btGetConfirmCodeView.setOnClickListener(null);
    btGetConfirmCodeView = null;
    btConfirmChangeView.setOnClickListener(null);
    btConfirmChangeView = null;
  }
}
