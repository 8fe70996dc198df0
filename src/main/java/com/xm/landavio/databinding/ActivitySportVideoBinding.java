/*
 * Holds direct references to the views of a sport video screen: a video player surface, speed
 * dashboard, control sheet and panel, device list, graph views, start and session controls, a
 * progress bar and countdown and header texts. The protected constructor receives each view
 * already resolved. It hands the binding component, root view and local field count to
 * ViewDataBinding and stores every other argument in a final field, so the references stay fixed
 * for the binding's lifetime. The one bindable variable, mVideoModel, holds a SportVideoModel for
 * layout expressions to read.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pili.pldroid.player.widget.PLVideoView;
import com.xm.landavio.course.model.SportVideoModel;
import com.xm.landavio.course.widget.FitDeviceListView;
import com.xm.landavio.course.widget.FitGraphDataView;
import com.xm.landavio.course.widget.FitStartButtonsView;
import com.xm.landavio.course.widget.FitVideoControlView;
import com.xm.landavio.course.widget.FitVideoDataView;
import com.xm.landavio.sport.device.view.FitArcProgressView;
import com.xm.landavio.sport.device.view.FitControlValueLandView;

public abstract class ActivitySportVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout vStartView;

  @NonNull
  public final FitArcProgressView vSpeedDashboard;

  @NonNull
  public final FitControlValueLandView vControlSheet;

  @NonNull
  public final FitVideoDataView vvVideoGraph;

  @NonNull
  public final FitDeviceListView deviceListView;

  @NonNull
  public final FitGraphDataView vGraphGrid;

  @NonNull
  public final FitStartButtonsView clConnect;

  @NonNull
  public final FitVideoControlView vControlPanel;

  @NonNull
  public final ImageView vControlTop;

  @NonNull
  public final LinearLayout llVisibilityLayout;

  @NonNull
  public final LinearLayout tvSessionStop;

  @NonNull
  public final LinearLayout tvSessionPlay;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar wpTrainProgress;

  /**
   * Player widget from the video library, kept under its own type so screen code can call its
   * playback methods without casting.
   */
  @NonNull
  public final PLVideoView vvPlanVideo;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHeardText;

  @Bindable
  protected SportVideoModel mVideoModel;

  /**
   * All eighteen view arguments are assigned one to one to the fields of the same name;
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
   * watches.
   */
  protected ActivitySportVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ConstraintLayout vStartView, FitArcProgressView vSpeedDashboard,
      FitControlValueLandView vControlSheet, FitVideoDataView vvVideoGraph,
      FitDeviceListView deviceListView, FitGraphDataView vGraphGrid, FitStartButtonsView clConnect,
      FitVideoControlView vControlPanel, ImageView vControlTop, LinearLayout llVisibilityLayout,
      LinearLayout tvSessionStop, LinearLayout tvSessionPlay, LinearLayout rootView,
      ProgressBar wpTrainProgress, PLVideoView vvPlanVideo, TextView tvCountDown,
      TextView tvHeardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.vStartView = vStartView;
    this.vSpeedDashboard = vSpeedDashboard;
    this.vControlSheet = vControlSheet;
    this.vvVideoGraph = vvVideoGraph;
    this.deviceListView = deviceListView;
    this.vGraphGrid = vGraphGrid;
    this.clConnect = clConnect;
    this.vControlPanel = vControlPanel;
    this.vControlTop = vControlTop;
    this.llVisibilityLayout = llVisibilityLayout;
    this.tvSessionStop = tvSessionStop;
    this.tvSessionPlay = tvSessionPlay;
    this.rootView = rootView;
    this.wpTrainProgress = wpTrainProgress;
    this.vvPlanVideo = vvPlanVideo;
    this.tvCountDown = tvCountDown;
    this.tvHeardText = tvHeardText;
  }
}
