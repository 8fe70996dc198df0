/*
 * Shows a bottom popup with a program's introduction text and three single-column lists of short
 * text items. Callers set data, advices, intends and noIntends before showing it. onCreate
 * attaches each RecyclerView to its own lazily built WorkoutWordAdapter, and onShow then fills the
 * text and loads trimmed copies of the lists into those adapters. The noIntends list is shown
 * through an adapter with ifWrong turned on. The popup's height is capped below the full screen.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androids.indira.ktx.ext.click
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.WorkoutWordAdapter
import com.xm.landavio.data.program.FSSmartProgramDetailData

class FSWkIntroductionPopup(context: Context) : BottomPopupView(context) {

    /**
     * These fields are read only in onShow, so they must be assigned before the popup is shown; a
     * field left null leaves its section as the layout defines it.
     */
    var data: FSSmartProgramDetailData? = null
    var advices:List<String>? = null
    var intends:List<String>? = null
    var noIntends:List<String>? = null

    private val mAdivieAdapter by lazy {
        WorkoutWordAdapter()
    }

    private val mIntendsAdapter by lazy {
        WorkoutWordAdapter()
    }

    private val mNoIntendsAdapter by lazy {
        WorkoutWordAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_wk_close)?.click {
            dismiss()
        }
        // A GridLayoutManager with a span count of 1 lays the items out as a single column, one
        // string per row.
        findViewById<RecyclerView>(R.id.iv_advice)?.layoutManager = GridLayoutManager(context,1)
        findViewById<RecyclerView>(R.id.iv_advice)?.adapter = mAdivieAdapter

        findViewById<RecyclerView>(R.id.iv_intend)?.layoutManager = GridLayoutManager(context,1)
        findViewById<RecyclerView>(R.id.iv_intend)?.adapter = mIntendsAdapter

        findViewById<RecyclerView>(R.id.iv_no_intend)?.layoutManager = GridLayoutManager(context,1)
        findViewById<RecyclerView>(R.id.iv_no_intend)?.adapter = mNoIntendsAdapter
    }

    override fun onShow() {
        super.onShow()
        data?.let {
            findViewById<TextView>(R.id.tv_wk_introduction).text = it.introduction
        }
        advices?.let {
            // Each entry is copied into a new list with its leading and trailing whitespace
            // trimmed, so " Warm up first " becomes "Warm up first"; the caller's list is not
            // modified.
            var adapters = ArrayList<String>()
            for (adviceObject in it) {
                adapters.add(adviceObject.trim())
            }
            mAdivieAdapter.setList(adapters)
            mAdivieAdapter.notifyDataSetChanged()
        }
        intends?.let {
            var adapters = ArrayList<String>()
            for (intendObject in it) {
                adapters.add(intendObject.trim())
            }
            mIntendsAdapter.setList(adapters)
            mIntendsAdapter.notifyDataSetChanged()
        }
        noIntends?.let {
            var adapters = ArrayList<String>()
            for (noIntendObject in it) {
                adapters.add(noIntendObject.trim())
            }
            // The flag is set only on this adapter, before its list is loaded, so the advice and
            // intends adapters keep their default value.
            mNoIntendsAdapter.ifWrong = true
            mNoIntendsAdapter.setList(adapters)
            mNoIntendsAdapter.notifyDataSetChanged()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun getMaxHeight(): Int {
        // The popup is capped at 0.95 of the screen height, in pixels.
        return (XPopupUtils.getScreenHeight(context) * 0.95f).toInt()
    }

    override fun getImplLayoutId() = R.layout.popup_wk_introduction

}
