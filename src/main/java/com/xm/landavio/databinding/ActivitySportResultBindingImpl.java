/*
 * Implements the sport result binding. A 23-slot table maps the root, the data container with its
 * two includes, an inner layout, and 18 views found by id, and the private constructor casts those
 * slots into the superclass fields. The nickname and record variables set bits 2 and 3 of
 * mDirtyFlags, and executeBindings pushes the record into both included bindings and the nickname
 * into the detail binding only, then runs each child. Bit 4 marks a full refresh, and bits 0 and 1
 * record change events from the two includes.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class ActivitySportResultBindingImpl extends ActivitySportResultBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Slot 1, llDataContainer, includes the detail layout into slot 4 and the pace layout into
        // slot 5; these become itemRecordData and llChartPace.
        sIncludes.setIncludes(1, 
            new String[] {"item_record_result_detail", "item_record_pace"},
            new int[] {4,5},
            new int[] {com.xm.landavio.R.layout.item_record_result_detail,com.xm.landavio.R.layout.item_record_pace});
        // Views found by id fill slot 3 and slots 6 to 22, and the constructor relies on these
        // numbers. For example, slot 9 becomes mapResult and slot 10 becomes googleMapResult.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landavio.R.id.ll_device_info, 3);
        sViewsWithIds.put(com.landavio.R.id.scroll_view_chart, 6);
        sViewsWithIds.put(R.id.cl_map_view, 7);
        sViewsWithIds.put(com.landavio.R.id.map_container, 8);
        sViewsWithIds.put(com.landavio.R.id.map_result, 9);
        sViewsWithIds.put(com.landavio.R.id.google_map_result, 10);
        sViewsWithIds.put(R.id.ll_route_play, 11);
        sViewsWithIds.put(R.id.iv_route_play, 12);
        sViewsWithIds.put(com.landavio.R.id.cl_device_top_container, 13);
        sViewsWithIds.put(com.landavio.R.id.iv_record_bg, 14);
        sViewsWithIds.put(com.landavio.R.id.tv_result_mode, 15);
        sViewsWithIds.put(com.landavio.R.id.tv_result_device, 16);
        sViewsWithIds.put(com.landavio.R.id.recycler_record_graph, 17);
        sViewsWithIds.put(com.landavio.R.id.constraintLayout5, 18);
        sViewsWithIds.put(R.id.ll_finish, 19);
        sViewsWithIds.put(com.landavio.R.id.ll_go_back, 20);
        sViewsWithIds.put(R.id.ll_result_share, 21);
        sViewsWithIds.put(R.id.iv_share_sport_data, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public ActivitySportResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once to fill all 23 slots, then passes the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySportResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The 2 is the count of
        // watched local fields, the two includes handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.google.android.gms.maps.MapView) bindings[10]
            , (com.xm.landavio.databinding.ItemRecordResultDetailBinding) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (com.xm.landavio.databinding.ItemRecordPaceBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (com.xm.landavio.widget.MapContainer) bindings[8]
            , (com.amap.api.maps.MapView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.clMain.setTag(null);
        // Makes this binding the container of both includes, so they are tied to this binding's
        // rebinds.
        setContainedBinding(this.itemRecordData);
        setContainedBinding(this.llChartPace);
        this.llDataContainer.setTag(null);
        // Slot 2 has no id, so it is kept only as a private field.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Both tests in executeBindings include it, so the
                // record and nickname are pushed on the next pass even when they are null.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so they redraw everything when executeBindingsOn runs
        // them.
        itemRecordData.invalidateAll();
        llChartPace.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemRecordData.hasPendingBindings()) {
            return true;
        }
        if (llChartPace.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setNickname((String) variable);
        }
        else if (43 == variableId) {
            setRecord((com.xm.landavio.data.record.FSRecordDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 2 (0x4), notifies under the id that setVariable uses, and requests a rebind; views
     * update later, in executeBindings.
     */
    public void setNickname(@Nullable String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Sets bit 3 (0x8) and follows the same steps as setNickname.
     */
    public void setRecord(@Nullable com.xm.landavio.data.record.FSRecordDetail Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemRecordData.setLifecycleOwner(lifecycleOwner);
        llChartPace.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlChartPace((com.xm.landavio.databinding.ItemRecordPaceBinding) object, fieldId);
            case 1 :
                return onChangeItemRecordData((com.xm.landavio.databinding.ItemRecordResultDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning all properties, sets a bit (0x1 here, 0x2 for the detail binding)
     * and returns true.
     */
    private boolean onChangeLlChartPace(com.xm.landavio.databinding.ItemRecordPaceBinding LlChartPace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRecordData(com.xm.landavio.databinding.ItemRecordResultDetailBinding ItemRecordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass leaves a
        // fresh bit for another pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nickname = mNickname;
        com.xm.landavio.data.record.FSRecordDetail record = mRecord;

        // After only setRecord the mask is 0x8: 0x8 & 0x18 is nonzero, so both children receive
        // the record, but 0x8 & 0x14 is zero, so the nickname is left as it was.
        if ((dirtyFlags & 0x18L) != 0) {
            this.itemRecordData.setRecord(record);
            this.llChartPace.setRecord(record);
        }
        // Only the detail binding takes the nickname; the pace binding never receives it.
        if ((dirtyFlags & 0x14L) != 0) {
            this.itemRecordData.setNickname(nickname);
        }
        // Children run after receiving their values so they apply them in this same pass; these
        // calls do not depend on the flags.
        executeBindingsOn(itemRecordData);
        executeBindingsOn(llChartPace);
    }
    // bits 0-1: included bindings, bit 2: nickname, bit 3: record, bit 4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
