/*
 * Implements the information screen binding by tracking pending changes in a bit mask and pushing
 * values into five nested bindings when executeBindings runs. Each setter stores its value, sets
 * one bit, reports the property change and requests a rebind. executeBindings then snapshots and
 * clears the mask under the object lock and forwards only the values whose own bit, or the
 * full-refresh bit 0x400, is set. The static tables tell mapBindings which slots hold included
 * layouts and id-tagged views, and the private constructor casts those slots into fields.
 * Invalidation, pending-state checks and lifecycle owners are passed down to all five nested
 * bindings.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.xm.landavio.R;
import com.xm.landavio.data.user.FSMeItemData;

public class ActivityInformationBindingImpl extends ActivityInformationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots in all: 0 is the root, 1 the inner LinearLayout, 2 to 6 the included layouts and 7
    // to 9 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The root includes one item_top_back layout, which lands in slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"item_top_back"},
        new int[] {2},
        new int[] {R.layout.item_top_back});
    // Slot 1 includes four item_setting layouts in slots 3 to 6; the constructor reads 3 as
    // nickname, 4 as gender, 5 as birthday and 6 as city.
    sIncludes.setIncludes(1, 
        new String[] {"item_setting", "item_setting", "item_setting", "item_setting"},
        new int[] {3, 4, 5, 6},
        new int[] {R.layout.item_setting,
            R.layout.item_setting,
            R.layout.item_setting,
            R.layout.item_setting});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_information, 7);
    sViewsWithIds.put(R.id.item_avatar, 8);
    sViewsWithIds.put(R.id.iv_avatar, 9);
  }
  // views
  @NonNull
  private final LinearLayout mItemsLayout;

  public ActivityInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills a 10-slot array as directed by sIncludes
    // and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of local observed fields, matching the five cases handled in
    // onFieldChange.
    super(bindingComponent, root, 5
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[8]
      , (com.xm.landavio.databinding.ItemSettingBinding) bindings[5]
      , (com.xm.landavio.databinding.ItemSettingBinding) bindings[4]
      , (com.xm.landavio.databinding.ItemSettingBinding) bindings[3]
      , (android.widget.ImageView) bindings[9]
      , (com.xm.landavio.databinding.ItemSettingBinding) bindings[6]
      , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[2]
      , (android.view.View) bindings[7]
      );
    // Clears the tag that mapBindings used to locate this view.
    this.clMain.setTag(null);
    setContainedBinding(this.itemBirthday);
    setContainedBinding(this.itemGender);
    setContainedBinding(this.itemNickname);
    setContainedBinding(this.llCity);
    this.mItemsLayout = (LinearLayout) bindings[1];
    this.mItemsLayout.setTag(null);
    setContainedBinding(this.topBackInformation);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings pushes every variable into the rows,
    // including null ones.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces any pending bits with the single bit 0x400, which
        // every mask in executeBindings includes.
        mDirtyFlags = 0x400L;
    }
    topBackInformation.invalidateAll();
    itemNickname.invalidateAll();
    itemGender.invalidateAll();
    itemBirthday.invalidateAll();
    llCity.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This binding's own bits are checked first, then the nested bindings, so a change pending
      // only inside a row still reports true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (topBackInformation.hasPendingBindings()) {
      return true;
    }
    if (itemNickname.hasPendingBindings()) {
      return true;
    }
    if (itemGender.hasPendingBindings()) {
      return true;
    }
    if (itemBirthday.hasPendingBindings()) {
      return true;
    }
    if (llCity.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id here is the same one the matching setter passes to notifyPropertyChanged. An
    // unmatched id leaves every value untouched and returns false.
    if (33 == variableId) {
      // A value of the wrong type fails this cast with ClassCastException.
      setNickNameItem((com.xm.landavio.data.user.FSMeItemData) variable);
    }
    else if (53 == variableId) {
      setTopTitle((java.lang.String) variable);
    }
    else if (18 == variableId) {
      setGenderItem((com.xm.landavio.data.user.FSMeItemData) variable);
    }
    else if (7 == variableId) {
      setCityItem((com.xm.landavio.data.user.FSMeItemData) variable);
    }
    else if (4 == variableId) {
      setBirthdayItem((com.xm.landavio.data.user.FSMeItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNickNameItem(@Nullable FSMeItemData NickNameItem) {
    this.mNickNameItem = NickNameItem;
    synchronized(this) {
      // Bit 0x20 lets the nickname row pass the 0x420 mask in executeBindings; requestRebind
      // schedules that pass rather than running it here.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  @Override
  public void setTopTitle(@Nullable String TopTitle) {
    this.mTopTitle = TopTitle;
    synchronized(this) {
      // The other setters follow the same pattern: title 0x40, gender 0x80, city 0x100, birthday
      // 0x200. Each is OR-ed in, so earlier pending bits survive.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }
  @Override
  public void setGenderItem(@Nullable FSMeItemData GenderItem) {
    this.mGenderItem = GenderItem;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setCityItem(@Nullable FSMeItemData CityItem) {
    this.mCityItem = CityItem;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setBirthdayItem(@Nullable FSMeItemData BirthdayItem) {
    this.mBirthdayItem = BirthdayItem;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner down so the nested bindings observe with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    topBackInformation.setLifecycleOwner(lifecycleOwner);
    itemNickname.setLifecycleOwner(lifecycleOwner);
    itemGender.setLifecycleOwner(lifecycleOwner);
    itemBirthday.setLifecycleOwner(lifecycleOwner);
    llCity.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId selects which nested binding changed; any id outside 0 to 4 returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeItemGender((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
      case 1 :
        return onChangeLlCity((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
      case 2 :
        return onChangeTopBackInformation((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
      case 3 :
        return onChangeItemBirthday((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
      case 4 :
        return onChangeItemNickname((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemGender(com.xm.landavio.databinding.ItemSettingBinding ItemGender, int fieldId) {
    // Only fieldId 0 sets a bit and returns true. Bits 0x1 to 0x10 are read by no mask in
    // executeBindings, but they keep hasPendingBindings true until the next pass clears the mask.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLlCity(com.xm.landavio.databinding.ItemSettingBinding LlCity, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTopBackInformation(com.xm.landavio.databinding.ItemTopBackBinding TopBackInformation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemBirthday(com.xm.landavio.databinding.ItemSettingBinding ItemBirthday, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemNickname(com.xm.landavio.databinding.ItemSettingBinding ItemNickname, int fieldId) {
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
    // Copying and zeroing under the lock means a setter that runs during this pass sets a fresh
    // bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.xm.landavio.data.user.FSMeItemData nickNameItem = mNickNameItem;
    java.lang.String topTitle = mTopTitle;
    com.xm.landavio.data.user.FSMeItemData genderItem = mGenderItem;
    com.xm.landavio.data.user.FSMeItemData cityItem = mCityItem;
    com.xm.landavio.data.user.FSMeItemData birthdayItem = mBirthdayItem;
    // Each mask pairs one variable bit with 0x400. After invalidateAll the mask is 0x400, and
    // 0x400 & 0x420 is nonzero, so every row is updated. A lone setGenderItem leaves 0x80, so only
    // the gender row passes its test.
    long dirtyFlagsLocal = dirtyFlags & 0x420L;
    long dirtyFlagsLocal_0 = dirtyFlags & 0x440L;
    long dirtyFlagsLocal_1 = dirtyFlags & 0x480L;
    long dirtyFlagsLocal_2 = dirtyFlags & 0x500L;

    // The birthday mask is written inline: 0x600 is 0x200 | 0x400.
    if ((dirtyFlags & 0x600L) != 0) {
        this.itemBirthday.setItem(birthdayItem);
    }
    if (dirtyFlagsLocal_1 != 0) {
        this.itemGender.setItem(genderItem);
    }
    if (dirtyFlagsLocal != 0) {
        this.itemNickname.setItem(nickNameItem);
    }
    if (dirtyFlagsLocal_2 != 0) {
        this.llCity.setItem(cityItem);
    }
    if (dirtyFlagsLocal_0 != 0) {
        this.topBackInformation.setTopTitle(topTitle);
    }
    // Nested bindings run on every pass, after their inputs are set, so their new items are
    // applied in this pass rather than a later one.
    executeBindingsOn(topBackInformation);
    executeBindingsOn(itemNickname);
    executeBindingsOn(itemGender);
    executeBindingsOn(itemBirthday);
    executeBindingsOn(llCity);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemGender
      flag 1 (0x2L): llCity
      flag 2 (0x4L): topBackInformation
      flag 3 (0x8L): itemBirthday
      flag 4 (0x10L): itemNickname
      flag 5 (0x20L): NickNameItem
      flag 6 (0x40L): TopTitle
      flag 7 (0x80L): GenderItem
      flag 8 (0x100L): CityItem
      flag 9 (0x200L): BirthdayItem
      flag 10 (0x400L): null
    flag mapping end*/
}
