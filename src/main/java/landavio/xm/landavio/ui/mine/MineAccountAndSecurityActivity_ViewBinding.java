/*
 * Connects MineAccountAndSecurityActivity's fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up ten views by id under source and writes each into a
 * public field of the target. For the four clickable ones (the back row, the bind button, and the
 * sign-out and logout texts) it also keeps the view in a field of its own and installs a listener
 * built from this binding and the target. unbind() must come after the constructor and only once:
 * it nulls the target's fields, then removes the four listeners through the views it kept.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.core.base.ui.mine.AccountBackClickListener;
import app.core.base.ui.mine.AccountBindClickListener;
import app.core.base.ui.mine.AccountSignOutClickListener;
import app.core.base.ui.mine.AccountLogoutClickListener;

public class MineAccountAndSecurityActivity_ViewBinding implements Unbinder {
  public MineAccountAndSecurityActivity target;

  /**
   * The four view fields hold the clickable views apart from the target's fields, because unbind()
   * nulls the target's fields first and still needs these references to detach the listeners.
   */
  public View viewGoBack;

  public View viewBind;

  public View viewSignOut;

  public View viewLogout;

  @UiThread
  public MineAccountAndSecurityActivity_ViewBinding(final MineAccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // under source, and castView throws when the view is not a LinearLayout, so a layout change
    // fails here at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new AccountBackClickListener(this, target));
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvBindAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onViewClicked'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    viewBind = view;
    view.setOnClickListener(new AccountBindClickListener(this, target));
    // The three switches are bound as fields only; no click listener is attached to them here.
    target.switchWechat = Utils.findRequiredViewAsType(source, R.id.switch_wechat, "field 'switchWechat'", Switch.class);
    target.switchQQ = Utils.findRequiredViewAsType(source, R.id.switch_QQ, "field 'switchQQ'", Switch.class);
    target.switchFacebook = Utils.findRequiredViewAsType(source, R.id.switch_Facebook, "field 'switchFacebook'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    viewSignOut = view;
    view.setOnClickListener(new AccountSignOutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new AccountLogoutClickListener(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountAndSecurityActivity target = this.target;
    // Clearing this.target right after the check makes a second unbind() throw instead of
    // repeating the null-outs and listener removal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
