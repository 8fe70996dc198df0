/*
 * Declares the typed view holder for the sport home screen layout. It has one final field per view
 * or included sub-layout found by id. It also holds thirteen bindable values: three model items, a
 * today-plan object, four titles and five click listeners. Each value has a getter and an abstract
 * setter, which a subclass implements to push the value into the included bindings. The inflate
 * and bind overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one, which hand the fragment_sport_home_normal layout to ViewDataBinding. Callers
 * obtain an instance from inflate or bind, then call the setters, and the views follow on the next
 * binding pass.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.R;
import com.xm.landavio.data.home.FSTodayPlanData;
import com.xm.landavio.data.view.FSModelItem;
import com.xm.landavio.widget.FSArcBgView;
import com.xm.landavio.widget.FSCompletedView;

/**
 * Left abstract because the setters below have no body here; the concrete subclass stores each
 * value, marks it changed and schedules a rebind.
 */
public abstract class FragmentSportHomeNormalBinding extends ViewDataBinding {
  /**
   * The field shares its name with its widget type; Java resolves the bare name in an expression
   * to the field, so the type is only named in declarations such as this one.
   */
  @NonNull
  public final FSArcBgView FSArcBgView;

  @NonNull
  public final ConstraintLayout clGrid;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FSCompletedView fsCompletedView;

  /**
   * These are nested bindings of included layouts, not plain views. The three item-model fields
   * are instances of the same item layout type and differ only in which include they came from.
   */
  @NonNull
  public final ItemSportModelBinding itemModelFree;

  @NonNull
  public final ItemSportModelBinding itemModelProgram;

  @NonNull
  public final ItemSportModelBinding itemModelTarget;

  @NonNull
  public final ItemTodayPlanTrainBinding itemTodayPlan;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * The course, map and scenery header rows share one included layout type; each row gets its own
   * title and right-side click through the setters below.
   */
  @NonNull
  public final ItemTitleMoreBinding llCourse;

  @NonNull
  public final ItemTitleMoreBinding llMap;

  @NonNull
  public final ItemTitleMoreBinding llScenery;

  @NonNull
  public final TextView nickname;

  /**
   * None of the bindable values reaches these three lists; the subclass's executeBindings touches
   * only included bindings, so these are bare view references.
   */
  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvMapRoute;

  @NonNull
  public final RecyclerView rvScenery;

  /**
   * Root of the inflated layout, taken from slot 0 of the subclass's binding array.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View view2;

  /**
   * Backing fields for the bindable values. Only the subclass setters write them, and each getter
   * returns the last value set, or null before any set.
   */
  @Bindable
  protected FSModelItem mItemFree;

  @Bindable
  protected FSModelItem mItemTarget;

  @Bindable
  protected FSModelItem mItemProgram;

  @Bindable
  protected FSTodayPlanData mItemPlan;

  @Bindable
  protected String mPlanTitle;

  @Bindable
  protected View.OnClickListener mPlanMoreClick;

  @Bindable
  protected View.OnClickListener mMakePlanClick;

  @Bindable
  protected String mSceneryTitle;

  @Bindable
  protected View.OnClickListener mSceneryMoreClick;

  @Bindable
  protected String mMapTitle;

  @Bindable
  protected View.OnClickListener mMapMoreClick;

  @Bindable
  protected String mCourseTitle;

  @Bindable
  protected View.OnClickListener mCourseMoreClick;

  /**
   * Receives every looked-up view already cast to its type. _localFieldCount tells the base class
   * how many observed slots to track; the subclass passes seven, one per included binding.
   */
  protected FragmentSportHomeNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FSArcBgView FSArcBgView, ConstraintLayout clGrid, ConstraintLayout constraintLayout,
      FSCompletedView fsCompletedView, ItemSportModelBinding itemModelFree,
      ItemSportModelBinding itemModelProgram, ItemSportModelBinding itemModelTarget,
      ItemTodayPlanTrainBinding itemTodayPlan, ImageView ivUserIcon, ItemTitleMoreBinding llCourse,
      ItemTitleMoreBinding llMap, ItemTitleMoreBinding llScenery, TextView nickname,
      RecyclerView rvCourse, RecyclerView rvMapRoute, RecyclerView rvScenery,
      NestedScrollView scrollView, TextView textView11, TextView textView20, TextView textView22,
      TextView textView23, TextView tvCount, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FSArcBgView = FSArcBgView;
    this.clGrid = clGrid;
    this.constraintLayout = constraintLayout;
    this.fsCompletedView = fsCompletedView;
    this.itemModelFree = itemModelFree;
    this.itemModelProgram = itemModelProgram;
    this.itemModelTarget = itemModelTarget;
    this.itemTodayPlan = itemTodayPlan;
    this.ivUserIcon = ivUserIcon;
    this.llCourse = llCourse;
    this.llMap = llMap;
    this.llScenery = llScenery;
    this.nickname = nickname;
    this.rvCourse = rvCourse;
    this.rvMapRoute = rvMapRoute;
    this.rvScenery = rvScenery;
    this.scrollView = scrollView;
    this.textView11 = textView11;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.tvCount = tvCount;
    this.view2 = view2;
  }

  public FSModelItem getItemFree() {
    return mItemFree;
  }

  public FSModelItem getItemTarget() {
    return mItemTarget;
  }

  public FSModelItem getItemProgram() {
    return mItemProgram;
  }

  public FSTodayPlanData getItemPlan() {
    return mItemPlan;
  }

  public String getPlanTitle() {
    return mPlanTitle;
  }

  public View.OnClickListener getPlanMoreClick() {
    return mPlanMoreClick;
  }

  public View.OnClickListener getMakePlanClick() {
    return mMakePlanClick;
  }

  public String getSceneryTitle() {
    return mSceneryTitle;
  }

  public View.OnClickListener getSceneryMoreClick() {
    return mSceneryMoreClick;
  }

  public String getMapTitle() {
    return mMapTitle;
  }

  public View.OnClickListener getMapMoreClick() {
    return mMapMoreClick;
  }

  public String getCourseTitle() {
    return mCourseTitle;
  }

  public View.OnClickListener getCourseMoreClick() {
    return mCourseMoreClick;
  }

  /**
   * Null is accepted; an implementation stores it like any other value and forwards it to the
   * included binding on the next pass.
   */
  public abstract void setItemFree(@Nullable FSModelItem itemFree);

  public abstract void setItemTarget(@Nullable FSModelItem itemTarget);

  public abstract void setItemProgram(@Nullable FSModelItem itemProgram);

  public abstract void setItemPlan(@Nullable FSTodayPlanData itemPlan);

  public abstract void setPlanTitle(@Nullable String planTitle);

  public abstract void setPlanMoreClick(@Nullable View.OnClickListener planMoreClick);

  public abstract void setMakePlanClick(@Nullable View.OnClickListener makePlanClick);

  public abstract void setSceneryTitle(@Nullable String sceneryTitle);

  public abstract void setSceneryMoreClick(@Nullable View.OnClickListener sceneryMoreClick);

  public abstract void setMapTitle(@Nullable String mapTitle);

  public abstract void setMapMoreClick(@Nullable View.OnClickListener mapMoreClick);

  public abstract void setCourseTitle(@Nullable String courseTitle);

  public abstract void setCourseMoreClick(@Nullable View.OnClickListener courseMoreClick);

  /**
   * When attachToRoot is false, the parent only supplies layout parameters for the new root and
   * does not receive it as a child, as LayoutInflater defines.
   */
  @NonNull
  public static FragmentSportHomeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit binding component, which can be null.
   */
  @Deprecated
  @NonNull
  public static FragmentSportHomeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSportHomeNormalBinding>inflateInternal(inflater, R.layout.fragment_sport_home_normal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentSportHomeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSportHomeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSportHomeNormalBinding>inflateInternal(inflater, R.layout.fragment_sport_home_normal, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_sport_home_normal instead of inflating a new one.
   */
  public static FragmentSportHomeNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportHomeNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type, so the result is cast to this layout's
    // binding.
    return (FragmentSportHomeNormalBinding)bind(component, view, R.layout.fragment_sport_home_normal);
  }
}
