/*
 * Declares the typed view handles and bindable variables for the activity_information layout, plus
 * the static entry points that inflate it or attach to it. There are five bindable variables: a
 * title string and four FSMeItemData items. They are read through the getters here, but the
 * setters are abstract, so a concrete subclass stores each value and schedules the rebind. Callers
 * get an instance from inflate or bind, which resolve R.layout.activity_information against the
 * default or a given component, and then assign the variables.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.data.user.FSMeItemData;

public abstract class ActivityInformationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout itemAvatar;

  /**
   * itemBirthday, itemGender, itemNickname and llCity are all nested bindings of the same row
   * type, and each is fed one FSMeItemData.
   */
  @NonNull
  public final ItemSettingBinding itemBirthday;

  @NonNull
  public final ItemSettingBinding itemGender;

  @NonNull
  public final ItemSettingBinding itemNickname;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ItemSettingBinding llCity;

  /**
   * The title string is passed on to this nested binding rather than to a view of this layout.
   */
  @NonNull
  public final ItemTopBackBinding topBackInformation;

  @NonNull
  public final View topInformation;

  /**
   * Each bindable field is null until its setter runs; the matching getter returns it unchanged.
   */
  @Bindable
  protected FSMeItemData mNickNameItem;

  @Bindable
  protected String mTopTitle;

  @Bindable
  protected FSMeItemData mGenderItem;

  @Bindable
  protected FSMeItemData mBirthdayItem;

  @Bindable
  protected FSMeItemData mCityItem;

  /**
   * The view arguments arrive already resolved and cast by the subclass; _localFieldCount goes to
   * the base class, which sizes its table of observed fields from it.
   */
  protected ActivityInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, LinearLayout itemAvatar, ItemSettingBinding itemBirthday,
      ItemSettingBinding itemGender, ItemSettingBinding itemNickname, ImageView ivAvatar,
      ItemSettingBinding llCity, ItemTopBackBinding topBackInformation, View topInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.itemAvatar = itemAvatar;
    this.itemBirthday = itemBirthday;
    this.itemGender = itemGender;
    this.itemNickname = itemNickname;
    this.ivAvatar = ivAvatar;
    this.llCity = llCity;
    this.topBackInformation = topBackInformation;
    this.topInformation = topInformation;
  }

  /**
   * Abstract so the implementing class can mark its own dirty bit and request a rebind after
   * storing the value.
   */
  public abstract void setNickNameItem(@Nullable FSMeItemData NickNameItem);

  @Nullable
  public FSMeItemData getNickNameItem() {
    return mNickNameItem;
  }

  public abstract void setTopTitle(@Nullable String TopTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  public abstract void setGenderItem(@Nullable FSMeItemData GenderItem);

  @Nullable
  public FSMeItemData getGenderItem() {
    return mGenderItem;
  }

  public abstract void setBirthdayItem(@Nullable FSMeItemData BirthdayItem);

  @Nullable
  public FSMeItemData getBirthdayItem() {
    return mBirthdayItem;
  }

  public abstract void setCityItem(@Nullable FSMeItemData CityItem);

  @Nullable
  public FSMeItemData getCityItem() {
    return mCityItem;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a parent end here, so the layout id is fixed in one place.
    return ViewDataBinding.<ActivityInformationBinding>inflateInternal(inflater, R.layout.activity_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<ActivityInformationBinding>inflateInternal(inflater, R.layout.activity_information, null, false, component);
  }

  public static ActivityInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast expects a view built from activity_information.
    return (ActivityInformationBinding)bind(component, view, R.layout.activity_information);
  }
}
