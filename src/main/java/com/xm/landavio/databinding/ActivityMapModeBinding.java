/*
 * Declares an abstract data binding holding three bindable top-bar values, a title, a right title
 * and a right click listener, whose setters subclasses must implement. getRoot hands back
 * rootView, which this class never assigns.
 */
package com.xm.landavio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes the layout's root ConstraintLayout through getRoot and the top bar values.
 */
public abstract class ActivityMapModeBinding extends ViewDataBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootView;

    @Bindable
    protected String mTopTitle;

    @Bindable
    protected String mRightTitle;

    @Bindable
    protected View.OnClickListener mRightClick;

    /**
     * _localFieldCount is the number of observable fields the subclass will watch; it is passed
     * straight to ViewDataBinding.
     */
    protected ActivityMapModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTopTitle(@Nullable String topTitle);

    @Nullable
    public String getTopTitle() {
        return mTopTitle;
    }

    public abstract void setRightTitle(@Nullable String rightTitle);

    @Nullable
    public String getRightTitle() {
        return mRightTitle;
    }

    public abstract void setRightClick(@Nullable View.OnClickListener rightClick);

    @Nullable
    public View.OnClickListener getRightClick() {
        return mRightClick;
    }

    @NonNull @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
