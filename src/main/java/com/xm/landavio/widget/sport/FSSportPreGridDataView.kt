/*
 * Draws a grid of up to twelve cells, each with an icon and a title from one FSSportGridIconData,
 * plus a header with the value and title of the selected entry. setUpPreDataItem stores the list,
 * hides every cell and attaches a click handler to each, then setItems shows a cell for each
 * entry. Selection is held in the data objects' selected flags. A cell tap or setIndexSelect
 * clears every flag and sets one; a tap also tells the listener. A tap on the background goes to
 * backgroundClick.
 */
package com.xm.landavio.widget.sport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.ktx.ext.setVisible
import androidx.constraintlayout.widget.ConstraintLayout
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData

class FSSportPreGridDataView : ConstraintLayout {

    var datas: List<FSSportGridIconData>? = null
    var clickListener: FSDataPreViewClickListener? = null

    /**
     * Entry i of datas is drawn in the cell at position i here, so setItems needs datas to hold at
     * most twelve entries.
     */
    private val itemViewIds: MutableList<Int> by lazy {
        arrayListOf(
            R.id.item_grid_0,
            R.id.item_grid_1,
            R.id.item_grid_2,
            R.id.item_grid_3,
            R.id.item_grid_4,
            R.id.item_grid_5,
            R.id.item_grid_6,
            R.id.item_grid_7,
            R.id.item_grid_8,
            R.id.item_grid_9,
            R.id.item_grid_10,
            R.id.item_grid_11,
        )
    }

    lateinit var mContext: Context
    lateinit var view: View

    constructor(context: Context) : super(context) {
        view = View.inflate(getContext(), R.layout.view_sport_grid_data, this)
        mContext = getContext();
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        view = View.inflate(getContext(), R.layout.view_sport_grid_data, this)
        mContext = getContext();

        // This id comes from com.landavio.R, not the app's own R class.
        view.findViewById<ConstraintLayout>(com.landavio.R.id.cl_background).setOnClickListener {
            clickListener?.backgroundClick()
        }
        // At this point datas is still null, so nothing is drawn until setUpPreDataItem runs.
        setItems()
    }


    fun setIndexSelect(index: Int) {
        datas?.forEach {
            it.selected = false
        }

        // The index must be within the range of datas. After this, setItems switches this entry's
        // icon and puts it in the header.
        datas?.get(index)?.selected = true
        setItems()
    }

    fun setUpPreDataItem(
        iconsData: List<FSSportGridIconData>
    ) {
        datas = iconsData

        itemViewIds.forEach {
            // The cell's position is captured by the click closure, so a tap on cell k selects
            // datas[k], whatever list is current at tap time.
            val indexOf = itemViewIds.indexOf(it)
            val item = view.findViewById<LinearLayout>(it)
            // All cells are hidden first, so cells beyond the new list's size stay hidden;
            // setItems shows only the ones that have data.
            item.setVisible(false)
            item.setOnClickListener {
                datas?.forEach {
                    it.selected = false
                }

                // A tap changes only the selected flags and notifies the listener. The icons and
                // header change on the next setItems call, for example from setIndexSelect.
                datas?.get(indexOf)?.let { t ->
                    t.selected = true
                    clickListener?.itemClick(t, indexOf)
                }

            }
            setItems()
        }
    }

    private fun setItems() {
        datas?.forEach {
            // indexOf returns the first equal entry, so an entry equal to an earlier one is drawn
            // into the earlier one's cell.
            val index = datas?.indexOf(it) ?: 0
            val item = view.findViewById<LinearLayout>(itemViewIds[index])
            item.setVisible(true)
            item?.findViewById<ImageView>(R.id.iv_grid_icon)?.let { iv ->
                val select = it.selected
                // Selected entries use selectIcon and the rest use icon. A null icon leaves the
                // image that the cell already shows.
                val icon = if (select) it.selectIcon else it.icon
                icon?.let {
                    iv.setImageDrawable(mContext.getDrawable(it))
                }
            }

            item?.findViewById<TextView>(R.id.tv_grid_sub_title)?.text = it.title

        }

        // The header shows the first selected entry. If none is selected, the header keeps its
        // previous text.
        datas?.firstOrNull { it.selected }?.let {
            view.findViewById<TextView>(R.id.tv_grid_value).text = it.value
            view.findViewById<TextView>(R.id.tv_grid_title).text = it.title
        }
    }


    interface FSDataPreViewClickListener {
        fun itemClick(item: FSSportGridIconData, pos: Int)
        fun backgroundClick()
    }
}
