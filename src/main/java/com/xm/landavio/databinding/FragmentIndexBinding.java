/*
 * Base data-binding class for a layout. It keeps the root ConstraintLayout as a final field and
 * passes the binding component, the root view and the count of observed fields on to
 * ViewDataBinding.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentIndexBinding extends ViewDataBinding {
public FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TabLayout tlSport, ViewPager vpSport) {
            super(_bindingComponent, _root, _localFieldCount);

            this.rootLayout=rootLayout;
    }
        @NonNull
    public final ConstraintLayout rootLayout;
}
