/*
 * Binds the views of VerificationActivity by resource id into its public fields and attaches click
 * listeners to the four clickable views. ButterKnife.bind(activity) builds this class, found
 * through the "_ViewBinding" naming, for the activity. Each listener receives both this binding
 * and the target activity. unbind reverses the work, and it may run only once.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.tuo.customview.VerificationCodeView;

import app.common.core.ui.login.ConfirmClickListener;
import app.common.core.ui.login.DownCountClickListener;
import app.common.core.ui.login.GoBackClickListener;
import app.common.core.ui.login.NoReceiveClickListener;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public VerificationActivity target;

  /**
   * The four clickable views are kept here, apart from the target's fields, so unbind can still
   * remove their listeners after the target fields are nulled.
   */
  public View viewConfirmCode;

  public View viewNoReceive;

  public View viewDownCount;

  public View viewGoBack;

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field, stored, and
    // then given its listener.
    View view;
    // The Utils lookups fail with the quoted description if the id is absent from the layout or
    // the view has another type, so layout and field types must stay in step.
    target.icvCode = Utils.findRequiredViewAsType(source, R.id.icv_code, "field 'icvCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_code, "field 'btConfirmCode' and method 'onViewClicked'");
    target.btConfirmCode = Utils.castView(view, R.id.bt_confirm_code, "field 'btConfirmCode'", Button.class);
    viewConfirmCode = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    target.llyReacquiring = Utils.findRequiredViewAsType(source, R.id.lly_reacquiring, "field 'llyReacquiring'", LinearLayout.class);
    target.llyReacquiringGone = Utils.findRequiredViewAsType(source, R.id.lly_reacquiring_gone, "field 'llyReacquiringGone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_receive, "field 'tvNoReceive' and method 'onViewClicked'");
    target.tvNoReceive = Utils.castView(view, R.id.tv_no_receive, "field 'tvNoReceive'", TextView.class);
    viewNoReceive = view;
    view.setOnClickListener(new NoReceiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_down_count, "field 'tvDownCount' and method 'onViewClicked'");
    target.tvDownCount = Utils.castView(view, R.id.tv_down_count, "field 'tvDownCount'", TextView.class);
    viewDownCount = view;
    view.setOnClickListener(new DownCountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    target.telNumber = Utils.findRequiredViewAsType(source, R.id.tel_number, "field 'telNumber'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icvCode = null;
    target.btConfirmCode = null;
    target.llyReacquiring = null;
    target.llyReacquiringGone = null;
    target.tvNoReceive = null;
    target.tvDownCount = null;
    target.llGoBack = null;
    target.telNumber = null;
    target.clParent = null;

    // Runs after the target fields are cleared and uses the saved references, so each view loses
    // its listener, which also held the target.
    viewConfirmCode.setOnClickListener(null);
    viewConfirmCode = null;
    viewNoReceive.setOnClickListener(null);
    viewNoReceive = null;
    viewDownCount.setOnClickListener(null);
    viewDownCount = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
