/*
 * Fills one row of a smart program's step list with the action name as title, a subtitle whose
 * wording depends on the device type, and the step index. The subtitle takes one of three shapes:
 * speed and slope for treadmills, a target count for rope and abdominal wheel, or a rate label
 * with resistance percentage for every other type. getPMString picks the resource used as that
 * label or unit.
 */
package com.xm.landavio.adapter

import androidx.annotation.StringRes
import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.data.program.FSSmartProgramItemData

class ProgramDetailAdapter : AppAdapter<FSSmartProgramItemData>(R.layout.item_smart_program_detial) {
    override fun convert(holder: BaseViewHolder, item: FSSmartProgramItemData) {
        item.action_name?.let {
            holder.setText(R.id.tv_program_detail_title, it)
        }
        item.device_type?.let { type ->
            when (type) {
                // Example: speed 8 and slope 2 give "<speed> 8   <slope> 2". The two empty
                // arguments leave the unit slots blank.
                FSSportType.TREAD.value -> {
                    holder.setText(
                        R.id.tv_program_detail_subtitle,
                        String.format(
                            "%s %s%s   %s %s%s",
                            mString(R.string.speed),
                            item.speed.toString(),
                            "",
                            mString(R.string.k_simplebevel),
                            item.slope.toString(),
                            "",
                        )
                    )
                }
                FSSportType.ROPE.value , FSSportType.AbdominalWheel.value ->{
                    // The unit after the target value comes from getPMString, so rope shows the
                    // reps string and abdominal wheel shows the count string.
                    holder.setText(R.id.tv_program_detail_subtitle, "${mString(R.string.sport_target)}："+item.value+" ${mString(getPMString(type))}")
                }

                else -> {
                    // For elliptical, bicycle, boat and any unmatched type, the getPMString label
                    // comes before frequency and a percent sign follows resistance. Example:
                    // frequency 60 and resistance 30 give "<label> 60·   <resist> 30%".
                    holder.setText(
                        R.id.tv_program_detail_subtitle,
                        String.format(
                            "%s %s·%s   %s %s%s",
                            context.getString(
                                getPMString(
                                    type,
                                )
                            ),
                            item.frequency.toString(),
                            "",
                            context.getString(R.string.k_simple_resist),
                            item.resistance.toString(),
                            "%",
                        )

                    )
                }
            }
        }
        holder.setText(R.id.tv_program_index, "${item.index}")

    }


    private fun mString(id: Int): String {
        return context.getString(id)
    }


    @StringRes
    private fun getPMString(type: Int): Int {
        return when (type) {
            FSSportType.TREAD.value -> R.string.speed
            FSSportType.ELLIPTICAL.value -> R.string.k_smart_bicycle_pm
            FSSportType.BICYCLE.value -> R.string.k_smart_bicycle_pm
            FSSportType.ROPE.value -> R.string.k_program_reps
            FSSportType.BOAT.value -> R.string.k_smart_boat_pm
            FSSportType.AbdominalWheel.value -> R.string.k_count_number
            else -> R.string.speed
        }

    }

}
