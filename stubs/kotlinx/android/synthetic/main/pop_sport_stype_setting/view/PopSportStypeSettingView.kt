// Stand-in for the kotlin-android-extensions output: the views of layout pop_sport_stype_setting that the Kotlin files use.
package kotlinx.android.synthetic.main.pop_sport_stype_setting.view

import android.view.View
import android.widget.LinearLayout
import com.xm.landavio.R

val View.rv_setting: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_setting)
val View.top_back: LinearLayout get() = findViewById(R.id.top_back)
