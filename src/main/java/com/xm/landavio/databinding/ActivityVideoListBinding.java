/*
 * Declares the video list screen's binding type. It exposes the included top-back bar's binding
 * and the course RecyclerView, carries a nullable top title and supplies static factories for
 * R.layout.activity_video_list. Plain factories add DataBindingUtil's default component and hand
 * off to deprecated overloads that call ViewDataBinding.inflateInternal or bind.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.xm.landavio.R;

/**
 * Abstract binding for R.layout.activity_video_list (the generator's form).
 */
public abstract class ActivityVideoListBinding extends ViewDataBinding {
  /**
   * The included bar is exposed as its own binding, so callers set its variables through it rather
   * than through its views.
   */
  @NonNull
  public final ItemTopBackBinding clTopBack;

  @NonNull
  public final RecyclerView rvCourse;

  @Bindable
  protected String mTopTitle;

  protected ActivityVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemTopBackBinding clTopBack, RecyclerView rvCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopBack = clTopBack;
    this.rvCourse = rvCourse;
  }

  /**
   * Abstract; the concrete binding decides how the title reaches clTopBack.
   */
  public abstract void setTopTitle(@Nullable String topTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoListBinding>inflateInternal(inflater, R.layout.activity_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoListBinding>inflateInternal(inflater, R.layout.activity_video_list, null, false, component);
  }

  public static ActivityVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails in DataBinderMapperImpl with IllegalArgumentException if the view's tag is not
    // layout/activity_video_list_0, or with RuntimeException if it has none.
    return (ActivityVideoListBinding)bind(component, view, R.layout.activity_video_list);
  }
}
