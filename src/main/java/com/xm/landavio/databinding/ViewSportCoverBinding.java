/*
 * Declares the typed view handles for the sport cover screen and the static entry points that
 * inflate the layout or attach to an existing root. Every inflate and bind path ends in the data
 * binding library, which builds one of the concrete subclasses. Each subclass passes its views, or
 * null, into the protected constructor, which keeps them in public final fields. The two shown
 * subclasses fill different sets of fields, so a handle can be null on one variant even though it
 * carries @NonNull.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.xm.landavio.R;
import com.xm.landavio.widget.FSArcProgressView;
import com.xm.landavio.widget.sport.FSRunPathView;
import com.xm.landavio.widget.sport.FSSportPreDataView;
import com.xm.landavio.widget.sport.FSSportRankView;
import com.xm.landavio.widget.sport.FSSportTopSetting;

public abstract class ViewSportCoverBinding extends ViewDataBinding {
  /**
   * Filled from slot 10 by ViewSportCoverBindingLandImpl; ViewSportCoverBindingImpl passes null.
   */
  @NonNull
  public final FSArcProgressView arcProgress;

  @NonNull
  public final View bbSlopeControl;

  /**
   * In ViewSportCoverBindingLandImpl this is the root view itself, slot 0;
   * ViewSportCoverBindingImpl passes null.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * The reverse of clBackground: ViewSportCoverBindingImpl fills it from slot 1, and
   * ViewSportCoverBindingLandImpl passes null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * distanceProgressBar, includeItem1 to includeItem4, the speed, slope, bbSlope and resistance
   * controls, tvValue0 and tvUnit0 are filled only by ViewSportCoverBindingImpl.
   */
  @NonNull
  public final ProgressBar distanceProgressBar;

  @NonNull
  public final View includeItem1;

  @NonNull
  public final View includeItem2;

  @NonNull
  public final View includeItem3;

  @NonNull
  public final View includeItem4;

  /**
   * llBbResisSlope, llBbSlopeSlope, llResistanceSlope, llVideoControl, lottieAnimationView,
   * preData and rankView are filled only by ViewSportCoverBindingLandImpl.
   */
  @NonNull
  public final View llBbResisSlope;

  @NonNull
  public final View llBbSlopeSlope;

  @NonNull
  public final View llResistanceSlope;

  /**
   * llStop, runPath and topSetting are the only handles both shown subclasses fill, so code shared
   * by the two variants can use them without a null check.
   */
  @NonNull
  public final View llStop;

  @NonNull
  public final View llVideoControl;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final FSSportPreDataView preData;

  @NonNull
  public final FSSportRankView rankView;

  @NonNull
  public final View resistanceControl;

  @NonNull
  public final FSRunPathView runPath;

  @NonNull
  public final View slopeControl;

  @NonNull
  public final View speedControl;

  @NonNull
  public final FSSportTopSetting topSetting;

  @NonNull
  public final TextView tvUnit0;

  @NonNull
  public final TextView tvValue0;

  /**
   * Parameters follow field order and the subclasses pass views by position, so adding or moving a
   * field means changing every super call; a misplaced argument lands in the wrong field.
   */
  protected ViewSportCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FSArcProgressView arcProgress, View bbSlopeControl, ConstraintLayout clBackground,
      ConstraintLayout constraintLayout4, ProgressBar distanceProgressBar, View includeItem1,
      View includeItem2, View includeItem3, View includeItem4, View llBbResisSlope,
      View llBbSlopeSlope, View llResistanceSlope, View llStop, View llVideoControl,
      LottieAnimationView lottieAnimationView, FSSportPreDataView preData,
      FSSportRankView rankView, View resistanceControl, FSRunPathView runPath, View slopeControl,
      View speedControl, FSSportTopSetting topSetting, TextView tvUnit0, TextView tvValue0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgress = arcProgress;
    this.bbSlopeControl = bbSlopeControl;
    this.clBackground = clBackground;
    this.constraintLayout4 = constraintLayout4;
    this.distanceProgressBar = distanceProgressBar;
    this.includeItem1 = includeItem1;
    this.includeItem2 = includeItem2;
    this.includeItem3 = includeItem3;
    this.includeItem4 = includeItem4;
    this.llBbResisSlope = llBbResisSlope;
    this.llBbSlopeSlope = llBbSlopeSlope;
    this.llResistanceSlope = llResistanceSlope;
    this.llStop = llStop;
    this.llVideoControl = llVideoControl;
    this.lottieAnimationView = lottieAnimationView;
    this.preData = preData;
    this.rankView = rankView;
    this.resistanceControl = resistanceControl;
    this.runPath = runPath;
    this.slopeControl = slopeControl;
    this.speedControl = speedControl;
    this.topSetting = topSetting;
    this.tvUnit0 = tvUnit0;
    this.tvValue0 = tvValue0;
  }

  @NonNull
  public static ViewSportCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSportCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding the library created for the inflated root.
    return ViewDataBinding.<ViewSportCoverBinding>inflateInternal(inflater, R.layout.view_sport_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSportCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSportCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new root comes back detached and the
    // caller must add it to a view tree to show it.
    return ViewDataBinding.<ViewSportCoverBinding>inflateInternal(inflater, R.layout.view_sport_cover, null, false, component);
  }

  public static ViewSportCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSportCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a root already inflated from this layout instead of inflating again; the cast
    // assumes the library resolved a binding of this type.
    return (ViewSportCoverBinding)bind(component, view, R.layout.view_sport_cover);
  }
}
