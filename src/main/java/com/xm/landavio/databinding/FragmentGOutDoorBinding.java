/*
 * Holds typed references to the views of the outdoor sport layout. inflate builds the view tree
 * without attaching it, adds it to the parent only when asked, and passes it to bind. bind looks
 * up each required child by id and builds the binding, or throws with the resource name of the
 * first id it cannot find. The root is cast to ConstraintLayout and is used both as rootView and
 * as the outDoorLayout argument. linearLayout11 must exist for bind to succeed, even though no
 * field keeps it.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavio.R;
import com.google.android.gms.maps.MapView;

public final class FragmentGOutDoorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWearDevice;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llWearDeviceScan;

  @NonNull
  public final MapView mapSport;

  @NonNull
  public final LinearLayout point1;

  @NonNull
  public final LinearLayout point2;

  @NonNull
  public final LinearLayout point3;

  /**
   * Only the root and the seven views the fragment uses are stored; linearLayout11 and
   * outDoorLayout are accepted but not kept.
   */
  public FragmentGOutDoorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWearDevice,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout llStart,
      @NonNull LinearLayout llWearDeviceScan, @NonNull ConstraintLayout outDoorLayout,
      @NonNull MapView mapSport, @NonNull LinearLayout point1, @NonNull LinearLayout point2,
      @NonNull LinearLayout point3) {
    this.rootView = rootView;
    this.ivWearDevice = ivWearDevice;
    this.llStart = llStart;
    this.llWearDeviceScan = llWearDeviceScan;
    this.mapSport = mapSport;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGOutDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without adding the view, so
    // attaching is done once, explicitly, below.
    View root = inflater.inflate(R.layout.fragment_g_out_door, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGOutDoorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early keeps the id of the first view that was not found.
    missingId: {
      id = R.id.iv_wear_device;
      ImageView ivWearDevice = rootView.findViewById(id);
      if (ivWearDevice == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.ll_wear_device_scan;
      LinearLayout llWearDeviceScan = rootView.findViewById(id);
      if (llWearDeviceScan == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the layout itself, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout outDoorLayout = (ConstraintLayout) rootView;

      id = R.id.map_sport;
      MapView mapSport = rootView.findViewById(id);
      if (mapSport == null) {
        break missingId;
      }

      id = R.id.point_1;
      LinearLayout point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      LinearLayout point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      LinearLayout point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      return new FragmentGOutDoorBinding(outDoorLayout, ivWearDevice, linearLayout11, llStart,
          llWearDeviceScan, outDoorLayout, mapSport, point1, point2, point3);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing point_2
    // is reported by its name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
