/*
 * Holds typed references to the views of the leaderboard layout, together with the bindable
 * LeaderBoardModel the screen shows. The static inflate overloads and bind all go through
 * ViewDataBinding with R.layout.activity_leaderboard and the default binding component, and return
 * the concrete subclass that the data binding runtime creates for that layout. Callers read the
 * public view fields directly and hand data over through setModel, which the subclass implements.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import landavio.xm.landavio.model.LeaderBoardModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.angmarch.views.NiceSpinner;

public abstract class ActivityLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView headImgGold1;

  @NonNull
  public final CircleImageView headImgGold2;

  @NonNull
  public final CircleImageView headImgGold3;

  @NonNull
  public final CircleImageView headImgMy;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llHeader1;

  @NonNull
  public final LinearLayout llHeader2;

  @NonNull
  public final LinearLayout llHeader3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final NiceSpinner spinnerDevice;

  @NonNull
  public final MagicIndicator tabTop;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvListUnit;

  @NonNull
  public final TextView tvRespond;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvStep5;

  @NonNull
  public final TextView tvStep6;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected LeaderBoardModel mModel;

  /**
   * The concrete subclass calls this with views already found in the inflated tree.
   * _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it.
   * Each argument is stored unchanged in the field of the same name.
   */
  protected ActivityLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CircleImageView headImgGold1, CircleImageView headImgGold2,
      CircleImageView headImgGold3, CircleImageView headImgMy, ImageView imgIcon, LinearLayout llHeader1,
      LinearLayout llHeader2, LinearLayout llHeader3, RecyclerView recyclerView,
      SmartRefreshLayout smartRefresh, NiceSpinner spinnerDevice, MagicIndicator tabTop, TextView tvRank,
      TextView tvListUnit, TextView tvRespond, TextView tvStep, TextView tvStep1, TextView tvStep2,
      TextView tvStep3, TextView tvStep4, TextView tvStep5, TextView tvStep6, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.headImgGold1 = headImgGold1;
    this.headImgGold2 = headImgGold2;
    this.headImgGold3 = headImgGold3;
    this.headImgMy = headImgMy;
    this.imgIcon = imgIcon;
    this.llHeader1 = llHeader1;
    this.llHeader2 = llHeader2;
    this.llHeader3 = llHeader3;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.spinnerDevice = spinnerDevice;
    this.tabTop = tabTop;
    this.tvRank = tvRank;
    this.tvListUnit = tvListUnit;
    this.tvRespond = tvRespond;
    this.tvStep = tvStep;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.tvStep6 = tvStep6;
    this.viewPager = viewPager;
  }

  /**
   * Accepts null. How the value reaches the views is decided by the concrete binding.
   */
  public abstract void setModel(@Nullable LeaderBoardModel model);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public LeaderBoardModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLeaderboardBinding>inflateInternal(inflater, R.layout.activity_leaderboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLeaderboardBinding>inflateInternal(inflater, R.layout.activity_leaderboard, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the runtime pick the binding class for the view. The cast relies on the
   * view having been inflated from activity_leaderboard.
   */
  public static ActivityLeaderboardBinding bind(@NonNull View view) {
    return (ActivityLeaderboardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_leaderboard);
  }
}
