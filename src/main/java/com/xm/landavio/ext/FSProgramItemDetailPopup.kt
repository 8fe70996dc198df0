/*
 * Plays a looping video full screen and puts the item's action name in tv_action_name. Set
 * videoUrl and item before showing: beforeShow loads and starts the player, onShow binds the close
 * icon and onDismiss releases the player.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androids.indira.ktx.ext.click
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.data.program.FSSmartProgramItemData
import xyz.doikki.videoplayer.player.VideoView

class FSProgramItemDetailPopup(context: Context) : PositionPopupView(
    context
) {
    private val mContext: Context = context

    public var videoUrl:String? = null
    public var item: FSSmartProgramItemData?=null

    override fun beforeShow() {
        super.beforeShow()
        // With no URL the player view is left as it is and nothing plays.
        videoUrl?.let {
            val videoView = findViewById<VideoView>(R.id.player_program_item)
            videoView.setUrl(it)
            // No controller is attached, so the video runs without on-screen controls.
            videoView.setVideoController(null)
            videoView.setLooping(true)
            videoView.setScreenScaleType(3)
            videoView.start()
        }
        item?.action_name?.let {
            findViewById<TextView>(R.id.tv_action_name)?.text = it
        }
    }

    override fun onShow() {
        super.onShow()
        findViewById<ImageView>(R.id.iv_close)
            ?.click { dismiss() }
    }


    /**
     * Releasing on every dismiss stops the looping video once the popup is gone.
     */
    override fun onDismiss() {
        super.onDismiss()
        findViewById<VideoView>(R.id.player_program_item)?.release()
    }

    //最大宽度，全屏
    override fun getPopupWidth(): Int {
        return XPopupUtils.getScreenWidth(mContext)
    }

    //最大高度，全屏
    override fun getPopupHeight(): Int {
        return XPopupUtils.getScreenHeight(mContext)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_program_detail
    }
}
