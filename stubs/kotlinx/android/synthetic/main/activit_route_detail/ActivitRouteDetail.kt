// Stand-in for the kotlin-android-extensions output: the views of layout activit_route_detail that the Kotlin files use.
package kotlinx.android.synthetic.main.activit_route_detail

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xm.landavio.R

/**
 * Each getter calls findViewById again on every read, whereas the plugin's generated accessors
 * keep found views in a cache on the activity, so code that reads a view many times should hold it
 * in a local.
 */
val Activity.btn_start_device: Button get() = findViewById(R.id.btn_start_device)
val Activity.chart_slope: com.xm.landavio.widget.chart.FSSRLineChart get() = findViewById(R.id.chart_slope)
val Activity.chart_speed: com.xm.landavio.widget.chart.FSSRLineChart get() = findViewById(R.id.chart_speed)
val Activity.lineView2: View get() = findViewById(R.id.lineView2)
val Activity.ll_go_back: LinearLayout get() = findViewById(R.id.ll_go_back)
val Activity.ll_top: LinearLayout get() = findViewById(R.id.ll_top)
val Activity.mapview_detail: com.amap.api.maps.MapView get() = findViewById(R.id.mapview_detail)
val Activity.mapview_google_detail: com.google.android.gms.maps.MapView get() = findViewById(R.id.mapview_google_detail)
val Activity.rv_map_rank: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_map_rank)
val Activity.top_icon: ImageView get() = findViewById(R.id.top_icon)
val Activity.top_set: View get() = findViewById(R.id.top_set)
val Activity.tv_map_detail: TextView get() = findViewById(R.id.tv_map_detail)
val Activity.tv_rank_title: TextView get() = findViewById(R.id.tv_rank_title)
val Activity.tv_route_end: TextView get() = findViewById(R.id.tv_route_end)
val Activity.tv_route_start: TextView get() = findViewById(R.id.tv_route_start)
val Activity.tv_summary0: TextView get() = findViewById(R.id.tv_summary0)
val Activity.tv_top_title: TextView get() = findViewById(R.id.tv_top_title)
