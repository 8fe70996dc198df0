/*
 * Describes the fragment_me screen: a SmartRefreshLayout container, profile image and text views,
 * two MeRecordItemBinding and five ItemSettingBinding includes, and seven bindable data fields.
 * Each data field has an abstract setter for the concrete subclass to implement and a getter that
 * returns the stored value. The inflate and bind overloads without a component pass the default
 * component to the versions that inflate or bind R.layout.fragment_me.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xm.landavio.R;
import com.xm.landavio.data.user.FSMeItemData;
import com.xm.landavio.data.user.FSMeReportData;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout clContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View lineView;

  /**
   * Included layouts are exposed as their own binding objects, so their views and variables are
   * reached through llHealth and llSportData rather than directly.
   */
  @NonNull
  public final MeRecordItemBinding llHealth;

  @NonNull
  public final LinearLayout llInformationEdit;

  /**
   * Five rows share the ItemSettingBinding type, each a separate instance of the same included
   * layout.
   */
  @NonNull
  public final ItemSettingBinding llMineCourse;

  @NonNull
  public final ItemSettingBinding llMineFeedback;

  @NonNull
  public final ItemSettingBinding llMinePlan;

  @NonNull
  public final ItemSettingBinding llScanQrcode;

  @NonNull
  public final ItemSettingBinding llSetting;

  @NonNull
  public final MeRecordItemBinding llSportData;

  @NonNull
  public final ConstraintLayout mainStart;

  @NonNull
  public final LinearLayout rvMe;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected FSMeItemData mCourseItem;

  @Bindable
  protected FSMeItemData mFeedbackItem;

  @Bindable
  protected FSMeReportData mHealthReport;

  @Bindable
  protected FSMeReportData mMoveReport;

  @Bindable
  protected FSMeItemData mPlanItem;

  @Bindable
  protected FSMeItemData mQrItem;

  @Bindable
  protected FSMeItemData mSettingItem;

  /**
   * Fifteen view parameters arrive in alphabetical field order and are stored once;
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout clContainer, ImageView ivIcon, View lineView, MeRecordItemBinding llHealth,
      LinearLayout llInformationEdit, ItemSettingBinding llMineCourse,
      ItemSettingBinding llMineFeedback, ItemSettingBinding llMinePlan,
      ItemSettingBinding llScanQrcode, ItemSettingBinding llSetting, MeRecordItemBinding llSportData,
      ConstraintLayout mainStart, LinearLayout rvMe, TextView tvLevel, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.lineView = lineView;
    this.llHealth = llHealth;
    this.llInformationEdit = llInformationEdit;
    this.llMineCourse = llMineCourse;
    this.llMineFeedback = llMineFeedback;
    this.llMinePlan = llMinePlan;
    this.llScanQrcode = llScanQrcode;
    this.llSetting = llSetting;
    this.llSportData = llSportData;
    this.mainStart = mainStart;
    this.rvMe = rvMe;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  /**
   * Abstract, so the concrete subclass decides how storing the value marks bindings dirty and
   * requests a rebind.
   */
  public abstract void setCourseItem(@Nullable FSMeItemData courseItem);

  @Nullable
  public FSMeItemData getCourseItem() {
    return mCourseItem;
  }

  public abstract void setFeedbackItem(@Nullable FSMeItemData feedbackItem);

  @Nullable
  public FSMeItemData getFeedbackItem() {
    return mFeedbackItem;
  }

  public abstract void setHealthReport(@Nullable FSMeReportData healthReport);

  @Nullable
  public FSMeReportData getHealthReport() {
    return mHealthReport;
  }

  public abstract void setMoveReport(@Nullable FSMeReportData moveReport);

  @Nullable
  public FSMeReportData getMoveReport() {
    return mMoveReport;
  }

  public abstract void setPlanItem(@Nullable FSMeItemData planItem);

  @Nullable
  public FSMeItemData getPlanItem() {
    return mPlanItem;
  }

  public abstract void setQrItem(@Nullable FSMeItemData qrItem);

  @Nullable
  public FSMeItemData getQrItem() {
    return mQrItem;
  }

  public abstract void setSettingItem(@Nullable FSMeItemData settingItem);

  @Nullable
  public FSMeItemData getSettingItem() {
    return mSettingItem;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_me, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only on a view that is the root of an inflated fragment_me layout.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
