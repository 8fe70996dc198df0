/*
 * Renders one workout history row, plus a month header when the record opens a new month. The
 * type, distance and speed text follow the record's mode and sport type. Rope records show a count
 * and a per-minute rate, while other records show distance and speed with units from the util
 * extensions. Row height is set for every item because the header needs extra space, and the
 * header is hidden on all other rows.
 */
package com.xm.landavio.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.setGone
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.record.FSRecordItem
import com.xm.landavio.data.record.FSRecordModelType
import com.xm.landavio.util.FSDataUtil
import com.xm.landavio.util.getDistance
import com.xm.landavio.util.getLengthUnit
import com.xm.landavio.util.getSpeedUnit
import kotlin.math.ceil

class RecordListAdapter : AppAdapter<FSRecordItem>(R.layout.item_record_history) {
    override fun convert(holder: BaseViewHolder, item: FSRecordItem) {
        holder.getView<ImageView>(com.landavio.R.id.iv_icon).loadRadius(item.model_image, 15)
        item.dateTimeFormat?.let {
            holder.setText(R.id.tv_date, it)
        }
        item.model_type?.let { type ->
            FSConstants.ModeNames.get(type.toString())?.let  {
                holder.setText(R.id.tv_type, context?.getString(it))
                // For device-map mode records of outdoor running, the mode label is replaced by
                // the per-sport name when the type is in TYPES.
                if (type.toString() == FSRecordModelType.ModeDeviceMap.value )
                    if (item.type == FSSportType.OutDoorRun.value){
                        item.type?.let { type->
                            if (FSConstants.TYPES.contains(type)){
                                holder.setText(R.id.tv_type,context?.getString(FSConstants.DeviceSportNames.get(type)!!))
                            }
                        }
                    }


            }
        }


        if (item.type != null && item.type == FSSportType.ROPE.value){
            holder.setText(com.landavio.R.id.tv_distance, item.stepcount.toString())
            holder.setText(R.id.tv_distance_unit, getString(R.string.k_count_number))
            // rope skipping: repetitions per started minute
            val time = FSDataUtil.timeToSeconds(item.runtime)
            // Example: a runtime of 150 s gives ceil(2.5) = 3, so 90 steps show as 30 per minute.
            // A zero runtime makes the divisor 0, so the rate is shown as 0.
            val value = ceil(time.toDouble() / 60.0f)
            val sumValue = if (value > 0) item.stepcount / value else 0.0
            // The rate is written only when speed is non-null, even though speed itself does not
            // appear in the text.
            item.speed?.let {
                    holder.setText(R.id.tv_speed, "${sumValue.toInt()}${getString(R.string.k_count_number)}/${ getString(R.string.minutes)}")
            }

        }else{
            // Both the distance number and its unit come from extensions on the same value, so the
            // unit matches the figure shown.
            item.distance?.let { distance ->
                holder.setText(com.landavio.R.id.tv_distance, "${distance.getDistance()}")
                holder.setText(R.id.tv_distance_unit, getString(distance.getLengthUnit()))
            }
            item.speed?.let { speed ->
                holder.setText(
                    R.id.tv_speed, String.format(
                        "%s %s",
                        speed,
                        getString(speed.getSpeedUnit())
                    )
                )
            }
        }


        item.runtime?.let {
            holder.setText(R.id.tv_run_time, it)
        }
        item.calories?.let {
            holder.setText(
                R.id.tv_calories, String.format(
                    "%s %s",
                    it,
                    context?.getString(R.string.kCal),
                )
            )
        }

        // Month-start rows are 155 dp tall to fit the header and other rows are 125 dp. Both
        // branches set the height because row views are reused.
        if (item.isMonthStart) {
            val root = holder.getView<LinearLayout>(com.landavio.R.id.ll_container)
            val layoutParams = root.layoutParams
            layoutParams.height = context.dp2px(155f)
            item.time?.let {
                holder.setText(R.id.tv_record_month, it)
            }?:let {
                holder.setText(R.id.tv_record_month, "")
            }
            root.layoutParams = layoutParams
        }else{
            val root = holder.getView<LinearLayout>(com.landavio.R.id.ll_container)
            val layoutParams = root.layoutParams
            layoutParams.height = context.dp2px(125f)
            root.layoutParams = layoutParams
        }


        holder.getView<View>(R.id.ll_record_month).setGone(!item.isMonthStart)
    }


    /**
     * Shortcut used by the rope and distance branches to resolve string resources through the
     * adapter's context.
     */
    fun getString(id: Int): String {
        return context.getString(id)
    }
}
