/*
 * Gives ViewPager pages a card look. Each page is shrunk and pulled toward the pager's center in
 * proportion to how far its own center sits from the pager's center. That distance is measured
 * from live layout and scroll values, and the position argument is not used.
 */
package androids.indira.ktx.ext

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Scales and shifts pages by their distance from the pager's center.
 */
class CardPagerTransformer(context: Context) : ViewPager.PageTransformer {

    /**
     * Largest sideways pull in pixels, converted once from 180 dp with the context's density.
     */
    private val maxTranslateOffsetX: Int
    private var viewPager: ViewPager? = null

    init {
        maxTranslateOffsetX = context.dp2px(180F)
    }


    override fun transformPage(view: View, position: Float) {
        if (viewPager == null) {
            // Cached on the first call, which assumes every page's direct parent is the ViewPager.
            viewPager = view.parent as ViewPager
        }

        // The page's center in the pager's visible coordinates, taking the current scroll into
        // account.
        val left = view.left - viewPager!!.scrollX + view.measuredWidth / 2

        val offset = (left - viewPager!!.measuredWidth / 2) * 0.38f

        // Example: in a pager 1000 px wide, a page centered at 1500 gives (1500 - 500) * 0.38 =
        // 380, so realOffset is 0.38 and scale is 0.62.
        val realOffset = offset / viewPager!!.measuredWidth

        val scale: Float = 1 - abs(realOffset)
        // A page far enough away gets a scale of 0 or below and keeps whatever scale and
        // translation it had before.
        if (scale > 0) {
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = -maxTranslateOffsetX * realOffset
        }
    }

}
