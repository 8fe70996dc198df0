/*
 * Gives typed access to the views of the fragment_indoor_sport_control layout: the speed, slope
 * and resistance button rows, their containers and the current-value labels, plus an
 * IndoorSportDataModel variable. Callers get an instance from an inflate overload, which inflates
 * the layout, or from bind, which attaches to a hierarchy already inflated from it. The short
 * overloads pass DataBindingUtil's default component to the deprecated overloads that take one
 * explicitly.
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

import com.landavio.R;

/** The views of layout fragment_indoor_sport_control (fields in the order the generated FragmentIndoorSportControlBindingImpl passes them) and its variable. */
public abstract class FragmentIndoorSportControlBinding extends ViewDataBinding {
  /**
   * Each view field is final, is marked non-null and is set exactly once by the constructor from
   * its matching argument. Dropping a view from the layout therefore means removing its field,
   * parameter and assignment together.
   */
  @NonNull
  public final android.widget.Button btResistanceAdd;

  @NonNull
  public final android.widget.Button btResistanceMax;

  @NonNull
  public final android.widget.Button btResistanceMin;

  @NonNull
  public final android.widget.Button btResistanceMinus;

  @NonNull
  public final android.widget.Button btResistanceSixth;

  @NonNull
  public final android.widget.Button btResistanceThird;

  @NonNull
  public final android.widget.Button btSlopeAdd;

  @NonNull
  public final android.widget.Button btSlopeMax;

  @NonNull
  public final android.widget.Button btSlopeMin;

  @NonNull
  public final android.widget.Button btSlopeMinus;

  @NonNull
  public final android.widget.Button btSlopeSixth;

  @NonNull
  public final android.widget.Button btSlopeThird;

  @NonNull
  public final android.widget.Button btSpeedAdd;

  @NonNull
  public final android.widget.Button btSpeedMinus;

  @NonNull
  public final android.widget.Button btSpeedMin;

  @NonNull
  public final android.widget.Button btSpeedSixtieth;

  @NonNull
  public final android.widget.Button btSpeedTenth;

  @NonNull
  public final android.widget.Button btSpeedThirtieth;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clResistanceControl;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSlopeControl;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSpeedControl;

  @NonNull
  public final android.widget.TextView textView7;

  @NonNull
  public final android.widget.TextView tvCurrentResistance;

  @NonNull
  public final android.widget.TextView tvCurrentSlope;

  @NonNull
  public final android.widget.TextView tvCurrentSpeed;

  @NonNull
  public final android.widget.TextView tvLabel1;

  @NonNull
  public final android.widget.TextView tvLabel2;

  /**
   * Nothing in this class assigns mModel. getModel returns it unchanged, so it reads null until a
   * subclass's setModel stores a value.
   */
  @Bindable
  protected landavio.xm.landavio.model.IndoorSportDataModel mModel;

  /**
   * The arguments are positional, and eighteen of them share the Button type. A caller that swaps,
   * for example, btSpeedTenth and btSpeedThirtieth still compiles but wires each field to the
   * other button, so this order must stay in step with every caller.
   */
  protected FragmentIndoorSportControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btResistanceAdd,
      android.widget.Button btResistanceMax,
      android.widget.Button btResistanceMin,
      android.widget.Button btResistanceMinus,
      android.widget.Button btResistanceSixth,
      android.widget.Button btResistanceThird,
      android.widget.Button btSlopeAdd,
      android.widget.Button btSlopeMax,
      android.widget.Button btSlopeMin,
      android.widget.Button btSlopeMinus,
      android.widget.Button btSlopeSixth,
      android.widget.Button btSlopeThird,
      android.widget.Button btSpeedAdd,
      android.widget.Button btSpeedMinus,
      android.widget.Button btSpeedMin,
      android.widget.Button btSpeedSixtieth,
      android.widget.Button btSpeedTenth,
      android.widget.Button btSpeedThirtieth,
      androidx.constraintlayout.widget.ConstraintLayout clResistanceControl,
      androidx.constraintlayout.widget.ConstraintLayout clSlopeControl,
      androidx.constraintlayout.widget.ConstraintLayout clSpeedControl,
      android.widget.TextView textView7,
      android.widget.TextView tvCurrentResistance,
      android.widget.TextView tvCurrentSlope,
      android.widget.TextView tvCurrentSpeed,
      android.widget.TextView tvLabel1,
      android.widget.TextView tvLabel2) {
    // The parent constructor has to run before the fields are set. It records the component and
    // root view, and _localFieldCount sizes its table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.btResistanceAdd = btResistanceAdd;
    this.btResistanceMax = btResistanceMax;
    this.btResistanceMin = btResistanceMin;
    this.btResistanceMinus = btResistanceMinus;
    this.btResistanceSixth = btResistanceSixth;
    this.btResistanceThird = btResistanceThird;
    this.btSlopeAdd = btSlopeAdd;
    this.btSlopeMax = btSlopeMax;
    this.btSlopeMin = btSlopeMin;
    this.btSlopeMinus = btSlopeMinus;
    this.btSlopeSixth = btSlopeSixth;
    this.btSlopeThird = btSlopeThird;
    this.btSpeedAdd = btSpeedAdd;
    this.btSpeedMinus = btSpeedMinus;
    this.btSpeedMin = btSpeedMin;
    this.btSpeedSixtieth = btSpeedSixtieth;
    this.btSpeedTenth = btSpeedTenth;
    this.btSpeedThirtieth = btSpeedThirtieth;
    this.clResistanceControl = clResistanceControl;
    this.clSlopeControl = clSlopeControl;
    this.clSpeedControl = clSpeedControl;
    this.textView7 = textView7;
    this.tvCurrentResistance = tvCurrentResistance;
    this.tvCurrentSlope = tvCurrentSlope;
    this.tvCurrentSpeed = tvCurrentSpeed;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  public abstract void setModel(@Nullable landavio.xm.landavio.model.IndoorSportDataModel model);

  @Nullable
  public landavio.xm.landavio.model.IndoorSportDataModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentIndoorSportControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndoorSportControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndoorSportControlBinding>inflateInternal(inflater, R.layout.fragment_indoor_sport_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndoorSportControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndoorSportControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, and it carries no
    // parent-specific layout parameters until a container adds it.
    return ViewDataBinding.<FragmentIndoorSportControlBinding>inflateInternal(inflater, R.layout.fragment_indoor_sport_control, null, false, component);
  }

  public static FragmentIndoorSportControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndoorSportControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from fragment_indoor_sport_control for the
    // cast to this type to hold.
    return (FragmentIndoorSportControlBinding) bind(component, view, R.layout.fragment_indoor_sport_control);
  }
}
