// Stand-in for the kotlin-android-extensions output: the views of layout activity_plan_of_week that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_plan_of_week

import android.app.Activity
import android.view.View
import android.widget.Button
import com.xm.landavio.R

val Activity.btn_plan_create: Button get() = findViewById(R.id.btn_plan_create)
val Activity.rv_plan_week_type: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_plan_week_type)
val Activity.top_device_of_week: View get() = findViewById(R.id.top_device_of_week)
