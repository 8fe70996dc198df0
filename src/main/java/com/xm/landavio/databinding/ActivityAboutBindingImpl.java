/*
 * Connects the about screen layout to its five bindable variables and five included child
 * bindings. The constructor collects ten views and includes into an array, hands them to
 * ActivityAboutBinding, registers the includes as contained bindings and calls invalidateAll. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags under the object lock, forwards changed rows to the matching
 * include's setItem and sends the title to the top bar. Changes in child bindings arrive through
 * onFieldChange and set the low five bits.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the inner LinearLayout, 2 the top bar include, 3–6 the four
        // setting rows and 7–9 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The top bar is included directly under the root (slot 0) and stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {2},
            new int[] {R.layout.item_top_back});
        // The four setting rows sit inside slot 1. The constructor turns their slots 3, 4, 5 and 6
        // into email, phone, agreement and policy.
        sIncludes.setIncludes(1, 
            new String[] {"item_setting", "item_setting", "item_setting", "item_setting"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.item_setting,
                R.layout.item_setting,
                R.layout.item_setting,
                R.layout.item_setting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.tv_version, 8);
        sViewsWithIds.put(R.id.tv_version_number, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed child bindings, matching onFieldChange cases 0–4.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[7]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[5]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[3]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[4]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[6]
            , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Links each include to this binding as its container.
        setContainedBinding(this.itemAgreement);
        setContainedBinding(this.itemEmail);
        setContainedBinding(this.itemPhone);
        setContainedBinding(this.itemPolicy);
        setContainedBinding(this.llTopBack);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll runs after the field initializer, so its 0x400 replaces the initial
        // all-ones dirty value before any binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 10 alone. Every mask in executeBindings includes it, so the next pass
                // pushes all five variables, even null ones.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated as well, so their own views refresh in the same pass.
        llTopBack.invalidateAll();
        itemEmail.invalidateAll();
        itemPhone.invalidateAll();
        itemAgreement.invalidateAll();
        itemPolicy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, because executeBindings also runs each include.
        if (llTopBack.hasPendingBindings()) {
            return true;
        }
        if (itemEmail.hasPendingBindings()) {
            return true;
        }
        if (itemPhone.hasPendingBindings()) {
            return true;
        }
        if (itemAgreement.hasPendingBindings()) {
            return true;
        }
        if (itemPolicy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged. An unknown id
        // returns false and leaves every field untouched.
        if (15 == variableId) {
            setEmailItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (53 == variableId) {
            setTopTitle((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setPolicyItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (3 == variableId) {
            setAgreementItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (36 == variableId) {
            setPhoneItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailItem(@Nullable com.xm.landavio.data.user.FSMeItemData EmailItem) {
        this.mEmailItem = EmailItem;
        synchronized(this) {
            // Bit 5; executeBindings tests it through the 0x420 mask, and likewise each later
            // setter's bit through its own mask.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTopTitle(@Nullable java.lang.String TopTitle) {
        this.mTopTitle = TopTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setPolicyItem(@Nullable com.xm.landavio.data.user.FSMeItemData PolicyItem) {
        this.mPolicyItem = PolicyItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setAgreementItem(@Nullable com.xm.landavio.data.user.FSMeItemData AgreementItem) {
        this.mAgreementItem = AgreementItem;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPhoneItem(@Nullable com.xm.landavio.data.user.FSMeItemData PhoneItem) {
        this.mPhoneItem = PhoneItem;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llTopBack.setLifecycleOwner(lifecycleOwner);
        itemEmail.setLifecycleOwner(lifecycleOwner);
        itemPhone.setLifecycleOwner(lifecycleOwner);
        itemAgreement.setLifecycleOwner(lifecycleOwner);
        itemPolicy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observed child 0–4 to its handler; any other id returns false, so that change
        // does not mark this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeItemEmail((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 1 :
                return onChangeItemPolicy((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 2 :
                return onChangeLlTopBack((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
            case 3 :
                return onChangeItemPhone((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 4 :
                return onChangeItemAgreement((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEmail(com.xm.landavio.databinding.ItemSettingBinding ItemEmail, int fieldId) {
        // Only field id 0 sets the bit. Bits 0x1–0x10 are set here, but none of the
        // executeBindings masks test them, so they only keep hasPendingBindings true until the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPolicy(com.xm.landavio.databinding.ItemSettingBinding ItemPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlTopBack(com.xm.landavio.databinding.ItemTopBackBinding LlTopBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPhone(com.xm.landavio.databinding.ItemSettingBinding ItemPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAgreement(com.xm.landavio.databinding.ItemSettingBinding ItemAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xm.landavio.data.user.FSMeItemData emailItem = mEmailItem;
        java.lang.String topTitle = mTopTitle;
        com.xm.landavio.data.user.FSMeItemData policyItem = mPolicyItem;
        com.xm.landavio.data.user.FSMeItemData agreementItem = mAgreementItem;
        com.xm.landavio.data.user.FSMeItemData phoneItem = mPhoneItem;
        // Each mask is the variable's own bit OR flag 10. For example, after setEmailItem alone
        // dirtyFlags is 0x20, so only 0x420 is nonzero and only itemEmail is updated.
        long dirtyFlagsEmailItem = dirtyFlags & 0x420L;
        long dirtyFlagsTopTitle = dirtyFlags & 0x440L;
        long dirtyFlagsPolicyItem = dirtyFlags & 0x480L;
        long dirtyFlagsPhoneItem = dirtyFlags & 0x600L;
        // Agreement's mask 0x500 is written inline: bit 8 plus flag 10.
        if ((dirtyFlags & 0x500L) != 0) {
            this.itemAgreement.setItem(agreementItem);
        }
        if (dirtyFlagsEmailItem != 0) {
            this.itemEmail.setItem(emailItem);
        }
        if (dirtyFlagsPhoneItem != 0) {
            this.itemPhone.setItem(phoneItem);
        }
        if (dirtyFlagsPolicyItem != 0) {
            this.itemPolicy.setItem(policyItem);
        }
        if (dirtyFlagsTopTitle != 0) {
            this.llTopBack.setTopTitle(topTitle);
        }
        // Runs each include's pending bindings now, so its views reflect the values just set.
        executeBindingsOn(llTopBack);
        executeBindingsOn(itemEmail);
        executeBindingsOn(itemPhone);
        executeBindingsOn(itemAgreement);
        executeBindingsOn(itemPolicy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemEmail
        flag 1 (0x2L): itemPolicy
        flag 2 (0x4L): llTopBack
        flag 3 (0x8L): itemPhone
        flag 4 (0x10L): itemAgreement
        flag 5 (0x20L): emailItem
        flag 6 (0x40L): topTitle
        flag 7 (0x80L): policyItem
        flag 8 (0x100L): agreementItem
        flag 9 (0x200L): phoneItem
        flag 10 (0x400L): null
    flag mapping end*/
}
