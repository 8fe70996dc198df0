/*
 * Declares the typed view handles for the sport program cover screen and the static entry points
 * that inflate the layout or attach to an existing root. Every path ends in the data binding
 * library, which builds the concrete subclass; that subclass passes views or null into the
 * protected constructor, which keeps them in public final fields. inflate and bind return this
 * abstract type, so which handles are null depends on the subclass the library chose.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.widget.FSPgCircleProgressView;
import com.xm.landavio.widget.sport.FSSportTopSetting;
import com.xm.landavio.widget.sport.FSSportWkTopSetting;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ViewSportProgramCoverBinding extends ViewDataBinding {
  /**
   * btnNextOver and btnNextSection are typed as View, so Button methods need a cast, unlike
   * btnReadySkip.
   */
  @NonNull
  public final View btnNextOver;

  @NonNull
  public final View btnNextSection;

  @NonNull
  public final Button btnReadySkip;

  @NonNull
  public final FSPgCircleProgressView circleProgress;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final View itemProgramData0;

  @NonNull
  public final View itemProgramData1;

  @NonNull
  public final View itemProgramData2;

  @NonNull
  public final View itemSsrLeft;

  @NonNull
  public final View itemSsrRight;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llReadyIndex;

  @NonNull
  public final LinearLayout llReadyTime;

  @NonNull
  public final LinearLayout llRightDraw;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final VideoView playerReady;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final FSSportTopSetting topProgramSetting;

  @NonNull
  public final FSSportWkTopSetting topWkProgramSetting;

  @NonNull
  public final TextView tvReadyDetail;

  @NonNull
  public final TextView tvReadyIndex;

  @NonNull
  public final TextView tvReadyTime;

  @NonNull
  public final TextView tvReadyTitle;

  /**
   * Parameters follow field order and ViewSportProgramCoverBindingImpl passes slots by position:
   * its sixth view argument, slot 5, becomes itemProgramData0, so adding or moving a field means
   * changing that super call.
   */
  protected ViewSportProgramCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnNextOver, View btnNextSection, Button btnReadySkip,
      FSPgCircleProgressView circleProgress, ConstraintLayout constraintLayout8,
      View itemProgramData0, View itemProgramData1, View itemProgramData2, View itemSsrLeft,
      View itemSsrRight, LinearLayout llAction, LinearLayout llReadyIndex, LinearLayout llReadyTime,
      LinearLayout llRightDraw, LinearLayout llSection, VideoView playerReady, TextView textView21,
      FSSportTopSetting topProgramSetting, FSSportWkTopSetting topWkProgramSetting,
      TextView tvReadyDetail, TextView tvReadyIndex, TextView tvReadyTime, TextView tvReadyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextOver = btnNextOver;
    this.btnNextSection = btnNextSection;
    this.btnReadySkip = btnReadySkip;
    this.circleProgress = circleProgress;
    this.constraintLayout8 = constraintLayout8;
    this.itemProgramData0 = itemProgramData0;
    this.itemProgramData1 = itemProgramData1;
    this.itemProgramData2 = itemProgramData2;
    this.itemSsrLeft = itemSsrLeft;
    this.itemSsrRight = itemSsrRight;
    this.llAction = llAction;
    this.llReadyIndex = llReadyIndex;
    this.llReadyTime = llReadyTime;
    this.llRightDraw = llRightDraw;
    this.llSection = llSection;
    this.playerReady = playerReady;
    this.textView21 = textView21;
    this.topProgramSetting = topProgramSetting;
    this.topWkProgramSetting = topWkProgramSetting;
    this.tvReadyDetail = tvReadyDetail;
    this.tvReadyIndex = tvReadyIndex;
    this.tvReadyTime = tvReadyTime;
    this.tvReadyTitle = tvReadyTitle;
  }

  @NonNull
  public static ViewSportProgramCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSportProgramCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding the
    // library created for the inflated root.
    return ViewDataBinding.<ViewSportProgramCoverBinding>inflateInternal(inflater, R.layout.view_sport_program_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSportProgramCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSportProgramCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root comes back detached, so the caller must add it to a view tree to
    // show it.
    return ViewDataBinding.<ViewSportProgramCoverBinding>inflateInternal(inflater, R.layout.view_sport_program_cover, null, false, component);
  }

  public static ViewSportProgramCoverBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSportProgramCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a root already inflated from this layout; the cast assumes the library resolved
    // a binding of this type.
    return (ViewSportProgramCoverBinding)bind(component, view, R.layout.view_sport_program_cover);
  }
}
