/*
 * Creates and immediately shows a loading popup that the user cannot close.
 */
package com.xm.landavio.ext

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView
import com.xm.landavio.R

/**
 * @param title:加载文字
 */
fun Context.asLoading(title: String? = null, block: LoadingPopupView.() -> Unit): LoadingPopupView {
    // Back press, outside taps and auto-dismiss are all off, so the caller must dismiss the
    // returned view; it is destroyed on dismiss, so each use needs a new call.
    return XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .isDestroyOnDismiss(true)
            .autoDismiss(false)
            .asLoading(title, R.layout.xpopup_loading).apply {
                show()
                // block runs after show, so it acts on the popup already on screen.
                block()
            }

}
