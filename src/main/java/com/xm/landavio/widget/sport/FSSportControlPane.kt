/*
 * Inflates view_sport_control_pane and forwards taps on cl_background_top to clickListener, if one
 * is set. Only the attribute-set constructor inflates and wires the click; the one-argument
 * constructor leaves the pane empty.
 */
package com.xm.landavio.widget.sport

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.xm.landavio.R

class FSSportControlPane : ConstraintLayout {

    var clickListener: FSControlPaneClick? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs) {
        inflate(context, R.layout.view_sport_control_pane, this)
        findViewById<ConstraintLayout>(R.id.cl_background_top)?.setOnClickListener {
            clickListener?.backgroundClick()
        }
    }

    interface FSControlPaneClick {
        fun backgroundClick()
    }
}
