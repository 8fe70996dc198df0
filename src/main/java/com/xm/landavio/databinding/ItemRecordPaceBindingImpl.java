/*
 * Binds one FSRecordDetail to the item_record_pace views, writing its average pace into
 * tvRecordAveragePace. The constructor maps the layout into a nine-slot array, assigns the
 * superclass fields and calls invalidateAll. setRecord, reached directly or through setVariable
 * with id 43, stores the record, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock. It rewrites the text only when the record bit or the
 * full-refresh bit is set.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRecordPaceBindingImpl extends ItemRecordPaceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 2 to 8; slot 0 is the ConstraintLayout root and slot 1, which has no id
        // entry, is the average pace text whose tag the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landavio.R.id.imageView11, 2);
        sViewsWithIds.put(com.landavio.R.id.textView17, 3);
        sViewsWithIds.put(com.landavio.R.id.textView18, 4);
        sViewsWithIds.put(com.landavio.R.id.tv_title_distance, 5);
        sViewsWithIds.put(com.landavio.R.id.tv_pace_sub_title, 6);
        sViewsWithIds.put(com.landavio.R.id.tv_time_during, 7);
        sViewsWithIds.put(com.landavio.R.id.recycler_view_pace, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRecordPaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecordPaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecordAveragePace.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it lies inside the 0x3 mask in
                // executeBindings, so the next pass rewrites the text even if no record was ever
                // set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "record"
        if (43 == variableId) {
            // 43 is the id of record; any other id changes nothing and returns false.
            setRecord((com.xm.landavio.data.record.FSRecordDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable com.xm.landavio.data.record.FSRecordDetail Record) {
        this.mRecord = Record;
        synchronized(this) {
            // The bit is set under the lock before requestRebind so the scheduled pass sees it;
            // setting the same record again still marks it dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits together means a setRecord arriving during this pass
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordAveragePace = null;
        // Read once into a local so the read and the write blocks below use the same record.
        com.xm.landavio.data.record.FSRecordDetail record = mRecord;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null record leaves recordAveragePace null, and that null is still written to
                // the view. Example: after setRecord the bits are 0x1, 0x1 & 0x3 is 1, so
                // averagePace is read and shown.
                if (record != null) {
                    // read record.averagePace
                    recordAveragePace = record.getAveragePace();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordAveragePace, recordAveragePace);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
