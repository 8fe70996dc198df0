/*
 * Declares the abstract binding for the item_today_plan_train layout. It holds four bindable
 * variables: a right-hand title string, an FSTodayPlanData, and two click listeners. It also
 * exposes nine id-bearing views as final public fields for direct access. The getters return the
 * stored variables, and the abstract setters leave storing values and scheduling rebinds to a
 * subclass. The static inflate and bind overloads all pass the item_today_plan_train layout id.
 * Those without a component use DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.data.home.FSTodayPlanData;

public abstract class ItemTodayPlanTrainBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mRightTitle;
  /**
   * The plan data object the subclass reads when binding.
   */
  @Bindable
  protected FSTodayPlanData mData;
  /**
   * Listener for the row's right-hand action, kept separate from the plan-making listener.
   */
  @Bindable
  protected OnClickListener mRightClick;
  /**
   * Listener for the plan-making action; which views it is attached to is decided by the subclass.
   */
  @Bindable
  protected OnClickListener mMakePlanClick;

  // views
  @NonNull
  public final ConstraintLayout constraintLayout6;
  @NonNull
  public final ImageView imageView3;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final TextView textView12;
  @NonNull
  public final TextView textView5;
  @NonNull
  public final TextView textView8;
  @NonNull
  public final TextView tvPlanStatus;
  @NonNull
  public final TextView tvSubTitle;

  // constructor
  protected ItemTodayPlanTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout6, ImageView imageView3, ImageView ivBg,
      LinearLayout linearLayout3, TextView textView12, TextView textView5, TextView textView8,
      TextView tvPlanStatus, TextView tvSubTitle) {
    // The 0 or more local fields passed here tell the base class how many observables the subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout6 = constraintLayout6;
    this.imageView3 = imageView3;
    this.ivBg = ivBg;
    this.linearLayout3 = linearLayout3;
    this.textView12 = textView12;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.tvPlanStatus = tvPlanStatus;
    // All nine views are final and assigned once, so callers can keep references for the binding's
    // lifetime.
    this.tvSubTitle = tvSubTitle;
  }

  // getters
  @Nullable
  public String getRightTitle() {
    // Returns the last value passed to setRightTitle, or null before any call.
    return mRightTitle;
  }

  @Nullable
  public FSTodayPlanData getData() {
    // Null until setData has been called.
    return mData;
  }

  @Nullable
  public OnClickListener getRightClick() {
    return mRightClick;
  }

  @Nullable
  public OnClickListener getMakePlanClick() {
    return mMakePlanClick;
  }

  // abstracts
  public abstract void setRightTitle(@Nullable String RightTitle);

  /**
   * Implementations are expected to store the data and request a rebind.
   */
  public abstract void setData(@Nullable FSTodayPlanData Data);

  /**
   * A null argument is allowed by the annotation and clears the listener.
   */
  public abstract void setRightClick(@Nullable OnClickListener RightClick);

  /**
   * A null argument is allowed by the annotation and clears the listener.
   */
  public abstract void setMakePlanClick(@Nullable OnClickListener MakePlanClick);

  // binding inflate methods
  @NonNull
  public static ItemTodayPlanTrainBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the overload with an explicit component, using the default one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayPlanTrainBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast assumes the layout generates this binding type.
    return (ItemTodayPlanTrainBinding) inflateInternal(inflater, R.layout.item_today_plan_train, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemTodayPlanTrainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayPlanTrainBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching.
    return (ItemTodayPlanTrainBinding) inflateInternal(inflater, R.layout.item_today_plan_train, null, false, bindingComponent);
  }

  // binding bind methods
  @NonNull
  public static ItemTodayPlanTrainBinding bind(View root) {
    // Binds an existing root view using the default component.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayPlanTrainBinding bind(View root, @Nullable Object bindingComponent) {
    // The cast assumes the root was inflated from item_today_plan_train.
    return (ItemTodayPlanTrainBinding) bind(bindingComponent, root, R.layout.item_today_plan_train);
  }
}
