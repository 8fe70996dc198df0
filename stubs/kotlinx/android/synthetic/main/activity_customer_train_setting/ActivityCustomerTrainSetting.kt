// Stand-in for the kotlin-android-extensions output: the views of layout activity_customer_train_setting that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_customer_train_setting

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xm.landavio.R

/**
 * Views are looked up anew on each read rather than cached, as the plugin's accessors are.
 */
val Activity.bt_customize_next: Button get() = findViewById(R.id.bt_customize_next)
val Activity.ll_go_back: LinearLayout get() = findViewById(R.id.ll_go_back)
val Activity.ll_top: LinearLayout get() = findViewById(R.id.ll_top)
val Activity.rv_plan_type: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_plan_type)
val Activity.top_icon: ImageView get() = findViewById(R.id.top_icon)
val Activity.top_plan: View get() = findViewById(R.id.top_plan)
val Activity.tv_plan_page_title: TextView get() = findViewById(R.id.tv_plan_page_title)
val Activity.tv_top_title: TextView get() = findViewById(R.id.tv_top_title)
