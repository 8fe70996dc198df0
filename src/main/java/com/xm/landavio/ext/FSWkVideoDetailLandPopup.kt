/*
 * Shows a positioned popup for a single exercise item: a looping, muted video, the action name,
 * lists of main points and breathing tips, and a muscle image. data must be set before showing.
 * onCreate binds the two lists to their adapters, and onShow reads every field of data to fill the
 * views and start playback. dismiss closes the popup, then pauses the player if it is playing and
 * releases it. Its height is capped at 95% of the screen height.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androids.indira.dev.load
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.WorkoutWordAdapter
import com.xm.landavio.data.program.FSSmartProgramItemData
import xyz.doikki.videoplayer.player.VideoView

class FSWkVideoDetailLandPopup(context: Context) : PositionPopupView(context) {

    /**
     * This is read only in onShow; if it is null, no view is filled and the video never starts.
     */
    var data: FSSmartProgramItemData?= null
    private val mTipsAdapter by lazy {
        WorkoutWordAdapter()
    }
    private val mBreathAdapter by lazy {
        WorkoutWordAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_wk_video_close)?.click {
            dismiss()
        }

        findViewById<RecyclerView>(R.id.rv_video_points).layoutManager = GridLayoutManager(context,1)
        findViewById<RecyclerView>(R.id.rv_video_points).adapter = mTipsAdapter

        findViewById<RecyclerView>(R.id.rv_video_breath).layoutManager = GridLayoutManager(context,1)
        findViewById<RecyclerView>(R.id.rv_video_breath).adapter = mBreathAdapter
    }

    override fun onShow() {
        super.onShow()
        data?.let { itemData ->
            findViewById<VideoView>(R.id.detail_player)?.let {
                view->
                view.setUrl(itemData.action_video)
                view.setLooping(true)
                view.setMute(true)
                // Passing null attaches no controller, so the player shows no playback controls.
                view.setVideoController(null)
                view.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
                view.start()
                // The playback speed is set only after start() has been called on the player.
                view.speed = 1.5f
            }

            findViewById<TextView>(R.id.tv_action_video_title)?.let {
                it.text =  itemData.action_name
            }

            // The header is hidden when the list is empty; the list itself is still passed to the
            // adapter.
            findViewById<TextView>(R.id.tv_action_main_points).setGone(itemData.main_points.isEmpty())
            itemData.main_points?.let {
                mTipsAdapter.setList(it)
                mTipsAdapter.notifyDataSetChanged()
            }

            findViewById<TextView>(R.id.tv_action_breath).setGone(itemData.breath.isEmpty())
            itemData.breath?.let {
                mBreathAdapter.setList(it)
                mBreathAdapter.notifyDataSetChanged()
            }

            // The label and the image use opposite calls, so they switch together: an empty
            // training_img hides both, and any other value shows both and loads that image.
            findViewById<TextView>(R.id.tv_action_muscle).setVisible(itemData.training_img.isNotEmpty())
            findViewById<ImageView>(R.id.iv_video_muscle).setGone(itemData.training_img.isEmpty())
            findViewById<ImageView>(R.id.iv_video_muscle)?.load(itemData.training_img)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The player is paused, if it is playing, and then released, so playback stops once the
        // popup closes.
        findViewById<VideoView>(R.id.detail_player)?.let {
            if (it.isPlaying) {
                it.pause()
            }
            it.release()
        }
    }

    override fun getMaxHeight(): Int {
        // For example, a screen 2000 px high gives a maximum of 1900 px.
        return (XPopupUtils.getScreenHeight(context) * 0.95f).toInt()
    }

    override fun getImplLayoutId() = R.layout.popup_wk_video_detail

}
