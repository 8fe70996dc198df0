/*
 * Binds the settings screen: a ConstraintLayout holding five included setting rows (about, cache,
 * language, security and unit), an included top-back bar and a plain topSetting view. Six bindable
 * variables feed it: a top title string and one FSMeItemData per row. Each variable has an
 * abstract setter and a getter that returns the stored field. The static inflate and bind methods
 * always use R.layout.activity_setting and supply DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xm.landavio.R;
import com.xm.landavio.data.user.FSMeItemData;

/**
 * Abstract binding for R.layout.activity_setting (the generator's form).
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Each item field is itself an ItemSettingBinding for an included layout, so its views are
   * reached through that child binding's own fields rather than directly on this class.
   */
  @NonNull
  public final ItemSettingBinding itemAbout;

  @NonNull
  public final ItemSettingBinding itemCache;

  @NonNull
  public final ItemSettingBinding itemLanguage;

  @NonNull
  public final ItemSettingBinding itemSecurity;

  @NonNull
  public final ItemSettingBinding itemUnit;

  /**
   * Despite the ll prefix, this field is an ItemTopBackBinding child binding, not a LinearLayout.
   */
  @NonNull
  public final ItemTopBackBinding llTopBack;

  @NonNull
  public final View topSetting;

  /**
   * Null until setTopTitle stores a value, and getTopTitle returns it as stored.
   */
  @Bindable
  protected String mTopTitle;

  /**
   * The five FSMeItemData variables pair by name with the five item bindings. Nothing in this
   * class links a variable to its row, so that pairing rests on the layout's binding expressions.
   */
  @Bindable
  protected FSMeItemData mLanguageItem;

  @Bindable
  protected FSMeItemData mSecurityItem;

  @Bindable
  protected FSMeItemData mUnitItem;

  @Bindable
  protected FSMeItemData mAboutItem;

  @Bindable
  protected FSMeItemData mCacheItem;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clMain, ItemSettingBinding itemAbout, ItemSettingBinding itemCache, ItemSettingBinding itemLanguage, ItemSettingBinding itemSecurity, ItemSettingBinding itemUnit, ItemTopBackBinding llTopBack, View topSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.itemAbout = itemAbout;
    this.itemCache = itemCache;
    this.itemLanguage = itemLanguage;
    this.itemSecurity = itemSecurity;
    this.itemUnit = itemUnit;
    this.llTopBack = llTopBack;
    this.topSetting = topSetting;
  }

  /**
   * The setters are abstract, so a concrete subclass supplies each body; the getters here only
   * read the protected fields.
   */
  public abstract void setTopTitle(@Nullable String topTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  public abstract void setLanguageItem(@Nullable FSMeItemData languageItem);

  @Nullable
  public FSMeItemData getLanguageItem() {
    return mLanguageItem;
  }

  public abstract void setSecurityItem(@Nullable FSMeItemData securityItem);

  @Nullable
  public FSMeItemData getSecurityItem() {
    return mSecurityItem;
  }

  public abstract void setUnitItem(@Nullable FSMeItemData unitItem);

  @Nullable
  public FSMeItemData getUnitItem() {
    return mUnitItem;
  }

  public abstract void setAboutItem(@Nullable FSMeItemData aboutItem);

  @Nullable
  public FSMeItemData getAboutItem() {
    return mAboutItem;
  }

  public abstract void setCacheItem(@Nullable FSMeItemData cacheItem);

  @Nullable
  public FSMeItemData getCacheItem() {
    return mCacheItem;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload, passing DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached and its XML layout parameters are not
    // yet applied.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for view under R.layout.activity_setting to this type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
