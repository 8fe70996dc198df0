/*
 * Gives typed access to the views of the fragment_week_rank layout: the first three places'
 * images, nickname and value views and panels, the viewer's own image, nickname, value and number
 * views, a refresh container and the list beneath. The single static inflate method creates the
 * layout without a parent through the default data-binding component and returns its binding. The
 * leaderBoardModel field holds a rank.model LeaderBoardModel, and this class declares no getter or
 * setter for it.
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

public abstract class FragmentWeekRankBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView rankImageFirst;

  @NonNull
  public final CircleImageView rankImageSecond;

  @NonNull
  public final CircleImageView rankImageThird;

  @NonNull
  public final CircleImageView myRankImage;

  @NonNull
  public final ImageView myRankPanel;

  @NonNull
  public final LinearLayout firstRankPanel;

  @NonNull
  public final LinearLayout secondRankPanel;

  @NonNull
  public final LinearLayout thirdRankPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView myNicknameView;

  @NonNull
  public final TextView myValueView;

  @NonNull
  public final TextView myNumberView;

  @NonNull
  public final TextView firstNicknameView;

  @NonNull
  public final TextView secondNicknameView;

  @NonNull
  public final TextView thirdNicknameView;

  @NonNull
  public final CustomTextView firstValueView;

  @NonNull
  public final CustomTextView secondValueView;

  @NonNull
  public final CustomTextView thirdValueView;

  /**
   * Nothing in this class writes leaderBoardModel, so its value depends entirely on subclasses.
   */
  @Bindable
  protected LeaderBoardModel leaderBoardModel;

  /**
   * Arguments are positional, and seven TextViews and four CircleImageViews share types. Swapping
   * firstNicknameView and secondNicknameView, for example, compiles but binds each field to the
   * other view, so callers must keep this order.
   */
  protected FragmentWeekRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ImageView imageView,
      CircleImageView rankImageFirst, CircleImageView rankImageSecond,
      CircleImageView rankImageThird, CircleImageView myRankImage, ImageView myRankPanel,
      LinearLayout firstRankPanel, LinearLayout secondRankPanel, LinearLayout thirdRankPanel,
      RelativeLayout relativeLayout4, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView myNicknameView, TextView tvListUnit, TextView myValueView, TextView myNumberView,
      TextView firstNicknameView, TextView secondNicknameView, TextView thirdNicknameView,
      CustomTextView firstValueView, CustomTextView secondValueView, CustomTextView thirdValueView) {
    // Construction starts with the parent, which stores the component and root and sizes its
    // observed-object table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.rankImageFirst = rankImageFirst;
    this.rankImageSecond = rankImageSecond;
    this.rankImageThird = rankImageThird;
    this.myRankImage = myRankImage;
    this.myRankPanel = myRankPanel;
    this.firstRankPanel = firstRankPanel;
    this.secondRankPanel = secondRankPanel;
    this.thirdRankPanel = thirdRankPanel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.myNicknameView = myNicknameView;
    this.myValueView = myValueView;
    this.myNumberView = myNumberView;
    this.firstNicknameView = firstNicknameView;
    this.secondNicknameView = secondNicknameView;
    this.thirdNicknameView = thirdNicknameView;
    this.firstValueView = firstValueView;
    this.secondValueView = secondValueView;
    this.thirdValueView = thirdValueView;
  }

  @NonNull
  public static FragmentWeekRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is detached. Its layout_*
    // attributes apply only after a container adds it, and the type argument is inferred from the
    // return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_week_rank, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
