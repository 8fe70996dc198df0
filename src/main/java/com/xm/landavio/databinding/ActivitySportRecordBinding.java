/*
 * Abstract data binding base that keeps typed references to a NiceSpinner, a MagicIndicator, a
 * NoScrollViewPage, a LinearLayout and the root ConstraintLayout. The Impl subclass supplies these
 * through the constructor after resolving them by id.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.common.view.NoScrollViewPage;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.angmarch.views.NiceSpinner;

public abstract class ActivitySportRecordBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout llGoBack;
    @NonNull
    public final NiceSpinner spinnerDevice;
    @NonNull
    public final MagicIndicator tabTop;
    @NonNull
    public final NoScrollViewPage vpRecord;

    /**
     * constraintLayout5 is accepted but not stored, and the first ConstraintLayout argument
     * becomes rootLayout, so swapping those two arguments would expose the wrong layout as the
     * root.
     */
    public ActivitySportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout5, LinearLayout llGoBack, NiceSpinner spinnerDevice, MagicIndicator tabTop, NoScrollViewPage vpRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.llGoBack = llGoBack;
        this.spinnerDevice = spinnerDevice;
        this.tabTop = tabTop;
        this.vpRecord = vpRecord;
    }

}
