// Stand-in for the kotlin-android-extensions output: the views of layout fragment_my_route that the Kotlin files use.
package kotlinx.android.synthetic.main.fragment_my_route

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xm.landavio.R

val Fragment.iv_no_route: ImageView get() = view!!.findViewById(R.id.iv_no_route)
val Fragment.recycler_my_view_route: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.recycler_my_view_route)
val Fragment.smart_refresh_2: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = view!!.findViewById(R.id.smart_refresh_2)
val Fragment.tv_no_route: TextView get() = view!!.findViewById(R.id.tv_no_route)
