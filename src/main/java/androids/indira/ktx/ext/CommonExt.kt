/*
 * Helpers that add a scheme to URLs lacking one and convert between dp and pixels, each rounding
 * by adding 0.5 before truncating to Int.
 */
package androids.indira.ktx.ext

import android.content.Context
import android.content.res.Resources
import android.view.View

fun String?.httpUrl(): String? {
    return if (this != null && !this.startsWith("http:") && !this.startsWith("https:")) {
        String.format("http:%s", this)
    } else this
}

fun Float.dp(): Int {
    // Uses the system resources' density, so any density on an app context or view is ignored; the
    // Context and View versions below read their own resources.
    val scale = Resources.getSystem().displayMetrics.density
    // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so the result is 28 px.
    return (this * scale + 0.5F).toInt()
}

fun Float.px2dp(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return ((this / scale) + 0.5F).toInt()
}

@JvmName("dp2pxOf")
fun dp2px(context: Context, dipValue: Float): Int = context.dp2px(dipValue)

fun Context.dp2px(dipValue: Float): Int {
    val scale: Float = resources.displayMetrics.density
    return (dipValue * scale + 0.5F).toInt()
}

fun Float.dp2px(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (this * scale + 0.5F).toInt()
}

fun Context.px2dp(px: Int): Int {
    val scale = resources.displayMetrics.density;
    return ((px / scale) + 0.5F).toInt();
}

fun View.dp2px(dp: Int): Int {
    val scale = resources.displayMetrics.density;
    return ((dp * scale) + 0.5F).toInt();
}

fun View.px2dp(px: Int): Int {
    val scale = resources.displayMetrics.density;
    return ((px / scale) + 0.5F).toInt();
}
