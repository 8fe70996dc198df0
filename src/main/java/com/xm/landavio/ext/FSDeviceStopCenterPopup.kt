/*
 * Asks whether to end the session. The stop views call the listener's click, while the continue
 * views call keep and then close the popup. showKeepButton must be set before the popup is first
 * created, because only onCreate reads it.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.setGone
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.xm.landavio.R

class FSDeviceStopCenterPopup(context: Context) : CenterPopupView(
    context
) {
    var stopClickListener: FSDeviceStopClickListener? = null
    /**
     * When false, the continue row and keep text are hidden and the stop row's left margin is set
     * to zero.
     */
    public var showKeepButton = false

    override fun onCreate() {
        super.onCreate()
        findViewById<LinearLayout>(R.id.ll_device_continue)?.let {
            it.setGone(!showKeepButton)
        }
        findViewById<TextView>(R.id.tv_end_keep)?.let {
            it.setGone(!showKeepButton)
        }
        if (!showKeepButton) {
            val p = findViewById<LinearLayout>(R.id.ll_device_stop)?.layoutParams as ConstraintLayout.LayoutParams
            p.leftMargin = dp2px(context,0f)
            findViewById<LinearLayout>(R.id.ll_device_stop)?.let {
                it.layoutParams = p
            }
        }
        // Stop taps leave the popup open, so closing it is up to the listener.
        findViewById<LinearLayout>(R.id.ll_device_stop)
            .click {
                stopClickListener?.click()
            }
        findViewById<TextView>(R.id.tv_end_end)
            ?.click {
                stopClickListener?.click()
            }
        findViewById<LinearLayout>(R.id.ll_device_continue)
            ?.click {
                // dismiss here resolves to the popup because the listener interface declares none;
                // with no listener set, a tap does nothing.
                stopClickListener?.apply {
                    keep()
                    dismiss()
                }
            }
        findViewById<TextView>(R.id.tv_end_keep)
            ?.click {
                stopClickListener?.apply {
                    keep()
                    dismiss()
                }
            }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_device_center_stop
    }

    interface FSDeviceStopClickListener {
        fun click()
        fun keep()
    }
}
