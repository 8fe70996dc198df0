// Stand-in for the kotlin-android-extensions output: the views of layout activity_main that the Kotlin files use.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.xm.landavio.R

val Activity.tb_home: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tb_home)
val Activity.vp_home: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.vp_home)
