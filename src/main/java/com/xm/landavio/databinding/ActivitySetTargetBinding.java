/*
 * Abstract data binding base that keeps typed references to a LinearLayout, a TabLayout, a
 * ViewPager and the root ConstraintLayout, all handed in by the Impl subclass once it has resolved
 * them.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySetTargetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llGoBack;
    @NonNull
    public final TabLayout tlGoals;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager vpGoals;

    /**
     * Seven views come in but only four are stored: clTopBack and tvTitle are accepted and
     * dropped, and the constraintLayout argument becomes rootLayout.
     */
    public ActivitySetTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ConstraintLayout clTopBack, LinearLayout llGoBack, TabLayout tlGoals, TextView tvTitle, ViewPager vpGoals) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.llGoBack = llGoBack;
        this.tlGoals = tlGoals;
        this.vpGoals = vpGoals;
    }

}
