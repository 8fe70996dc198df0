/*
 * Adds a view model and optional data binding to BaseActivity's hooks. In doBindAfter, after the
 * layouts are inflated, it creates the view model from the class's first type argument and
 * registers it as a lifecycle observer. In doContentViewed, after setContentView, it binds the
 * body layout.
 */
package androids.indira.habit.compat

import androids.indira.habit.lifecycle.asVM
import androids.indira.habit.lifecycle.createVM
import androids.indira.habit.lifecycle.firstType
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseVMActivity<VM : BaseViewModel>(private val useDataBinding: Boolean = false) : BaseActivity() {

    lateinit var mBinding: ViewDataBinding

    lateinit var viewModel: VM

    override fun doBindAfter() {
        viewModel = createVM(this, firstType(this).asVM())
        lifecycle.addObserver(viewModel)
    }

    override fun doContentViewed() {
        // With a toolbar and a body there are 2 children, so index 1 is bound. With a single
        // child, index 0 is bound.
        if (useDataBinding && bindLayoutID() != 0) {
            val childCount = contentView.childCount
            if (childCount > 0) {
                // If binding fails the result is null, and mBinding stays uninitialized.
                runCatching {
                    DataBindingUtil.bind<ViewDataBinding>(contentView.getChildAt(if (childCount <= 1) {
                        0
                    } else {
                        1
                    }))
                }.getOrNull()?.let {
                    mBinding = it.also {
                        it.lifecycleOwner = this
                    }
                }
            }
        }
    }

    /**
     * Does nothing until mBinding is set. A type mismatch with R surfaces as an exception, which
     * is printed rather than thrown.
     */
    fun <R : ViewDataBinding> requireBinding(action: R.() -> Unit) {
        if (this::mBinding.isInitialized) {
            try {
                @Suppress("UNCHECKED_CAST")
                (mBinding as R).action()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
