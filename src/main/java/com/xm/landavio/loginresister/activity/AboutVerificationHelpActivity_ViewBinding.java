/*
 * Binds AboutVerificationHelpActivity's two view fields by id from a source view and clears them
 * on unbind. Each lookup is required and typed, so a missing view or one of a different type fails
 * at bind time rather than later. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.xm.landavio.loginresister.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class AboutVerificationHelpActivity_ViewBinding implements Unbinder {
    public AboutVerificationHelpActivity target;

    @UiThread
    public AboutVerificationHelpActivity_ViewBinding(AboutVerificationHelpActivity target, View source) {
        this.target = target;

        target.llGoBack = Utils.findRequiredViewAsType(source, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutVerificationHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.tvFeedback = null;
    }
}
