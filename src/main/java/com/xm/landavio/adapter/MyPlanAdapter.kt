/*
 * Binds a plan card with a cover image, difficulty icons that light up by level, and the title. It
 * also shows a detail line and a status label whose background and text come from the item.
 */
package com.xm.landavio.adapter

import android.widget.TextView
import androids.indira.dev.AppAdapter
import androids.indira.dev.load
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.plan.FSMyPlanData

class MyPlanAdapter : AppAdapter<FSMyPlanData>(R.layout.item_my_plan) {

    /**
     * These are the four difficulty icon views, in display order. The loop below lights them up
     * from the first one onward.
     */
    val iconsID = arrayListOf(R.id.iv_difficult_1,R.id.iv_difficult_2,R.id.iv_difficult_3,R.id.iv_difficult_4)
    override fun convert(holder: BaseViewHolder, item: FSMyPlanData) {

        loadRadius(holder.getView(com.landavio.R.id.iv_plan_bg),item.image,15)

        // Every icon is reset to unselected first, so a recycled holder does not keep icons lit
        // from an earlier item.
        iconsID.forEach {  load(holder.getView(it),R.mipmap.icon_level_unselected)}
        val level = item.level
        // Only levels 0 to 4 pass this check. The loop lights icons 0 through `level`, so level 1
        // lights two icons. Level 3 lights all four, and level 4 also lights all four because the
        // loop ends before reaching the break.
        if (level != null && level < iconsID.size+1 && level >= 0){
            for(i in iconsID.indices){
                load(holder.getView(iconsID[i]),R.mipmap.icon_level_selected)
                if(i == level){break}
            }
        }

        holder.setText(R.id.tv_plan_name,item.title ?: "")

        // `time` is divided by 60 to show minutes. A null time shows 0 and null calories shows
        // 0.0.
        val minutes = item.time?.div(60) ?: 0
        val calories = item.calories ?: 0f
        val planDetail = String.format("%s%s·%s%s·%s%s",item.distance,context.getString(R.string.kilometers),
            calories.toString(),context.getString(R.string.kCal),minutes.toString()
            ,context.getString(R.string.minutes))
        holder.setText(R.id.tv_plan_detail,planDetail)
        // The status background and label are resource ids chosen by the item's `startBtnDrawable`
        // and `startBtnText`.
        holder.getView<TextView>(com.landavio.R.id.tv_plan_status).background = context.getDrawable(item.startBtnDrawable())
        holder.setText(com.landavio.R.id.tv_plan_status,context.getString(item.startBtnText()))
    }
}
