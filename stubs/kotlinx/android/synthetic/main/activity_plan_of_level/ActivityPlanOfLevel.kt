// Stand-in for the kotlin-android-extensions output: the views of layout activity_plan_of_level that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_plan_of_level

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.xm.landavio.R

val Activity.rv_plan_level_type: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_plan_level_type)
val Activity.top_device_of_level: View get() = findViewById(R.id.top_device_of_level)
val Activity.tv_level_plan_title: TextView get() = findViewById(R.id.tv_level_plan_title)
