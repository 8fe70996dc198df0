/*
 * Binds each record graph entry to a line-chart row: the chart gets the item's data series, and
 * the row also shows a circular icon, two titles read from string resources, and a value text.
 * Each part is skipped when its field is null.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadCircle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.record.FSRecordGraphData
import com.xm.landavio.widget.chart.FSSRLineChart

//训练的踏频，频率，乒乓球数度表
class FSRecordGraphAdapter : AppAdapter<FSRecordGraphData>(R.layout.item_record_linegraph) {
    override fun convert(holder: BaseViewHolder, item: FSRecordGraphData) {
        // Inside run, this is item.data, so the chart is initialized with the series itself.
        item.data?.run {
            //查找折线图设置折线图的数据
            holder.getView<FSSRLineChart>(R.id.record_line_chart)
                .initView("landavio", this, true, 10f)
        }

        //设置图标
        item.icon?.run {
            holder.getView<ImageView>(R.id.iv_record_graph)?.loadCircle(this)
        }

        // leftTitle and centerTitle hold string resource ids, which are resolved through context
        // before display.
        item.leftTitle?.run {
            //踏频的标题
            holder.setText(
                R.id.tv_record_graph_top,
                context.getString(this)
            )
        }

        item.centerTitle?.run {
            //频率的标题
            holder.setText(
                R.id.tv_record_graph_centre,
                context.getString(this)
            )
        }

        item.value?.run {
            holder.setText(R.id.tv_result_average_speed, item.value)
        }

    }
}
