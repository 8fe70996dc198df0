/*
 * Backs the detail screen of a popular route: a ranking list, a crossings list and two step charts
 * built from the route's parameter rows. init keeps the activity and the view to animate and
 * creates the ToastHelper. loadData then binds both RecyclerViews to adapters over rankList and
 * crossings and requests the detail by mid, handing both charts to PopularDetailLoadListener.
 * buildCharts turns routeParams, which no code in this class assigns, into speedEntries and
 * resistEntries and draws them with styleChart.
 */
package landavio.xm.landavio.model.maproute;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.shared.core.viewmodel.route.PopularCancelListener;
import app.shared.core.viewmodel.route.PopularDeleteListener;
import app.shared.core.viewmodel.route.PopularDetailLoadListener;
import app.util2.AnimationUtils;
import common.support.base.util.MathUtil;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.CrossingsListAdapter;
import landavio.xm.landavio.adapter.MapModelRankingAdapter;
import com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PopularRouteDetailModel extends AndroidViewModel {
    public MutableLiveData<PopularRouteDetailBean> detailLiveData;
    public MutableLiveData<Boolean> loadingLiveData;
    public MutableLiveData<Boolean> visibleLiveData;
    public MutableLiveData<Boolean> animatingLiveData;
    /**
     * Set in init; applyAnimation uses it, so any animation call before init throws
     * NullPointerException.
     */
    public LinearLayout animatedView;

    public Activity activity;
    public ToastHelper dialog;
    public MapModelRankingAdapter rankingAdapter;
    public CrossingsListAdapter crossingsAdapter;
    public List<PopularRouteDetailBean.DataBean.RankBean> rankList = new ArrayList<>();
    /**
     * Rows read through getT, getP and getR, whose strings buildCharts parses as integers; this
     * class never assigns the list.
     */
    public List<PopularRouteDetailBean.DataBean.RouteParamsBean> routeParams;
    public List<String> crossings = new ArrayList<>();
    /**
     * Points for the P column, drawn under the k_simplebevel label.
     */
    public List<Entry> speedEntries = new ArrayList<>();
    /**
     * Points for the R column, drawn under the k_simple_resist label.
     */
    public List<Entry> resistEntries = new ArrayList<>();

    public PopularRouteDetailModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getVisible() {
        if (visibleLiveData == null) {
            visibleLiveData = new MutableLiveData<>();
            // Seeded through postValue, so getValue stays null until the main thread runs the
            // post.
            visibleLiveData.postValue(false);
        }
        return visibleLiveData;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loadingLiveData == null) {
            loadingLiveData = new MutableLiveData<>();
            loadingLiveData.postValue(false);
        }
        return loadingLiveData;
    }

    public MutableLiveData<Boolean> getAnimating() {
        if (animatingLiveData == null) {
            animatingLiveData = new MutableLiveData<>();
            animatingLiveData.postValue(false);
        }
        // Every call reapplies the animation for the value currently held, so postAnimating first
        // replays the old value and then applies the new one itself. Once a value has arrived, this
        // needs animatedView from init.
        if (animatingLiveData.getValue() != null) {
            applyAnimation(animatingLiveData.getValue());
        }
        return animatingLiveData;
    }

    public MutableLiveData<PopularRouteDetailBean> getDetail() {
        if (detailLiveData == null) {
            detailLiveData = new MutableLiveData<>();
        }
        return detailLiveData;
    }

    public void showOptionsDialog() {
        //删除
        final ActionSheetItem deleteNoticeItem = new ActionSheetItem(FSApplication.getAppContext().getString(R.string.k_delete), new PopularDeleteListener(this));
        //取消
        final ActionSheetItem cancelAcItem = new ActionSheetItem(FSApplication.getAppContext().getString(R.string.cancel), new PopularCancelListener(this));

        // Needs the dialog created in init; the sheet lists cancel, then delete, and each listener
        // holds this model.
        dialog.showActionSheet("", false, cancelAcItem, deleteNoticeItem);
    }

    public void init(Activity activity, String mid, LineChart speedChart, RecyclerView crossingsRank,
                     String calculation, LineChart resistChart, LinearLayout animatedView, RecyclerView crossingsList) {
        this.activity = activity;
        this.animatedView = animatedView;
        dialog = new ToastHelper(activity);
        // activity, animatedView and dialog are assigned before loadData starts the request.
        loadData(mid, speedChart, resistChart, crossingsRank, crossingsList);
    }

    public void postVisible(boolean item) {
        getVisible().postValue(item);
    }

    public void postLoading(boolean item) {
        getLoading().postValue(item);
    }

    public void postAnimating(boolean item) {
        getAnimating().postValue(item);
        applyAnimation(item);
    }

    public final void postDetail(PopularRouteDetailBean item) {
        getDetail().postValue(item);
    }

    public void applyAnimation(boolean open) {
        // true picks AnimationUtils.getShowAnimation and false picks getHideAnimation; either is
        // attached to animatedView with setAnimation.
        if (open) {
            animatedView.setAnimation(AnimationUtils.getShowAnimation());
        } else {
            animatedView.setAnimation(AnimationUtils.getHideAnimation());
        }
    }

    /**
     * 加载数据
     */
    public final void loadData(String mid, LineChart speedChart, LineChart resistChart, RecyclerView crossingsRank,
                          RecyclerView crossingsList) {
        // Each list gets its own LinearLayoutManager, because RecyclerView rejects a layout
        // manager that is already attached to another list.
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(FSApplication.getAppContext());
        recommendLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crossingsRank.setLayoutManager(recommendLayoutManager);
        rankingAdapter = new MapModelRankingAdapter(rankList);
        crossingsRank.setAdapter(rankingAdapter);

        LinearLayoutManager crossingsLayoutManager = new LinearLayoutManager(FSApplication.getAppContext());
        crossingsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crossingsList.setLayoutManager(crossingsLayoutManager);
        crossingsAdapter = new CrossingsListAdapter(crossings);
        crossingsList.setAdapter(crossingsAdapter);

        // The adapters are bound before the request goes out. The listener is given this model and
        // both charts.
        ApiClient.requestPopularRouteDetail(RequestParams.getOptionalParams("mid", "" + mid),
                new ApiCallback(new PopularDetailLoadListener(this, speedChart, resistChart)));

    }

    public final void buildCharts(LineChart speedChart, LineChart resistChart) {
        // Returns without touching either chart when routeParams is null or empty; otherwise
        // visible is posted true before any point is built.
        if (routeParams != null && routeParams.size() > 0) {
            postVisible(true);
        } else {
            return;
        }
        //构建坡度曲线
        for (int i = 0; i <= routeParams.size(); i++) {
            // The loop runs n+1 times for n rows to draw a step line. Pass 0 adds (0, P0). Each
            // middle pass i adds two points at x = T[i-1]/60, passed through MathUtil.round with
            // 1: first at height P[i-1], then at P[i]. The last pass closes at (T[n-1]/60,
            // P[n-1]). With T = 120, 300 and P = 3, 5 the points are (0,3), (2,3), (2,5), (5,5).
            if (i == 0) {
                // Integer.parseInt throws NumberFormatException if a P, T or R string is not a
                // plain integer, which stops the whole build.
                speedEntries.add(new Entry(0,
                        Integer.parseInt(routeParams.get(i).getP())));
            } else {
                // Skips the final pass, where index i would be one past the end of the list.
                if (i != 0 && i != routeParams.size()) {
                    speedEntries.add(new Entry(MathUtil.round(
                            ((float) Integer.parseInt(routeParams.get(i - 1).getT())) / 60, 1),
                            Integer.parseInt(routeParams.get(i - 1).getP())));
                    speedEntries.add(new Entry(MathUtil.round(
                            ((float) Integer.parseInt(routeParams.get(i - 1).getT())) / 60, 1),
                            Integer.parseInt(routeParams.get(i).getP())));
                }
            }
            // The closing point reuses the last row's height at that row's end time, so the last
            // step has a flat top.
            if (i == routeParams.size()) {
                speedEntries.add(new Entry(MathUtil.round(
                        ((float) Integer.parseInt(routeParams.get(i - 1).getT())) / 60, 1),
                        Integer.parseInt(routeParams.get(i - 1).getP())));
            }
            // Runs on every pass with the points built so far, so the chart is reset n+1 times;
            // the final call holds every point and is what stays on screen.
            styleChart(speedChart, FSApplication.getAppContext().getString(R.string.k_simplebevel), speedEntries);
        }
        //构建阻力信息
        if (routeParams != null && routeParams.size() > 0) {
            // Repeats the same step construction with the R column; for R = 4, 6 and the same T
            // the points are (0,4), (2,4), (2,6), (5,6).
            for (int i = 0; i <= routeParams.size(); i++) {
                if (i == 0) {
                    resistEntries.add(new Entry(0,
                            Integer.parseInt(routeParams.get(i).getR())));
                } else {
                    if (i != 0 && i != routeParams.size()) {
                        resistEntries.add(new Entry(MathUtil.round(
                                ((float) Integer.parseInt(routeParams.get(i - 1).getT())) / 60, 1),
                                Integer.parseInt(routeParams.get(i - 1).getR())));
                        resistEntries.add(new Entry(MathUtil.round(
                                ((float) Integer.parseInt(routeParams.get(i - 1).getT())) / 60, 1),
                                Integer.parseInt(routeParams.get(i).getR())));
                    }
                }
                if (i == routeParams.size()) {
                    resistEntries.add(new Entry(MathUtil.round(
                            ((float) Integer.parseInt(routeParams.get(i - 1).getT())) / 60, 1),
                            Integer.parseInt(routeParams.get(i - 1).getR())));
                }
                styleChart(resistChart, FSApplication.getAppContext().getString(R.string.k_simple_resist), resistEntries);
            }
        }
    }

    /**
     * 格式化趋势图表
     *
     * @param chart   图表控件
     * @param desc    描述
     * @param entries 数据
     */
    public final void styleChart(LineChart chart, String desc, List<Entry> entries) {
        // Wraps the given list as the line's points, with desc as its legend label.
        LineDataSet dataSet = new LineDataSet(entries, desc);
        LineData data = new LineData(dataSet);
        chart.setData(data);

        //基本配置
        chart.setBackgroundColor(FSApplication.getAppContext().getColor(R.color.colorWhite));//背景色
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getDescription().setEnabled(false);//不显示描述
        chart.getDescription().setText("");//去除描述
        chart.getDescription().setTextSize(20f);
        chart.getDescription().setTextColor(FSApplication.getAppContext().getColor(R.color.menu_color));

        //legend
        Legend l = chart.getLegend();
        // The legend stays on and shows desc, since the chart's description text is turned off.
        l.setEnabled(true);

        //X轴配置
        XAxis xAxis = chart.getXAxis();//X轴
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴刻度显示位置 设置为底部
        // Both axes start at 0, matching the first point that buildCharts always places at x 0.
        xAxis.setAxisMinimum(0.0f);

        //左侧Y轴配置
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineColor(FSApplication.getAppContext().getColor(R.color.color_black));
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setAxisMinimum(0f);

        //右侧Y轴配置
        YAxis axisRight = chart.getAxisRight();
        // Only the left Y axis is drawn.
        axisRight.setEnabled(false);

        dataSet.setMode(LineDataSet.Mode.LINEAR);//折线模式
        dataSet.setColor(FSApplication.getAppContext().getColor(R.color.color_c1c1ca));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setCircleRadius(1f);
        dataSet.setCircleColor(Color.RED);
        dataSet.setCircleHoleRadius(1f);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        // The area under the line is filled with the map_model_chart_shape drawable.
        dataSet.setDrawFilled(true);
        Drawable drawable = FSApplication.getAppContext().getDrawable(R.drawable.map_model_chart_shape);
        dataSet.setFillDrawable(drawable); //填充渲染
        // With tap and drag highlighting both off, touching the chart selects no point.
        chart.setHighlightPerTapEnabled(false);//禁用点击高亮
        chart.setHighlightPerDragEnabled(false);
        // The Y values animate in over 3000 milliseconds each time styleChart runs.
        chart.animateY(3000);
    }

    public void close() {
        // Finishes the activity stored by init.
        activity.finish();
    }

}
