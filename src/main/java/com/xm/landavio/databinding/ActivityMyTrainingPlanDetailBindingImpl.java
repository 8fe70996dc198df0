/*
 * Connects the training plan detail layout to typed view fields and tracks whether a rebind is
 * pending. A static table gives each view id a slot in an Object array. The constructor fills that
 * array through mapBindings, casts each slot to its widget type, passes the views to the parent
 * constructor, and then marks the binding dirty. The mDirtyFlags word is guarded by this object's
 * monitor: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class ActivityMyTrainingPlanDetailBindingImpl extends ActivityMyTrainingPlanDetailBinding {

    /**
     * Null because this layout has no included layouts, so mapBindings only resolves views inside
     * this layout.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
     * 18 entries need an array of 19.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.constraintLayout8, 2);
        sViewsWithIds.put(R.id.iv_plan_detail, 3);
        sViewsWithIds.put(R.id.ll_detail_head, 4);
        sViewsWithIds.put(R.id.ll_go_back, 5);
        sViewsWithIds.put(R.id.tv_myplan_title, 6);
        sViewsWithIds.put(R.id.ll_myplan_more, 7);
        sViewsWithIds.put(R.id.tv_plan_days, 8);
        sViewsWithIds.put(R.id.tv_myplan_progress_day, 9);
        sViewsWithIds.put(R.id.pb_myplan_progress, 10);
        sViewsWithIds.put(R.id.tv_myplan_day, 11);
        sViewsWithIds.put(R.id.tv_myplan_week_day, 12);
        sViewsWithIds.put(R.id.tv_myplan_day_time, 13);
        sViewsWithIds.put(R.id.linearLayout18, 14);
        sViewsWithIds.put(R.id.tv_reminders_time, 15);
        sViewsWithIds.put(R.id.switch_schedule_reminders, 16);
        sViewsWithIds.put(R.id.rv_myplan_progress, 17);
        sViewsWithIds.put(R.id.bt_start_my_plan, 18);
    }

    public ActivityMyTrainingPlanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: bt_start_my_plan maps to slot 18, so mapBindings stores that Button at
        // bindings[18], and the next constructor passes it as the first view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityMyTrainingPlanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, and the leading 0 means
        // this binding observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.Switch) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the root layout's tag once the array is filled; setRootTag then attaches this
        // binding to the root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every view field is set, so the scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2, so hasPendingBindings returns
                // true from construction until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of the model
        if (16 == variableId) {
            // An object of another type passed with this id throws ClassCastException at the cast;
            // any other id returns false so the caller knows nothing was set.
            setModel((com.xm.landavio.sport.training.model.MyTrainingPlanDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps no reference to the model, so executeBindings has no model value to read.
     */
    public void setModel(@Nullable com.xm.landavio.sport.training.model.MyTrainingPlanDetailModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero observable fields were registered, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
