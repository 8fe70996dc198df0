/*
 * Fills one sport style setting row with its title and right-hand text, then chooses the
 * right-side control from typeSetting. SWITCH shows the switch, sets it from check and hides the
 * icon. CHECKED hides the switch and shows a 30dp finish image, but only when check is true. ARROW
 * hides the switch and always shows a 16dp arrow image. Any other type changes neither the switch
 * nor the icon.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import android.widget.Switch
import android.view.View
import androids.indira.dev.AppAdapter
import androids.indira.dev.load
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.setVisible
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.constant.FSSportSettingStyleType
import com.xm.landavio.data.setting.FSSportStyleSettingData

class SportSettingAdapter :
    AppAdapter<FSSportStyleSettingData>(R.layout.item_sport_style_setting) {
    override fun convert(holder: BaseViewHolder, item: FSSportStyleSettingData) {
        holder.setText(R.id.tv_setting_title, item.title)
        holder.setText(R.id.tv_right_title, item.rightTitle)
        if (item.check) {
            holder.setText(R.id.tv_right_title, item.rightTitle)
        }

        // Each matched branch sets the visibility of both the switch and the icon, because holders
        // are reused for rows of different types.
        when (item.typeSetting) {
            FSSportSettingStyleType.SWITCH -> {
                holder.getView<Switch>(R.id.sw_setting)?.let {
                    it.isChecked = item.check
                    it.setVisible(true)

                }
                holder.getView<View>(R.id.iv_right_icon).setVisible(false)
            }
            FSSportSettingStyleType.CHECKED -> {
                holder.getView<View>(R.id.sw_setting).setVisible(false)
                holder.getView<ImageView>(R.id.iv_right_icon)?.let {
                    // CHECKED and ARROW share one ImageView at different sizes, so the size is
                    // written on every bind. Assigning layoutParams back makes the view apply the
                    // new width and height.
                    with(it.layoutParams as ConstraintLayout.LayoutParams) {
                        width = dp2px(it.context, 30f)
                        height = dp2px(it.context, 30f)
                        it.layoutParams = this
                    }
                    // An unchecked row hides the icon instead of loading another image, so the
                    // view keeps its old drawable while hidden.
                    if (item.check) {
                        it.setVisible(true)
                        it.load(R.mipmap.finish)
                    } else {
                        it.setVisible(false)
                    }

                }
            }
            FSSportSettingStyleType.ARROW -> {
                holder.getView<View>(R.id.sw_setting).setVisible(false)
                holder.getView<ImageView>(R.id.iv_right_icon)?.let {
                    with(it.layoutParams as ConstraintLayout.LayoutParams) {
                        width = dp2px(it.context, 16f)
                        height = dp2px(it.context, 16f)
                        it.layoutParams = this
                    }
                    it.setVisible(true)
                    it.load(R.mipmap.icon_right_arrow)
                }
            }
            else -> {
            }

        }

    }
}
