/*
 * Binds the sport result screen's views onto fields of a SportAResultRecordActivity. These include
 * text views for distance, time, averages and six content/label pairs, a bar chart for pace,
 * several line charts with their wrapping layouts, a map container and device info views. Three
 * views (finish, share sport data and route play) also get click listeners built with this binding
 * and the activity, and are saved in fields so unbind() can detach them. The constructor runs on
 * the UI thread and needs every listed id present with the expected type. unbind() then clears the
 * activity's fields and the three listeners, and may be called only once.
 */
package landavio.xm.landavio.ui.sport;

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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import de.hdodenhof.circleimageview.CircleImageView;

import app.view.click.ui.sport.ResultFinishClickListener;
import app.view.click.ui.sport.ResultRoutePlayClickListener;
import app.view.click.ui.sport.ResultShareClickListener;

import landavio.xm.landavio.wiget.MapContainer;

public class SportAResultRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind() nulls it, so a repeated unbind() is detected
     * by this field being null.
     */
    public SportAResultRecordActivity target;

    // Views holding click listeners, released in unbind()
    public View finishView;
    public View shareSportDataView;
    public View routePlayView;

    /**
     * Every lookup is a required one: a missing id, or a view whose class differs from the
     * requested one, throws IllegalStateException carrying the description string. Lookups run in
     * the order written, so the first missing id in this sequence is the one reported.
     */
    @UiThread
    public SportAResultRecordActivity_ViewBinding(SportAResultRecordActivity target, View source) {
        this.target = target;

        // Holds the raw view for the three clickable ids so each can be cast into the activity
        // field, kept in this binding and given a listener.
        View view;
        // The description names the field and the onClick method, so a missing ll_finish is
        // reported as needed for both.
        view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onClick'");
        target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
        finishView = view;
        // The listener receives this binding and the activity and stays on the view until unbind()
        // sets the listener to null.
        view.setOnClickListener(new ResultFinishClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_share_sport_data, "field 'ivShareSportData' and method 'onClick'");
        target.ivShareSportData = Utils.castView(view, R.id.iv_share_sport_data, "field 'ivShareSportData'", ImageView.class);
        shareSportDataView = view;
        // Second of the three listener-bearing views; saved in shareSportDataView so unbind() can
        // clear its listener without going through the nulled activity field.
        view.setOnClickListener(new ResultShareClickListener(this,target));
        target.llResultShare = Utils.findRequiredViewAsType(source, R.id.ll_result_share, "field 'llResultShare'", LinearLayout.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
        // Pace is the only chart bound as a BarChart; the speed, slope, steps, heart-rate, count
        // and resistance charts are all bound as LineChart. The view at chart_pace must therefore
        // be a BarChart or a subclass of it, or the typed lookup throws.
        target.chartPace = Utils.findRequiredViewAsType(source, R.id.chart_pace, "field 'chartPace'", BarChart.class);
        target.chartSpeed = Utils.findRequiredViewAsType(source, R.id.chart_speed, "field 'chartSpeed'", LineChart.class);
        target.chartSlope = Utils.findRequiredViewAsType(source, R.id.chart_slope, "field 'chartSlope'", LineChart.class);
        target.chartSteps = Utils.findRequiredViewAsType(source, R.id.chart_steps, "field 'chartSteps'", LineChart.class);
        target.chartHeartrate = Utils.findRequiredViewAsType(source, R.id.chart_heartrate, "field 'chartHeartrate'", LineChart.class);
        target.tvResultDistance = Utils.findRequiredViewAsType(source, R.id.tv_result_distance, "field 'tvResultDistance'", TextView.class);
        target.tvResultDistanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_result_distance_label, "field 'tvResultDistanceLabel'", TextView.class);
        // The avatar must be a CircleImageView from the circleimageview library, not a plain
        // ImageView.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
        // Six numbered content and label text view pairs follow; the number in each field matches
        // the number in its id, for example tvContent3 with tv_content_3 and tvContentLabel3 with
        // tv_content_label3.
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
        // Label ids use no underscore before the digit (tv_content_label1), unlike the content ids
        // (tv_content_1); the layout must match these exact spellings.
        target.tvContentLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_content_label1, "field 'tvContentLabel1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
        target.tvContentLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_content_label2, "field 'tvContentLabel2'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
        target.tvContentLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_content_label3, "field 'tvContentLabel3'", TextView.class);
        target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content_4, "field 'tvContent4'", TextView.class);
        target.tvContentLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_content_label4, "field 'tvContentLabel4'", TextView.class);
        target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content_5, "field 'tvContent5'", TextView.class);
        target.tvContentLabel5 = Utils.findRequiredViewAsType(source, R.id.tv_content_label5, "field 'tvContentLabel5'", TextView.class);
        target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tv_content_6, "field 'tvContent6'", TextView.class);
        target.tvContentLabel6 = Utils.findRequiredViewAsType(source, R.id.tv_content_label6, "field 'tvContentLabel6'", TextView.class);
        target.tvResultAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_result_average_speed, "field 'tvResultAverageSpeed'", TextView.class);
        target.tvResultMaxSlope = Utils.findRequiredViewAsType(source, R.id.tv_result_max_slope, "field 'tvResultMaxSlope'", TextView.class);
        target.tvResultSteps = Utils.findRequiredViewAsType(source, R.id.tv_result_steps, "field 'tvResultSteps'", TextView.class);
        target.tvResultHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_result_heartrate, "field 'tvResultHeartrate'", TextView.class);
        target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
        target.chartCount = Utils.findRequiredViewAsType(source, R.id.chart_count, "field 'chartCount'", LineChart.class);
        target.tvResultResistance = Utils.findRequiredViewAsType(source, R.id.tv_result_resistance, "field 'tvResultResistance'", TextView.class);
        target.chartResistance = Utils.findRequiredViewAsType(source, R.id.chart_resistance, "field 'chartResistance'", LineChart.class);
        // These LinearLayouts wrap the slope, count, resistance, steps and heart-rate charts and
        // are bound separately from the charts they contain.
        target.llChartSlope = Utils.findRequiredViewAsType(source, R.id.ll_chart_slope, "field 'llChartSlope'", LinearLayout.class);
        target.llChartCount = Utils.findRequiredViewAsType(source, R.id.ll_chart_count, "field 'llChartCount'", LinearLayout.class);
        target.llChartResistance = Utils.findRequiredViewAsType(source, R.id.ll_chart_resistance, "field 'llChartResistance'", LinearLayout.class);
        target.llChartSteps = Utils.findRequiredViewAsType(source, R.id.ll_chart_steps, "field 'llChartSteps'", LinearLayout.class);
        target.llChartHeartRate = Utils.findRequiredViewAsType(source, R.id.ll_chart_heart_rate, "field 'llChartHeartRate'", LinearLayout.class);
        target.tvResultAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_result_average_pace, "field 'tvResultAveragePace'", TextView.class);
        // The ScrollView at sv_chart must be a ScrollView or a subclass of it.
        target.svChart = Utils.findRequiredViewAsType(source, R.id.sv_chart, "field 'svChart'", ScrollView.class);
        target.ivResultDevice = Utils.findRequiredViewAsType(source, R.id.iv_result_device, "field 'ivResultDevice'", ImageView.class);
        target.linearLayout12 = Utils.findRequiredViewAsType(source, R.id.linearLayout12, "field 'linearLayout12'", LinearLayout.class);
        // MapContainer is a class from this project's wiget package, so the view at map_container
        // must be that type or a subclass of it.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
        target.tvRecordDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_record_device_name, "field 'tvRecordDeviceName'", TextView.class);
        // The route-play view is bound late in the sequence but follows the same pattern as finish
        // and share: cast, saved in routePlayView, then given its listener.
        view = Utils.findRequiredView(source, R.id.ll_route_play, "field 'llRoutePlay' and method 'onClick'");
        target.llRoutePlay = Utils.castView(view, R.id.ll_route_play, "field 'llRoutePlay'", LinearLayout.class);
        routePlayView = view;
        // Third and last listener attached; unbind() removes exactly these three listeners.
        view.setOnClickListener(new ResultRoutePlayClickListener(this,target));
        target.ivModeBg = Utils.findRequiredViewAsType(source, R.id.iv_mode_bg, "field 'ivModeBg'", ImageView.class);
        target.tvResultMode = Utils.findRequiredViewAsType(source, R.id.tv_result_mode, "field 'tvResultMode'", TextView.class);
        target.tvResultDevice = Utils.findRequiredViewAsType(source, R.id.tv_result_device, "field 'tvResultDevice'", TextView.class);
        target.clDeviceTopContainer = Utils.findRequiredViewAsType(source, R.id.cl_device_top_container, "field 'clDeviceTopContainer'", ConstraintLayout.class);
        target.llDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'llDataContainer'", LinearLayout.class);
        target.clMapView = Utils.findRequiredViewAsType(source, R.id.cl_map_view, "field 'clMapView'", ConstraintLayout.class);
        target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
    }

    /**
     * The null check on target turns a second call into IllegalStateException. The field is nulled
     * before the views are released, so the binding no longer points at the activity from that
     * point on.
     */
    @Override
    @CallSuper
    public void unbind() {
        SportAResultRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments go through the local target, because this.target is already null.
        // Fields are cleared in the same order in which the constructor bound them.
        target.llFinish = null;
        target.ivShareSportData = null;
        target.llResultShare = null;
        target.clParent = null;
        target.chartPace = null;
        target.chartSpeed = null;
        target.chartSlope = null;
        target.chartSteps = null;
        target.chartHeartrate = null;
        target.tvResultDistance = null;
        target.tvResultDistanceLabel = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvResultTime = null;
        target.tvContent1 = null;
        target.tvContentLabel1 = null;
        target.tvContent2 = null;
        target.tvContentLabel2 = null;
        target.tvContent3 = null;
        target.tvContentLabel3 = null;
        target.tvContent4 = null;
        target.tvContentLabel4 = null;
        target.tvContent5 = null;
        target.tvContentLabel5 = null;
        target.tvContent6 = null;
        target.tvContentLabel6 = null;
        target.tvResultAverageSpeed = null;
        target.tvResultMaxSlope = null;
        target.tvResultSteps = null;
        target.tvResultHeartrate = null;
        target.tvResultCount = null;
        target.chartCount = null;
        target.tvResultResistance = null;
        target.chartResistance = null;
        target.llChartSlope = null;
        target.llChartCount = null;
        target.llChartResistance = null;
        target.llChartSteps = null;
        target.llChartHeartRate = null;
        target.tvResultAveragePace = null;
        target.svChart = null;
        target.ivResultDevice = null;
        target.linearLayout12 = null;
        target.mapContainer = null;
        target.tvRecordDeviceName = null;
        target.llRoutePlay = null;
        target.ivModeBg = null;
        target.tvResultMode = null;
        target.tvResultDevice = null;
        target.clDeviceTopContainer = null;
        target.llDataContainer = null;
        target.clMapView = null;
        target.llDeviceInfo = null;

        // Listeners are detached through the saved views, because the activity's llFinish,
        // ivShareSportData and llRoutePlay were nulled above. The saved view fields are then
        // cleared so this binding holds no views.
        finishView.setOnClickListener(null);
        finishView = null;
        shareSportDataView.setOnClickListener(null);
        shareSportDataView = null;
        routePlayView.setOnClickListener(null);
        routePlayView = null;
    }
}
