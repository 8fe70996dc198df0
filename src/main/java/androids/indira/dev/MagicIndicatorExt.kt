/*
 * Builds a MagicIndicator navigator from callbacks instead of a hand-written adapter subclass, and
 * adapts the selected/deselected events of a CommonPagerTitleView into optional lambdas.
 * createNavigatorAdapter configures the navigator through navi before the adapter is attached, and
 * the navigator is set on the indicator last.
 */
package androids.indira.dev

import android.content.Context
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * The default navi turns on adjust mode; passing any other navi replaces it, so adjust mode must
 * then be set explicitly if wanted.
 */
fun MagicIndicator.createNavigatorAdapter(count: Int, titleView: (index: Int) -> IPagerTitleView, navi: (CommonNavigator) -> Unit = { it -> it.isAdjustMode = true }, indicator: ((context: Context) -> IPagerIndicator)? = null) {
    CommonNavigator(context).also { navigator ->
        navi.invoke(navigator)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                return titleView(index)
            }

            override fun getCount(): Int {
                // The count is fixed when the adapter is built; a new count requires calling this
                // function again.
                return count
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Returns null when no context is given or no indicator factory was supplied,
                // leaving the navigator without an indicator.
                context?.also {
                    return indicator?.invoke(it)
                }
                return null
            }
        }
        setNavigator(navigator)
    }
}

fun CommonPagerTitleView.titleChangeListener(select: ((index: Int, totalCount: Int) -> Unit)? = null, deselect: ((index: Int, totalCount: Int) -> Unit)? = null) {
    // Replaces any listener already set on the view.
    onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            select?.invoke(index, totalCount)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            deselect?.invoke(index, totalCount)
        }

        // Scroll-progress events are ignored; only selection changes reach the callbacks.
        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        }
    }
}
