/*
 * Declares the account-binding screen's binding type. It exposes two buttons, two text inputs, a
 * layout container and the included top bar as public final fields, plus a bindable title. The
 * fields are set once in the constructor from views its subclass has looked up. All static inflate
 * and bind methods resolve to the activity_bind_account layout, and use DataBindingUtil's default
 * component when none is given.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xm.landavio.R;

/**
 * Abstract binding for R.layout.activity_bind_account (the generator's form).
 */
public abstract class ActivityBindAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button btGetCode;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout linearLayout16;

  /**
   * The included top bar is held as its own binding object rather than a view, so its views and
   * title are reached through it.
   */
  @NonNull
  public final ItemTopBackBinding llTopBack;

  /**
   * Read through getTopTitle; only a subclass can write it, through setTopTitle.
   */
  @Bindable
  protected String mTopTitle;

  /**
   * Each view comes from the subclass's bindings array. _localFieldCount tells ViewDataBinding how
   * many observed fields to track.
   */
  protected ActivityBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btConfirm, Button btGetCode, EditText etAccount, EditText etCode, LinearLayout linearLayout16, ItemTopBackBinding llTopBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.btGetCode = btGetCode;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.linearLayout16 = linearLayout16;
    this.llTopBack = llTopBack;
  }

  public abstract void setTopTitle(@Nullable String topTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_bind_account and returns the binding tied to that layout.
    return ViewDataBinding.<ActivityBindAccountBinding>inflateInternal(inflater, R.layout.activity_bind_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<ActivityBindAccountBinding>inflateInternal(inflater, R.layout.activity_bind_account, null, false, component);
  }

  public static ActivityBindAccountBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindAccountBinding)bind(component, view, R.layout.activity_bind_account);
  }
}
