/*
 * Top-right control strip shown once a workout starts. The XML constructor inflates its layout and
 * routes taps on the phone, settings, Bluetooth and heart icons to an optional listener. The host
 * pushes state in through setters for Bluetooth status, heart count, progress and background.
 * Every view lookup uses a safe call, so a missing child view just skips that update.
 */
package com.xm.landavio.widget.sport

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androids.indira.dev.load
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible

import androidx.constraintlayout.widget.ConstraintLayout

import com.xm.landavio.R

/**
 *  Name    FSSportTopSetting
 *  Desc    运动开始时，右上设置
 */
class FSSportTopSetting :ConstraintLayout{

    interface FSTopSettingClickListener{
        fun phoneClick()
        fun settingClick()
        fun blueIconClick(wear:Boolean)
    }
    /**
     * Read at tap time, so it can be set or replaced after construction; while it is null, taps
     * are ignored.
     */
    var clickListener:FSTopSettingClickListener?=null
    private var mContext: Context

    constructor(context: Context) :super(context){
        this.mContext=getContext()
    }
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        this.mContext=getContext()
        inflate(context,R.layout.pop_sport_top_setting,this)
        findViewById<ImageView>(R.id.iv_phone)?.click {
            clickListener?.phoneClick()
        }
        findViewById<ImageView>(R.id.iv_setting)?.click {
            clickListener?.settingClick()
        }
        // The Bluetooth icon passes false and the heart icon below passes true, so one callback
        // serves both and the flag tells them apart.
        findViewById<ImageView>(R.id.iv_blue_state)?.click {
            clickListener?.blueIconClick(false)
        }

        findViewById<ImageView>(R.id.iv_heart_cout)?.click {
            clickListener?.blueIconClick(true)
        }

    }

    fun hideRotateButton() {
        findViewById<ImageView>(R.id.iv_phone)?.setGone(true)
    }

    fun showSettingButton(){
        findViewById<ImageView>(R.id.iv_setting)?.setVisible(true)
    }

    fun setLightGrayBackground(){
        // Each background setter replaces the container's background, so the last one called wins.
        findViewById<ConstraintLayout>(R.id.cl_container)?.let { it.background=it.context.getDrawable(R.drawable.black_right_radius_shape_tr) }
    }

    fun setLightGrayBackground10(){
        findViewById<ConstraintLayout>(R.id.cl_container)?.let { it.background=it.context.getDrawable(R.drawable.black_right_radius_shape_tr15) }
    }


    fun setTranslate(){
        findViewById<ConstraintLayout>(R.id.cl_container)?.let { it.background=it.context.getDrawable(R.drawable.bg_translate) }
    }


    fun setBleConnected(){
        findViewById<ImageView>(R.id.iv_blue_state)?.load(R.mipmap.blue_connect_status)
    }

    fun setBleNotConnected(){
        findViewById<ImageView>(R.id.iv_blue_state)?.load(R.mipmap.blue_unconnect_statues)
    }

    fun setMaxProgress(value:Int){
        // The bar is made visible here and not in setCurrentProgress, so progress stays hidden
        // until a maximum is set.
        findViewById<ProgressBar>(R.id.top_progress_bar)?.apply {
            this.max=value
            setVisible(true)
        }
    }

    fun setCurrentProgress(value:Int){
        findViewById<ProgressBar>(R.id.top_progress_bar)?.progress=value
    }


    fun setHeartCount(count:Int){
        findViewById<TextView>(R.id.tv_heart_count)?.text=count.toString()
        // Any positive count shows the heart icon, while zero or a negative count shows the
        // not-connected icon; for example, 0 shows heart_not_connect and the text still reads "0".
        val resId= if(count>0) R.mipmap.heart else R.mipmap.heart_not_connect
        findViewById<ImageView>(R.id.iv_heart_cout)?.load(resId)
    }

}
