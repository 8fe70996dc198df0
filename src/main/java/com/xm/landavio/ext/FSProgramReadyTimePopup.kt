/*
 * Shows a full-screen looping video from videoUrl along with the action name of item, using the
 * same pop_program_detail layout. Both fields are read in beforeShow, so they must be set before
 * the popup is shown; the close icon is bound in onShow, and the player is released in onDismiss.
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

class FSProgramReadyTimePopup(context: Context) : PositionPopupView(
    context
) {
    private val mContext: Context = context

    public var videoUrl:String? = null
    public var item: FSSmartProgramItemData?=null

    override fun beforeShow() {
        super.beforeShow()
        // A null URL skips the player setup entirely.
        videoUrl?.let {
            val videoView = findViewById<VideoView>(R.id.player_program_item)
            videoView.setUrl(it)
            videoView.setVideoController(null)
            videoView.setLooping(true)
            videoView.setScreenScaleType(3)
            videoView.start()
        }
        // The action name text is updated only when item and its action_name are both non-null.
        item?.action_name?.let {
            findViewById<TextView>(R.id.tv_action_name)?.text = it
        }
    }

    override fun onShow() {
        super.onShow()
        findViewById<ImageView>(R.id.iv_close)
            ?.click { dismiss() }
    }


    override fun onDismiss() {
        super.onDismiss()
        // Without this release the looping playback would outlast the popup.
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
