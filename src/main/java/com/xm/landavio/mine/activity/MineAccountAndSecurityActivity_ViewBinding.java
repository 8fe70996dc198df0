/*
 * Connects a MineAccountAndSecurityActivity to its layout views and later disconnects it. The
 * constructor casts each required id into its activity field. Only the four ids listed in the
 * activity's @OnClick (back, bind, sign out and logout) get a debouncing listener that forwards to
 * target.onViewClicked, and only those four views are also kept here. unbind nulls every field,
 * detaches those four listeners, and can succeed only once.
 */
package com.xm.landavio.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class MineAccountAndSecurityActivity_ViewBinding implements Unbinder {
  public MineAccountAndSecurityActivity target;

  /**
   * Kept only so unbind can remove the listeners; views without listeners are not stored here.
   */
  public View viewGoBack;

  public View viewBind;

  public View viewSignOut;

  public View viewLogout;

  /**
   * Requires the UI thread, and every looked-up id must exist under source.
   */
  @UiThread
  public MineAccountAndSecurityActivity_ViewBinding(final MineAccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener forwards the tapped view itself so the activity's switch can tell the four
        // apart by id.
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed or toggled are looked up and type-checked in one call; a
    // missing id or a wrong type throws at bind time.
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvBindAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onViewClicked'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchWechat = Utils.findRequiredViewAsType(source, R.id.switch_wechat, "field 'switchWechat'", Switch.class);
    target.switchQQ = Utils.findRequiredViewAsType(source, R.id.switch_QQ, "field 'switchQQ'", Switch.class);
    target.switchFacebook = Utils.findRequiredViewAsType(source, R.id.switch_Facebook, "field 'switchFacebook'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountAndSecurityActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is rejected even if a step below fails.
    this.target = null;

    target.llGoBack = null;
    target.tvAccountType = null;
    target.tvBindAccount = null;
    target.btBind = null;
    target.switchWechat = null;
    target.switchQQ = null;
    target.switchFacebook = null;
    target.tvSignOut = null;
    target.tvLogout = null;
    target.clParent = null;

    // Each listener holds target, so detaching it stops the views from keeping the activity
    // reachable after unbind.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
