/*
 * Shows a full-screen filter popup with two single-choice grids, equipment and difficulty, filled
 * from WorkoutRepository. On creation it reads the stored device type and level and turns them
 * into list positions. It marks those rows selected, then binds both lists. Tapping a row clears
 * the other rows in the same list and toggles the tapped one. Confirm or reset builds an
 * EventWorkFilterMessage, dismisses the popup and posts the event on the default EventBus, with
 * "1000" in a field meaning no choice.
 */
package com.xm.landavio.ext

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.Toast
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.toStoreString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.WorkoutFilterAdapter
import com.xm.landavio.api.repository.WorkoutRepository
import com.xm.landavio.bean.EventWorkFilterMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.workout.FSWorkoutFilterData
import com.xm.landavio.model.device.devicePopDismiss
import com.xm.landavio.widget.SpaceDecoration
import org.greenrobot.eventbus.EventBus

class FSWorkoutFilterPopup(context: Context) : PositionPopupView(context) {
    private lateinit var mContext:Context
    private val mAdapter by lazy {
        WorkoutFilterAdapter()
    }
    private val mDifficultyAdapter by lazy {
        WorkoutFilterAdapter()
    }
    /**
     * Each list is built once on first access and then reused, so selected flags set on its items
     * are the same objects the adapters display.
     */
    private val items by lazy {
        WorkoutRepository.get().getEquipmentFilters()
    }
    private val diffItems by lazy {
        WorkoutRepository.get().getDifficultFilters()
    }
    /**
     * These are the positions of the preselected rows; -1 means nothing is stored, and onCreate
     * then marks no row.
     */
    var typeIndex:Int = 0
    var levelIndex:Int = 0
    // Maps stored device type keys to positions in the equipment list
    val keyToIndexMap = mutableMapOf(
        "0" to 0,
        "1" to 1,
        "2" to 2,
        "3" to 3,
        "6" to 4,
        "8" to 5
    )
    var recyclerView:RecyclerView? = null
    var diffRecyclerView:RecyclerView? = null

    init {
        mContext = this.context
    }
    override fun onCreate() {
        super.onCreate()
        // "1000" is passed as the fallback and is also the value confirm and reset post for no
        // choice, so here it maps to index -1.
        val workoutDeviceType = toStoreString(FSConstants.WorkoutDeviceTypeKey,"1000")
        workoutDeviceType?.apply {
            if(this == "1000"){
                typeIndex = -1
            }else{
                (keyToIndexMap[this])?.let {
                    typeIndex = it
                }
            }
        }
        val workoutType =  toStoreString(FSConstants.WorkoutLevelKey,"1000")
        workoutType?.apply {
            if(this == "1000"){
                levelIndex = -1
            }else{
                // Levels are stored one-based, so a stored "2" selects diffItems[1].
                levelIndex = workoutType.toInt() - 1
            }
        }

        // Flags are set on the data before setList, so the first bind already shows the stored
        // choice.
        if(typeIndex!=-1){
            items[typeIndex].selected = true
        }
        if(levelIndex!=-1){
            diffItems[levelIndex].selected = true
        }
        recyclerView = findViewById<RecyclerView>(R.id.rv_equipment)
        diffRecyclerView = findViewById<RecyclerView>(R.id.rv_difficulty)
        recyclerView?.apply {
            layoutManager = GridLayoutManager(mContext,2)
            adapter = mAdapter
            addItemDecoration(SpaceDecoration(mContext.dp2px(0f)))
            mAdapter.setList(items)
            mAdapter.notifyDataSetChanged()
        }
        diffRecyclerView?.apply {
            layoutManager = GridLayoutManager(mContext,2)
            adapter = mDifficultyAdapter
            addItemDecoration(SpaceDecoration(mContext.dp2px(0f)))
            mDifficultyAdapter.setList(diffItems)
            mDifficultyAdapter.notifyDataSetChanged()
        }
        // Clears every other row, then toggles the tapped one; tapping the already selected row
        // leaves the list empty, which confirm then reports as "1000".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            items?.forEach {
                if (items.indexOf(it)!=position){
                    it.selected = false
                }
            }
            items[position].selected = !items[position].selected
            mAdapter.notifyDataSetChanged()
        }
        mDifficultyAdapter.setOnItemClickListener { adapter, view, position ->
            diffItems?.forEach {
                if (diffItems.indexOf(it)!=position){
                    it.selected = false
                }
            }
            diffItems[position].selected = !diffItems[position].selected
            mDifficultyAdapter.notifyDataSetChanged()
        }
        popupInfo.hasBlurBg = false
        popupInfo.hasShadowBg = false
        findViewById<Button>(R.id.btn_filter_confirm)?.click {
            val event = EventWorkFilterMessage()
            event.dtype = "1000"
            event.level = "1000"
            // The first selected row is used, and the click handlers keep at most one; its value
            // is sent as a string, so a value of 6 posts dtype "6".
            mAdapter.data.firstOrNull { it.selected }?.let {
                event.dtype = it.value.toString()
            }
            mDifficultyAdapter.data.firstOrNull { it.selected }?.let {
                event.level = it.value.toString()
            }
            dismiss()
            EventBus.getDefault().post(event)
        }
        // Reset clears both lists in memory and posts the no-choice values without reading the
        // adapters.
        findViewById<Button>(R.id.btn_filter_reset)?.click {
            items.forEach {
                it.selected = false
            }
            diffItems?.forEach {
                it.selected = false
            }
            val event = EventWorkFilterMessage()
            event.dtype = "1000"
            event.level = "1000"
            mAdapter.notifyDataSetChanged()
            mDifficultyAdapter.notifyDataSetChanged()
            dismiss()
            EventBus.getDefault().post(event)

        }
        // Tapping this backdrop view only dismisses the popup; no filter event is posted.
        findViewById<ConstraintLayout>(R.id.wk_filter_bg)?.click {
            dismiss()

        }
    }
    private fun toast(str: String) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }
    /**
     * Every dismissal, whether by confirm, reset or backdrop tap, ends here and calls
     * devicePopDismiss on the context.
     */
    override fun onDismiss() {
        super.onDismiss()
        mContext.devicePopDismiss()

    }
    /**
     * Width and height both match the screen, so the popup covers the whole display.
     */
    override fun getPopupWidth(): Int {
        return XPopupUtils.getScreenWidth(mContext)
    }
    override fun getPopupHeight(): Int {
        return XPopupUtils.getScreenHeight(mContext)
    }
    override fun getImplLayoutId(): Int = R.layout.pop_workout_filter


}
