/*
 * Connects the views of the indoor sport data layout to fields of IndoorSportDataFragment and
 * routes their clicks to it, then undoes both on request. The constructor looks up each view in
 * the source view by resource id and stores it in the fragment. For the ten clickable views it
 * also keeps a reference here and installs a listener built from this binding and the fragment.
 * unbind() may follow the constructor once: it clears the fragment's view fields, then removes
 * every listener through the references kept here.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import common.app.core.ui.sport.indoor.BicyclerClickListener;
import common.app.core.ui.sport.indoor.ContinueClickListener;
import common.app.core.ui.sport.indoor.DetailDataClickListener;
import common.app.core.ui.sport.indoor.HeartRateClickListener;
import common.app.core.ui.sport.indoor.OverClickListener;
import common.app.core.ui.sport.indoor.OverviewCloseClickListener;
import common.app.core.ui.sport.indoor.OverviewItem1ClickListener;
import common.app.core.ui.sport.indoor.OverviewItem2ClickListener;
import common.app.core.ui.sport.indoor.StopClickListener;
import common.app.core.ui.sport.indoor.TreadmillClickListener;

import com.xm.landavio.widget.WaveView;

/**
 * Holds the fragment only between construction and unbind(); a null target means the bindings are
 * already released.
 */
public class IndoorSportDataFragment_ViewBinding implements Unbinder {
  public IndoorSportDataFragment target;

  /**
   * Each *View field keeps the raw view whose click listener was set, so unbind() can remove that
   * listener later; llStopView has no matching field in the fragment.
   */
  public View clHeartRateView;

  public View llTreadmillSportDataView;

  public View llBicyclerSportDataView;

  public View llContinueView;

  public View llOverView;

  public View ivOverviewCloseView;

  public View llOverviewItem1View;

  public View llOverviewItem2View;

  public View llDetailSportDataView;

  public View llStopView;

  /**
   * Must run on the UI thread with source already inflated. A required id missing from source
   * makes the lookup throw, with a message quoting the field text passed with it, so a layout that
   * drops one of these ids breaks construction.
   */
  @UiThread
  public IndoorSportDataFragment_ViewBinding(final IndoorSportDataFragment target, View source) {
    this.target = target;

    View view;
    target.wvHeartRate = Utils.findRequiredViewAsType(source, R.id.wv_heart_rate, "field 'wvHeartRate'", WaveView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    // Clickable views take two steps: findRequiredView returns a plain View that can carry the
    // listener, and castView then checks it against the fragment field's type. A cl_heart_rate of
    // another widget class fails here.
    view = Utils.findRequiredView(source, R.id.cl_heart_rate, "field 'clHeartRate' and method 'onViewClicked'");
    target.clHeartRate = Utils.castView(view, R.id.cl_heart_rate, "field 'clHeartRate'", ConstraintLayout.class);
    clHeartRateView = view;
    // The listener receives both this binding and the fragment; each clickable view below follows
    // this pattern with its own listener class.
    view.setOnClickListener(new HeartRateClickListener(this, target));
    target.tvIndoorSportLabel = Utils.findRequiredViewAsType(source, R.id.tv_Indoor_sport_label, "field 'tvIndoorSportLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_treadmill_sport_data, "field 'llTreadmillSportData' and method 'onViewClicked'");
    target.llTreadmillSportData = Utils.castView(view, R.id.ll_treadmill_sport_data, "field 'llTreadmillSportData'", LinearLayout.class);
    llTreadmillSportDataView = view;
    view.setOnClickListener(new TreadmillClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_bicycler_sport_data, "field 'llBicyclerSportData' and method 'onViewClicked'");
    target.llBicyclerSportData = Utils.castView(view, R.id.ll_bicycler_sport_data, "field 'llBicyclerSportData'", LinearLayout.class);
    llBicyclerSportDataView = view;
    view.setOnClickListener(new BicyclerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_continue, "field 'llContinue' and method 'onViewClicked'");
    target.llContinue = Utils.castView(view, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    llContinueView = view;
    view.setOnClickListener(new ContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    llOverView = view;
    view.setOnClickListener(new OverClickListener(this, target));
    target.llSportView = Utils.findRequiredViewAsType(source, R.id.ll_sport_view, "field 'llSportView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_overview_close, "field 'ivOverviewClose' and method 'onViewClicked'");
    target.ivOverviewClose = Utils.castView(view, R.id.iv_overview_close, "field 'ivOverviewClose'", ImageView.class);
    ivOverviewCloseView = view;
    view.setOnClickListener(new OverviewCloseClickListener(this, target));
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.tvOverviewCount = Utils.findRequiredViewAsType(source, R.id.tv_overview_count, "field 'tvOverviewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_overview_item1, "field 'llOverviewItem1' and method 'onViewClicked'");
    target.llOverviewItem1 = Utils.castView(view, R.id.ll_overview_item1, "field 'llOverviewItem1'", LinearLayout.class);
    llOverviewItem1View = view;
    view.setOnClickListener(new OverviewItem1ClickListener(this, target));
    target.tvOverviewWatt = Utils.findRequiredViewAsType(source, R.id.tv_overview_watt, "field 'tvOverviewWatt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_overview_item2, "field 'llOverviewItem2' and method 'onViewClicked'");
    target.llOverviewItem2 = Utils.castView(view, R.id.ll_overview_item2, "field 'llOverviewItem2'", LinearLayout.class);
    llOverviewItem2View = view;
    view.setOnClickListener(new OverviewItem2ClickListener(this, target));
    target.linearLayout22 = Utils.findRequiredViewAsType(source, R.id.linearLayout22, "field 'linearLayout22'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_sport_data, "field 'llDetailSportData' and method 'onViewClicked'");
    target.llDetailSportData = Utils.castView(view, R.id.ll_detail_sport_data, "field 'llDetailSportData'", ConstraintLayout.class);
    llDetailSportDataView = view;
    view.setOnClickListener(new DetailDataClickListener(this, target));
    target.svOverview = Utils.findRequiredViewAsType(source, R.id.sv_overview, "field 'svOverview'", ScrollView.class);
    // ll_stop is bound only for its click: no fragment field receives it, so unbind() has nothing
    // to null for it in the target.
    view = Utils.findRequiredView(source, R.id.ll_stop, "method 'onViewClicked'");
    llStopView = view;
    view.setOnClickListener(new StopClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSportDataFragment target = this.target;
    // A second unbind() call throws here instead of working on references that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects every later call.
    this.target = null;

    // The nineteen fields nulled here are exactly those assigned in the constructor, so the
    // fragment keeps no view references after unbinding.
    target.wvHeartRate = null;
    target.ivHeart = null;
    target.tvHeartRate = null;
    target.clHeartRate = null;
    target.tvIndoorSportLabel = null;
    target.llTreadmillSportData = null;
    target.llBicyclerSportData = null;
    target.llContinue = null;
    target.llOver = null;
    target.llSportView = null;
    target.ivOverviewClose = null;
    target.textView11 = null;
    target.tvOverviewCount = null;
    target.llOverviewItem1 = null;
    target.tvOverviewWatt = null;
    target.llOverviewItem2 = null;
    target.linearLayout22 = null;
    target.llDetailSportData = null;
    target.svOverview = null;

    // Each listener is detached before its reference is dropped; the listeners hold this binding
    // and the fragment, so leaving them on the views would keep both reachable from the view tree.
    clHeartRateView.setOnClickListener(null);
    clHeartRateView = null;
    llTreadmillSportDataView.setOnClickListener(null);
    llTreadmillSportDataView = null;
    llBicyclerSportDataView.setOnClickListener(null);
    llBicyclerSportDataView = null;
    llContinueView.setOnClickListener(null);
    llContinueView = null;
    llOverView.setOnClickListener(null);
    llOverView = null;
    ivOverviewCloseView.setOnClickListener(null);
    ivOverviewCloseView = null;
    llOverviewItem1View.setOnClickListener(null);
    llOverviewItem1View = null;
    llOverviewItem2View.setOnClickListener(null);
    llOverviewItem2View = null;
    llDetailSportDataView.setOnClickListener(null);
    llDetailSportDataView = null;
    llStopView.setOnClickListener(null);
    llStopView = null;
  }
}
