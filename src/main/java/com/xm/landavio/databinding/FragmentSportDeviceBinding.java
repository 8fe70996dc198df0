/*
 * Declares a binding base for a sport device layout. Its constructor receives the layout's
 * buttons, constraint and linear layouts, image views, a score TextView and a WaveView. It passes
 * only the component, the root and the observable field count on to ViewDataBinding and stores
 * none of the views in fields.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.widget.WaveView;

public abstract class FragmentSportDeviceBinding extends ViewDataBinding {
  public FragmentSportDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonConnect, Button buttonStart, Button buttonStop,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ImageView imageView1,
      ImageView imageView2, ImageView imageView3,
      LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12,
      LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15,
      LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18,
      TextView textViewScores, WaveView waveView) {
    // _localFieldCount tells ViewDataBinding how many observable fields a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
