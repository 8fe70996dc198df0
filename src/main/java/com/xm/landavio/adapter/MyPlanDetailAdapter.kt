/*
 * Binds one day of a plan with its title, its index number, and a detail line built by the
 * `getDetail` extension below.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.plan.FSMyPlanItemData
import com.xm.landavio.util.getDistance
import com.xm.landavio.util.getSpeedUnit

class MyPlanDetailAdapter : AppAdapter<FSMyPlanItemData>(R.layout.item_my_plan_detail) {

    override fun convert(holder: BaseViewHolder, item: FSMyPlanItemData) {

        holder.setText(R.id.tv_today_title,item.title ?: "")
        // `index` is turned into a String so that `setText` does not treat it as a resource id.
        holder.setText(R.id.btn_index,item.index.toString())

        val planDetailString = "${item.getDetail()}"
        holder.setText(R.id.tv_today_detail,planDetailString)

    }

    /**
     * Joins time, distance and pace with "·". Each null value becomes an empty string, but its
     * unit label is still added. For example, t 30 with null v and p gives "30min·<unit>·<pace
     * unit>".
     */
    fun FSMyPlanItemData.getDetail(): String {
        val timeDetail = (this.t?.toString() ?: "") + context.getString(R.string.minutes)
        val distanceDetail = (this.v?.let { it.getDistance(1).toString() } ?: "") + context.getString("".getSpeedUnit())
        val paceDetail = (this.p?.toString() ?: "") + context.getString(R.string.k_simplebevel)
        val finalDetailString = timeDetail + "·" + distanceDetail + "·" + paceDetail
        return finalDetailString
    }
}
