/*
 * Declares the abstract binding for the item_title_more layout, with a bindable title string and a
 * bindable click listener. It exposes the one ImageView with an id. The subclass implements both
 * setters and applies them to the views. The static inflate and bind overloads all pass the
 * item_title_more layout id. Those without a component fall back to DataBindingUtil's default
 * component.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public abstract class ItemTitleMoreBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mTitle;
  /**
   * Listener the subclass attaches to the tappable right-hand views; null detaches it.
   */
  @Bindable
  protected OnClickListener mRightClick;

  // views
  @NonNull
  public final ImageView imageView3;

  // constructor
  protected ItemTitleMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
  }

  // getters
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public OnClickListener getRightClick() {
    return mRightClick;
  }

  // abstracts
  public abstract void setTitle(@Nullable String Title);

  /**
   * Implementations store the listener and schedule a rebind instead of touching views directly.
   */
  public abstract void setRightClick(@Nullable OnClickListener RightClick);

  // binding inflate methods
  @NonNull
  public static ItemTitleMoreBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component and forwards parent and attach flag unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleMoreBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast holds only because item_title_more generates this binding class.
    return (ItemTitleMoreBinding) inflateInternal(inflater, R.layout.item_title_more, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemTitleMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleMoreBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached: no parent, not attached.
    return (ItemTitleMoreBinding) inflateInternal(inflater, R.layout.item_title_more, null, false, bindingComponent);
  }

  // binding bind methods
  @NonNull
  public static ItemTitleMoreBinding bind(View root) {
    // Wraps an already inflated item_title_more root instead of creating new views.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleMoreBinding bind(View root, @Nullable Object bindingComponent) {
    // Deprecated form that lets the caller supply its own binding component.
    return (ItemTitleMoreBinding) bind(bindingComponent, root, R.layout.item_title_more);
  }
}
