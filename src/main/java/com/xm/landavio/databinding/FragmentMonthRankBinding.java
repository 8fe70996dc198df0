/*
 * Gives typed access to the views of the fragment_month_rank layout. These are the avatars, name
 * labels and value labels of the first three places, the viewer's own rank row, a loading image, a
 * pull-to-refresh container and the list under it. The single static inflate method creates the
 * layout with no parent and returns its binding through the default data-binding component. The
 * viewModel field holds a LeaderBoardModel from the rank.model package, and this class declares no
 * accessor for it.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.xm.landavio.rank.model.LeaderBoardModel;

public abstract class FragmentMonthRankBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView firstRankAvatar;

  @NonNull
  public final CircleImageView secondRankAvatar;

  @NonNull
  public final CircleImageView thirdRankAvatar;

  @NonNull
  public final CircleImageView myRankAvatar;

  @NonNull
  public final ImageView loadingIndicator;

  @NonNull
  public final LinearLayout myRankLayout;

  @NonNull
  public final LinearLayout myRankBadgeLayout;

  @NonNull
  public final LinearLayout myRankInfoLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView myNameLabel;

  @NonNull
  public final TextView myRankValueLabel;

  @NonNull
  public final TextView myRankLabel;

  @NonNull
  public final TextView firstRankNameLabel;

  @NonNull
  public final TextView secondRankNameLabel;

  @NonNull
  public final TextView thirdRankNameLabel;

  @NonNull
  public final CustomTextView firstRankValueLabel;

  @NonNull
  public final CustomTextView secondRankValueLabel;

  @NonNull
  public final CustomTextView thirdRankValueLabel;

  @Bindable
  protected LeaderBoardModel viewModel;

  /**
   * Arguments are positional, and seven share TextView while four in a row share CircleImageView.
   * Swapping, say, secondRankNameLabel and thirdRankNameLabel still compiles but binds each field
   * to the other label, so callers must follow this exact order.
   */
  protected FragmentMonthRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ImageView imageView,
      CircleImageView firstRankAvatar, CircleImageView secondRankAvatar,
      CircleImageView thirdRankAvatar, CircleImageView myRankAvatar, ImageView loadingIndicator,
      LinearLayout myRankLayout, LinearLayout myRankBadgeLayout, LinearLayout myRankInfoLayout,
      RelativeLayout relativeLayout4, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView myNameLabel, TextView tvListUnit, TextView myRankValueLabel, TextView myRankLabel,
      TextView firstRankNameLabel, TextView secondRankNameLabel, TextView thirdRankNameLabel,
      CustomTextView firstRankValueLabel, CustomTextView secondRankValueLabel,
      CustomTextView thirdRankValueLabel) {
    // The parent constructor has to run first. It keeps the component and root, and
    // _localFieldCount sizes its table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRankAvatar = firstRankAvatar;
    this.secondRankAvatar = secondRankAvatar;
    this.thirdRankAvatar = thirdRankAvatar;
    this.myRankAvatar = myRankAvatar;
    this.loadingIndicator = loadingIndicator;
    this.myRankLayout = myRankLayout;
    this.myRankBadgeLayout = myRankBadgeLayout;
    this.myRankInfoLayout = myRankInfoLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.myNameLabel = myNameLabel;
    this.myRankValueLabel = myRankValueLabel;
    this.myRankLabel = myRankLabel;
    this.firstRankNameLabel = firstRankNameLabel;
    this.secondRankNameLabel = secondRankNameLabel;
    this.thirdRankNameLabel = thirdRankNameLabel;
    this.firstRankValueLabel = firstRankValueLabel;
    this.secondRankValueLabel = secondRankValueLabel;
    this.thirdRankValueLabel = thirdRankValueLabel;
  }

  @NonNull
  public static FragmentMonthRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns a detached root whose own layout_*
    // attributes take effect only once a container adds it. The binding type is inferred from the
    // return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_month_rank, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
