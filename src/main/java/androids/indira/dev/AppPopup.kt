/*
 * Centered popup that inflates a given layout and passes itself to an optional callback on
 * creation. Its width is capped at a fraction of the screen width unless the builder sets its own
 * max width. Companion extensions build it through an XPopup builder, turning animation off before
 * the caller's builder callback runs.
 */
package androids.indira.dev

import android.content.Context
import androids.indira.ktx.ext.getScreenWidth
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

class AppPopup(
    context: Context,
    val layoutId: Int,
    val created: ((BasePopupView) -> Unit)? = null,
    val mWidth:Int
) : CenterPopupView(context) {

    override fun onCreate() {
        created?.invoke(this)
    }

    override fun getImplLayoutId(): Int {
        return layoutId
    }

    override fun getMaxWidth(): Int {
        // Zero means the builder set no max width, so the precomputed mWidth applies; for example,
        // a 1080px screen at 0.8 gives 864.
        return if (popupInfo.maxWidth == 0) {
            mWidth
        }else{
            popupInfo.maxWidth
        }
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    companion object {

        fun Context.builderAbsPopup(
            layoutId: Int,
            created: ((BasePopupView) -> Unit)? = null,
            build: ((XPopup.Builder) -> Unit)? = null,
            maxWidth :Float = 0.8f
        ): BasePopupView {
            return builderCustomPopup({
                AppPopup(this@builderAbsPopup, layoutId,  created,(this@builderAbsPopup.getScreenWidth() * maxWidth).toInt())
            }, build)
        }


        fun Context.builderCustomPopup(
            custom: Context.() -> BasePopupView,
            build: ((XPopup.Builder) -> Unit)? = null
        ): BasePopupView {
            val builder = XPopup.Builder(this)
            // Set before build runs so the caller can still choose a different animation.
            builder.popupAnimation(PopupAnimation.NoAnimation)
            build?.invoke(builder)
            return builder.asCustom(custom(this))
        }

    }
}
