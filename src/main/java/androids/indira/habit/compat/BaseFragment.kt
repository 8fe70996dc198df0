/*
 * Base fragment that runs the IView steps around inflation and turns lifecycle and hidden-state
 * changes into visibility callbacks. onCreateView calls doBindBefore, bindView and doBindAfter in
 * that order, and onViewCreated then calls doContentViewed and onCreated with the arguments.
 * onResume, onPause and onHiddenChanged all go through dispatchVisible.
 */
package androids.indira.habit.compat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The fragment twin of BaseActivity: the same IView steps, plus visibility callbacks for pages
 * that are resumed/paused by a pager or shown/hidden by a FragmentManager.
 */
abstract class BaseFragment : Fragment(), IView {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var contentView: View

    private var visibleNow = false

    private var initialVisible = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        doBindBefore()
        contentView = bindView(inflater, container)
        doBindAfter()
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doContentViewed()
        onCreated(savedInstanceState, arguments)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself.
     */
    override fun bindView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(bindLayoutID(), container, false)

    override fun doBindBefore() {
    }

    override fun doBindAfter() {
    }

    override fun doContentViewed() {
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden)
    }

    /**
     * Repeats are ignored, and the fragment counts as visible only when it is resumed and not
     * hidden. The first show calls onVisible(true) then onInitialVisible; each later show calls
     * onVisible(false) then onResumeVisible; a hide calls onInvisible.
     */
    private fun dispatchVisible(visible: Boolean) {
        if (visible == visibleNow) return
        visibleNow = visible
        if (!visible) return onInvisible()
        onVisible(initialVisible)
        if (initialVisible) onInitialVisible() else onResumeVisible()
        initialVisible = false
    }

    open fun onVisible(initialVisible: Boolean) {
    }

    open fun onInitialVisible() {
    }

    open fun onResumeVisible() {
    }

    open fun onInvisible() {
    }
}
