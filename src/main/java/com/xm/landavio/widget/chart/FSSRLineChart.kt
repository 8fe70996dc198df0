/*
 * Renders a list of entries as a single filled, non-interactive line chart, with the label shown
 * as the chart description. initView does all the setup in one call: it clears earlier data,
 * styles the data set and attaches it, configures the axes and description, then starts the Y
 * animation.
 */
package com.xm.landavio.widget.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.xm.landavio.R

class FSSRLineChart : LineChart {
    private var mContext: Context? = null
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
    }

    /**
     * Calling this again replaces the chart, because clear() drops the previous data first.
     * labelSize sets both the value text size and the description text size.
     */
    fun initView(label: String, entrys: List<Entry>, showXLabel: Boolean = false, labelSize: Float = 10f) {
        clear()
        val color = Color.parseColor("#ef2c3e")

        val dataSet = LineDataSet(entrys, label)
        dataSet.mode = LineDataSet.Mode.LINEAR

        dataSet.valueTextSize = labelSize //字体大小
        dataSet.color = color  // 线条颜色
        dataSet.lineWidth = 1.5f  //线宽
        dataSet.setDrawCircleHole(false)  //是否画中间的孔
        dataSet.circleColor = Color.RED
        dataSet.circleRadius = 1f   //圆点半径
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false) //为false 不显示圈点
        dataSet.setDrawFilled(true) //为true 填充折线下方区域
        this.isClickable = false //是否可以点击
        this.setScaleEnabled(false) //是否可以缩放
        //设置数据是否启用x，y轴的可拖动性。
        this.isDragEnabled = false
        val data = LineData(dataSet)
        setData(data)  //填充数据
        setBackgroundColor(Color.WHITE);
        xAxis.setDrawGridLines(false)               //不画x轴上的表格
        // The x axis stays hidden unless showXLabel is true, and only then is it moved to the
        // bottom.
        xAxis.isEnabled = showXLabel
        if (showXLabel) xAxis.position = XAxis.XAxisPosition.BOTTOM            //轴显示在下部
        axisRight.isEnabled = false            //不显示右侧Y轴
        axisLeft.axisMinimum = 0f
        axisLeft.axisLineWidth = 1.0f
        axisLeft.axisLineColor = Color.BLACK
        axisLeft.setDrawGridLines(false)
        //显示描述
        description.isEnabled = true
        description.text = label
        description.textSize = labelSize
        // The description color and fill drawable are applied only when a constructor has stored a
        // context.
        if (mContext != null) {
            description.textColor = color
            dataSet.fillDrawable = context.getDrawable(R.drawable.chart_line_shape)
        }
        //不显示图例
        legend.isEnabled = false
        //设置是否根据X轴上的拖动位置绘制高光。
        //setDragEnabled（boolean）可以禁用拖动。
        this.isHighlightPerDragEnabled = false
        //设置是否根据X轴上的拖动位置绘制高光。
        //setDragEnabled（boolean）可以禁用拖动。
        this.isHighlightPerDragEnabled = false
        // Draws the line rising from the axis over 3000 ms.
        animateY(3000)
    }
}
