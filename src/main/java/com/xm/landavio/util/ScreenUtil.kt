/*
 * Converts dp to pixels from the display density.
 */
package com.xm.landavio.util

import android.content.Context

object ScreenUtil {

    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    /**
     * Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 28 px.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp * getDensity(context) + 0.5f).toInt()
}
