/*
 * Top-right header for the follow-along training page. The XML constructor inflates its layout and
 * wires taps on the detail button, settings area, Bluetooth area and heart to an optional
 * listener. The host updates Bluetooth status, heart count and the current action label through
 * setters.
 */
package com.xm.landavio.widget.sport

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androids.indira.dev.load
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible

import androidx.constraintlayout.widget.ConstraintLayout

import com.xm.landavio.R
import com.xm.landavio.data.program.FSSmartProgramItemData

/**
 *  Name    FSSportWkTopSetting
 *  Desc  追课训练页，右上角设置
 */
class FSSportWkTopSetting : ConstraintLayout {

    interface FSSportWkTopClickListener{
        fun detailClick()
        fun settingClick()
        fun heartClick()
        fun blueClick()
    }

    /**
     * Checked at tap time, so taps do nothing while it is null.
     */
    var wkClickListener:FSSportWkTopClickListener?=null

    fun setBleConnected(){
        findViewById<ImageView>(R.id.iv_blue_state)?.load(R.mipmap.blue_connect_status)
    }

    fun setBleNotConnected(){
        findViewById<ImageView>(R.id.iv_blue_state)?.load(R.mipmap.blue_unconnect_statues)
    }

    fun setHeartCount(count: Int) {
        findViewById<TextView>(R.id.tv_heart_count)?.text=count.toString()
        // Positive counts show the heart icon and anything else shows the white heart; for
        // example, 0 loads icon_heart_white.
        val resId= if(count>0) R.mipmap.heart else R.mipmap.icon_heart_white
        findViewById<ImageView>(R.id.iv_heart_cout)?.load(resId)
    }

    fun showSettingButton(){
        findViewById<ConstraintLayout>(R.id.cl_setting)?.setVisible(true)
    }

    fun setCurrentItemData(currentIndex:Int,total:Int,item: FSSmartProgramItemData){
        // currentIndex is printed as given, so callers pass the position they want shown; for
        // example, 3, 10 and an action named Squat give "3/10 Squat".
        findViewById<TextView>(R.id.tv_wk_action_name)?.text="${currentIndex}/${total} ${item.action_name}"
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        inflate(context,R.layout.pop_sport_wk_top_setting,this)

        findViewById<Button>(R.id.btn_wk_detail)?.click {
            wkClickListener?.detailClick()
        }
        findViewById<ConstraintLayout>(R.id.cl_setting)?.click {
            wkClickListener?.settingClick()
        }

        findViewById<ConstraintLayout>(R.id.cl_blue_state)?.click {
            wkClickListener?.blueClick()
        }

        // Both the heart icon and its count text fire heartClick, so either one works as the tap
        // target.
        findViewById<ImageView>(R.id.iv_heart_cout)?.click { wkClickListener?.heartClick() }
        findViewById<TextView>(R.id.tv_heart_count)?.click { wkClickListener?.heartClick() }

    }
}
