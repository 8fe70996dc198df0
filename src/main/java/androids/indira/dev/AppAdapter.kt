/*
 * Quick adapter base with a check for whether an item is last in its data.
 */
package androids.indira.dev

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AppAdapter<T>(layoutId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutId) {

    fun T.isLastItem(): Boolean {
        val index = data.indexOf(this)
        // Uses the first equal match, and an item that is absent counts as last only when the data
        // is empty.
        return index + 1 == data.size
    }
}
