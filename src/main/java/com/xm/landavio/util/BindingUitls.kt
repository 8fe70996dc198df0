/*
 * Data-binding adapters and a conversion that let layouts bind visibility from a Boolean or a
 * String, an image from a resource id, a text color from a Long and a Drawable from a color name.
 */
package com.xm.landavio.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible

import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion

@BindingAdapter("android:visibility", requireAll = false)
fun setVisible(view: View, visible: Boolean) {
    if (!visible) {
        view.setGone(true)
    } else {
        view.setVisible(visible)
    }
}


/**
 * Data binding picks this adapter over the Boolean one when the bound value is a String. Only "--"
 * and "invisible" hide the view; null and any other text show it.
 */
@BindingAdapter("android:visibility", requireAll = false)
fun setVisible(view: View, title: String?) {
    if (title == "--" && title != "visible" || title == "invisible") {
        view.setVisible(false)
    } else {
        view.setVisible(true)
    }
}

@BindingAdapter("android:src", requireAll = false)
fun setImageBitmap(view: ImageView, resId: Int) {
    view.setImageResource(resId)
}

@BindingAdapter("android:textColor", requireAll = false)
fun getColorId(view: TextView, type: Long) {
    // The color is chosen by the remainder: 5 % 3 gives 2 and yellow, while a negative type such
    // as -4 leaves -1 and falls through to gray.
    view.setTextColor(
        when (type % 3) {
            0L -> Color.RED
            1L -> Color.BLUE
            2L -> Color.YELLOW
            else -> Color.GRAY
        }
    )
}


@BindingConversion
fun converStrToColor(str: String): Drawable {
    return when (str) {
        "red" -> ColorDrawable(Color.RED)
        "blue" -> ColorDrawable(Color.BLUE)
        else -> ColorDrawable(Color.YELLOW)
    }
}
