/*
 * Declares the top bar's five views and its three bound values, and offers the ways to create or
 * attach a binding for that layout. The views are handed in once through the constructor and never
 * change. The values live in protected fields that the subclass setters fill and the getters read
 * back. Every inflate and bind overload ends in ViewDataBinding's own lookup for
 * R.layout.item_top_back, using the default binding component when none is passed.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xm.landavio.R;

/**
 * Abstract binding for R.layout.item_top_back (the generator's form).
 */
public abstract class ItemTopBackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGoBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Marked bindable so the subclass can announce changes through notifyPropertyChanged. Each
   * getter returns its field as last set, or null before any setter runs.
   */
  @Bindable
  protected String mTopTitle;

  @Bindable
  protected String mRightTitle;

  @Bindable
  protected OnClickListener mRightClick;

  /**
   * Fields are assigned in parameter order, not slot order: the subclass passes llGoBack from slot
   * 2 and llTop from slot 1.
   */
  protected ItemTopBackBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llGoBack, LinearLayout llTop, ImageView topIcon, TextView tvRight, TextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGoBack = llGoBack;
    this.llTop = llTop;
    this.topIcon = topIcon;
    this.tvRight = tvRight;
    this.tvTopTitle = tvTopTitle;
  }

  public abstract void setTopTitle(@Nullable String topTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  public abstract void setRightTitle(@Nullable String rightTitle);

  @Nullable
  public String getRightTitle() {
    return mRightTitle;
  }

  public abstract void setRightClick(@Nullable OnClickListener rightClick);

  @Nullable
  public OnClickListener getRightClick() {
    return mRightClick;
  }

  @NonNull
  public static ItemTopBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopBackBinding>inflateInternal(inflater, R.layout.item_top_back, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<ItemTopBackBinding>inflateInternal(inflater, R.layout.item_top_back, null, false, component);
  }

  public static ItemTopBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_top_back layout, whose binding is of this
    // type.
    return (ItemTopBackBinding)bind(component, view, R.layout.item_top_back);
  }
}
