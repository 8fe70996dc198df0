/*
 * Draws each pace entry as a bar. The progress bar's max is the item's average and its progress is
 * the pace, with the formatted pace and the item index as labels.
 */
package com.xm.landavio.adapter

import android.widget.ProgressBar
import androids.indira.dev.AppAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.record.PaceArrItem
import com.xm.blue.util.DataUtil

//设置踏频 摇绳跳跃 的配速信息
class FSRecordPaceAdapter : AppAdapter<PaceArrItem>(R.layout.item_record_pace_column) {
    override fun convert(holder: BaseViewHolder, item: PaceArrItem) {
        //设置进度条的 最大值
        holder.getView<ProgressBar>(R.id.progress_bar_pace).max = item.average
        item.pace?.let {
            val itemValue = it.toFloat()
            //查找id为progress_bar_pace的进度条设置进度
            holder.getView<ProgressBar>(R.id.progress_bar_pace).progress = itemValue.toInt()
            // The pace is multiplied by 60 before formatting, so a pace of 5.5 becomes 330 for
            // convertedPace, while the bar progress truncates it to 5.
            holder.setText(
                R.id.tv_pace_value,
                DataUtil.convertedPace((itemValue * 60).toInt())
            )
        }
        holder.setText(R.id.tv_pace_item_index, item.index.toString())
    }
}
