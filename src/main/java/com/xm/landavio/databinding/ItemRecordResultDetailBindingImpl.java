/*
 * Binds a nickname string and one FSRecordDetail to the item_record_result_detail views. The
 * constructor maps the layout into a twenty-slot array and passes the views to the superclass
 * fields. It then clears the tags of the root and the eight views that receive data, and calls
 * invalidateAll. setNickname and setRecord, reached directly or through setVariable with ids 34
 * and 43, store the value, set their own dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the lock and writes only the views whose source changed, so a new nickname
 * leaves the record texts alone.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class ItemRecordResultDetailBindingImpl extends ItemRecordResultDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 9 to 19; slots 0 to 8 have no id entry and hold the root and the eight
        // views executeBindings writes, as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout12, 9);
        sViewsWithIds.put(com.landavio.R.id.tv_result_distance, 10);
        sViewsWithIds.put(com.landavio.R.id.tv_result_distance_label, 11);
        sViewsWithIds.put(com.landavio.R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.tv_result_time, 13);
        sViewsWithIds.put(R.id.tv_content_label2, 14);
        sViewsWithIds.put(R.id.tv_content_label3, 15);
        sViewsWithIds.put(com.landavio.R.id.tv_content_5, 16);
        sViewsWithIds.put(com.landavio.R.id.tv_content_label5, 17);
        sViewsWithIds.put(com.landavio.R.id.tv_content_6, 18);
        sViewsWithIds.put(com.landavio.R.id.tv_content_label6, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemRecordResultDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemRecordResultDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no public field; executeBindings writes displayTime into it.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent1.setTag(null);
        this.tvContent2.setTag(null);
        this.tvContent3.setTag(null);
        this.tvContent4.setTag(null);
        this.tvContentLabel1.setTag(null);
        this.tvContentLabel4.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies in both the 0x6 and 0x5 masks, so the next
                // pass rewrites every bound view.
                mDirtyFlags = 0x4L;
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
        // 34 is the id of nickname and 43 of record; other ids change nothing and return false.
        boolean variableSet = true;
        // variable ids of "nickname" and "record"
        if (34 == variableId) {
            setNickname((java.lang.String) variable);
        }
        else if (43 == variableId) {
            setRecord((com.xm.landavio.data.record.FSRecordDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNickname(@Nullable java.lang.String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            // Sets only the nickname bit, so the next pass rewrites tvNickname alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setRecord(@Nullable com.xm.landavio.data.record.FSRecordDetail Record) {
        this.mRecord = Record;
        synchronized(this) {
            // Sets only the record bit; the seven record texts are rewritten and the nickname is
            // not.
            mDirtyFlags |= 0x2L;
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
            // Copy and reset happen together under the lock, so a setter that runs during this
            // pass marks a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countTitle = null;
        java.lang.String averageSpeed = null;
        java.lang.String stepCountStr = null;
        java.lang.String speedUnit = null;
        java.lang.String nickname = mNickname;
        com.xm.landavio.data.record.FSRecordDetail record = mRecord;
        java.lang.String times = null;
        java.lang.String displayTime = null;
        java.lang.String calories = null;

        // Mask 0x6 covers record or full refresh. Example: after setRecord alone the bits are 0x2,
        // 0x2 & 0x6 is 2, so all seven getters are called; after setNickname alone the bits are
        // 0x1, 0x1 & 0x6 is 0, so the record is not read.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null record all seven strings stay null and are still written to their
                // views.
                if (record != null) {
                    // read record.countTitle
                    countTitle = record.getCountTitle();
                    // read record.stepCountStr
                    stepCountStr = record.getStepCountStr();
                    // read record.speedUnit
                    speedUnit = record.getSpeedUnit();
                    // read record.calories
                    calories = record.getCalories();
                    // read record.times
                    times = record.getTimes();
                    // read record.displayTime
                    displayTime = record.getDisplayTime();
                    // read record.averageSpeed
                    averageSpeed = record.getAverageSpeed();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, displayTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent1, averageSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent2, times);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent3, calories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent4, stepCountStr);
            // The unit and count labels come from the record as well, so they change with it
            // instead of staying fixed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentLabel1, speedUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentLabel4, countTitle);
        }
        // Mask 0x5 covers nickname or full refresh; the nickname was read at the start of the
        // pass, so a null value is written too.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, nickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nickname
        flag 1 (0x2L): record
        flag 2 (0x4L): null
    flag mapping end*/
}
