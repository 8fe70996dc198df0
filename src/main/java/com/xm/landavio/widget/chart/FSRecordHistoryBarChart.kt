/*
 * Draws a non-interactive bar chart of record history over one of four ranges: a week, the current
 * month, the twelve months of a year, or all records. initBarChart picks the range from timeType
 * and resets the bar width. The week, month and year methods fill an insertion-ordered key map
 * with "0", overwrite the keys that match the beans, and turn the values into BarEntry objects at
 * x positions 0, 1, 2 and so on. The all-records method plots the beans in list order instead.
 * setUp applies the shared styling and returns BarData; the caller then sets axis spacing and
 * label count, attaches the data and redraws, and the nested formatters map each x position back
 * to a label or to an empty string.
 */
package com.xm.landavio.widget.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.xm.landavio.R
import com.xm.landavio.data.record.FSLineBean
import com.xm.landavio.util.FSDateUtil
import java.util.Date

/**
 * 记录历史的柱状图封装Demo
 */
class FSRecordHistoryBarChart : BarChart {
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
    }

    private var mContext: Context? = null
    /**
     * Computed once, on first use, from the date at that moment, so its "monthDayCount" stays that
     * of the first month even if the view outlives that month.
     */
    val mDateMap by lazy {
        FSDateUtil.getMonthLastAndFirstDay(Date())
    }
    /**
     * Read by setUp; initBarChart sets it before each draw, to 0.6 for most ranges and 0.3 for all
     * records.
     */
    var mBarWidth = 0.6f

    /**
     *  月视图横轴上显示的日期标签
     */
    var monthDisplayKeys = arrayOf(
        "1", "", "", "", "5", "", "", "", "", "10", "", "", "", "", "15", "", "", "",
        "", "20", "", "", "", "", "25", "", "", "", "", "30", ""
    )
    /**
     * Labels "1" to "12", indexed by each month's bar position.
     */
    var yearDisplayKeys = Array(12) { i -> (i + 1).toString() }
    /**
     * Localized weekday names, Sunday first; their order fixes the bar order of the week chart.
     */
    var weekKeys = Array(7) {
        resources.getString(
            when (it) {
                0 -> R.string.k_week_sun
                1 -> R.string.k_week_mon
                2 -> R.string.k_week_tues
                3 -> R.string.k_week_wed
                4 -> R.string.k_week_thur
                5 -> R.string.k_week_fri
                6 -> R.string.k_week_sat
                else -> {
                    0
                }
            }
        )
    }

    //用来中文显示到英文一对一
    var weekChineseToWeekKeys: Map<String, String> = mapOf(
        "日" to weekKeys[0],
        "一" to weekKeys[1],
        "二" to weekKeys[2],
        "三" to weekKeys[3],
        "四" to weekKeys[4],
        "五" to weekKeys[5],
        "六" to weekKeys[6],
    )

    /**
     * Keys run from "01" to "31" in insertion order, so map index 0 is day 1, and bean x values
     * must use this two-digit form to hit an existing key.
     */
    private val monthKeys by lazy {
        // Created once; each month call resets every value to "0" before writing its own data.
        val monthKeys = (1..31).map { String.format("%02d", it) to "0" }.toMap().toMutableMap()
        monthKeys
    }
    /**
     * Bean x values must match these exactly, for example "03" for March.
     */
    var yearKeys = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    /**
     * Wraps the entries in one data set and applies the interaction and axis settings shared by
     * all ranges. The returned data is not attached, so callers set axis spacing and call setData
     * afterwards. setLabelCount(4, true) forces exactly four left-axis labels spread from 0 to the
     * maximum.
     */
    private fun setUp(values: ArrayList<BarEntry>, formatter: IAxisValueFormatter): BarData {
        val barDataSet = BarDataSet(values, "")

        barDataSet.color = Color.parseColor("#ffff4444")

        val barData = BarData(barDataSet)
        barData.setValueTextSize(0f)   //不显示数据
        barData.barWidth = mBarWidth
        this.isClickable = false //是否可以点击
        setScaleXEnabled(false)
        setScaleYEnabled(false)
        this.setScaleEnabled(false)
        //设置数据是否启用x，y轴的可拖动性。
        this.isDragEnabled = false
        //设置是否根据X轴上的拖动位置绘制高光。
        //setDragEnabled（boolean）可以禁用拖动。
        this.isHighlightPerDragEnabled = false
        xAxis.valueFormatter = formatter

        xAxis.position = XAxis.XAxisPosition.BOTTOM            //x轴显示在下部
        xAxis.setDrawGridLines(false)          //不画x轴上的表格
        axisLeft.setLabelCount(4, true) //显示的坐标数量
        axisLeft.axisMinimum = 0f
        axisLeft.setDrawGridLines(false) //不画左Y轴的表格
        axisRight.isEnabled = false            //不显示右侧Y轴
        legend.isEnabled = false               //不显示图例
        description.isEnabled = false   //取消描述
        return barData
    }

    /**
     * 周的柱状图
     */
    private fun initWeekBarChart(lineBeans: List<FSLineBean>?) {
        // Every weekday starts at "0", so days without a bean still get a zero-height bar; beans
        // whose x is not a known weekday character are skipped.
        var newData = weekKeys.toList().map { it to "0" }.toMap().toMutableMap()
        lineBeans?.forEach {
            val key = weekChineseToWeekKeys[it.x!!] ?: return@forEach
            newData[key] = it.y!!
        }
        val resultData = newData.toList().map { FSLineBean(it.first, it.second) }
        // If two weekday names are equal, the map has fewer than 7 keys and nothing is drawn.
        if (resultData.size < 7) return

        // y strings are parsed with toFloat; a non-numeric value throws here and is swallowed,
        // which leaves the previous chart on screen.
        try {
            val values = ArrayList<BarEntry>()

            var i = 0
            // i is incremented before the body runs, so i - 1 serves as both list index and x,
            // giving positions 0 to 6.
            while (i++ < 7) {
                val y = resultData[i - 1].y
                if (y != null) {
                    values.add(BarEntry((i - 1) * 1.0f, y.toFloat()))
                }
            }
            val data = setUp(values, MyCustomFormatter(weekKeys))
            xAxis.spaceMin = 0.4f
            xAxis.labelCount = 7
            setData(data)
            setFitBars(true)
            invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * 当月的柱状图
     */
    private fun initMonthChart(lineBeans: List<FSLineBean>?) {
        // Resetting only the values keeps the key set and its order from earlier calls.
        for (key in monthKeys.keys) monthKeys[key] = "0"
        lineBeans?.forEach {
            monthKeys[it.x!!] = it.y!!
        }
        val list = monthKeys.map { FSLineBean(it.key, it.value)  }.toList()
        if (list.size < 30) return

        val values = ArrayList<BarEntry>()
        var i = 0
        // Reads only the first 31 keys; a bean key outside "01".."31" is appended after them and
        // never plotted.
        while (i++ < 31) {
            val y = list[i - 1].y
            if (y != null) {
                values.add(BarEntry((i - 1) * 1.0f, y.toFloat()))
            }
        }

        // Returns without drawing if the date map has no day count.
        val dayCount = mDateMap["monthDayCount"] ?: return
        // With dayCount "30", the formatter blanks x = 30, so the slot for day 31 carries no
        // label.
        val data = setUp(values, MyMonthFormatter(monthDisplayKeys, dayCount))
        xAxis.spaceMax = 0.15f
        xAxis.granularity = 1f
        xAxis.labelCount = 31

        setData(data)
        setFitBars(true)
        invalidate()
    }

    /**
     * 每年的12个月
     */
    private fun initYearChart(lineBeans: List<FSLineBean>?) {
        // Keys outside "01".."12" are appended past index 11 and are never reached by the 12-step
        // loop below.
        var newData = yearKeys.toList().map { it to "0" }.toMap().toMutableMap()
        lineBeans?.forEach {
            if (it != null) {
                newData[it.x!!] = it.y!!
            }
        }
        val resultData = newData.toList().map { FSLineBean(it.first, it.second) }
        if (resultData.size < 11) return

        val values = ArrayList<BarEntry>()

        var i = 0
        while (i++ < 12) {
            val y = resultData[i - 1].y
            if (y != null) {
                values.add(BarEntry((i - 1) * 1.0f, y.toFloat()))
            }
        }
        val data = setUp(values, MyCustomFormatter(yearDisplayKeys))
        xAxis.spaceMax = 0.15f
        xAxis.granularity = 1f
        xAxis.labelCount = 12
        setData(data)
        setFitBars(true)
        invalidate()
    }




    /**
     * 全部记录的柱状图，无数据时显示当前年份
     */
    private fun initAllChart(lines: List<FSLineBean>) {
        var lines = lines

        if (lines.isEmpty()) {
            // An empty list still yields one zero bar labelled with the current year.
            lines = arrayListOf(FSLineBean(FSDateUtil.getCurrentYear().toString(), "0"))
        }

        // Each bar's x is its bean's position in the list, and the label at that position comes
        // from the same bean's x.
        val values = lines.map {
            BarEntry(lines.indexOf(it) * 1.0f, it.y!!.toFloat())
        }.toList()
        val values2 = ArrayList<BarEntry>()
        values2.addAll(values)

        val xKeys = lines.map { it.x!! }.toTypedArray()
        val data = setUp(values2, MyCustomFormatter(xKeys))
        xAxis.spaceMax = 0.15f
        xAxis.granularity = 1f
        xAxis.labelCount = lines.size
        setData(data)
        setFitBars(true)
        invalidate()
    }

    /**
     * timeType "1" to "4" selects week, month, year or all records, and any other value leaves the
     * chart untouched. The width is reset first because setUp reads it.
     */
    fun initBarChart(lineBeans: List<FSLineBean>, timeType: String) {
        this.mBarWidth = 0.6f;
        when (timeType) {
            "1" -> {
                initWeekBarChart(lineBeans);
            }
            "2" -> {
                initMonthChart(lineBeans);
            }
            "3" -> {
                initYearChart(lineBeans);
            }
            "4" -> {
                this.mBarWidth = 0.3f;
                initAllChart(lineBeans);
            }
        }

    }

    /**
     * Truncates x to an index; positions past the end of the array get an empty label, for example
     * x = 7.0 with seven week names.
     */
    private class MyCustomFormatter(private val m: Array<String>) : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            val i = value.toInt()
            return if (i >= this.m.size) {
                ""
            } else m[i]
        }
    }

    /**
     * Blanks positions at or beyond the month's day count, so a 28-day month leaves x = 28 to 30
     * unlabelled.
     */
    protected class MyMonthFormatter(private var m: Array<String>, dayCount: String) : IAxisValueFormatter {
        private val dayCount: Int = dayCount.toInt()

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return if (value.toInt() > dayCount - 1) {
                ""
            } else m[value.toInt()]
        }
    }
}
