/*
 * Declares the view fields of the item_record_result_detail layout: an avatar image, a
 * LinearLayout and sixteen TextViews for content values, their labels, the nickname, distance and
 * time. It also declares two bindable variables, nickname and record. Callers create the binding
 * through the static inflate or bind factories, then feed it data with setNickname and setRecord.
 * The concrete subclass implements those setters to store the value and schedule a rebind, and the
 * getters return the stored values. Overloads without a component take DataBindingUtil's default
 * component and forward to the overload that accepts one.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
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
import com.xm.landavio.data.record.FSRecordDetail;

public abstract class ItemRecordResultDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent6;

  @NonNull
  public final TextView tvContentLabel1;

  @NonNull
  public final TextView tvContentLabel2;

  @NonNull
  public final TextView tvContentLabel3;

  @NonNull
  public final TextView tvContentLabel4;

  @NonNull
  public final TextView tvContentLabel5;

  @NonNull
  public final TextView tvContentLabel6;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvResultDistance;

  @NonNull
  public final TextView tvResultDistanceLabel;

  @NonNull
  public final TextView tvResultTime;

  /**
   * Source of the nickname text, kept apart from record so each can change on its own.
   */
  @Bindable
  protected String mNickname;

  /**
   * Source of the time, speed, count and calorie texts the subclass writes on each rebind.
   */
  @Bindable
  protected FSRecordDetail mRecord;

  /**
   * Subclasses must pass views in this parameter order; most share the TextView type, so a swapped
   * argument would compile and put the wrong view behind a field.
   */
  protected ItemRecordResultDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, LinearLayout linearLayout12, TextView tvContent1,
      TextView tvContent2, TextView tvContent3, TextView tvContent4, TextView tvContent5,
      TextView tvContent6, TextView tvContentLabel1, TextView tvContentLabel2,
      TextView tvContentLabel3, TextView tvContentLabel4, TextView tvContentLabel5,
      TextView tvContentLabel6, TextView tvNickname, TextView tvResultDistance,
      TextView tvResultDistanceLabel, TextView tvResultTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.linearLayout12 = linearLayout12;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
    this.tvContentLabel1 = tvContentLabel1;
    this.tvContentLabel2 = tvContentLabel2;
    this.tvContentLabel3 = tvContentLabel3;
    this.tvContentLabel4 = tvContentLabel4;
    this.tvContentLabel5 = tvContentLabel5;
    this.tvContentLabel6 = tvContentLabel6;
    this.tvNickname = tvNickname;
    this.tvResultDistance = tvResultDistance;
    this.tvResultDistanceLabel = tvResultDistanceLabel;
    this.tvResultTime = tvResultTime;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted.
   */
  public abstract void setNickname(@Nullable String nickname);

  @Nullable
  public String getNickname() {
    // Returns the last nickname passed in, or null if none was.
    return mNickname;
  }

  /**
   * Implementations store the record and request a rebind of the views that read from it.
   */
  public abstract void setRecord(@Nullable FSRecordDetail record);

  @Nullable
  public FSRecordDetail getRecord() {
    return mRecord;
  }

  @NonNull
  public static ItemRecordResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; when attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemRecordResultDetailBinding>inflateInternal(inflater, R.layout.item_record_result_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemRecordResultDetailBinding>inflateInternal(inflater, R.layout.item_record_result_detail, null, false, component);
  }

  @NonNull
  public static ItemRecordResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordResultDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the cast holds only if the view was inflated from
    // item_record_result_detail.
    return (ItemRecordResultDetailBinding)bind(component, view, R.layout.item_record_result_detail);
  }
}
