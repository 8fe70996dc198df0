/*
 * Data binding adapters for FSTodayPlanData. The view is visible only for a non-null item whose
 * pid is null. The TextView shows the item's title, or an empty string when the data is null.
 */
@file:JvmName("PlanItemViewUtilsKt")

package com.xm.landavio.util

import android.view.View
import android.widget.TextView
import androids.indira.ktx.ext.setVisible
import androidx.databinding.BindingAdapter
import com.xm.landavio.data.home.FSTodayPlanData

@BindingAdapter(value = ["android:visibility"], requireAll = false)
fun setVisible(view: View, data: FSTodayPlanData?) {
    if (data == null) {
        view.setVisible(false)
    } else {
        if (data.pid == null)
            view.setVisible(true)
        else view.setVisible(false)
    }
}

@BindingAdapter(value = ["android:text"], requireAll = false)
fun setTitle(view: TextView, data: FSTodayPlanData?) {
    if (data == null) {
        view.text = ""
    } else {
        view.text = data.title
    }
}
