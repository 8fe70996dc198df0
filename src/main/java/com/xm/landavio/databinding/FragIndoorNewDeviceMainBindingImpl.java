/*
 * Concrete binding for the indoor device main layout. It locates 14 views, hands them to its
 * parent and tracks a dirty flag, but it binds no data. The model setter only stores the
 * reference, observes nothing and requests no rebind, and executeBindings just clears the pending
 * flags. The views are therefore driven entirely by code outside this class.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class FragIndoorNewDeviceMainBindingImpl extends FragIndoorNewDeviceMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps 13 view ids to slots 1 to 13 of the 14-slot bindings array; slot 0 is the root layout,
     * found by its tag.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.map_view_fg, 1);
        viewIdMap.put(R.id.google_map_view_fg, 2);
        viewIdMap.put(R.id.fit_data_view, 3);
        viewIdMap.put(R.id.fit_slope_control, 4);
        viewIdMap.put(R.id.fit_speed_control, 5);
        viewIdMap.put(R.id.fit_run_view, 6);
        viewIdMap.put(R.id.lottie_animation_view, 7);
        viewIdMap.put(R.id.fit_stop_pause, 8);
        viewIdMap.put(R.id.fit_target_title, 9);
        viewIdMap.put(R.id.fit_arc_progress, 10);
        viewIdMap.put(R.id.fit_setting_view, 11);
        viewIdMap.put(R.id.fit_line_title_view, 12);
        viewIdMap.put(R.id.fit_line_graph_view, 13);
    }

    public FragIndoorNewDeviceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 14 slots: the root plus the 13 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    public FragIndoorNewDeviceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding observes no LiveData or observable fields, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (landavio.xm.landavio.ui.newsport.widget.FitArcProgressView) bindings[10]
            , (landavio.xm.landavio.ui.newsport.widget.FitDataView) bindings[3]
            , (landavio.xm.landavio.ui.newsport.widget.FitLineGraphView) bindings[13]
            , (landavio.xm.landavio.ui.newsport.widget.FitLineGraphTitleView) bindings[12]
            , (landavio.xm.landavio.ui.newsport.widget.FitRunPathView) bindings[6]
            , (landavio.xm.landavio.wiget.FitSportSettingView) bindings[11]
            , (landavio.xm.landavio.ui.newsport.widget.FitControlView) bindings[4]
            , (landavio.xm.landavio.ui.newsport.widget.FitControlView) bindings[5]
            , (landavio.xm.landavio.ui.newsport.widget.FitPauseAndConButtonsView) bindings[8]
            , (landavio.xm.landavio.ui.newsport.widget.FitTargetTitleView) bindings[9]
            , (com.google.android.gms.maps.MapView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.amap.api.maps.MapView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the only flag set after construction; it simply marks one pass as pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 6; any other id returns false and the value is ignored.
        if (6 == variableId) {
            setIndoorSportData((landavio.xm.landavio.model.IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model in mModel: no dirty bit is set, no change is notified, no rebind is
     * requested and no view reads the model.
     */
    public void setIndoorSportData(@Nullable landavio.xm.landavio.model.IndoorSportDataModel model) {
        this.mModel = model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock. With nothing bound, that is all a pass does, and
     * hasPendingBindings returns false afterwards.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Holds all bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
