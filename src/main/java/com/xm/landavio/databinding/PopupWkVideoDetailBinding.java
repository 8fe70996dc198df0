/*
 * Holds typed references to the views of the popup_wk_video_detail layout: a video player, two
 * image views, two recycler lists, four text labels and an optional view named lineView. The
 * static inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated. Both return a concrete subclass instance whose
 * constructor fills these fields in a fixed argument order. The class declares no bindable
 * variables, so callers work with the view fields directly once they have the binding.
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

import xyz.doikki.videoplayer.player.VideoView;

public abstract class PopupWkVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final VideoView detailPlayer;

  @NonNull
  public final ImageView ivVideoMuscle;

  @NonNull
  public final ImageView ivWkVideoClose;

  /**
   * Nullable because PopupWkVideoDetailBindingLandImpl passes null here, since its id table has no
   * lineView entry; check for null before using it.
   */
  @Nullable
  public final View lineView;

  @NonNull
  public final RecyclerView rvVideoBreath;

  @NonNull
  public final RecyclerView rvVideoPoints;

  @NonNull
  public final TextView tvActionBreath;

  @NonNull
  public final TextView tvActionMainPoints;

  @NonNull
  public final TextView tvActionMuscle;

  @NonNull
  public final TextView tvActionVideoTitle;

  /**
   * The argument order must match the casts in each subclass constructor. Swapping two arguments
   * of the same type, such as the two ImageViews or the four TextViews, still compiles but wires
   * the wrong view to a field.
   */
  protected PopupWkVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView detailPlayer, ImageView ivVideoMuscle, ImageView ivWkVideoClose, View lineView,
      RecyclerView rvVideoBreath, RecyclerView rvVideoPoints, TextView tvActionBreath,
      TextView tvActionMainPoints, TextView tvActionMuscle, TextView tvActionVideoTitle) {
    // _localFieldCount is the number of observable local fields to track, and both subclasses pass
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailPlayer = detailPlayer;
    this.ivVideoMuscle = ivVideoMuscle;
    this.ivWkVideoClose = ivWkVideoClose;
    this.lineView = lineView;
    this.rvVideoBreath = rvVideoBreath;
    this.rvVideoPoints = rvVideoPoints;
    this.tvActionBreath = tvActionBreath;
    this.tvActionMainPoints = tvActionMainPoints;
    this.tvActionMuscle = tvActionMuscle;
    this.tvActionVideoTitle = tvActionVideoTitle;
  }

  @NonNull
  public static PopupWkVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWkVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PopupWkVideoDetailBinding>inflateInternal(inflater, R.layout.popup_wk_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWkVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWkVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<PopupWkVideoDetailBinding>inflateInternal(inflater, R.layout.popup_wk_video_detail, null, false, component);
  }

  public static PopupWkVideoDetailBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind, passing the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWkVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding the runtime returns for this layout id and the given view.
    return (PopupWkVideoDetailBinding)bind(component, view, R.layout.popup_wk_video_detail);
  }
}
