/*
 * A bubble popup attached to a view whose content comes from the pop_tip_for_device layout, with
 * the content's default background removed after creation.
 */
package com.xm.landavio.ext

import android.content.Context
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.xm.landavio.R

/**
 * 描述：自定义气泡
 */
class CustomHorizontalBubblePopup @JvmOverloads  constructor(context: Context) : BubbleAttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        /**
         * 去掉弹窗内容的默认背景
         */
        popupImplView.setBackgroundResource(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_tip_for_device
    }
}
