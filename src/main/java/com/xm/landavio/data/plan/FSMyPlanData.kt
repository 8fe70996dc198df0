/*
 * Holds one plan's summary with every field nullable; state alone drives the start button's label
 * and background resources.
 */
package com.xm.landavio.data.plan

import com.xm.landavio.R

data class FSMyPlanData(

    val title: String? = null,

    val level: Int? = null,

    val image: String? = null,

    val xdata: Int? = null,

    val zdata: Int? = null,

    val distance: String? = null,

    val time: Int? = null,

    val pid: Int? = null,

    val state: Int? = null,

    val calories: Float? = null

) {

    fun startBtnText() : Int { // 状态 0：开始 1：结束
        // Null or any state besides 1 falls back to run.
        return if (state == 1) R.string.k_end else R.string.k_run
    }

    fun startBtnDrawable() : Int {
        return if (state == 1) R.drawable.gray_lv_bg else R.drawable.red_lv_bg
    }
}
