/*
 * Layout binding helpers: image attribute mappings for AppCompatImageView, plus static formatters
 * for a device name and a connection status.
 */
package com.xm.landavio.util

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods

import kotlin.jvm.JvmStatic

/**
 * These mappings let layouts set image and bitmap on an AppCompatImageView, routed straight to
 * setImageDrawable and setImageBitmap.
 */
@BindingMethods(
    value = [
        BindingMethod(
            attribute = "image",
            method = "setImageDrawable",
            type = AppCompatImageView::class
        ),
        BindingMethod(
            attribute = "bitmap",
            method = "setImageBitmap",
            type = AppCompatImageView::class
        ),
    ]
)
object DeviceTools {

    @JvmStatic
    fun getTitle(name: String) = "name: $name"

    @JvmStatic
    fun getConnectMsg(status: Int) = when (status) {
        1 -> {
            "开始连接"
        }
        2 -> {
            "连接成功"
        }
        3 -> {
            "断开连接"
        }
        4 -> {
            "连接超时"
        }
        else -> {
            "未连接"
        }
    }


}
