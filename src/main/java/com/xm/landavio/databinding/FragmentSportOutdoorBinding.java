/*
 * Holds direct references to the views of the outdoor-sport fragment layout, including its map
 * view. It builds them either by inflating that layout or by binding a root that is already
 * inflated. inflate always inflates detached and then attaches by hand if asked, and bind looks up
 * each required view by id in turn, failing on the first one that is absent. The root must be a
 * ConstraintLayout, since bind casts it without a check.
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

import com.amap.api.maps.MapView;
import com.landavio.R;

public final class FragmentSportOutdoorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWearDevice;

  @NonNull
  public final LinearLayout layout11;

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
   * bind passes the same ConstraintLayout object as both rootView and rootLayout.
   */
  public FragmentSportOutdoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWearDevice, @NonNull LinearLayout layout11,
      @NonNull LinearLayout llStart, @NonNull LinearLayout llWearDeviceScan,
      @NonNull ConstraintLayout rootLayout, @NonNull MapView mapSport,
      @NonNull LinearLayout point1, @NonNull LinearLayout point2, @NonNull LinearLayout point3) {
    this.rootView = rootView;
    this.ivWearDevice = ivWearDevice;
    this.layout11 = layout11;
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
  public static FragmentSportOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so layout params are resolved from parent while the view
    // stays detached. It is added only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sport_outdoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportOutdoorBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means all eight lookups succeeded.
    missingId: {
      id = R.id.iv_wear_device;
      ImageView ivWearDevice = rootView.findViewById(id);
      if (ivWearDevice == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout layout11 = rootView.findViewById(id);
      if (layout11 == null) {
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

      // The root itself serves as the root layout and needs no lookup. A root of another type
      // throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      return new FragmentSportOutdoorBinding(rootLayout, ivWearDevice, layout11, llStart,
          llWearDeviceScan, rootLayout, mapSport, point1, point2, point3);
    }
    // Converts the numeric id into its resource name for the message. For example, a missing map
    // view produces a message ending in id/map_sport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
