/*
 * Abstract base for the small-model item binding that only passes the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemSmallModelBinding extends ViewDataBinding {

    public LayoutItemSmallModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
