/*
 * Wires the password-reset screen to its layout in one pass: the constructor looks up each id
 * under source, casts it to the field's type and stores it on the activity, keeping the two
 * clickable views so unbind can detach their listeners. After unbind the activity's view fields
 * are null.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

/**
 * ButterKnife binder that fills ForgetPasswordActivity's view fields and routes back and next clicks to
 * onViewClicked. unbind clears all of this once.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    public ForgetPasswordActivity target;

    public View goBackView;
    public View nextView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming this field, if the id is missing from the layout, so a renamed id fails
        // at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled. The back and next views both send clicks to onViewClicked, which tells them
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second call throws instead of doing nothing; clearing target first is what makes that
        // check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.relativeLayout = null;
        target.etAccount = null;
        target.btNext = null;
        target.clParent = null;

        // Removing the listeners drops the views' hold on the activity, which the anonymous
        // listeners captured.
        goBackView.setOnClickListener(null);
        goBackView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
