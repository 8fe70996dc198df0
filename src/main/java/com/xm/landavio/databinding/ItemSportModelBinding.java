/*
 * Declares the abstract binding for the item_sport_model layout, with one bindable FSModelItem and
 * the single ImageView that has an id. The concrete subclass supplies setItem and the binding
 * logic. Every static inflate and bind overload ends in inflateInternal or bind with this layout
 * id. The overloads without a component pass DataBindingUtil's default component.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.data.view.FSModelItem;

public abstract class ItemSportModelBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected FSModelItem mItem;

  // views
  @NonNull
  public final ImageView imageView9;

  // constructor
  protected ItemSportModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView9) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view comes from the subclass's bindings array, slot 1, and is never reassigned.
    this.imageView9 = imageView9;
  }

  // getters
  @Nullable
  public FSModelItem getItem() {
    // Returns whatever setItem last stored, or null before any call.
    return mItem;
  }

  // abstracts
  public abstract void setItem(@Nullable FSModelItem Item);

  // binding inflate methods
  @NonNull
  public static ItemSportModelBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the deprecated overload, supplying the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSportModelBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast relies on item_sport_model producing this binding type; attachToParent has the same
    // meaning as in LayoutInflater.inflate.
    return (ItemSportModelBinding) inflateInternal(inflater, R.layout.item_sport_model, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemSportModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSportModelBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the root is created detached, so the root's layout parameters
    // are not resolved against any container.
    return (ItemSportModelBinding) inflateInternal(inflater, R.layout.item_sport_model, null, false, bindingComponent);
  }

  // binding bind methods
  @NonNull
  public static ItemSportModelBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSportModelBinding bind(View root, @Nullable Object bindingComponent) {
    // Binds a view tree that was already inflated from item_sport_model instead of inflating a new
    // one.
    return (ItemSportModelBinding) bind(bindingComponent, root, R.layout.item_sport_model);
  }
}
