/*
 * Fills each program action with its image, its name (empty when null) and a subtitle of
 * parameters chosen by device_type. getPMString maps the type to a format: speed and slope for
 * treadmill, frequency and resistance for elliptical, bicycle and rowing, a target count for rope,
 * and a target with its unit for abdominal wheel. Any other type gets resistance then frequency.
 * All rows share the one device_type field.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.data.program.FSSmartProgramItemData

class WorkoutDetailVideoAdapter :
    AppAdapter<FSSmartProgramItemData>(R.layout.item_workout_detail_list) {

    /**
     * The field is a plain var with no custom setter, so a change affects only rows bound
     * afterwards. Null skips the subtitle.
     */
    var device_type: Int? = 0

    override fun convert(holder: BaseViewHolder, item: FSSmartProgramItemData) {

        holder.getView<ImageView>(R.id.iv_video_bg).load(url = item.action_img)
        holder.setText(R.id.tv_wk_video_title, item.action_name ?: "")
        device_type?.let {
            holder.setText(R.id.tv_wk_video_subtitle, getPMString(it, item))

        }

    }


    /**
     * Conditions are tested in order and the first match wins. For example, TREAD with speed 6 and
     * slope 2 gives the speed label, then 6, then the slope label, then 2.
     */
    private fun getPMString(type: Int, item: FSSmartProgramItemData): String {

        return when {
            type == FSSportType.TREAD.value -> {
                context.getString(R.string.speed) + " " + item.speed + " " + context.getString(R.string.k_simplebevel) + " " + item.slope
            }
            // Elliptical and bicycle share this format, and rowing differs only in its leading
            // label. For example, frequency 60 and resistance 40 give the label, then 60, then the
            // resist label, then 40%.
            type == FSSportType.ELLIPTICAL.value || type == FSSportType.BICYCLE.value -> {
                context.getString(R.string.k_smart_bicycle_pm) + " " + item.frequency + " " + context.getString(
                    R.string.k_simple_resist
                ) + " " + item.resistance + "%"
            }
            type == FSSportType.BOAT.value -> {
                context.getString(R.string.k_smart_boat_pm) + " " + item.frequency + " " + context.getString(
                    R.string.k_simple_resist
                ) + " " + item.resistance + "%"
            }
            type == FSSportType.ROPE.value -> {
                context.getString(R.string.k_target) + " " + item.value + context.getString(R.string.k_program_reps)
            }
            type == FSSportType.AbdominalWheel.value -> {
                // controlTypeUnit is passed to getString, so it must be a string resource id.
                context.getString(R.string.k_target) + " " + item.controlTypeValue + " " + context.getString(
                    item.controlTypeUnit
                )
            }
            else -> {
                // Types not matched above show resistance first, then frequency, with no percent
                // sign.
                context.getString(R.string.k_simple_resist) + " " + item.resistance + " " + context.getString(
                    R.string.frequency
                ) + " " + item.frequency
            }
        }

    }


}
