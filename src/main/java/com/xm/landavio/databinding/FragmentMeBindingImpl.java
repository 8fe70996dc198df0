/*
 * Binds the "me" screen layout, which nests two me_record_item and five item_setting layouts, and
 * pushes seven data objects into those nested bindings. Each setter stores its value, sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears the flags under the
 * object lock, forwards only the values whose bit or the full-refresh bit 0x4000 is set, and then
 * flushes each nested binding. Bits 0x1 to 0x40 record change reports from the seven nested
 * bindings, 0x80 to 0x2000 the seven variables, and 0x4000 a full refresh. Every read or write of
 * mDirtyFlags happens inside synchronized(this).
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    /**
     * Tells mapBindings which slots of the 15-entry binding array hold included layouts. The view
     * in slot 1 hosts the two record items in slots 3 and 4, and the view in slot 2 hosts the five
     * setting items in slots 5 to 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to fixed slots 10 to 14, so mapBindings can
     * place them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 must match the count passed to mapBindings and cover the highest slot, 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"me_record_item", "me_record_item"},
            new int[] {3, 4},
            new int[] {R.layout.me_record_item, R.layout.me_record_item});
        sIncludes.setIncludes(2, 
            new String[] {"item_setting", "item_setting", "item_setting", "item_setting", "item_setting"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.item_setting, R.layout.item_setting, R.layout.item_setting, R.layout.item_setting,
                R.layout.item_setting});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landavio.R.id.iv_icon, 10);
        sViewsWithIds.put(com.landavio.R.id.tv_name, 11);
        sViewsWithIds.put(com.landavio.R.id.tv_level, 12);
        sViewsWithIds.put(com.landavio.R.id.ll_information_edit, 13);
        sViewsWithIds.put(R.id.lineView, 14);
    }

    /**
     * mapBindings walks the inflated tree once and fills a 15-element array. Slot 0 is the root,
     * slots 1 and 2 come from the layout, 3 to 9 from the includes and 10 to 14 from
     * sViewsWithIds.
     */
    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable fields, one per nested binding, matching ids 0
        // to 6 in onFieldChange. Arguments follow the superclass constructor's order, so slot
        // indexes are not in sequence; for example, the first ItemSettingBinding argument comes
        // from slot 6.
        super(bindingComponent, root, 7
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[14]
            , (com.xm.landavio.databinding.MeRecordItemBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[6]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[8]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[5]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[7]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[9]
            , (com.xm.landavio.databinding.MeRecordItemBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that were used to locate these views during mapping, now that the views
        // are held directly.
        this.clContainer.setTag(null);
        // Registers each of the seven nested bindings as contained in this one.
        setContainedBinding(this.llHealth);
        setContainedBinding(this.llMineCourse);
        setContainedBinding(this.llMineFeedback);
        setContainedBinding(this.llMinePlan);
        setContainedBinding(this.llScanQrcode);
        setContainedBinding(this.llSetting);
        setContainedBinding(this.llSportData);
        this.mainStart.setTag(null);
        this.rvMe.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // The field initializer set every bit; this call replaces them with just the full-refresh
        // bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        llSportData.invalidateAll();
        llHealth.invalidateAll();
        llMinePlan.invalidateAll();
        llMineCourse.invalidateAll();
        llScanQrcode.invalidateAll();
        llMineFeedback.invalidateAll();
        llSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llSportData.hasPendingBindings()) {
            return true;
        }
        if (llHealth.hasPendingBindings()) {
            return true;
        }
        if (llMinePlan.hasPendingBindings()) {
            return true;
        }
        if (llMineCourse.hasPendingBindings()) {
            return true;
        }
        if (llScanQrcode.hasPendingBindings()) {
            return true;
        }
        if (llMineFeedback.hasPendingBindings()) {
            return true;
        }
        if (llSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setQrItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (31 == variableId) {
            setMoveReport((com.xm.landavio.data.user.FSMeReportData) variable);
        }
        else if (19 == variableId) {
            setHealthReport((com.xm.landavio.data.user.FSMeReportData) variable);
        }
        else if (16 == variableId) {
            setFeedbackItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (10 == variableId) {
            setCourseItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (50 == variableId) {
            setSettingItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (37 == variableId) {
            setPlanItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrItem(@Nullable com.xm.landavio.data.user.FSMeItemData QrItem) {
        this.mQrItem = QrItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setMoveReport(@Nullable com.xm.landavio.data.user.FSMeReportData MoveReport) {
        this.mMoveReport = MoveReport;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setHealthReport(@Nullable com.xm.landavio.data.user.FSMeReportData HealthReport) {
        this.mHealthReport = HealthReport;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setFeedbackItem(@Nullable com.xm.landavio.data.user.FSMeItemData FeedbackItem) {
        this.mFeedbackItem = FeedbackItem;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setCourseItem(@Nullable com.xm.landavio.data.user.FSMeItemData CourseItem) {
        this.mCourseItem = CourseItem;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSettingItem(@Nullable com.xm.landavio.data.user.FSMeItemData SettingItem) {
        this.mSettingItem = SettingItem;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPlanItem(@Nullable com.xm.landavio.data.user.FSMeItemData PlanItem) {
        this.mPlanItem = PlanItem;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llSportData.setLifecycleOwner(lifecycleOwner);
        llHealth.setLifecycleOwner(lifecycleOwner);
        llMinePlan.setLifecycleOwner(lifecycleOwner);
        llMineCourse.setLifecycleOwner(lifecycleOwner);
        llScanQrcode.setLifecycleOwner(lifecycleOwner);
        llMineFeedback.setLifecycleOwner(lifecycleOwner);
        llSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlMineCourse((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 1 :
                return onChangeLlSportData((com.xm.landavio.databinding.MeRecordItemBinding) object, fieldId);
            case 2 :
                return onChangeLlMinePlan((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 3 :
                return onChangeLlScanQrcode((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 4 :
                return onChangeLlSetting((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 5 :
                return onChangeLlHealth((com.xm.landavio.databinding.MeRecordItemBinding) object, fieldId);
            case 6 :
                return onChangeLlMineFeedback((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it sets bit 0x1 and returns true so the library schedules
     * a rebind, while any other fieldId returns false. The six handlers below do the same with
     * bits 0x2 to 0x40.
     */
    private boolean onChangeLlMineCourse(com.xm.landavio.databinding.ItemSettingBinding LlMineCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlSportData(com.xm.landavio.databinding.MeRecordItemBinding LlSportData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlMinePlan(com.xm.landavio.databinding.ItemSettingBinding LlMinePlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlScanQrcode(com.xm.landavio.databinding.ItemSettingBinding LlScanQrcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlSetting(com.xm.landavio.databinding.ItemSettingBinding LlSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlHealth(com.xm.landavio.databinding.MeRecordItemBinding LlHealth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlMineFeedback(com.xm.landavio.databinding.ItemSettingBinding LlMineFeedback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the lock is released, so a value stored just after the flag
        // copy may be applied now and again on the next pass.
        com.xm.landavio.data.user.FSMeItemData qrItem = mQrItem;
        com.xm.landavio.data.user.FSMeReportData moveReport = mMoveReport;
        com.xm.landavio.data.user.FSMeReportData healthReport = mHealthReport;
        com.xm.landavio.data.user.FSMeItemData feedbackItem = mFeedbackItem;
        com.xm.landavio.data.user.FSMeItemData courseItem = mCourseItem;
        com.xm.landavio.data.user.FSMeItemData settingItem = mSettingItem;
        com.xm.landavio.data.user.FSMeItemData planItem = mPlanItem;
        // Each mask pairs one variable bit with 0x4000. After only setCourseItem, dirtyFlags is
        // 0x800, and 0x800 & 0x4800 is nonzero, so dirtyFlagsOrNull3 becomes 0x800 and only
        // llMineCourse.setItem runs. After invalidateAll, 0x4000 matches every mask and all seven
        // setters run.
        long dirtyFlagsOrNull = ((dirtyFlags & 0x4080L) != 0) ? dirtyFlags : 0x0;
        long dirtyFlagsOrNull1 = ((dirtyFlags & 0x4100L) != 0) ? dirtyFlags : 0x0;
        long dirtyFlagsOrNull2 = ((dirtyFlags & 0x4400L) != 0) ? dirtyFlags : 0x0;
        long dirtyFlagsOrNull3 = ((dirtyFlags & 0x4800L) != 0) ? dirtyFlags : 0x0;
        long dirtyFlagsOrNull4 = ((dirtyFlags & 0x5000L) != 0) ? dirtyFlags : 0x0;
        long dirtyFlagsOrNull5 = ((dirtyFlags & 0x6000L) != 0) ? dirtyFlags : 0x0;

        // Bits 0x1 to 0x40 from nested changes match none of these masks, so on their own they
        // lead only to the flushes at the end.
        if ((dirtyFlags & 0x4200L) != 0) {
            this.llHealth.setValue(healthReport);
        }
        if ((dirtyFlagsOrNull3) != 0) {
            this.llMineCourse.setItem(courseItem);
        }
        if ((dirtyFlagsOrNull2) != 0) {
            this.llMineFeedback.setItem(feedbackItem);
        }
        if ((dirtyFlagsOrNull5) != 0) {
            this.llMinePlan.setItem(planItem);
        }
        if ((dirtyFlagsOrNull) != 0) {
            this.llScanQrcode.setItem(qrItem);
        }
        if ((dirtyFlagsOrNull4) != 0) {
            this.llSetting.setItem(settingItem);
        }
        if ((dirtyFlagsOrNull1) != 0) {
            this.llSportData.setValue(moveReport);
        }
        // Runs each nested binding's pending work in this same pass, so values set above reach
        // their views before this method returns.
        executeBindingsOn(llSportData);
        executeBindingsOn(llHealth);
        executeBindingsOn(llMinePlan);
        executeBindingsOn(llMineCourse);
        executeBindingsOn(llScanQrcode);
        executeBindingsOn(llMineFeedback);
        executeBindingsOn(llSetting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
