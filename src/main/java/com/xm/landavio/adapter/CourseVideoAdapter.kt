/*
 * Binds each video item to a course-video row like the recommended-course card: a radius-25 image,
 * the title, and a distance · calories · time subtitle.
 */
package com.xm.landavio.adapter

import android.widget.ImageView
import androids.indira.dev.AppAdapter
import androids.indira.dev.loadRadius
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.landavio.R
import com.xm.landavio.data.video.FSVideoItemDetail

//视频训练适配器
class CourseVideoAdapter : AppAdapter<FSVideoItemDetail>(R.layout.item_course_video){

    override fun convert(holder: BaseViewHolder, item: FSVideoItemDetail) {
        // 设置图片
        holder.getView<ImageView>(R.id.iv_bg).loadRadius(item.image, 25)
        //设置训练名字
        item.title?.let {
            holder.setText(R.id.tv_title,it)
        }

        // Starts empty and is rebuilt on each bind. For distance 5, calories 200 and time 30, it
        // becomes 5 plus the kilometers string, then " · 200" plus kCal, then " · 30" plus
        // minutes, in that order.
        var subTitle = ""
        item.distance?.let{
            subTitle = String.format("%s%s", it, context.getString(R.string.kilometers))
        }

        item.calories?.let {
            subTitle = String.format("%s · %s%s", subTitle, it, context.getString(R.string.kCal))
        }

        item.time?.let {
            subTitle = String.format("%s · %s%s", subTitle, it, context.getString(R.string.minutes))
        }
        holder.setText(R.id.tv_sub_title, subTitle)
    }
}
