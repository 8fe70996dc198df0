/*
 * Binds a VideoCourseActivity's video, title, device-status, sport-figure and control views by id
 * from a source view, and routes clicks on eleven of them to one onViewClicked(View) on the
 * activity. The constructor finds and casts each view in a fixed order, writes it into the
 * activity, and for clickable views also stores the view in a field here and attaches a debouncing
 * listener. unbind() then nulls every activity field and detaches and forgets those eleven
 * listeners. Build it on the UI thread once per inflated layout; unbind succeeds only once and
 * throws after that.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class VideoCourseActivity_ViewBinding implements Unbinder {
  public VideoCourseActivity target;

  /**
   * These eleven fields each hold a view that got a click listener and exist only so unbind can
   * detach it; views bound without a listener live on the activity alone.
   */
  public View goBackView;

  public View scanDeviceView;

  public View sportDataView;

  public View startView;

  public View heartView;

  public View speedView;

  public View slopeView;

  public View stopView;

  public View resistanceView;

  public View replayView;

  public View overView;

  @UiThread
  public VideoCourseActivity_ViewBinding(final VideoCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws IllegalStateException if the
    // id is missing from source or the view is not a VideoView.
    target.videoCourse = Utils.findRequiredViewAsType(source, R.id.video_course, "field 'videoCourse'", VideoView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    // Clickable views are fetched as a plain View first so one reference can be cast into the
    // activity field and also kept in goBackView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // reaching the activity after unbind nulls this.target; that is why unbind also removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivConnectStatus = Utils.findRequiredViewAsType(source, R.id.iv_connect_status, "field 'ivConnectStatus'", ImageView.class);
    target.tvDeviceConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_status, "field 'tvDeviceConnectStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_scan_device, "field 'llVideoScanDevice' and method 'onViewClicked'");
    target.llVideoScanDevice = Utils.castView(view, R.id.ll_video_scan_device, "field 'llVideoScanDevice'", LinearLayout.class);
    scanDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three fields carry IndoorSport names while their ids use the video_sport prefix; only
    // the ids have to match the inflated layout, the field names must match the activity.
    target.tvIndoorSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_video_sport_distance, "field 'tvIndoorSportDistance'", TextView.class);
    target.tvIndoorSportTime = Utils.findRequiredViewAsType(source, R.id.tv_video_sport_time, "field 'tvIndoorSportTime'", TextView.class);
    target.tvIndoorSportCalories = Utils.findRequiredViewAsType(source, R.id.tv_video_sport_calories, "field 'tvIndoorSportCalories'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_sport_data, "field 'llVideoSportData' and method 'onViewClicked'");
    target.llVideoSportData = Utils.castView(view, R.id.ll_video_sport_data, "field 'llVideoSportData'", LinearLayout.class);
    sportDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every clickable view here, from back through over, sends its click to the same
    // onViewClicked(View), so that method must branch on the view's id, and a new clickable id
    // needs its own branch there.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heart, "field 'llHeart' and method 'onViewClicked'");
    target.llHeart = Utils.castView(view, R.id.ll_heart, "field 'llHeart'", LinearLayout.class);
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndoorSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_video_sport_speed, "field 'tvIndoorSportSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_speed, "field 'llSpeed' and method 'onViewClicked'");
    target.llSpeed = Utils.castView(view, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVideoSportSlope = Utils.findRequiredViewAsType(source, R.id.tv_video_sport_slope, "field 'tvVideoSportSlope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_slope, "field 'llSlope' and method 'onViewClicked'");
    target.llSlope = Utils.castView(view, R.id.ll_slope, "field 'llSlope'", LinearLayout.class);
    slopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llConnectStatus = Utils.findRequiredViewAsType(source, R.id.ll_connect_status, "field 'llConnectStatus'", LinearLayout.class);
    // castView and findRequiredViewAsType throw IllegalStateException naming the field when the
    // view in the layout has another class, for example a LinearLayout found where a
    // RelativeLayout is expected.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_stop, "field 'llStop' and method 'onViewClicked'");
    target.llStop = Utils.castView(view, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.tvVideoSportResistance = Utils.findRequiredViewAsType(source, R.id.tv_video_sport_resistance, "field 'tvVideoSportResistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_resistance, "field 'llResistance' and method 'onViewClicked'");
    target.llResistance = Utils.castView(view, R.id.ll_resistance, "field 'llResistance'", LinearLayout.class);
    resistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replay, "field 'llReplay' and method 'onViewClicked'");
    target.llReplay = Utils.castView(view, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Steps have no dependencies on each other; if any lookup throws, fields already assigned stay
    // set on the activity and no binding object is returned to unbind them.
    target.llVideoControl = Utils.findRequiredViewAsType(source, R.id.ll_video_control, "field 'llVideoControl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseActivity target = this.target;
    // The first unbind nulls this.target, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 27 activity fields releases the views with the layout; any later use of them by
    // the activity sees null.
    target.videoCourse = null;
    target.tvVideoTitle = null;
    target.llGoBack = null;
    target.ivConnectStatus = null;
    target.tvDeviceConnectStatus = null;
    target.llVideoScanDevice = null;
    target.tvIndoorSportDistance = null;
    target.tvIndoorSportTime = null;
    target.tvIndoorSportCalories = null;
    target.llVideoSportData = null;
    target.llStart = null;
    target.llHeart = null;
    target.tvIndoorSportSpeed = null;
    target.llSpeed = null;
    target.tvVideoSportSlope = null;
    target.llSlope = null;
    target.llConnectStatus = null;
    target.relativeLayout = null;
    target.ivPlay = null;
    target.tvStart = null;
    target.llStop = null;
    target.clParent = null;
    target.tvVideoSportResistance = null;
    target.llResistance = null;
    target.llReplay = null;
    target.llOver = null;
    target.llVideoControl = null;

    // Each of these fields is non-null at this point because the constructor either set all eleven
    // or threw before returning.
    goBackView.setOnClickListener(null);
    goBackView = null;
    scanDeviceView.setOnClickListener(null);
    scanDeviceView = null;
    sportDataView.setOnClickListener(null);
    sportDataView = null;
    startView.setOnClickListener(null);
    startView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    slopeView.setOnClickListener(null);
    slopeView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    resistanceView.setOnClickListener(null);
    resistanceView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    overView.setOnClickListener(null);
    overView = null;
  }
}
