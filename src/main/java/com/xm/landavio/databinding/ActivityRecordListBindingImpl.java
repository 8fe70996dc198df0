/*
 * Implements the record-list binding by first locating two root containers, five views found by id
 * and three nested layouts in a ten-slot array. It then keeps a bitmask of which bindable values
 * have changed. Each setter stores its value, sets one bit, notifies observers and requests a
 * rebind. executeBindings later takes and clears the mask and copies only the changed values into
 * the nested top-bar, date-range and totals bindings, then runs those bindings. Invalidation,
 * pending checks and lifecycle owner changes are forwarded to the same three nested bindings, so
 * the whole screen updates as one unit.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRecordListBindingImpl extends ActivityRecordListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 and 1 are the two ConstraintLayouts, 2 and 6 to 9 are views found
        // by id, and 3 to 5 hold nested bindings. Slot 0 contains item_top_back at slot 3, and
        // slot 1 contains record_date_range at 4 and record_total_data at 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {3},
            new int[] {com.xm.landavio.R.layout.item_top_back});
        sIncludes.setIncludes(1, 
            new String[] {"record_date_range", "record_total_data"},
            new int[] {4, 5},
            new int[] {com.xm.landavio.R.layout.record_date_range,
                com.xm.landavio.R.layout.record_total_data});
        // Maps each view id to its slot in the bindings array. For example, bar_chart lands in
        // slot 8, and the private constructor casts it to the chart type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xm.landavio.R.id.ll_top_date, 2);
        sViewsWithIds.put(com.xm.landavio.R.id.top_record, 6);
        sViewsWithIds.put(com.xm.landavio.R.id.smart_refresh_record, 7);
        sViewsWithIds.put(com.xm.landavio.R.id.bar_chart, 8);
        sViewsWithIds.put(com.xm.landavio.R.id.recyclerView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityRecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled ten-entry array, which the
        // private constructor then unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields. It matches the three nested bindings
        // that onFieldChange tells apart by ids 0 to 2.
        super(bindingComponent, root, 3
            , (com.xm.landavio.widget.chart.FSRecordHistoryBarChart) bindings[8]
            , (com.xm.landavio.databinding.RecordDateRangeBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (com.xm.landavio.databinding.RecordTotalDataBinding) bindings[5]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Registers each nested binding as a child so the base class drives its bindings together
        // with this one.
        setContainedBinding(this.include);
        setContainedBinding(this.llTotalData);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.topBack);
        // Attaches this binding to the root view; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 lies outside the flag mapping below, and every mask tested in
                // executeBindings includes it. After this call every nested setter therefore runs
                // on the next pass; for example, 0x200 & 0x210 is nonzero. This also replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x200L;
        }
        // The nested bindings are invalidated as well because their own dirty flags are separate
        // from this mask.
        topBack.invalidateAll();
        include.invalidateAll();
        llTotalData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first. Only when they are clear
            // are the three nested bindings asked, and any one of them being pending makes the
            // whole screen pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBack.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (llTotalData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. The ids are the same ones each setter passes
        // to notifyPropertyChanged. An unknown id returns false and changes nothing, and a value
        // of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (43 == variableId) {
            setRecord((com.xm.landavio.data.record.FSRecordHistory) variable);
        }
        else if (53 == variableId) {
            setTopTitle((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setDateRange((java.lang.String) variable);
        }
        else if (56 == variableId) {
            setVisible((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setNextDateClick((android.view.View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setPreviousDateClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable com.xm.landavio.data.record.FSRecordHistory Record) {
        // Every setter follows the same order: store the field, set its bit under the lock, notify
        // listeners with its id, then request a rebind. Here bit 0x8 feeds the 0x208 test that
        // pushes the record into the totals binding.
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setTopTitle(@Nullable java.lang.String TopTitle) {
        this.mTopTitle = TopTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setDateRange(@Nullable java.lang.String DateRange) {
        this.mDateRange = DateRange;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.String Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setNextDateClick(@Nullable android.view.View.OnClickListener NextDateClick) {
        this.mNextDateClick = NextDateClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setPreviousDateClick(@Nullable android.view.View.OnClickListener PreviousDateClick) {
        this.mPreviousDateClick = PreviousDateClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the nested layouts observe lifecycle-aware data with the
        // same owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        topBack.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        llTotalData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 are the nested top-bar, totals and date-range bindings; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBack((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
            case 1 :
                return onChangeLlTotalData((com.xm.landavio.databinding.RecordTotalDataBinding) object, fieldId);
            case 2 :
                return onChangeInclude((com.xm.landavio.databinding.RecordDateRangeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBack(com.xm.landavio.databinding.ItemTopBackBinding TopBack, int fieldId) {
        // Only field id 0 of the nested binding sets the matching bit 0x1 and returns true; other
        // field ids are ignored and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLlTotalData(RecordTotalDataBinding LlTotalData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInclude(com.xm.landavio.databinding.RecordDateRangeBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset in one locked step. A setter running at the same time
        // either lands in this pass or sets a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read into locals once, so every update below uses one consistent snapshot of
        // the fields.
        com.xm.landavio.data.record.FSRecordHistory record = mRecord;
        java.lang.String topTitle = mTopTitle;
        java.lang.String dateRange = mDateRange;
        java.lang.String visible = mVisible;
        android.view.View.OnClickListener nextDateClick = mNextDateClick;
        android.view.View.OnClickListener previousDateClick = mPreviousDateClick;

        // Each test combines one value bit with the full-invalidation bit 0x200. For example,
        // after only setDateRange the mask is 0x20, so 0x220 matches while 0x210 does not, and the
        // title is left as it is.
        if ((dirtyFlags & 0x210L) != 0) {
            this.topBack.setTopTitle(topTitle);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.include.setDateRange(dateRange);
        }
        // visible and both click listeners all go to the date-range binding, each guarded by its
        // own bit so it is updated only when that value changed.
        if ((dirtyFlags & 0x240L) != 0) {
            this.include.setVisible(visible);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.include.setNextDateClick(nextDateClick);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.include.setPreviousDateClick(previousDateClick);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.llTotalData.setRecord(record);
        }
        // The nested bindings run after their inputs are set, so they render the values pushed in
        // during this same pass.
        executeBindingsOn(topBack);
        executeBindingsOn(include);
        executeBindingsOn(llTotalData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBack
        flag 1 (0x2L): llTotalData
        flag 2 (0x4L): include
        flag 3 (0x8L): record
        flag 4 (0x10L): topTitle
        flag 5 (0x20L): dateRange
        flag 6 (0x40L): visible
        flag 7 (0x80L): nextDateClick
        flag 8 (0x100L): previousDateClick
    flag mapping end*/
}
