/*
 * Base binding for the indoor sport screen. It keeps final references to the root
 * ConstraintLayout, a Material TabLayout, a countdown TextView and a custom ViewPager, together
 * with a reassignable @Bindable sport data model. Unlike the indoor device bindings, the root is
 * also exposed as a field.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.wiget.NoScrollViewPage;

public abstract class ActivityIndoorSportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final NoScrollViewPage viewPager;

  @Bindable
  public IndoorSportDataModel sportData;

  /**
   * The arguments are stored in declaration order: root, tabs, countdown text, then pager. A
   * subclass must follow this order even though its slot numbers differ.
   */
  public ActivityIndoorSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TabLayout tabLayout, TextView countDownText,
      NoScrollViewPage viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.countDownText = countDownText;
    this.viewPager = viewPager;
  }
}
