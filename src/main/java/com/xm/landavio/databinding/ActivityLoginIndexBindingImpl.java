/*
 * Concrete binding for the login index layout. It maps the inflated view tree into slots, wires
 * three included layouts (one privacy item and two login items) as child bindings, and pushes the
 * phoneItem and accountItem variables into the two login items. Each setter records its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and forwards only the changed items before running each child binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all cascade to the three children, so
 * the children stay in step with this binding.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class ActivityLoginIndexBindingImpl extends ActivityLoginIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total: slot 0 is the root, slots 1 to 3 are the included layouts, and
        // slots 4 to 10 are the plain views with the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // All three includes sit directly under slot 0, the root LinearLayout. item_login_index is
        // used twice, landing in slots 2 and 3, and each use gets its own child binding.
        sIncludes.setIncludes(0, 
            new String[] {"item_login_privacy", "item_login_index", "item_login_index"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_login_privacy,
                R.layout.item_login_index,
                R.layout.item_login_index});
        // Maps view ids to the slots that mapBindings fills. These views carry no expressions and
        // are only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.lly_email_login, 5);
        sViewsWithIds.put(R.id.lly_login_phone, 6);
        sViewsWithIds.put(R.id.top_login, 7);
        sViewsWithIds.put(R.id.tv_jump_login, 8);
        sViewsWithIds.put(R.id.tv_register, 9);
        sViewsWithIds.put(R.id.vv_login, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 11-slot array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per included binding, matching
        // localFieldId cases 0 to 2 in onFieldChange. Slot indexes follow the static tables: for
        // example, slot 4 is imageView2 and slot 10 is vv_login.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (com.xm.landavio.databinding.ItemLoginPrivacyBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.xm.landavio.databinding.ItemLoginIndexBinding) bindings[2]
            , (com.xm.landavio.databinding.ItemLoginIndexBinding) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.VideoView) bindings[10]
            );
        // setContainedBinding links each child to this binding, so the child's rebinds are driven
        // from this binding's passes.
        setContainedBinding(this.llFsPrivacy);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root so a
        // later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.rlAccountLogin);
        setContainedBinding(this.rlLoginWechat);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes both items to the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit with no variable of its own. Because executeBindings tests masks
                // 0x30 and 0x28, this bit alone makes both setItem calls run.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, so they rebind their own expressions in the same pass.
        llFsPrivacy.invalidateAll();
        rlAccountLogin.invalidateAll();
        rlLoginWechat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each child in turn, so a
        // pending change anywhere returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llFsPrivacy.hasPendingBindings()) {
            return true;
        }
        if (rlAccountLogin.hasPendingBindings()) {
            return true;
        }
        if (rlLoginWechat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 2 are the ids the two setters pass to notifyPropertyChanged. Any other id returns
        // false, telling the caller that this layout has no such variable.
        if (36 == variableId) {
            setPhoneItem((com.xm.landavio.data.FSLoginItemData) variable);
        }
        else if (2 == variableId) {
            setAccountItem((com.xm.landavio.data.FSLoginItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, sets bit 0x8, notifies listeners of property 36 and schedules a rebind. The
     * child only receives the value later, in executeBindings. Null is stored and passed on to the
     * child like any other value.
     */
    public void setPhoneItem(@Nullable com.xm.landavio.data.FSLoginItemData PhoneItem) {
        this.mPhoneItem = PhoneItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Works like setPhoneItem but uses bit 0x10 and property 2. Its value feeds rlAccountLogin.
     */
    public void setAccountItem(@Nullable com.xm.landavio.data.FSLoginItemData AccountItem) {
        this.mAccountItem = AccountItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llFsPrivacy.setLifecycleOwner(lifecycleOwner);
        rlAccountLogin.setLifecycleOwner(lifecycleOwner);
        rlLoginWechat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlFsPrivacy((com.xm.landavio.databinding.ItemLoginPrivacyBinding) object, fieldId);
            case 1 :
                return onChangeRlAccountLogin((com.xm.landavio.databinding.ItemLoginIndexBinding) object, fieldId);
            case 2 :
                return onChangeRlLoginWechat((com.xm.landavio.databinding.ItemLoginIndexBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlFsPrivacy(com.xm.landavio.databinding.ItemLoginPrivacyBinding LlFsPrivacy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlAccountLogin(com.xm.landavio.databinding.ItemLoginIndexBinding RlAccountLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlLoginWechat(com.xm.landavio.databinding.ItemLoginIndexBinding RlLoginWechat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter that runs on another thread
        // after this point sets fresh bits for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xm.landavio.data.FSLoginItemData phoneItem = mPhoneItem;
        com.xm.landavio.data.FSLoginItemData accountItem = mAccountItem;
        // 0x30 is accountItem (0x10) or the full-invalidate bit (0x20). For example, after only
        // setAccountItem, dirtyFlags is 0x10: this check passes and the 0x28 check below is
        // skipped.
        if ((dirtyFlags & 0x30L) != 0) {
            this.rlAccountLogin.setItem(accountItem);
        }
        // 0x28 is phoneItem (0x8) or 0x20. The phone item goes to rlLoginWechat, the third
        // include.
        if ((dirtyFlags & 0x28L) != 0) {
            this.rlLoginWechat.setItem(phoneItem);
        }
        // The children run their pending bindings last, after receiving their new items, so they
        // show the values set above in this same pass.
        executeBindingsOn(llFsPrivacy);
        executeBindingsOn(rlAccountLogin);
        executeBindingsOn(rlLoginWechat);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llFsPrivacy
        flag 1 (0x2L): rlAccountLogin
        flag 2 (0x4L): rlLoginWechat
        flag 3 (0x8L): phoneItem
        flag 4 (0x10L): accountItem
        flag 5 (0x20L): null
    flag mapping end*/
}
