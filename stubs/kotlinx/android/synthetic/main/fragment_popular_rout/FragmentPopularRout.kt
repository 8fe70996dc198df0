// Stand-in for the kotlin-android-extensions output: the views of layout fragment_popular_rout that the Kotlin files use.
package kotlinx.android.synthetic.main.fragment_popular_rout

import androidx.fragment.app.Fragment
import com.xm.landavio.R

val Fragment.recycler_view_route: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.recycler_view_route)
val Fragment.smart_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = view!!.findViewById(R.id.smart_refresh)
