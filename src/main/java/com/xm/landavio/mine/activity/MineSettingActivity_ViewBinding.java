/*
 * Connects MineSettingActivity to its layout. The constructor finds sixteen views under a root
 * view and stores each one in a field of the activity. Ten of those views also get a click
 * listener that forwards to the activity's onViewClicked(View). The clickable views are also kept
 * in this object's own fields, so unbind() can later remove their listeners. The order of use is
 * fixed: build this object once on the UI thread after the layout exists, then call unbind() once,
 * because a second call throws.
 */
package com.xm.landavio.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  public MineSettingActivity target;

  /**
   * The clickable views are held here as well as on the activity, so unbind() can still reach them
   * after it has nulled the activity's fields.
   */
  public View llGoBackView;
  public View tvTitleView;
  public View constraintLayout5View;
  public View llSportSettingView;
  public View llAccountAndSecurityView;
  public View llSettingAboutView;
  public View llMetricMileView;
  public View llLanguageSettingView;
  public View llCloseView;
  public View llClearDataView;

  /**
   * The lookups and setOnClickListener both touch views, so this must run on the main thread. If a
   * required view is missing from source, or has the wrong class, Butterknife throws and names the
   * field. The activity then keeps only the fields bound before that point.
   */
  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. Each view is found once without a type so the same object
    // can be cast for the activity field, saved for unbind() and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    llGoBackView = view;
    // Butterknife's debouncing ignores a second tap that lands before its posted re-enable runs on
    // the main thread. This holds across all debounced listeners, not just this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter, not the field. Clearing this.target
        // does not stop this call; only removing the listener in unbind() does.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout5, "field 'constraintLayout5' and method 'onViewClicked'");
    target.constraintLayout5 = Utils.castView(view, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    constraintLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport_setting, "field 'llSportSetting' and method 'onViewClicked'");
    target.llSportSetting = Utils.castView(view, R.id.ll_sport_setting, "field 'llSportSetting'", LinearLayout.class);
    llSportSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_and_security, "field 'llAccountAndSecurity' and method 'onViewClicked'");
    target.llAccountAndSecurity = Utils.castView(view, R.id.ll_account_and_security, "field 'llAccountAndSecurity'", LinearLayout.class);
    llAccountAndSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_about, "field 'llSettingAbout' and method 'onViewClicked'");
    target.llSettingAbout = Utils.castView(view, R.id.ll_setting_about, "field 'llSettingAbout'", LinearLayout.class);
    llSettingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept here, because
    // unbind() has no listener to remove from them.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
    target.tvMetricMile = Utils.findRequiredViewAsType(source, R.id.tv_metric_mile, "field 'tvMetricMile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_metric_mile, "field 'llMetricMile' and method 'onViewClicked'");
    target.llMetricMile = Utils.castView(view, R.id.ll_metric_mile, "field 'llMetricMile'", LinearLayout.class);
    llMetricMileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_language_setting, "field 'llLanguageSetting' and method 'onViewClicked'");
    target.llLanguageSetting = Utils.castView(view, R.id.ll_language_setting, "field 'llLanguageSetting'", LinearLayout.class);
    llLanguageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
    target.llLanguageChoose = Utils.findRequiredViewAsType(source, R.id.ll_language_choose, "field 'llLanguageChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_data, "field 'llClearData' and method 'onViewClicked'");
    target.llClearData = Utils.castView(view, R.id.ll_clear_data, "field 'llClearData'", LinearLayout.class);
    llClearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Any subclass that overrides this must call super, or the activity's fields and the ten
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any other work. A second call then fails at
    // the null check, not on views that were already cleared.
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block all sixteen view fields on the activity are null, so activity code that
    // runs after unbind() must not use them without a null check.
    target.llGoBack = null;
    target.tvTitle = null;
    target.constraintLayout5 = null;
    target.llSportSetting = null;
    target.llAccountAndSecurity = null;
    target.llSettingAbout = null;
    target.clParent = null;
    target.tvMetricMile = null;
    target.llMetricMile = null;
    target.tvLanguage = null;
    target.llLanguageSetting = null;
    target.rvLanguage = null;
    target.llLanguageChoose = null;
    target.llClose = null;
    target.tvCacheSize = null;
    target.llClearData = null;

    // The listeners are removed because each one still reaches the activity through the captured
    // parameter. Each saved view is dropped after its listener is removed.
    llGoBackView.setOnClickListener(null);
    llGoBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    constraintLayout5View.setOnClickListener(null);
    constraintLayout5View = null;
    llSportSettingView.setOnClickListener(null);
    llSportSettingView = null;
    llAccountAndSecurityView.setOnClickListener(null);
    llAccountAndSecurityView = null;
    llSettingAboutView.setOnClickListener(null);
    llSettingAboutView = null;
    llMetricMileView.setOnClickListener(null);
    llMetricMileView = null;
    llLanguageSettingView.setOnClickListener(null);
    llLanguageSettingView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    llClearDataView.setOnClickListener(null);
    llClearDataView = null;
  }
}
