/*
 * init stores the activity and the animated container, then calls loadDetail. loadDetail empties
 * all lists, binds new adapters and requests the route by mid. On success it stores route_params,
 * posts the detail LiveData, builds both stepped charts through drawCharts, fillCharts and
 * styleChart, and appends ranks and crossings. The expanded flag plays a show or hide animation on
 * container, which init must set first.
 */
package com.xm.landavio.sport.mapmode.model;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import app.util2.AnimationUtils;
import app.util2.MathUtils;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.prefs.RequestParams;

import com.kongzue.dialog.v3.BottomMenu;
import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.mob.tools.utils.Strings;
import com.xm.landavio.FsApplication;
import com.xm.landavio.sport.mapmode.adapter.CrossingsListAdapter;
import com.xm.landavio.sport.mapmode.adapter.MapModelRankingAdapter;
import com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * View model for a public route's detail screen: elevation and resistance charts over time, a
 * ranking list and a road-crossing list. ranks and crossings back their adapters; each load clears
 * them and then appends to them.
 */
public class PopularRouteDetailModel extends AndroidViewModel {
    /**
     * Starts false and becomes true in fillCharts once there are route params to chart.
     */
    public MutableLiveData<Boolean> loading;
    public CrossingsListAdapter crossingAdapter;
    public Activity activity;
    public MutableLiveData<PopularRouteDetailBean> detail;
    public List<PopularRouteDetailBean.DataBean.RankBean> ranks = new ArrayList<>();
    public MapModelRankingAdapter rankAdapter;
    public List<String> crossings = new ArrayList<>();
    /**
     * Points of minutes against elevation. Both entry lists are cleared at each load and filled
     * only by fillCharts.
     */
    public List<Entry> elevationEntries = new ArrayList<>();
    public List<Entry> resistanceEntries = new ArrayList<>();
    /**
     * Starts false and is set to true only when a reply carries at least one rank.
     */
    public MutableLiveData<Boolean> rankVisible;
    public MutableLiveData<Boolean> expanded;
    /**
     * The view that animateContainer animates. It is set only by init, so expanded must not be
     * read or changed before init.
     */
    public LinearLayout container;
    /**
     * Replaced on each successful reply. It is null until the first reply arrives, which
     * fillCharts treats as nothing to draw.
     */
    public List<PopularRouteDetailBean.DataBean.RouteParamsBean> routeParams;

    public PopularRouteDetailModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
            loading.postValue(false);
        }
        return loading;
    }

    public MutableLiveData<Boolean> getRankVisible() {
        if (rankVisible == null) {
            rankVisible = new MutableLiveData<>();
            rankVisible.postValue(false);
        }
        return rankVisible;
    }

    /**
     * Besides creating the flag on first use, each call replays the animation for the value
     * currently held. Right after creation getValue is still null, because postValue has not been
     * delivered yet, so no animation runs on that first call.
     */
    public MutableLiveData<Boolean> getExpanded() {
        if (expanded == null) {
            expanded = new MutableLiveData<>();
            expanded.postValue(false);
        }

        if (expanded.getValue() != null) {
            animateContainer(expanded.getValue());
        }

        return expanded;
    }

    public MutableLiveData<PopularRouteDetailBean> getDetail() {
        if (detail == null) {
            detail = new MutableLiveData<>();
        }
        return detail;
    }

    // Builds stepped series: at each param's time (in minutes) the value jumps to the next param's value.
    public final void fillCharts(LineChart elevationChart, LineChart resistanceChart) {
        if (routeParams != null && routeParams.size() > 0) {
            // loading is what the layout shows its top panel by, so the charts show from here on.
            setLoading(true);
            // The loop runs size + 1 times. Example with (t=60, p=2) and (t=150, p=5): i=0 adds
            // (0, 2); i=1 adds (1.0, 2) and (1.0, 5); i=2 adds (2.5, 5). The result is 2 × size
            // points, with x taken as t divided by 60.
            for (int i = 0; i <= routeParams.size(); i++) {
                if (i == 0) {
                    // p, r and t arrive as strings and go through Integer.parseInt, so a
                    // non-integer value throws NumberFormatException out of the reply callback.
                    elevationEntries.add(new Entry(0, Integer.parseInt(routeParams.get(i).getP())));
                }

                if (i != 0 && i != routeParams.size()) {
                    elevationEntries.add(
                            new Entry(
                                    MathUtils.round((float) Integer.parseInt(routeParams.get(i - 1).getT()) / 60.0f, 1),
                                    Integer.parseInt(routeParams.get(i - 1).getP())));

                    elevationEntries.add(
                            new Entry(
                                    MathUtils.round((float) Integer.parseInt(routeParams.get(i - 1).getT()) / 60.0f, 1),
                                    Integer.parseInt(routeParams.get(i).getP())));
                }

                if (i == routeParams.size()) {
                    elevationEntries.add(
                            new Entry(
                                    MathUtils.round((float) Integer.parseInt(routeParams.get(i - 1).getT()) / 60.0f, 1),
                                    Integer.parseInt(routeParams.get(i - 1).getP())));
                }

                styleChart(elevationChart, FsApplication.getAppContext().getString(R.string.k_simplebevel), elevationEntries);
            }
        }

        if (routeParams != null && routeParams.size() > 0) {
            // Same stepped construction as the elevation series, using r instead of p.
            for (int i = 0; i <= routeParams.size(); i++) {
                if (i == 0) {
                    resistanceEntries.add(new Entry(0, Integer.parseInt(routeParams.get(i).getR())));
                }

                if (i != 0 && i != routeParams.size()) {
                    resistanceEntries.add(
                            new Entry(
                                    MathUtils.round((float) Integer.parseInt(routeParams.get(i - 1).getT()) / 60.0f, 1),
                                    Integer.parseInt(routeParams.get(i - 1).getR())));

                    resistanceEntries.add(
                            new Entry(
                                    MathUtils.round((float) Integer.parseInt(routeParams.get(i - 1).getT()) / 60.0f, 1),
                                    Integer.parseInt(routeParams.get(i).getR())));
                }

                if (i == routeParams.size()) {
                    resistanceEntries.add(
                            new Entry(
                                    MathUtils.round((float) Integer.parseInt(routeParams.get(i - 1).getT()) / 60.0f, 1),
                                    Integer.parseInt(routeParams.get(i - 1).getR())));
                }

                styleChart(resistanceChart, FsApplication.getAppContext().getString(R.string.k_simple_resist), resistanceEntries);
            }
        }
    }

    /**
     * Clears the four lists and installs fresh adapters over ranks and crossings before the
     * request is sent, so a reply only ever appends to empty lists.
     */
    public final void loadDetail(String mid, LineChart elevationChart, LineChart resistanceChart, RecyclerView ranksView, RecyclerView crossingsView) {
        ranks.clear();
        crossings.clear();
        elevationEntries.clear();
        resistanceEntries.clear();
        LinearLayoutManager ranksLayoutManager = new LinearLayoutManager(FsApplication.getAppContext());
        ranksLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ranksView.setLayoutManager(ranksLayoutManager);
        rankAdapter = new MapModelRankingAdapter(ranks);
        ranksView.setAdapter(rankAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(FsApplication.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crossingsView.setLayoutManager(layoutManager);
        crossingAdapter = new CrossingsListAdapter(crossings);
        crossingsView.setAdapter(crossingAdapter);

        Map<String, String> params = RequestParams.getOptionalParams("mid", mid + "");

        ApiHelper.getHotRouteDetail(params,
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onError(String response) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        PopularRouteDetailBean popularRouteDetailBean = new Gson().fromJson(response, PopularRouteDetailBean.class);
                        // routeParams must be assigned before drawCharts runs, because fillCharts
                        // reads this field rather than taking the list as an argument.
                        routeParams = popularRouteDetailBean.getData().getRoute_params();
                        updateDetail(PopularRouteDetailModel.this, popularRouteDetailBean);
                        drawCharts(PopularRouteDetailModel.this, elevationChart, resistanceChart);

                        List<PopularRouteDetailBean.DataBean.RankBean> rankBeans = popularRouteDetailBean.getData().getRank();
                        // The rank section is made visible only when ranks were returned;
                        // otherwise rankVisible keeps its previous value.
                        if (rankBeans != null && rankBeans.size() > 0) {
                            ranks.addAll(rankBeans);
                            rankAdapter.notifyDataSetChanged();
                            setRankVisible(true);
                        }

                        List<String> crossingsS = popularRouteDetailBean.getData().getRoad_crossing();
                        // Crossings are appended and notified without any visibility flag of their
                        // own.
                        if (crossingsS != null && crossingsS.size() > 0) {
                            crossings.addAll(crossingsS);
                            crossingAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    public void init(Activity activity,
                     String mid,
                     LineChart elevationChart,
                     RecyclerView rankView,
                     String title,
                     LineChart resistanceChart,
                     LinearLayout container,
                     RecyclerView crossingsView) {

        this.activity = activity;
        this.container = container;
        loadDetail(mid, elevationChart, resistanceChart, rankView, crossingsView);
    }

    public void finish() {
        activity.finish();
    }

    /**
     * Wraps entries in a single LineDataSet and sets it as the chart's data. It then styles the
     * chart: gridless axes, a hidden right axis, a grey filled line without circles or value
     * labels, no highlighting on tap or drag, and a 3000 ms vertical animation.
     */
    public final void styleChart(LineChart chart, String label, List<Entry> entries) {
        LineDataSet elevationSet = new LineDataSet(entries, label);
        LineData lineData = new LineData(elevationSet);
        chart.setData(lineData);

        chart.setBackgroundColor(FsApplication.getAppContext().getColor(R.color.colorWhite));
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20.0f);
        chart.getDescription().setTextColor(FsApplication.getAppContext().getColor(R.color.menu_color));
        chart.getLegend().setEnabled(true);

        xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(FsApplication.getAppContext().getColor(R.color.color_black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both axes are fixed to start at 0, so the stepped series begins at the left edge and
        // values below 0 fall outside the visible range.
        xAxis.setAxisMinimum(0f);

        leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(FsApplication.getAppContext().getColor(R.color.color_black));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinimum(0f);

        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        elevationSet.setMode(LineDataSet.Mode.LINEAR);
        elevationSet.setColor(FsApplication.getAppContext().getColor(R.color.color_c1c1ca));
        elevationSet.setLineWidth(1.5f);
        elevationSet.setDrawCircles(false);
        elevationSet.setCircleRadius(1.0f);
        elevationSet.setCircleColor(Color.RED);
        elevationSet.setCircleHoleRadius(1.0f);
        elevationSet.setDrawValues(false);
        elevationSet.setDrawCircleHole(false);
        elevationSet.setDrawFilled(true);
        Drawable drawable = FsApplication.getAppContext().getDrawable(R.drawable.map_model_chart_shape);
        elevationSet.setFillDrawable(drawable);

        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.animateY(3000);
    }

    public void setLoading(boolean loading) {
        getLoading().postValue(loading);
    }

    public void setRankVisible(boolean visible) {
        getRankVisible().postValue(visible);
    }

    /**
     * Posts the new flag and animates at once with the argument. The getExpanded call inside also
     * animates, but with the value currently held, which can still be the old one because the post
     * has not been delivered yet.
     */
    public void setExpanded(boolean expanded) {
        getExpanded().postValue(expanded);
        animateContainer(expanded);
    }

    /**
     * true attaches the show animation and false attaches the hide animation. setAnimation
     * attaches the animation for the view's next draw rather than starting it immediately.
     */
    public void animateContainer(boolean collapsed) {
        if (collapsed) {
            container.setAnimation(AnimationUtils.showAnimation());
        } else {
            container.setAnimation(AnimationUtils.hideAnimation());
        }
    }

    public final void postDetail(PopularRouteDetailBean detail) {
        getDetail().postValue(detail);
    }

    public static void updateDetail(PopularRouteDetailModel popularRouteDetailModel, PopularRouteDetailBean popularRouteDetailBean) {
        popularRouteDetailModel.postDetail(popularRouteDetailBean);
    }

    /**
     * Static path to fillCharts, so the reply callback can pass the outer instance explicitly.
     */
    public static void drawCharts(PopularRouteDetailModel popularRouteDetailModel, LineChart elevationChart, LineChart resistanceChart) {
        popularRouteDetailModel.fillCharts(elevationChart, resistanceChart);
    }

    public void showPhotoMenu() {
        String[] strings = {Strings.getString(R.string.take_photo),
                Strings.getString(R.string.photo_album)};

        // The cast requires the activity given to init to be an AppCompatActivity; any other type
        // throws ClassCastException here.
        BottomMenu.show((AppCompatActivity) activity, strings, new OnMenuItemClickListener() {
            @Override
            public void onClick(String name, int position) {
            }
        });
    }

    /**
     * Returns the same list the rank adapter reads, as a raw List. Changes made through it show in
     * the rank list after a notify on that adapter.
     */
    public static List getRanks(PopularRouteDetailModel popularRouteDetailModel) {
        return popularRouteDetailModel.ranks;
    }

    public static MapModelRankingAdapter getRankAdapter(PopularRouteDetailModel popularRouteDetailModel) {
        return popularRouteDetailModel.rankAdapter;
    }

    /**
     * Returns the same list the crossing adapter reads, as a raw List.
     */
    public static List getCrossings(PopularRouteDetailModel popularRouteDetailModel) {
        return popularRouteDetailModel.crossings;
    }

    public static CrossingsListAdapter getCrossingAdapter(PopularRouteDetailModel popularRouteDetailModel) {
        return popularRouteDetailModel.crossingAdapter;
    }
}
