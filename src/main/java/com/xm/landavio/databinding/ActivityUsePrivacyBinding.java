/*
 * Abstract binding that keeps a bindable title string; setTopTitle is left to subclasses, and
 * getTopTitle returns mTopTitle, which stays null until a subclass assigns it.
 */
package com.xm.landavio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the layout root through getRoot (the rootView field) and the top bar title.
 */
public abstract class ActivityUsePrivacyBinding extends ViewDataBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Bindable
  protected String mTopTitle;

  /**
   * Passes the observable slot count through to ViewDataBinding unchanged.
   */
  protected ActivityUsePrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTopTitle(@Nullable String topTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
