/*
 * Connects the settings screen layout to its data. Six nullable variables, a top title and five
 * FSMeItemData entries, are stored by setters, and each setter marks one bit in mDirtyFlags and
 * requests a rebind. executeBindings later copies the dirty values into the included item_top_back
 * binding and the five item_setting bindings, then runs each child. The static tables tell
 * mapBindings where each view and include lands in the bindings array, and the private constructor
 * casts those slots into the superclass fields. Lifecycle owner, invalidation and pending checks
 * are passed down to all six included bindings.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 9 must match the count passed to mapBindings in the public constructor, so
        // slots 0 to 8 exist.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Slot 0 is the root ConstraintLayout; its include of item_top_back is placed in slot 2,
        // which the constructor casts to llTopBack.
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {2},
            new int[] {com.xm.landavio.R.layout.item_top_back});
        // Slot 1, the LinearLayout kept as mboundView1, holds five item_setting includes in slots
        // 3 to 7. The constructor picks fields by slot, so slot 3 becomes itemSecurity, slot 4
        // itemAbout, slot 5 itemUnit, slot 6 itemLanguage and slot 7 itemCache.
        sIncludes.setIncludes(1, 
            new String[] {"item_setting", "item_setting", "item_setting", "item_setting", "item_setting"},
            new int[] {3,4,5,6,7},
            new int[] {com.xm.landavio.R.layout.item_setting,com.xm.landavio.R.layout.item_setting,com.xm.landavio.R.layout.item_setting,com.xm.landavio.R.layout.item_setting,com.xm.landavio.R.layout.item_setting});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only one view is found by id rather than by include; it lands in slot 8 and becomes the
        // plain View passed last to the superclass.
        sViewsWithIds.put(com.landavio.R.id.top_setting, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Walks the inflated view tree once through mapBindings to fill a 9-entry array, then hands
     * that array to the private constructor.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order. The 6 is the count of
     * watched local fields, matching the six included bindings handled by onFieldChange cases 0 to
     * 5.
     */
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[4]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[7]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[6]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[3]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[5]
            , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.clMain.setTag(null);
        // setContainedBinding makes this binding the container of each include, so the children
        // are tied to this binding's rebinds.
        setContainedBinding(this.itemAbout);
        setContainedBinding(this.itemCache);
        setContainedBinding(this.itemLanguage);
        setContainedBinding(this.itemSecurity);
        setContainedBinding(this.itemUnit);
        setContainedBinding(this.llTopBack);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 alone marks a full refresh: every test in executeBindings includes
                // 0x1000, so all six variables are pushed on the next pass, even when they are
                // null.
                mDirtyFlags = 0x1000L;
        }
        // Children are invalidated as well, because their own dirty flags decide what they update
        // when executeBindingsOn runs them.
        llTopBack.invalidateAll();
        itemSecurity.invalidateAll();
        itemAbout.invalidateAll();
        itemUnit.invalidateAll();
        itemLanguage.invalidateAll();
        itemCache.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included binding has unapplied changes; the
        // checks stop at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llTopBack.hasPendingBindings()) {
            return true;
        }
        if (itemSecurity.hasPendingBindings()) {
            return true;
        }
        if (itemAbout.hasPendingBindings()) {
            return true;
        }
        if (itemUnit.hasPendingBindings()) {
            return true;
        }
        if (itemLanguage.hasPendingBindings()) {
            return true;
        }
        if (itemCache.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            setTopTitle((String) variable);
        }
        else if (27 == variableId) {
            setLanguageItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (49 == variableId) {
            setSecurityItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (54 == variableId) {
            setUnitItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (1 == variableId) {
            setAboutItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (6 == variableId) {
            setCacheItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value and sets one bit: title 0x40, language 0x80, security 0x100,
     * unit 0x200, about 0x400, cache 0x800. It then notifies under the same id that setVariable
     * uses and asks for a rebind. The views change only later, in executeBindings.
     */
    public void setTopTitle(@Nullable String TopTitle) {
        this.mTopTitle = TopTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setLanguageItem(@Nullable com.xm.landavio.data.user.FSMeItemData LanguageItem) {
        this.mLanguageItem = LanguageItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setSecurityItem(@Nullable com.xm.landavio.data.user.FSMeItemData SecurityItem) {
        this.mSecurityItem = SecurityItem;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setUnitItem(@Nullable com.xm.landavio.data.user.FSMeItemData UnitItem) {
        this.mUnitItem = UnitItem;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setAboutItem(@Nullable com.xm.landavio.data.user.FSMeItemData AboutItem) {
        this.mAboutItem = AboutItem;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setCacheItem(@Nullable com.xm.landavio.data.user.FSMeItemData CacheItem) {
        this.mCacheItem = CacheItem;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llTopBack.setLifecycleOwner(lifecycleOwner);
        itemSecurity.setLifecycleOwner(lifecycleOwner);
        itemAbout.setLifecycleOwner(lifecycleOwner);
        itemUnit.setLifecycleOwner(lifecycleOwner);
        itemLanguage.setLifecycleOwner(lifecycleOwner);
        itemCache.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemUnit((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 1 :
                return onChangeLlTopBack((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
            case 2 :
                return onChangeItemSecurity((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 3 :
                return onChangeItemCache((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 4 :
                return onChangeItemLanguage((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 5 :
                return onChangeItemAbout((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which means all properties, sets bit 0 and returns true; other field ids are
     * ignored. The five handlers below do the same with bits 1 to 5.
     */
    private boolean onChangeItemUnit(com.xm.landavio.databinding.ItemSettingBinding ItemUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlTopBack(com.xm.landavio.databinding.ItemTopBackBinding LlTopBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSecurity(com.xm.landavio.databinding.ItemSettingBinding ItemSecurity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCache(com.xm.landavio.databinding.ItemSettingBinding ItemCache, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLanguage(com.xm.landavio.databinding.ItemSettingBinding ItemLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAbout(com.xm.landavio.databinding.ItemSettingBinding ItemAbout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit for a later pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTitle = mTopTitle;
        com.xm.landavio.data.user.FSMeItemData languageItem = mLanguageItem;
        com.xm.landavio.data.user.FSMeItemData securityItem = mSecurityItem;
        com.xm.landavio.data.user.FSMeItemData unitItem = mUnitItem;
        com.xm.landavio.data.user.FSMeItemData aboutItem = mAboutItem;
        com.xm.landavio.data.user.FSMeItemData cacheItem = mCacheItem;

        // Each test pairs one variable bit with the full-refresh bit. After only setAboutItem the
        // mask is 0x400, so 0x400 & 0x1400 is nonzero and itemAbout receives its item, while the
        // other five tests give zero. Bits 0 to 5 appear in no test.
        if ((dirtyFlags & 0x1400L) != 0) {
            this.itemAbout.setItem(aboutItem);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.itemCache.setItem(cacheItem);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.itemLanguage.setItem(languageItem);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.itemSecurity.setItem(securityItem);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.itemUnit.setItem(unitItem);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.llTopBack.setTopTitle(topTitle);
        }
        // Children run after their values are set, so they apply those values in this same pass;
        // these calls do not depend on the flags.
        executeBindingsOn(llTopBack);
        executeBindingsOn(itemSecurity);
        executeBindingsOn(itemAbout);
        executeBindingsOn(itemUnit);
        executeBindingsOn(itemLanguage);
        executeBindingsOn(itemCache);
    }
    // bits 0-5: included bindings, bits 6-11: variables, bit 12: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
