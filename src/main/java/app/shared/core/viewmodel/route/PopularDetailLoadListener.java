/*
 * Fills a popular route's detail screen from the server's reply. The route parameters are stored
 * on the model, the bean is published, and the speed and resistance charts are built. Rankings and
 * road crossings are then appended to their lists, and a failure shows the message as a toast.
 */
package app.shared.core.viewmodel.route;

import app.core.base.net.callback.ResultCallback;
import android.widget.Toast;
import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean;
import landavio.xm.landavio.model.maproute.PopularRouteDetailModel;

/** A popular route's detail arrived: its charts, best ranks and crossings are filled and the detail published. */
public class PopularDetailLoadListener implements ResultCallback {
    public final PopularRouteDetailModel model;
    public final LineChart speedChart;
    public final LineChart resistChart;

    public PopularDetailLoadListener(PopularRouteDetailModel model, LineChart speedChart, LineChart resistChart) {
        this.model = model;
        this.speedChart = speedChart;
        this.resistChart = resistChart;
    }

    @Override
    public void onSuccess(String body) {
        PopularRouteDetailBean bean = JSON.parseObject(body, PopularRouteDetailBean.class);
        // A missing body or data returns early, so no chart or list changes.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // routeParams is set before both postDetail and buildCharts are called.
        model.routeParams = bean.getData().getRoute_params();
        model.postDetail(bean);
        model.buildCharts(speedChart, resistChart);
        // Entries are appended, not replaced, and the adapter is notified only when something was
        // added; a null or empty list is skipped.
        if (bean.getData().getRank() != null && !bean.getData().getRank().isEmpty()) {
            model.rankList.addAll(bean.getData().getRank());
            model.rankingAdapter.notifyDataSetChanged();
        }
        if (bean.getData().getRoad_crossing() != null && !bean.getData().getRoad_crossing().isEmpty()) {
            model.crossings.addAll(bean.getData().getRoad_crossing());
            model.crossingsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String message) {
        if (message != null) {
            // The chart's context is used for the toast because the listener keeps no activity; a
            // null message shows nothing.
            Toast.makeText(speedChart.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
