/*
 * Shows a two-level settings panel in one RecyclerView, whose adapter switches between a
 * first-level list and a music or map sub-list, each loaded once from SportStyleRepository. Clicks
 * are routed by looking at the rows currently shown. First-level rows open a sub-list or toggle a
 * flag, while sub-list rows move check marks, set right titles and report the choice through
 * settingClickListener. Rows are changed in place, so their checks and titles last as long as this
 * popup instance. The top bar's back button returns to the first-level list, and the music choice
 * is saved with storePutKey under "MusicIndex".
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreBoolean
import androids.indira.ktx.ext.toStoreInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.SportSettingAdapter
import com.xm.landavio.api.repository.SportStyleRepository
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.constant.FSSportSettingStyleType
import com.xm.landavio.data.setting.FSSportStyleSettingData
import com.xm.landavio.manage.FSMusicManager
import com.xm.landavio.manage.FSSportManage
import kotlinx.android.synthetic.main.pop_sport_stype_setting.view.*

class FSSportStyleSettingPopup(context: Context) : PositionPopupView(context) {
    private var mContext: Context = context

    // Each list is loaded on first access and then reused, so edits to check or rightTitle show up
    // every time the same list is passed to setList again.
    private val itemLevelFirst: List<FSSportStyleSettingData> by lazy {
        SportStyleRepository.get().getSettingLevelFirst(mContext)
    }
    private val itemMusicSettings: List<FSSportStyleSettingData> by lazy {
        SportStyleRepository.get().getMusicSetting(mContext)
    }
    private val itemMapSettings: List<FSSportStyleSettingData> by lazy {
        SportStyleRepository.get().getMapSetting(mContext)
    }

    // Read on every width or height request, so it must be set before the popup is laid out.
    var vertical=false
    // One adapter serves both levels; only its content is swapped with setList.
    private val mAdapter: SportSettingAdapter by lazy { SportSettingAdapter() }
    var recyclerView: RecyclerView? =null
    override fun onCreate() {
        super.onCreate()
        setTopBack()
        rv_setting.layoutManager = GridLayoutManager(mContext,1)
        rv_setting.adapter = mAdapter
        mAdapter.setList(itemLevelFirst)
        // Counts first-level rows so the top bar can be hidden while the first level is shown;
        // setGone(true) is the same call the back button makes.
        val levelFirstCount=itemLevelFirst.count { it.level==FSSportSettingStyleType.LEVELFIRST}
        top_back.setGone(levelFirstCount!=0)
        mAdapter.notifyDataSetChanged()
        if (FSSportManage.instance.modelType== FSSportModeType.MapModel){
            // Preselects row 2 in map mode and row 1 otherwise, so the first-level list needs at
            // least three rows; this runs after notifyDataSetChanged, so the mark appears on the
            // next refresh.
            itemLevelFirst[2].check=true
        }else{
            itemLevelFirst[1].check=true
        }
        // The level is judged from the rows now in the adapter, and position indexes
        // itemLevelFirst, itemMusicSettings or itemMapSettings directly, so the shown list must
        // have the same order as that list.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data.count { it.level == FSSportSettingStyleType.LEVELFIRST }>0) {
                // 上一层级为 FSSportSettingStyleType.LEVELFIRST 时，点击后进入该item的下一管理
                val detailTypeSetting = itemLevelFirst[position].detailTypeSetting
                when (detailTypeSetting) {
                    FSSportSettingStyleType.MUSIC -> {
                        musicFirstLevelClick(position)
                    }
                    FSSportSettingStyleType.MAP -> {
                        mAdapter.setList(itemMapSettings)
                        top_back.findViewById<TextView>(R.id.tv_top_title).text =
                            itemLevelFirst[position].title
                        top_back.setVisible(true)
                    }
                    FSSportSettingStyleType.SCREEN->{
                        // Toggle rows flip their own check and apply it at once, without opening a
                        // sub-list.
                        itemLevelFirst[position].check = !itemLevelFirst[position].check
                        // Sets keepScreenOn on this popup view itself, in addition to telling the
                        // listener.
                        keepScreenOn = itemLevelFirst[position].check
                        settingClickListener?.screenOnClick(itemLevelFirst[position].check)
                    }
                    FSSportSettingStyleType.VOIDCECONTROL->{
                        itemLevelFirst[position].check = !itemLevelFirst[position].check
                        settingClickListener?.voiceControl(itemLevelFirst[position].check)
                    }
                    else -> {}
                }
                mAdapter.notifyDataSetChanged()
            }else if (mAdapter.data.count { it.level == FSSportSettingStyleType.LEVELSECOND }>0) {
                // 上一层级为 FSSportSettingStyleType.LEVELSECOND 时，点击后进入item 选中+凭顶管理
                if (mAdapter.data.count { it.detailTypeSetting == FSSportSettingStyleType.MUSIC }>0){
                    musicItemClick(position)
                }else if (mAdapter.data.count { it.detailTypeSetting == FSSportSettingStyleType.MAP }>0){
                    // A row with a null value sends no callback, but it still becomes the only
                    // checked map row below.
                    itemMapSettings[position].value?.let { settingClickListener?.mapClick(it) }
                    itemMapSettings.forEach { it.check = false }
                    itemMapSettings[position].check = true
                    // Copies the chosen map title into first-level row 1 as its right-side label.
                    itemLevelFirst[1].rightTitle = itemMapSettings[position].title
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 音乐--设置单个音乐
     */
    private fun musicItemClick(position: Int) {
        // Tapping any row except the toggle at index 0 first clears every other choice and leaves
        // the toggle unchanged, even when the tapped row's value is null and the method returns
        // next.
        if (position != 0) {
            itemMusicSettings.forEach {
                if (itemMusicSettings.indexOf(it) != 0) it.check = false
            }
        }
        val data = itemMusicSettings[position]
        val value = data.value ?: return
        // Index 0 is the music on/off row. Turning it on shows the full list; turning it off
        // clears first-level row 0's right title and shows only the toggle row.
        if (position == 0) {
            data.check = !data.check
            if (data.check) {
                mAdapter.setList(itemMusicSettings)
            } else {
                itemLevelFirst[0].rightTitle = ""
                mAdapter.setList(arrayListOf(itemMusicSettings[0]))
            }
            FSMusicManager.instance.switchMusicPlay(data.check)
            settingClickListener?.musicTurn(data.check)
        } else {
            data.check = true
            itemLevelFirst[0].rightTitle = data.title
            // The saved index is the list position minus the toggle row, e.g. tapping position 3
            // saves and reports 2; musicFirstLevelClick adds the 1 back.
            val index=(position - 1)
            storePutKey(index,"MusicIndex")
            settingClickListener?.musicClick(index, value)
        }
    }

    /**
     *description：音乐--点击主菜单栏处理
     */
    private fun musicFirstLevelClick(position: Int) {
        // "MusicIsPlay" defaults to true when unset; when it is false only the toggle row is
        // shown.
        val isPlay = toStoreBoolean("MusicIsPlay",true)
        if (!isPlay) {
            mAdapter.setList(arrayListOf(itemMusicSettings[0]))
        } else {
            itemMusicSettings.forEach { it.check = false }
            itemMusicSettings[0].check=true
            // Turns the saved index back into a list position: a saved 2 gives row 3, and with
            // nothing saved the default 1 gives row 2.
            val index=toStoreInt("MusicIndex",1)+1
            // Only a stored position below size is checked, so a stored value outside that
            // range leaves only the toggle row checked.
            if (index < itemMusicSettings.size){
                itemMusicSettings[index].check=true
            }
            mAdapter.setList(itemMusicSettings)
        }
        top_back.findViewById<TextView>(R.id.tv_top_title).text =
            itemLevelFirst[position].title
        top_back.setVisible(true)
    }


    // Prepares the shared top bar: shows its row, gives it the music-setting title and hides its
    // icon; opening a sub-list later replaces the title.
    private fun setTopBack() {
        val ll_top=top_back.findViewById<LinearLayout>(R.id.ll_top)
        ll_top.setVisible(true)
        top_back.findViewById<TextView>(R.id.tv_top_title).text = mContext.getText(R.string.k_music_setting)
        top_back.findViewById<ImageView>(R.id.top_icon).setVisible(false)
        // Back hides the bar and restores the first-level list, keeping its current checks and
        // right titles.
        top_back.findViewById<ImageView>(R.id.iv_go_back).setOnClickListener {
            top_back.setGone(true)
            mAdapter.setList(itemLevelFirst)
            mAdapter.notifyDataSetChanged()
        }

    }

    // Callbacks the host implements to apply each choice; the popup itself only updates rows, the
    // store and the music manager.
    interface FSSportStyleClickListener {
        /**
         * 地图设置--点击
         */
        fun mapClick(settingStyleType: FSSportSettingStyleType)

        /**
         * 音乐 点击设置音源接口
         * position: 音乐下标
         * SettingStyleType: 音乐类型
         */
        fun musicClick(position: Int, settingStyleType: FSSportSettingStyleType)

        /**
         *  切换音乐开关状态
         */
        fun musicTurn(turn: Boolean)

        /**
         * 屏幕常亮--  setKeepScreenOn(bl)   true 开启屏幕常亮 ， false 取消屏幕常亮
         */
        fun screenOnClick(onningStatus: Boolean)

        /**
         * 设置--语音助手 true 开启 false  关闭
         */
        fun voiceControl(onningStatus: Boolean)
    }

    // When null, choices still update rows and storage, but no one is notified.
    var settingClickListener: FSSportStyleClickListener? = null

    // In vertical layout the popup spans the full screen width; otherwise it is a fixed 350 dp
    // wide.
    override fun getPopupWidth(): Int {
       return if(vertical){
            (XPopupUtils.getScreenWidth(mContext) * 1.0).toInt()
        }else
            XPopupUtils.dp2px(mContext, 350f)
    }

    // In vertical layout the height is the screen height minus 350 dp, e.g. 2000 px at density 3
    // gives 2000 − 1050 = 950 px; otherwise it is the full screen height.
    override fun getPopupHeight(): Int {
        return if(vertical){
            XPopupUtils.getScreenHeight(mContext)-XPopupUtils.dp2px(mContext,350f)
        }else
        XPopupUtils.getScreenHeight(mContext)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_sport_stype_setting
    }
}
