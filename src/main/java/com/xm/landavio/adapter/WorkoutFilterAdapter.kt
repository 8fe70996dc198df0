/*
 * Draws a filter chip whose background and title color follow item.selected, and whose title comes
 * from a string resource id.
 */
package com.xm.landavio.adapter

import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.workout.FSWorkoutFilterData

class WorkoutFilterAdapter : AppAdapter<FSWorkoutFilterData>(R.layout.item_workout_filter) {
    override fun convert(holder: BaseViewHolder, item: FSWorkoutFilterData) {

        // Both branches set the background and the text color, so a reused chip never keeps the
        // other state's look.
        if (item.selected) {
            holder.setBackgroundResource(
                R.id.cl_filter_bg,
                R.drawable.gray_red_radius_translate10_30
            )

            holder.setTextColor(R.id.tv_filter_title, context.getColor(R.color.color_EE3040))
        } else {

            holder.setBackgroundResource(
                R.id.cl_filter_bg,
                R.drawable.gray_radius_translate1099999_30
            )
            holder.setTextColor(R.id.tv_filter_title, context.getColor(R.color.color_383B40))

        }

        // title holds a resource id. When it is null, the previous text stays.
        item.title?.let { holder.setText(R.id.tv_filter_title, context.getString(it)) }
    }

}
