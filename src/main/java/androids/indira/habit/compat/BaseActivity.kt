/*
 * Builds each screen's view tree inside a vertical LinearLayout that fills its parent, adding an
 * optional toolbar layout and then an optional body layout. onCreate runs the hooks in a fixed
 * order: doBindBefore, bindView, doBindAfter, setContentView, doContentViewed, then onCreated with
 * the intent extras. The class is also a coroutine scope backed by MainScope.
 */
package androids.indira.habit.compat

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androids.indira.ktx.ext.Router
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import me.jessyan.autosize.AutoSizeCompat

abstract class BaseActivity : AppCompatActivity(), IView, CoroutineScope by MainScope() {

    /**
     * Created on first access, which happens in bindView during onCreate; -1 is MATCH_PARENT for
     * both sizes.
     */
    open val contentView: ViewGroup by lazy {
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
    }

    /**
     * Returning 0 means no toolbar, and bindView then adds nothing for it.
     */
    open fun bindToolBarID(): Int = 0

    override fun doBindBefore() {
    }

    override fun doBindAfter() {
    }

    override fun doContentViewed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doBindBefore()
        bindView(layoutInflater, contentView)
        doBindAfter()
        // The children are already added by bindView, so doContentViewed, called next, sees the
        // final tree.
        setContentView(contentView)
        doContentViewed()
        onCreated(savedInstanceState, intent.extras)
    }

    override fun bindView(inflater: LayoutInflater, container: ViewGroup?): View {
        layoutInflater.apply {
            val _toolbar = bindToolBarID()
            if (_toolbar != 0) {
                // The toolbar goes in first, at index 0, and the body follows. With both set, the
                // body is at index 1; with only a body, it is at index 0.
                contentView.addView(inflate(_toolbar, contentView, false))
            }
            val _layout = bindLayoutID()
            if (_layout != 0) {
                contentView.addView(inflate(_layout, contentView, false))
            }
        }
        return contentView
    }

    // Re-applies the AutoSize global density on the UI thread whenever resources are requested.
    override fun getResources(): Resources {
        // Any failure in the density conversion is swallowed.
        runOnUiThread {
            runCatching { AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()) }
        }
        return super.getResources()
    }

    fun requireActivity(): BaseActivity = this

    fun requireContext(): BaseActivity = this

    /**
     * A new Router is created on each access.
     */
    val router get() = Router(requireContext())

}
