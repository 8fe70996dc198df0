/*
 * Shows three value/title text pairs picked from a list of FSSportGridIconData, where positions
 * maps each on-screen slot to an index into that list. setUpPreDataItem fills all three slots
 * through positions. setItem replaces the slot at currentIndex and writes the item's index back
 * into positions, so a later setUpPreDataItem draws the same entry again. Taps on the three items
 * go to clickListener with slot 0, 1 or 2.
 */
package com.xm.landavio.widget.sport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData

class FSSportPreDataView : LinearLayout {

    /**数据1 2 3 索引*/
    var positions: MutableList<Int> = arrayListOf(0, 1, 2, 3, 4)

    /**当前元素*/
    var currentIndex = 0

    /**目标元素*/
    var targetIndex = 0
        get() = positions[currentIndex]

    var clickListener: FSPreDataViewClickListener? = null

    /**
     * This is resolved on first use, so it must not be read before a constructor has inflated the
     * layout. Each inner list holds the value view and then the title view.
     */
    val tvLists: ArrayList<ArrayList<TextView>?> by lazy {
        arrayListOf(
            arrayListOf(findViewById(R.id.tv_value1), findViewById(R.id.tv_title1)),
            arrayListOf(findViewById(R.id.tv_value2), findViewById(R.id.tv_title2)),
            arrayListOf(findViewById(R.id.tv_value3), findViewById(R.id.tv_title3))
        )
    }

    private lateinit var mContext: Context
    lateinit var view: View

    constructor(context: Context) : super(context) {
        mContext = getContext();
        view = View.inflate(getContext(), R.layout.view_sport_previous_data, this)
    }

    /**
     * Only this constructor attaches the item click listeners; a view built with a context alone
     * never reports taps.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mContext = getContext();
        view = View.inflate(getContext(), R.layout.view_sport_previous_data, this)

        view.findViewById<RelativeLayout>(R.id.ll_item1).setOnClickListener {
            itemClick(0)
        }
        view.findViewById<LinearLayout>(R.id.ll_item2).setOnClickListener {
            itemClick(1)
        }
        view.findViewById<LinearLayout>(R.id.ll_item3).setOnClickListener {
            itemClick(2)
        }
    }


    fun setUpPreDataItem(
        iconsData: List<FSSportGridIconData>
    ) {

        tvLists?.forEach {
            if (it?.size == 2) {
                // The row's place in tvLists chooses the positions entry. For example, if
                // positions starts [4, 1, 2], row 0 shows iconsData[4].
                val indexOf = tvLists.indexOf(it)
                val intValue = positions[indexOf]
                val data = iconsData[intValue]
                it[0].text = data.value
                it[1].text = data.title
            }
        }
    }

    private fun itemClick(index: Int) {
        clickListener?.itemClick(index)
    }

    fun setItem(item: FSSportGridIconData) {

        val tvs = tvLists

        // Only slots 0 to 2 have text views. When currentIndex is 3 or 4, the text is left alone
        // and only positions is updated.
        if (currentIndex <= 2) {
            val tv = tvs[currentIndex]
            if (tv?.size == 2) {
                tv[0].text = item.value
                tv[1].text = item.title
            }
        }

        if (currentIndex < positions.size) {
            // A null item.index stores 0, so the slot falls back to the first data entry on the
            // next refresh.
            positions[currentIndex] = item.index ?: 0
            targetIndex = positions[currentIndex]
        }
    }

    fun setLightGrayBackground() {
        findViewById<LinearLayout>(R.id.ll_container)?.let {
            it.background = it.context.getDrawable(R.drawable.black_right_radius_shape_tr)
        }
    }

    fun setLightGrayBackground10() {
        findViewById<LinearLayout>(R.id.ll_container)?.let {
            it.background = it.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
        }
    }

    interface FSPreDataViewClickListener {
        fun itemClick(index: Int)
    }
}
