/*
 * The fragment counterpart of BaseVMActivity: it creates and observes the view model in
 * doBindAfter. In doContentViewed it binds contentView as a whole, not one child.
 */
package androids.indira.habit.compat

import androids.indira.habit.lifecycle.asVM
import androids.indira.habit.lifecycle.createVM
import androids.indira.habit.lifecycle.firstType
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseVMFragment<VM : BaseViewModel>(private val useDataBinding: Boolean = false) : BaseFragment() {

    lateinit var mBinding: ViewDataBinding
    lateinit var viewModel: VM

    override fun doBindAfter() {
        viewModel = createVM(this, firstType(this).asVM())
        lifecycle.addObserver(viewModel)
    }

    override fun doContentViewed() {
        // Binding is only tried once the fragment's view exists.
        if (useDataBinding && bindLayoutID() != 0 && view != null) {
            runCatching {
                // A failed bind gives null, so mBinding stays uninitialized.
                DataBindingUtil.bind<ViewDataBinding>(contentView)
            }.getOrNull()?.let {
                mBinding = it.also {
                    it.lifecycleOwner = this
                }
            }
        }
    }
}
