/*
 * Shows the pop_pause_center layout centered on screen, with no behavior of its own.
 */
package com.xm.landavio.ext

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.xm.landavio.R

class FSDevicePauseCenterPopup(context: Context) : CenterPopupView(
    context
) {

    override fun onCreate() {
        super.onCreate()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_pause_center
    }
}
