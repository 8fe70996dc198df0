/*
 * Fills one day of a plan with its date, a "day" label plus the index, a title, a subtitle and a
 * state label. The subtitle is built from time, distance and calories. The state label comes from
 * a numeric code and is then replaced by the in-progress text when isTodayPlan is 1. The today
 * check must therefore stay after the state mapping.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.program.FSPlanDetailItemData
import com.xm.landavio.util.getDistance
import com.xm.landavio.util.getLengthUnit

class TodayPlanAdapter : AppAdapter<FSPlanDetailItemData>(R.layout.item_plan_detail_list) {
    override fun convert(holder: BaseViewHolder, item: FSPlanDetailItemData) {

        holder.setText(R.id.tv_day_time, item.date)
        holder.setText(R.id.tv_day_index, "day${item.index}")
        holder.setText(com.landavio.R.id.tv_plan_title, item.title)

        // A null time gives only the minutes label. timeText is used only inside the distance
        // branch.
        val timeText = String.format("%s%s", item.time ?: "", context.getString(R.string.minutes))
        // The subtitle is filled only when distance is present and cleared otherwise. Example: "30" min, "10" kCal →
        // "30<min>·<dist><unit>·10<kCal>".
        holder.setText(R.id.tv_plan_sub_title, "")
        item.distance?.let {
            // getLengthUnit is called on an empty string. Its result goes to getString, so it must
            // be a string resource id.
            var unitDistance = "".getLengthUnit()
            val distanceText = String.format("%s%s", it.getDistance(), context.getString(unitDistance))
            val caloriesText = String.format("%s%s", item.calories ?: "", context.getString(R.string.kCal))
            holder.setText(R.id.tv_plan_sub_title, "$timeText·$distanceText·$caloriesText")
        }
        item.state?.let {

            // Codes map as 1 to complete, 2 to not complete and 3 to rest, and any other value
            // falls back to not complete. A null state skips setText, so the view keeps its
            // previous text.
            var stateText = when (it) {
                1 -> {
                    context.getString(R.string.complete)
                }
                2 -> {
                    context.getString(R.string.not_complete)
                }
                3 -> {
                    context.getString(R.string.rest)
                }
                else -> {
                    context.getString(R.string.not_complete)
                }
            }
            holder.setText(R.id.tv_plan_state, stateText)
        }
        //今天的训练显示正在进行中
        var isToday = item.isTodayPlan
        // Only the value 1 triggers the override. For example, state 1 with isTodayPlan 1 shows
        // the in-progress text instead of complete.
        if (isToday != null && isToday == 1) {
            holder.setText(R.id.tv_plan_state, context.getString(R.string.k_plan_going))
        }

    }


}
