/*
 * Shows one scanned device with its image, Bluetooth name, display name and a connect or
 * disconnect label. Taps on the row container are passed to clickListener, which the owner sets,
 * so with no listener a tap does nothing. The device type decides whether the Bluetooth name line
 * appears and how far the display name sits from the top.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import android.widget.TextView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.database.FSDevice
import com.xm.landavio.util.DeviceUtils

class ScanDeviceAdapter : AppAdapter<FSDevice>(R.layout.item_scan_device) {
    var clickListener: FSConnectClickListener? = null
    override fun convert(holder: BaseViewHolder, item: FSDevice) {

        if (item.netImg.isNotEmpty()) {
            holder.getView<ImageView>(R.id.iv_searched_device_img)?.loadRadius(item.netImg, 5)
        } else {
            holder.getView<ImageView>(R.id.iv_searched_device_img)
                ?.loadRadius(DeviceUtils.Utils.getDefaultImage(item.type), 5)
        }

        holder.setText(R.id.tv_blue_name, item.blueName)

        // The display name falls back in order: brand plus netName, then netName alone, then
        // blueName when both brand and netName are null or empty.
        if (item.brand.isNullOrEmpty()){
            holder.setText(com.landavio.R.id.tv_name, "${item.netName}")
        }else{
            holder.setText(com.landavio.R.id.tv_name, "${item.brand} ${item.netName}")
        }
        if (item.brand.isNullOrEmpty() && item.netName.isNullOrEmpty()){
            holder.setText(com.landavio.R.id.tv_name, item.blueName)
        }

        if (item.isConnected){
            holder.setText(R.id.tv_connect, context.getString(R.string.k_disconnec))
        }else{
            holder.setText(R.id.tv_connect, context.getString(R.string.k_connect))
        }

        // The listener is attached on every bind so that it captures the item this reused holder
        // currently shows.
        holder.getView<ConstraintLayout>(R.id.container_bg)?.setOnClickListener {
            clickListener?.click(item)
        }
        val view = holder.getView<TextView>(com.landavio.R.id.tv_name)
        // Type 100 hides the Bluetooth name and moves the name to a 25 dp top margin. Other types
        // show the Bluetooth name with a 3 dp margin. Both branches set the margin because views
        // are reused.
        if ( item.type.toInt() == 100){
            holder.getView<TextView>(R.id.tv_blue_name)?.setGone(true)
            val layoutParams = view.layoutParams
            val parap = layoutParams as ConstraintLayout.LayoutParams
            parap.topMargin = context.dp2px(25f)
            view.layoutParams = parap
        }else{
            holder.getView<TextView>(R.id.tv_blue_name)?.setVisible(true)
            val layoutParams = view.layoutParams
            val parap = layoutParams as ConstraintLayout.LayoutParams
            parap.topMargin = context.dp2px(3f)
            view.layoutParams = parap
        }


    }



    interface FSConnectClickListener {
        fun click(item: FSDevice)
    }



}
