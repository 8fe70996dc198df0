/*
 * Binds a sport-record replay screen. Its views are a back button, action text, avatar, card image
 * and logo, replay, record and map-type controls, info and user panels, and text views for title,
 * unit, date, card title, calorie, nickname, duration and distance. A bindable ReplayRecordModel
 * sits alongside them. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores twenty-one of the twenty-three views it gets.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.xm.landavio.share.model.ReplayRecordModel;
import com.xm.landavio.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityReplaySportRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The three controls differ in type. replayButton is a LinearLayout, while recordButton and
   * mapTypeButton are plain Views, so only View methods apply to those two.
   */
  @NonNull
  public final LinearLayout replayButton;

  @NonNull
  public final View recordButton;

  @NonNull
  public final View mapTypeButton;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llRecordInfo;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * tvTitle, tvCalorie, tvDuration and tvDistance use CustomTextView, while the other text fields
   * are plain TextViews.
   */
  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CustomTextView tvCalorie;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvDistance;

  @Bindable
  protected ReplayRecordModel mModel;

  /**
   * The aMap map view and llRecordData are received but not stored, so this binding offers no
   * field for the map.
   */
  protected ActivityReplaySportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView aMap, ImageButton ibBack, TextView tvAction, ConstraintLayout clRoot,
      CircleImageView civAvatar, ImageView cardImage, ImageView ivLogo, LinearLayout replayButton,
      View recordButton, View mapTypeButton, LinearLayout llActions, LinearLayout llRecordInfo,
      LinearLayout llRecordData, LinearLayout cardLayout, LinearLayout llUserInfo,
      CustomTextView tvTitle, TextView tvUnit, TextView tvDate, TextView cardTitle,
      CustomTextView tvCalorie, TextView tvNickname, CustomTextView tvDuration,
      CustomTextView tvDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.tvAction = tvAction;
    this.clRoot = clRoot;
    this.civAvatar = civAvatar;
    this.cardImage = cardImage;
    this.ivLogo = ivLogo;
    this.replayButton = replayButton;
    this.recordButton = recordButton;
    this.mapTypeButton = mapTypeButton;
    this.llActions = llActions;
    this.llRecordInfo = llRecordInfo;
    this.cardLayout = cardLayout;
    this.llUserInfo = llUserInfo;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvDate = tvDate;
    this.cardTitle = cardTitle;
    this.tvCalorie = tvCalorie;
    this.tvNickname = tvNickname;
    this.tvDuration = tvDuration;
    this.tvDistance = tvDistance;
  }
}
