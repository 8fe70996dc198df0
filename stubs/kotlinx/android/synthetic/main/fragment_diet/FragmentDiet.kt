// Stand-in for the kotlin-android-extensions output: the views of layout fragment_diet that the Kotlin files use.
package kotlinx.android.synthetic.main.fragment_diet

import androidx.fragment.app.Fragment
import com.xm.landavio.R

val Fragment.rv_category: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rv_category)
