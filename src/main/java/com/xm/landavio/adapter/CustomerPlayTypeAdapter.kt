/*
 * Shows each customized-plan option's title as a button label, colored red when the item is
 * selected and black otherwise.
 */
package com.xm.landavio.adapter

import android.graphics.Color
import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.plan.FSCustomerPlanItemData

/**
 * 定制方案适配器
 */
class CustomerPlayTypeAdapter : AppAdapter<FSCustomerPlanItemData>(R.layout.item_customer_train_type){
    override fun convert(holder: BaseViewHolder, item: FSCustomerPlanItemData) {
        holder.setText(R.id.bt_plan_type, item.title)
        // Set on every bind, so a recycled row drops a previous item's red.
        holder.setTextColor(R.id.bt_plan_type, if (item.selected) Color.RED else Color.BLACK)
    }
}
