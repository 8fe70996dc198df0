/*
 * Links MineBindMobilePhoneActivity's six view fields to the layout under source and releases them
 * again. The three clickable views share their ids with the activity's @OnClick list; each is also
 * stored here and gets a listener built from this binding and the target. unbind() throws if
 * called twice; otherwise it nulls the target's fields and then detaches and drops the three
 * listeners.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.core.base.ui.mine.BindPhoneBackClickListener;
import app.core.base.ui.mine.GetCodeClickListener;
import app.core.base.ui.mine.ConfirmChangeClickListener;

public class MineBindMobilePhoneActivity_ViewBinding implements Unbinder {
  public MineBindMobilePhoneActivity target;

  /**
   * Kept apart from the target's fields so unbind() can still remove the listeners after those
   * fields are nulled.
   */
  public View viewGoBack;

  public View viewGetConfirmCode;

  public View viewConfirmChange;

  @UiThread
  public MineBindMobilePhoneActivity_ViewBinding(final MineBindMobilePhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw with the quoted
    // description, so the layout must contain every id bound here with the matching type.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new BindPhoneBackClickListener(this, target));
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_confirm_code, "field 'btGetConfirmCode' and method 'onViewClicked'");
    target.btGetConfirmCode = Utils.castView(view, R.id.bt_get_confirm_code, "field 'btGetConfirmCode'", Button.class);
    viewGetConfirmCode = view;
    view.setOnClickListener(new GetCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_confirm_change, "field 'btConfirmChange' and method 'onViewClicked'");
    target.btConfirmChange = Utils.castView(view, R.id.bt_confirm_change, "field 'btConfirmChange'", Button.class);
    viewConfirmChange = view;
    view.setOnClickListener(new ConfirmChangeClickListener(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBindMobilePhoneActivity target = this.target;
    // Nulling this.target after the check makes a repeated call fail rather than touch views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.etMobileNumber = null;
    target.btGetConfirmCode = null;
    target.btConfirmChange = null;
    target.clParent = null;
    target.etVerifyCode = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewGetConfirmCode.setOnClickListener(null);
    viewGetConfirmCode = null;
    viewConfirmChange.setOnClickListener(null);
    viewConfirmChange = null;
  }
}
