/*
 * Shows a popup of three value/title rows of sport data and reports taps through
 * dataViewClickListener. onCreate collects the rows into tvLists and wires their clicks, so
 * setUpItem and setUpPreDataItem change nothing until it has run.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.dp2px

import com.lxj.xpopup.core.PositionPopupView
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData

class FSRightPreviewDataDraw(context: Context) : PositionPopupView(context) {
    private var mContext: Context = context
    /**
     * Each entry is one row as [value view, title view], in row order 0 to 2.
     */
    val tvLists: MutableList<List<TextView>> = mutableListOf()
    /**
     * Row-to-data mapping for setUpPreDataItem: row i shows iconsData[positions[i]]. Only the
     * first three entries are read while there are three rows.
     */
    val positions: MutableList<Int> by lazy{
        arrayListOf(0, 1, 2, 3, 4)
    }

    /**
     * The row that setUpItem writes into. An index with no row makes setUpItem do nothing.
     */
    var currentIndex: Int = 0
        get() = field
        set(value) {
            field = value
        }

    fun setUpItem(item: FSSportGridIconData) {
        if (tvLists.size > currentIndex) {
            val list = tvLists[currentIndex]
            if (list.size == 2) {
                list[0].text = item.value
                list[1].text = item.title
            }
        }
    }

    /**
     * With the default positions, row 1 shows iconsData[1]. If positions[1] were 4, row 1 would
     * show iconsData[4] instead. iconsData must be longer than every mapped position, or the
     * lookup throws.
     */
    fun setUpPreDataItem(iconsData: List<FSSportGridIconData>){
        for (item in tvLists){
            if (item.size == 2) {
                val index = tvLists.indexOf(item)
                val position = positions[index]
                item[0].text = iconsData[position].value
                item[1].text = iconsData[position].title
            }
        }
    }

    var dataViewClickListener: FSPreDataViewClickListener? = null

    /**
     * Caps the popup at 115 dp wide, converted to pixels for the display.
     */
    override fun getMaxWidth(): Int {
        return mContext.dp2px(115f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.right_draw_preview_data
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onCreate() {
        super.onCreate()

        val tvPre1 = findViewById<TextView>(R.id.tv_right_pre_value1)
        val tvTitle1 = findViewById<TextView>(R.id.tv_right_pre_title1)
        tvLists.add(listOf(tvPre1, tvTitle1))

        val tvPre2 = findViewById<TextView>(R.id.tv_right_pre_value2)
        val tvTitle2 = findViewById<TextView>(R.id.tv_right_pre_title2)
        tvLists.add(listOf(tvPre2, tvTitle2))

        val tvPre3 = findViewById<TextView>(R.id.tv_right_pre_value3)
        val tvTitle3 = findViewById<TextView>(R.id.tv_right_pre_title3)
        tvLists.add(listOf(tvPre3, tvTitle3))

        // A row's value and title report the same index, so either view selects that row.
        tvPre1?.click {
            dataViewClickListener?.itemClick(0)
        }
        tvPre2?.click {
            dataViewClickListener?.itemClick(1)
        }
        tvPre3?.click {
            dataViewClickListener?.itemClick(2)
        }
        tvTitle1?.click {
            dataViewClickListener?.itemClick(0)
        }
        tvTitle2?.click {
            dataViewClickListener?.itemClick(1)
        }
        tvTitle3?.click {
            dataViewClickListener?.itemClick(2)
        }

        // Tapping the container reports -1 instead of a row index, then closes the popup.
        val llDraw = findViewById<LinearLayout>(R.id.ll_right_draw)
        llDraw?.click {
            dataViewClickListener?.itemClick(-1)
            dismiss()
        }
    }

    interface FSPreDataViewClickListener {
        fun itemClick(index: Int)
    }
}
