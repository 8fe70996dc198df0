/*
 * Base type for the sport-result bottom layout's binding, passing the component, root view and
 * observable-field count up to ViewDataBinding.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSportResultBottomBinding extends ViewDataBinding {

    public LayoutSportResultBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
