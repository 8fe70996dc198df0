// Stand-in for the kotlin-android-extensions output: the views of layout activity_today_plan_detail that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_today_plan_detail

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.xm.landavio.R

/**
 * Each access here looks the view up again with findViewById, unlike kotlin-android-extensions,
 * which caches the views of each activity.
 */
val Activity.bt_start_program: Button get() = findViewById(R.id.bt_start_program)
val Activity.item_plan_day: View get() = findViewById(R.id.item_plan_day)
val Activity.item_plan_minute: View get() = findViewById(R.id.item_plan_minute)
val Activity.item_plan_week: View get() = findViewById(R.id.item_plan_week)
val Activity.iv_plan_bg: ImageView get() = findViewById(R.id.iv_plan_bg)
val Activity.ll_goback: LinearLayout get() = findViewById(R.id.ll_goback)
val Activity.ll_myplan_more: LinearLayout get() = findViewById(R.id.ll_myplan_more)
val Activity.pb_plan_progress: ProgressBar get() = findViewById(R.id.pb_plan_progress)
val Activity.rv_plan: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_plan)
val Activity.top_plan: View get() = findViewById(R.id.top_plan)
val Activity.tv_plan_title: TextView get() = findViewById(R.id.tv_plan_title)
val Activity.tv_time_range: TextView get() = findViewById(R.id.tv_time_range)
