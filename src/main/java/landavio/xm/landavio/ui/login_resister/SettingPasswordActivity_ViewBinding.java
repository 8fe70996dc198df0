/*
 * Binds SettingPasswordActivity's layout views into its fields and attaches click listeners to
 * four of them: the back area, the confirm button and the two eye icons. Each clickable view is
 * stored here as well, because unbind needs it to detach the listener after the activity's fields
 * are cleared. ButterKnife finds this class by the activity's name plus "_ViewBinding" when the
 * activity calls ButterKnife.bind. The constructor must run before unbind, and unbind works only
 * once.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.main.core.ui.login.ShowPassword2Listener;
import app.main.core.ui.login.SettingPasswordConfirmListener;
import app.main.core.ui.login.SettingPasswordGoBackListener;
import app.main.core.ui.login.ShowPassword1Listener;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as released.
     */
    public SettingPasswordActivity target;

    /**
     * Kept only for unbind; the activity's own fields for these views are cleared separately.
     */
    public View goBackView;
    public View confirmView;
    public View lookPassword1View;
    public View lookPassword2View;

    @UiThread
    public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted names if the id is missing from source, and
        // castView fails if the view has another type.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        view.setOnClickListener(new SettingPasswordGoBackListener(this,target));
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        confirmView = view;
        // Each listener is built with both this binding and the activity.
        view.setOnClickListener(new SettingPasswordConfirmListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_look_password1, "field 'ivLookPassword1' and method 'onViewClicked'");
        target.ivLookPassword1 = Utils.castView(view, R.id.iv_look_password1, "field 'ivLookPassword1'", ImageView.class);
        lookPassword1View = view;
        // Each eye icon gets its own listener class, matching the two separate visibility flags in
        // the activity.
        view.setOnClickListener(new ShowPassword1Listener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_look_password2, "field 'ivLookPassword2' and method 'onViewClicked'");
        target.ivLookPassword2 = Utils.castView(view, R.id.iv_look_password2, "field 'ivLookPassword2'", ImageView.class);
        lookPassword2View = view;
        view.setOnClickListener(new ShowPassword2Listener(this,target));
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingPasswordActivity target = this.target;
        // Nulling target before clearing makes a second call throw rather than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.relativeLayout = null;
        target.etPasswordAgain = null;
        target.etPassword = null;
        target.btConfirm = null;
        target.ivLookPassword1 = null;
        target.ivLookPassword2 = null;
        target.tvLabel = null;
        target.clParent = null;

        // Detaching removes the listener objects, which were built with this binding and the
        // activity, from the four views. The views are non-null here because the constructor set
        // each one.
        goBackView.setOnClickListener(null);
        goBackView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        lookPassword1View.setOnClickListener(null);
        lookPassword1View = null;
        lookPassword2View.setOnClickListener(null);
        lookPassword2View = null;
    }
}
