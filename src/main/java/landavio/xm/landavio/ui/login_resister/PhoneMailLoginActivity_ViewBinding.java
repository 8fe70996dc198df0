/*
 * Binds PhoneMailLoginActivity's layout views into its fields and attaches click listeners to the
 * back area and the verify button. Those two clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the activity's fields and these views once, and it throws
 * if called again.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.main.core.ui.login.GetVerifyClickListener;
import app.main.core.ui.login.PhoneMailGoBackListener;

public class PhoneMailLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    public PhoneMailLoginActivity target;

    public View goBackView;
    public View getVerifyView;

    @UiThread
    public PhoneMailLoginActivity_ViewBinding(final PhoneMailLoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here, with the quoted field and method
        // names in the message.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onClick'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        view.setOnClickListener(new PhoneMailGoBackListener(this,target));
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        // etAccount is bound to the et_mobile_number view even when the screen is used for email.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_get_verify, "field 'btGetVerify' and method 'onClick'");
        target.btGetVerify = Utils.castView(view, R.id.bt_get_verify, "field 'btGetVerify'", Button.class);
        getVerifyView = view;
        view.setOnClickListener(new GetVerifyClickListener(this,target));

        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhoneMailLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.relativeLayout = null;
        target.etAccount = null;
        target.btGetVerify = null;
        target.clParent = null;

        // Listeners are detached after the activity's fields are cleared. Both views were stored
        // by the constructor, so they are non-null here.
        goBackView.setOnClickListener(null);
        goBackView = null;
        getVerifyView.setOnClickListener(null);
        getVerifyView = null;
    }
}
