/*
 * Gives typed access to the nine views of the popup_wk_introduction layout: three RecyclerViews, a
 * close ImageView and five title or text TextViews. The static inflate and bind overloads without
 * a component fetch the library's default binding component and delegate to the deprecated
 * overloads. Those overloads pass the layout id to ViewDataBinding, which returns a concrete
 * subclass that fills the final fields through the protected constructor. A binding is created
 * either by inflating the layout or by wrapping a view already inflated from it.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.R;

public abstract class PopupWkIntroductionBinding extends ViewDataBinding {
  /**
   * Despite the iv prefix this is a RecyclerView, as are ivIntend and ivNoIntend; only ivWkClose
   * is an ImageView.
   */
  @NonNull
  public final RecyclerView ivAdvice;

  @NonNull
  public final RecyclerView ivIntend;

  @NonNull
  public final RecyclerView ivNoIntend;

  @NonNull
  public final ImageView ivWkClose;

  @NonNull
  public final TextView tvWkAdviceTitle;

  @NonNull
  public final TextView tvWkDetailTitle;

  @NonNull
  public final TextView tvWkIntendTitle;

  @NonNull
  public final TextView tvWkIntroduction;

  @NonNull
  public final TextView tvWkNoIntendTitle;

  /**
   * Subclasses supply the views in this exact order; each argument is stored once in the final
   * field of the same name.
   */
  protected PopupWkIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ivAdvice, RecyclerView ivIntend, RecyclerView ivNoIntend, ImageView ivWkClose,
      TextView tvWkAdviceTitle, TextView tvWkDetailTitle, TextView tvWkIntendTitle,
      TextView tvWkIntroduction, TextView tvWkNoIntendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvice = ivAdvice;
    this.ivIntend = ivIntend;
    this.ivNoIntend = ivNoIntend;
    this.ivWkClose = ivWkClose;
    this.tvWkAdviceTitle = tvWkAdviceTitle;
    this.tvWkDetailTitle = tvWkDetailTitle;
    this.tvWkIntendTitle = tvWkIntendTitle;
    this.tvWkIntroduction = tvWkIntroduction;
    this.tvWkNoIntendTitle = tvWkNoIntendTitle;
  }

  @NonNull
  public static PopupWkIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view joins root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupWkIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is whichever concrete class the library maps to popup_wk_introduction.
    return ViewDataBinding.<PopupWkIntroductionBinding>inflateInternal(inflater, R.layout.popup_wk_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWkIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupWkIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with a null parent and no attachment, so the root gets no container layout
    // parameters.
    return ViewDataBinding.<PopupWkIntroductionBinding>inflateInternal(inflater, R.layout.popup_wk_introduction, null, false, component);
  }

  public static PopupWkIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupWkIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view inflated from popup_wk_introduction, because the library picks the binding
    // class by that layout id before the cast.
    return (PopupWkIntroductionBinding)bind(component, view, R.layout.popup_wk_introduction);
  }
}
