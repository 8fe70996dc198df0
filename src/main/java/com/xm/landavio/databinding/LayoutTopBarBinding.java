/*
 * Holds the top bar's root RelativeLayout and title TextView for its binding subclass. setTitle is
 * declared abstract so an including binding such as LayoutSmallModelChooseBindingImpl can push a
 * title through this base type.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTopBarBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout barLayout;
    @NonNull
    public final TextView titleView;
    @Bindable
    public String title;

    public LayoutTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout goBackLayout, RelativeLayout barLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barLayout = barLayout;
        this.titleView = titleView;
    }

    public abstract void setTitle(@Nullable String title);

}
