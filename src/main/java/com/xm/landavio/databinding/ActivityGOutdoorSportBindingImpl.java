/*
 * Implements the binding for the layout whose views are listed below. It maps those views into a
 * 39-slot array, hands them to the base binding's fields and tracks whether a rebind is pending.
 * No view content is bound from a model: setVariable accepts one, but setModel stores nothing, so
 * executeBindings only clears the dirty flags.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.google.android.gms.maps.MapView;
import com.xm.landavio.sport.outdoor.model.GOutdoorSportModel;
import com.xm.landavio.widget.LockScreenView;
import com.xm.landavio.widget.UMExpandLayout;

public class ActivityGOutdoorSportBindingImpl extends ActivityGOutdoorSportBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, which
     * has no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Starts at -1 (all bits set), so a fresh binding counts as pending. invalidateAll sets it to
     * 2, and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mRootLayout;

    static {
        // Slots must match the indexes the constructor reads. For example, map_sport goes to slot
        // 2, which is cast to MapView and passed to the superclass.
        sViewsWithIds.put(R.id.cl_parent, 1);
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

    public ActivityGOutdoorSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 39 slots cover index 0 for the root plus the 38 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    public ActivityGOutdoorSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the order the superclass constructor expects, not in slot order.
        // The 0 argument means no observable fields are tracked.
        super(bindingComponent, root, 0, (LinearLayout) bindings[21], (LinearLayout) bindings[10], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[27], (ImageView) bindings[12], (ImageView) bindings[28], (LinearLayout) bindings[34], (LinearLayout) bindings[31], (UMExpandLayout) bindings[20], (LinearLayout) bindings[7], (LinearLayout) bindings[23], (LinearLayout) bindings[22], (LinearLayout) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[16], (LinearLayout) bindings[24], (LinearLayout) bindings[11], (UMExpandLayout) bindings[13], (LockScreenView) bindings[30], (MapView) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[35], (TextView) bindings[38], (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[25], (Chronometer) bindings[18], (TextView) bindings[32], (TextView) bindings[15], (TextView) bindings[33], (TextView) bindings[9], (TextView) bindings[26], (TextView) bindings[14], (TextView) bindings[37], (Chronometer) bindings[36], (TextView) bindings[29]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Ensures a rebind is requested once for the new binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All flag access happens under the instance lock, as in hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false. A non-null value that isn't
        // a GOutdoorSportModel throws ClassCastException at the cast.
        if (23 != variableId) {
            variableSet = false;
        }
        if (!variableSet) {
            return variableSet;
        }
        setModel((GOutdoorSportModel) variable);
        return variableSet;
    }

    /**
     * Empty body: the model is neither stored nor marked dirty.
     */
    public void setModel(@Nullable GOutdoorSportModel Model) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
