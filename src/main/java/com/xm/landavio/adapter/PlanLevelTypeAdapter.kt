/*
 * Shows a selectable difficulty level for a custom plan. It resolves the title and the detail text
 * from string resource ids, and uses the same selected and unselected styling as the device-type
 * options.
 */
package com.xm.landavio.adapter

import android.graphics.Color
import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.plan.FSCustomerPlanLevelItem

class PlanLevelTypeAdapter : AppAdapter<FSCustomerPlanLevelItem>(R.layout.item_plan_level_type) {
    override fun convert(holder: BaseViewHolder, item: FSCustomerPlanLevelItem) {
        // `titleId` and `detailId` are string resource ids resolved through the context. A null id
        // skips `setText` and leaves the view's existing text.
        item.titleId?.let {
            val title = context.getString(it)
            holder.setText(R.id.bt_plan_level_type, title)
        }
        item.detailId?.let {
            val detail = context.getString(it)
            holder.setText(R.id.tv_plan_level_type, detail)
        }
        // Both states set the color and the background, so recycled rows never keep a stale
        // selection style.
        if (item.selected) {
            holder.setTextColor(R.id.bt_plan_level_type, Color.parseColor("#EE3040"))
            holder.setBackgroundResource(R.id.bt_plan_level_type, R.drawable.bg_plan_device_type_selected)
        } else {
            holder.setTextColor(R.id.bt_plan_level_type, Color.parseColor("#383B40"))
            holder.setBackgroundResource(R.id.bt_plan_level_type, R.drawable.bg_plan_device_type)
        }

    }
}
