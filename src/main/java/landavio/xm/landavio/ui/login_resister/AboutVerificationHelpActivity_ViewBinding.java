/*
 * Connects AboutVerificationHelpActivity's annotated fields to the views in a given layout, and
 * undoes the connection on unbind. The constructor looks up each view by id and fails if the
 * layout lacks one. It keeps the go-back view so that unbind can detach that view's click
 * listener.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.core.ui.login.AboutBackClickListener;

public class AboutVerificationHelpActivity_ViewBinding implements Unbinder {
    public AboutVerificationHelpActivity target;

    public View goBackView;

    @UiThread
    public AboutVerificationHelpActivity_ViewBinding( final AboutVerificationHelpActivity target,  View source) {
        this.target = target;

        View view;
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        // The back row is found once, cast into llGoBack, kept in goBackView and given an
        // AboutBackClickListener that holds this binding and the activity.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        view.setOnClickListener(new AboutBackClickListener(this, target)
        );
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutVerificationHelpActivity target = this.target;
        // target is nulled before any cleanup, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeedback = null;
        target.llGoBack = null;
        target.clParent = null;

        goBackView.setOnClickListener(null);
        goBackView = null;

    }
}
