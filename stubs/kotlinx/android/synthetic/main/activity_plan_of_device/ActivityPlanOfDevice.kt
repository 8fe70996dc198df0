// Stand-in for the kotlin-android-extensions output: the views of layout activity_plan_of_device that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_plan_of_device

import android.app.Activity
import android.view.View
import com.xm.landavio.R

val Activity.rv_plan_device_type: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_plan_device_type)
val Activity.top_device_of_plan: View get() = findViewById(R.id.top_device_of_plan)
