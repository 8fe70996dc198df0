/*
 * Draws each rope-skipping entry as a bar scaled against the shared maxValue. The entry equal to
 * maxValue gets a max marker, and the count, time and index are shown as labels.
 */
package com.xm.landavio.adapter

import android.view.View
import android.widget.ProgressBar
import androids.indira.dev.AppAdapter
import androids.indira.ktx.ext.setVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.blue.data.RopeArrItem
import com.xm.landavio.R
import com.xm.blue.util.DataUtil

//vmax的摇绳跳跃 适配器
class FSRecordRopeCountAdapter : AppAdapter<RopeArrItem>(R.layout.item_record_pace_column) {
    /**
     * Every row uses this as its bar maximum and as the value that shows the max label. With the
     * default of 1, a row with continueSkip 1 shows the label, and any higher count fills the bar.
     */
    var maxValue: Int = 1
    override fun convert(holder: BaseViewHolder, item: RopeArrItem) {
        val itemValue = item.continueSkip.toFloat()
        //配置进度条最大值
        holder.getView<ProgressBar>(R.id.progress_bar_pace).max = maxValue
        //对ProgressBar的进度进行设置
        holder.getView<ProgressBar>(R.id.progress_bar_pace).progress = itemValue.toInt()
        val value = item.continueSkip
        if (value == maxValue){
            //如果是值最大，就显示标注
            holder.getView<View>(R.id.tv_max).setVisible(true)
        }else{
            holder.getView<View>(R.id.tv_max).setVisible(false)
        }
        //对进度条的进度进行显示
        holder.setText(R.id.tv_pace_value, value.toString())

        //显示摇绳跳跃的连跳的时间
        holder.setText(R.id.tv_pace_time, DataUtil.convertedPace(item.time))
        //文字显示
        holder.setText(R.id.tv_pace_item_index, item.index.toString())
    }
}
