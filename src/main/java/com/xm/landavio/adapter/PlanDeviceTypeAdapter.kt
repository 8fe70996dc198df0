/*
 * Shows a selectable device-type option for a custom plan. The option's text color and background
 * change when it is selected.
 */
package com.xm.landavio.adapter

import android.graphics.Color
import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.plan.FSCustomerPlanItemData

class PlanDeviceTypeAdapter : AppAdapter<FSCustomerPlanItemData>(R.layout.item_plan_device_type) {
    override fun convert(holder: BaseViewHolder, item: FSCustomerPlanItemData) {
        holder.setText(R.id.bt_plan_device_type, item.title ?: "")
        // Both branches set the text color and the background, so a recycled view never keeps the
        // style from its previous item.
        if (item.selected) {
            holder.setTextColor(R.id.bt_plan_device_type, Color.parseColor("#EE3040"))
            holder.setBackgroundResource(R.id.bt_plan_device_type, R.drawable.bg_plan_device_type_selected)
        } else {
            holder.setTextColor(R.id.bt_plan_device_type, Color.parseColor("#383B40"))
            holder.setBackgroundResource(R.id.bt_plan_device_type, R.drawable.bg_plan_device_type)
        }

    }
}
