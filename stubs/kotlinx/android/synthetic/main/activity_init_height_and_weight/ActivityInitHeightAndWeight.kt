// Stand-in for the kotlin-android-extensions output: the views of layout activity_init_height_and_weight that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_init_height_and_weight

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.xm.landavio.R

val Activity.bt_finish: Button get() = findViewById(R.id.bt_finish)
val Activity.ll_go_back: LinearLayout get() = findViewById(R.id.ll_go_back)
val Activity.rv_height: com.xm.landavio.widget.RulerView get() = findViewById(R.id.rv_height)
val Activity.rv_weight: com.xm.landavio.widget.RulerView get() = findViewById(R.id.rv_weight)
val Activity.tv_height: TextView get() = findViewById(R.id.tv_height)
val Activity.tv_weight: TextView get() = findViewById(R.id.tv_weight)
