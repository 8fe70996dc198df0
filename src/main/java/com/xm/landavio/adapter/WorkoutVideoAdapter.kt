/*
 * Fills a workout card with a rounded cover image, a rounded black_50 drawable in a second image
 * view, the device sport name, an uppercase title, and a subtitle of exercise count, minutes and
 * level. The whole bind runs inside a try block. An exception stops binding at that step and is
 * discarded.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.workout.FSWorkoutListData
import java.util.Locale

class WorkoutVideoAdapter : AppAdapter<FSWorkoutListData>(R.layout.item_workout_list) {


    override fun convert(holder: BaseViewHolder, item: FSWorkoutListData) {

        try {
            // A null or empty image skips loading, so the view keeps the image from a reused row.
            if (item.image != null && item.image!!.isNotEmpty()) {
                holder.getView<ImageView>(R.id.iv_workout_bg)
                    .loadRadius(url = item.image, roundRadius = 15)
            }
            // The device type is looked up in DeviceSportNames. An unmapped type leaves the label
            // unchanged.
            item.device_type?.let { type ->

                FSConstants.DeviceSportNames.get(type)?.let {
                    holder.setText(R.id.tv_device_type, context.getString(it))
                }

            }

            holder.getView<ImageView>(R.id.iv_workout_bg2).loadRadius(
                url = R.drawable.black_50,
                roundRadius = 15
            )
            item.title?.let {

                // Locale.ROOT keeps uppercasing independent of the device language.
                holder.setText(R.id.tv_workout_name, it.uppercase(Locale.ROOT))

            }

            var levelText = ""
            // The level must appear in LevelTypes, and its string form then keys LevelKeyMaps to a
            // resource id. If either step fails, levelText stays empty.
            FSConstants.LevelTypes?.firstOrNull { it == item.level }?.let { level ->
                FSConstants.LevelKeyMaps[level.toString()]?.let { it ->
                    levelText = context.getString(it)

                }
            }


            var timeText = ""
            item.time?.let {
                timeText = it.toString() + context.getString(R.string.minutes) + "·"
            }

            var exText = ""
            item.section_num?.let {
                exText = it.toString() + context.getString(R.string.k_exercises) + "·"

            }
            // For example, 5 exercises, 20 minutes and a mapped level give "5<exercises>·
            // 20<minutes>·  <level>". Missing parts become empty strings, but the spaces remain.
            holder.setText(R.id.tv_workout_subtitle, exText + " " + timeText + "  " + levelText)
        } catch (e: Exception) {

        }
    }

}
