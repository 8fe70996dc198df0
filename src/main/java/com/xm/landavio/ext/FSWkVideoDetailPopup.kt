/*
 * Shows a bottom popup with the details of one program item: the action video plays muted, looping
 * and at 1.5x speed, and the popup shows a title, a muscle image and two one-column word lists.
 * onCreate wires the close button and attaches both adapters once. onShow reads data each time the
 * popup appears, so data must be assigned before showing. dismiss pauses and releases the player.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androids.indira.dev.load
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.WorkoutWordAdapter
import com.xm.landavio.data.program.FSSmartProgramItemData
import xyz.doikki.videoplayer.player.VideoView

/**
 * Description: 视频详情弹出框
 */
class FSWkVideoDetailPopup(context: Context) : BottomPopupView(context) {

    /** 是否为竖屏，默认为竖屏，横屏为false */
    var vertical = true

    /**
     * Both adapters are created once and kept for the popup's lifetime; onShow only swaps their
     * lists.
     */
    private val mTipsAdapter: WorkoutWordAdapter by lazy { WorkoutWordAdapter() }
    private val mBreathAdapter: WorkoutWordAdapter by lazy { WorkoutWordAdapter() }

    /**
     * When this is null, onShow fills nothing in and the video never starts.
     */
    var data: FSSmartProgramItemData? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_wk_video_close)?.click {
            dismiss()
        }

        // A GridLayoutManager with span count 1 lays items out in a single column.
        findViewById<RecyclerView>(R.id.rv_video_points).layoutManager =
            GridLayoutManager(context, 1)
        findViewById<RecyclerView>(R.id.rv_video_points).adapter = mTipsAdapter

        findViewById<RecyclerView>(R.id.rv_video_breath).layoutManager =
            GridLayoutManager(context, 1)
        findViewById<RecyclerView>(R.id.rv_video_breath).adapter = mBreathAdapter
    }

    override fun onShow() {
        super.onShow()
        data?.let {
            findViewById<VideoView>(R.id.detail_player)?.let { videoView ->
                videoView.setUrl(it.action_video)
                videoView.setLooping(true)
                videoView.setMute(true)
                videoView.setVideoController(null)
                videoView.setScreenScaleType(5)
                videoView.start()

                videoView.speed = 1.5f
            }

            findViewById<TextView>(R.id.tv_action_video_title)?.apply {
                text = it.action_name
            }

            // An empty training_img clears any image left from an earlier show and hides the
            // muscle label with it.
            var img = it.training_img
            if (img.isNotEmpty()) {
                findViewById<ImageView>(R.id.iv_video_muscle)?.apply {
                    load(img)
                }
            } else {
                findViewById<ImageView>(R.id.iv_video_muscle)?.setImageDrawable(null)
            }
            findViewById<TextView>(R.id.tv_action_muscle).setGone(img.isEmpty())

            // A null list leaves whatever the adapter held before, unlike the image, which is
            // cleared.
            it.main_points?.let { list ->
                mTipsAdapter.setList(list)
                mTipsAdapter.notifyDataSetChanged()
            }

            it.breath?.let { list ->
                mBreathAdapter.setList(list)
                mBreathAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Playback stops when the popup closes; the next onShow sets the URL and calls start
        // again.
        findViewById<VideoView>(R.id.detail_player)?.let { player ->
            if (player.isPlaying) {
                player.pause()
            }
            player.release()
        }

    }

    /**
     * Caps the popup at 95% of the screen height, e.g. a 2000 px screen gives 1900.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .95f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_wk_video_detail
    }

}
