/*
 * Shows a ranking of FSUserRandomRank entries in a one-column RecyclerView and can fold it into a
 * small badge showing the current user's rank. Tapping iv_folder hides ll_rank_lv, shows ll_rank
 * and writes the rank of the entry flagged myself. Tapping ll_rank expands the list again. Only
 * the attribute constructor inflates the layout and wires these taps; with the other constructor
 * recyclerView stays null and setList only stores the list.
 */
package com.xm.landavio.widget.sport

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.adapter.UserRandomAdapter
import com.xm.landavio.data.user.FSUserRandomRank

class FSSportRankView : LinearLayout {
    val mAdapter: UserRandomAdapter by lazy {
        UserRandomAdapter()
    }
    private lateinit var mContext: Context
    private var recyclerView: RecyclerView? = null

    /**
     * Set by setList and read when folding, so the badge reflects the last list passed in.
     */
    var userRanks: List<FSUserRandomRank>? = null

    constructor(context: Context) : super(context) {
        mContext = getContext()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mContext = getContext()
        inflate(context, R.layout.pop_sport_rank, this)
        recyclerView = findViewById(R.id.recycler_rank)

        findViewById<ImageView>(R.id.iv_folder)?.click {
            findViewById<LinearLayout>(R.id.ll_rank_lv)?.setGone(true)
            findViewById<LinearLayout>(R.id.ll_rank)?.setVisible(true)
            // If several entries are flagged myself, the last one's index is shown; if none is,
            // the badge keeps its previous text.
            userRanks?.forEach {
                if (it.myself) {
                    findViewById<TextView>(R.id.tv_current_rank).text = it.index.toString()
                }
            }
        }

        findViewById<LinearLayout>(R.id.ll_rank)?.click {
            findViewById<LinearLayout>(R.id.ll_rank_lv)?.setGone(false)
            findViewById<LinearLayout>(R.id.ll_rank)?.setVisible(false)
        }



    }


    fun setLightGrayBackground10() {
        findViewById<LinearLayout>(R.id.ll_rank_lv)?.let {
            it.background = it.context.getDrawable(R.drawable.black_left_radius_shape_10)
        }
    }

    fun setList(userRanks: List<FSUserRandomRank>) {
        this.userRanks = userRanks
        recyclerView?.let {
            // A span count of 1 gives a single vertical column. The layout manager and adapter are
            // assigned again on every setList call.
            val layoutManager = GridLayoutManager(it.context, 1)
            it.layoutManager = layoutManager
            it.adapter = mAdapter
            mAdapter.setList(userRanks)
            // Forces every row to be bound again once the adapter has the new list.
            mAdapter.notifyDataSetChanged()
        }

    }


}
