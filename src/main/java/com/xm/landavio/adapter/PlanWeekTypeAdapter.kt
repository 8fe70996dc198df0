/*
 * Binds each plan level item to one text button. The label comes from a string resource, and the
 * selected flag switches the button between two fixed text colors and background drawables.
 */
package com.xm.landavio.adapter

import android.graphics.Color
import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.plan.FSCustomerPlanLevelItem

class PlanWeekTypeAdapter : AppAdapter<FSCustomerPlanLevelItem>(R.layout.item_plan_week_type) {

    override fun convert(holder: BaseViewHolder, item: FSCustomerPlanLevelItem) {
        item.titleId?.let {
            holder.setText(R.id.bt_plan_week_type, context.getString(it))
        }
        // This runs after the title, so when both ids are set the detail string replaces the
        // title. When neither is set, the button keeps whatever text it already had.
        item.detailId?.let {
            holder.setText(R.id.bt_plan_week_type, context.getString(it))
        }
        if (item.selected){
            holder.setTextColor(R.id.bt_plan_week_type, Color.parseColor("#EE3040"))
            holder.setBackgroundResource(R.id.bt_plan_week_type,R.drawable.bg_plan_circle_selected)
        }else {
            holder.setTextColor(R.id.bt_plan_week_type, Color.parseColor("#383B40"))
            holder.setBackgroundResource(R.id.bt_plan_week_type,R.drawable.bg_plan_device_type)
        }
    }
}
