// Stand-in for the kotlin-android-extensions output: the views of layout fragment_outdoor that the Kotlin files use.
package kotlinx.android.synthetic.main.fragment_outdoor

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.xm.landavio.R

/**
 * Each access looks the view up again, unlike kotlin-android-extensions, which caches a fragment's
 * views until its view is destroyed.
 */
val Fragment.fab_bike: com.google.android.material.floatingactionbutton.FloatingActionButton get() = view!!.findViewById(R.id.fab_bike)
val Fragment.fab_mountain: com.google.android.material.floatingactionbutton.FloatingActionButton get() = view!!.findViewById(R.id.fab_mountain)
val Fragment.fab_run: com.google.android.material.floatingactionbutton.FloatingActionButton get() = view!!.findViewById(R.id.fab_run)
val Fragment.fab_walk: com.google.android.material.floatingactionbutton.FloatingActionButton get() = view!!.findViewById(R.id.fab_walk)
val Fragment.gp_bike: androidx.constraintlayout.widget.Group get() = view!!.findViewById(R.id.gp_bike)
val Fragment.gp_mountain: androidx.constraintlayout.widget.Group get() = view!!.findViewById(R.id.gp_mountain)
val Fragment.gp_run: androidx.constraintlayout.widget.Group get() = view!!.findViewById(R.id.gp_run)
val Fragment.gp_walk: androidx.constraintlayout.widget.Group get() = view!!.findViewById(R.id.gp_walk)
val Fragment.ll_start: LinearLayout get() = view!!.findViewById(R.id.ll_start)
val Fragment.map_sport: com.amap.api.maps.MapView get() = view!!.findViewById(R.id.map_sport)
