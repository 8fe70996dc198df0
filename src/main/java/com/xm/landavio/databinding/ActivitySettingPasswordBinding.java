/*
 * Abstract data binding base holding typed references to a Button, two EditTexts, two ImageViews,
 * a LinearLayout, a TextView and the root ConstraintLayout, all filled in through the constructor
 * by the Impl subclass.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button btConfirm;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordAgain;
    @NonNull
    public final ImageView ivLookPassword1;
    @NonNull
    public final ImageView ivLookPassword2;
    @NonNull
    public final LinearLayout llGoBack;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvLabel;

    /**
     * Ten views are passed but only eight are kept: relativeLayout and tvCourseTitle are not
     * stored, and constraintLayout is stored as rootLayout. The argument order here fixes which
     * bindings slot the subclass must pass to each field.
     */
    public ActivitySettingPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btConfirm, ConstraintLayout constraintLayout, EditText etPassword, EditText etPasswordAgain, ImageView ivLookPassword1, ImageView ivLookPassword2, LinearLayout llGoBack, RelativeLayout relativeLayout, TextView tvCourseTitle, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btConfirm = btConfirm;
        this.rootLayout = constraintLayout;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.ivLookPassword1 = ivLookPassword1;
        this.ivLookPassword2 = ivLookPassword2;
        this.llGoBack = llGoBack;
        this.tvLabel = tvLabel;
    }

}
