/*
 * Abstract binding for a layout with a root ConstraintLayout, a back button, five item rows
 * (avatar, birthday, gender, location, nickname), a RoundImageView avatar and four value text
 * views, plus a bindable MineInformationModel. The concrete subclass supplies the views through
 * the protected constructor, which stores twelve of them as public final fields for callers to
 * fill and attach listeners to.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;

import com.xm.landavio.widget.RoundImageView;
import com.xm.landavio.mine.model.MineInformationModel;

public abstract class ActivityMineInformationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout avatarItem;

  @NonNull
  public final LinearLayout birthdayItem;

  @NonNull
  public final LinearLayout genderItem;

  @NonNull
  public final LinearLayout locationItem;

  @NonNull
  public final LinearLayout nicknameItem;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNickname;

  @Bindable
  protected MineInformationModel model;

  /**
   * Takes seventeen views and stores the twelve that have matching fields. Argument order must
   * match what the concrete subclass passes.
   */
  protected ActivityMineInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivBackRight, LinearLayout llCourseRecord,
      LinearLayout backButton, LinearLayout avatarItem, LinearLayout birthdayItem,
      LinearLayout genderItem, LinearLayout locationItem, LinearLayout nicknameItem,
      RoundImageView ivAvatar, RelativeLayout topBack, TextView tvBackRight, TextView tvBirthday,
      TextView tvCourseTitle, TextView genderText, TextView tvAddress, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.avatarItem = avatarItem;
    this.birthdayItem = birthdayItem;
    this.genderItem = genderItem;
    this.locationItem = locationItem;
    this.nicknameItem = nicknameItem;
    this.ivAvatar = ivAvatar;
    this.tvBirthday = tvBirthday;
    this.genderText = genderText;
    this.tvAddress = tvAddress;
    this.tvNickname = tvNickname;
  }
}
