/*
 * Exposes the views of the fragment_day_rank layout and a bindable LeaderBoardModel. The fields
 * form parallel groups for the first, second and third positions (avatar, nickname text, value
 * text, layout), a "my" group (avatar, nickname, value, number), a state image, and a RecyclerView
 * inside a SmartRefreshLayout. The static inflate builds the view tree and returns the binding.
 * The constructor, which receives every view it is handed, stores only those that have fields.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.rank.model.LeaderBoardModel;
import com.xm.landavio.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentDayRankBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView firstAvatar;

  @NonNull
  public final CircleImageView secondAvatar;

  @NonNull
  public final CircleImageView thirdAvatar;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView myNicknameText;

  @NonNull
  public final TextView myValueText;

  @NonNull
  public final TextView myNumberText;

  @NonNull
  public final TextView firstNicknameText;

  @NonNull
  public final TextView secondNicknameText;

  @NonNull
  public final TextView thirdNicknameText;

  /**
   * The three value fields are CustomTextView while the nickname fields and myValueText are plain
   * TextView, so code that treats the "my" row like the first three rows can use only the TextView
   * API on it.
   */
  @NonNull
  public final CustomTextView firstValueText;

  @NonNull
  public final CustomTextView secondValueText;

  @NonNull
  public final CustomTextView thirdValueText;

  @Bindable
  protected LeaderBoardModel mModel;

  /**
   * constraintLayout11, constraintLayout12, imageView, relativeLayout4, scrollView2 and tvListUnit
   * are accepted but dropped, so they are reachable only through the root view's hierarchy. Every
   * other parameter is matched to its field by name, so swapping two of the same type in a call
   * (for example firstAvatar and secondAvatar) compiles and silently swaps the views.
   */
  protected FragmentDayRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ImageView imageView,
      CircleImageView firstAvatar, CircleImageView secondAvatar, CircleImageView thirdAvatar,
      CircleImageView myAvatar, ImageView stateImage, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, RelativeLayout relativeLayout4,
      RecyclerView recyclerView, ScrollView scrollView2, SmartRefreshLayout refreshLayout,
      TextView myNicknameText, TextView tvListUnit, TextView myValueText, TextView myNumberText,
      TextView firstNicknameText, TextView secondNicknameText, TextView thirdNicknameText,
      CustomTextView firstValueText, CustomTextView secondValueText, CustomTextView thirdValueText) {
    // The superclass keeps the binding component and root view, and uses _localFieldCount to size
    // its tracking of observable fields that trigger rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.thirdAvatar = thirdAvatar;
    this.myAvatar = myAvatar;
    this.stateImage = stateImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.myNicknameText = myNicknameText;
    this.myValueText = myValueText;
    this.myNumberText = myNumberText;
    this.firstNicknameText = firstNicknameText;
    this.secondNicknameText = secondNicknameText;
    this.thirdNicknameText = thirdNicknameText;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
  }

  @NonNull
  public static FragmentDayRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, with no parent and no attaching, so the caller adds
    // getRoot() to a container itself and parent-dependent layout params in the XML root are not
    // applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_day_rank, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
