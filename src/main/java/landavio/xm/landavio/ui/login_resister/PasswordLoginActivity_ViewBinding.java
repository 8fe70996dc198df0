/*
 * Connects PasswordLoginActivity's view fields to the views in its layout and installs click
 * listeners on four of them. The constructor looks up each id in source, casts the view, writes it
 * into the activity's field and, for clickable views, also keeps the view in a field here so
 * unbind can detach the listener later. ButterKnife finds this class by the activity's name plus
 * "_ViewBinding". The constructor must run before unbind, and unbind works only once.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.main.core.ui.login.ForgetPasswordListener;
import app.main.core.ui.login.PasswordGoBackListener;
import app.main.core.ui.login.PasswordLoginClickListener;
import app.main.core.ui.login.PasswordVisibilityListener;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    public PasswordLoginActivity target;

    /**
     * These four views are kept only so unbind can remove the listeners installed on them.
     */
    public View goBackView;
    public View loginView;
    public View passwordView;
    public View forgetPasswordView;

    @UiThread
    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field and method in that error. castView likewise fails if the view is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // The listener is built with both this binding and the activity; unbind detaches it later
        // through goBackView.
        view.setOnClickListener(new PasswordGoBackListener(this,target));
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        loginView = view;
        // Clicks on the login button go to their own listener class, separate from the back
        // area's.
        view.setOnClickListener(new PasswordLoginClickListener(this,target));


        view = Utils.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'onViewClicked'");
        target.ivPassword = Utils.castView(view, R.id.iv_password, "field 'ivPassword'", ImageView.class);
        passwordView = view;
        view.setOnClickListener(new PasswordVisibilityListener(this,target));
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new ForgetPasswordListener(this,target));

        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PasswordLoginActivity target = this.target;
        // Copying target to a local and nulling the field first makes a repeated unbind throw
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.etPassword = null;
        target.etMobileNumber = null;
        target.btLogin = null;
        target.ivPassword = null;
        target.tvForgetPassword = null;
        target.clParent = null;

        // Detaching removes the listener objects, which were built with this binding and the
        // activity, from the views. The stored views are non-null here because the constructor set
        // all four.
        goBackView.setOnClickListener(null);
        goBackView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        passwordView.setOnClickListener(null);
        passwordView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
    }
}
