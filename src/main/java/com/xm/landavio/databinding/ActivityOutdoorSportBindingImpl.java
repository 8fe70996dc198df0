/*
 * Builds the outdoor sport screen's binding by mapping 38 view ids and the root into a 39-slot
 * array. It casts each slot to its widget type and hands them to the parent constructor in that
 * constructor's fixed order. The root layout goes into a field declared here, and the binding is
 * then marked dirty. The mDirtyFlags word, guarded by this object's monitor, is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class ActivityOutdoorSportBindingImpl extends ActivityOutdoorSportBinding {

    /**
     * Null because this layout has no included layouts with bindings of their own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 38 in layout order, and slot 0 is left for the root; changing a number
     * here requires changing the matching bindings index in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_main, 1);
        sViewsWithIds.put(R.id.map_sport, 2);
        sViewsWithIds.put(R.id.ll_gps, 3);
        sViewsWithIds.put(R.id.point_1, 4);
        sViewsWithIds.put(R.id.point_2, 5);
        sViewsWithIds.put(R.id.point_3, 6);
        sViewsWithIds.put(R.id.ll_choose_map_type, 7);
        sViewsWithIds.put(R.id.ll_heartRate, 8);
        sViewsWithIds.put(R.id.tv_heart_rate, 9);
        sViewsWithIds.put(R.id.cl_no_map_view, 10);
        sViewsWithIds.put(R.id.ll_show_map_view, 11);
        sViewsWithIds.put(R.id.iv_down_up, 12);
        sViewsWithIds.put(R.id.ll_top, 13);
        sViewsWithIds.put(R.id.tv_outdoor_total_distance, 14);
        sViewsWithIds.put(R.id.tv_distance_unit, 15);
        sViewsWithIds.put(R.id.ll_outdoor_sport_data, 16);
        sViewsWithIds.put(R.id.tv_data_calories, 17);
        sViewsWithIds.put(R.id.tv_data_time, 18);
        sViewsWithIds.put(R.id.tv_data_Speed, 19);
        sViewsWithIds.put(R.id.ll_bottom, 20);
        sViewsWithIds.put(R.id.bt_stop_sport, 21);
        sViewsWithIds.put(R.id.ll_control, 22);
        sViewsWithIds.put(R.id.ll_continue, 23);
        sViewsWithIds.put(R.id.ll_over, 24);
        sViewsWithIds.put(R.id.tv_data_test, 25);
        sViewsWithIds.put(R.id.tv_number_anim, 26);
        sViewsWithIds.put(R.id.cl_sport_lock, 27);
        sViewsWithIds.put(R.id.iv_lock, 28);
        sViewsWithIds.put(R.id.tv_title, 29);
        sViewsWithIds.put(R.id.lock_screen_pad, 30);
        sViewsWithIds.put(R.id.linearLayout42, 31);
        sViewsWithIds.put(R.id.tv_distance_lock, 32);
        sViewsWithIds.put(R.id.tv_distance_unit_lock, 33);
        sViewsWithIds.put(R.id.linearLayout13, 34);
        sViewsWithIds.put(R.id.tv_calories_lock, 35);
        sViewsWithIds.put(R.id.tv_time_lock, 36);
        sViewsWithIds.put(R.id.tv_speed_lock, 37);
        sViewsWithIds.put(R.id.tv_count_down, 38);
    }
    /**
     * Holds the root view from slot 0, declared here because the parent constructor keeps no field
     * for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityOutdoorSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the 38 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityOutdoorSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the positional mapping: ll_bottom is slot 20, passed as llBottom and stored
        // by the parent as bottomLayout. cl_main is slot 1 and is passed as clMain, separate from
        // rootLayout at slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (com.xm.landavio.widget.RoundImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[31]
            , (com.xm.landavio.widget.UMExpandLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (com.xm.landavio.widget.UMExpandLayout) bindings[13]
            , (com.xm.landavio.widget.LockScreenView) bindings[30]
            , (com.amap.api.maps.MapView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.xm.landavio.widget.CustomTextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (com.xm.landavio.widget.CustomTextView) bindings[17]
            , (com.xm.landavio.widget.CustomTextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (com.xm.landavio.widget.CustomTextView) bindings[18]
            , (com.xm.landavio.widget.CustomTextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (com.xm.landavio.widget.CustomTextView) bindings[14]
            , (com.xm.landavio.widget.CustomTextView) bindings[37]
            , (com.xm.landavio.widget.CustomTextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            );
        // Assigned only after super returns, then its tag is cleared before setRootTag attaches
        // this binding to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the scheduled rebind runs against a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x2, so a new binding reports
                // pending work until its first executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags, so another thread sees a consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of the model
        if (26 == variableId) {
            // Only id 26 is accepted; an object of another type with that id throws
            // ClassCastException, and any other id makes the method return false.
            setModel((com.xm.landavio.sport.outdoor.model.OutdoorSportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps no reference to the model, so no view is set from it.
     */
    public void setModel(@Nullable com.xm.landavio.sport.outdoor.model.OutdoorSportModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the parent was given zero observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state without writing any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
