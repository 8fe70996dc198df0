/*
 * Holds one video's detail record, with every field nullable, and flattens it to and from an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must visit the fields in the same
 * order. Nullable Ints go out as a 0/1 presence flag followed by the value, and Strings go through
 * writeString. The params list is sent as a flag, then its size, then a flag and a body for each
 * element.
 */
package com.xm.landavio.data.video

import android.os.Parcel
import android.os.Parcelable

data class FSVideoItemDetail(

    /**
     * 视频ID
     */
    val id: Int? = null,

    /**
     * 标题
     */
    val title: String? = null,

    /**
     * 封面图
     */
    val image: String? = null,

    /**
     * 时间
     */
    val time: String? = null,

    /**
     * 距离
     */
    val distance: String? = null,

    /**
     * 卡路里
     */
    val calories: String? = null,

    /**
     * 浏览量
     */
    val scan: Int? = null,

    /**
     * 视频等级
     */
    val level: Int? = null,

    /**
     * 视频类型
     */
    val btype: Int? = null,

    /**
     * 类型
     */
    val type: Int? = null,

    /**
     * video url,duration
     */
    val params: List<Params>? = null,

    /**
     * 视频简介
     */
    val content: String? = null,
    /**
     * 课程是否已购买
     */
    val status: Int? = null,

    /**
     * 指定设备使用
     */
    val device_type:Int ? =null,

    /**
     * 小节数
     */
    val section_num: Int?=null




): Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<FSVideoItemDetail>{
            override fun createFromParcel(parcel: Parcel): FSVideoItemDetail {
                return with(parcel){
                    // Reads follow writeToParcel's order exactly. For example, a null id gives a
                    // single 0, so the next readString takes title, while id=5 gives 1 then 5.
                    FSVideoItemDetail(
                        id = if (readInt() == 0) null else readInt(),
                        title = readString(),
                        image = readString(),
                        time = readString(),
                        distance = readString(),
                        calories = readString(),
                        scan = if (readInt() == 0) null else readInt(),
                        level = if (readInt() == 0) null else readInt(),
                        btype = if (readInt() == 0) null else readInt(),
                        type = if (readInt() == 0) null else readInt(),
                        // element count, then a null flag before each element
                        params = if (readInt() == 0) null else ArrayList<Params?>().apply {
                            // Each present element is handed to Params.CREATOR, so it must consume
                            // exactly what Params.writeToParcel wrote, or every later field
                            // shifts.
                            repeat(readInt()){add(if(readInt() == 0) null else Params.CREATOR.createFromParcel(parcel))}
                        } as List<Params>?,
                        content = this.readString(),
                        status = if (readInt() == 0) null else readInt(),
                         device_type = if (readInt() == 0) null else readInt(),
                        section_num = if (readInt() == 0) null else readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<FSVideoItemDetail?> = arrayOfNulls(size)
        }
    }
    /**
     * Prints only the fields up to params; content, status, device_type and section_num are left
     * out.
     */
    override fun toString(): String {
        return "FSVideoItemDetail(id=$id, title=$title, image=$image, time=$time, distance=$distance, calories=$calories" +
                ", scan=$scan, level=$level, btype=$btype, type=$type, params=$params)"
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // Example: id=7 writes 1 then 7, and id=null writes only 0.
            if(id == null) writeInt(0) else{writeInt(1); writeInt(id)}
            writeString(title)
            writeString(image)
            writeString(time)
            writeString(distance)
            writeString(calories)
            if(scan == null) writeInt(0) else{writeInt(1);writeInt(scan)}
            if(level == null) writeInt(0) else{writeInt(1);writeInt(level)}
            if(btype == null) writeInt(0) else{writeInt(1);writeInt(btype)}
            if(type == null) writeInt(0) else{writeInt(1);writeInt(type)}
            // Example: two non-null params write 1, 2, then 1 and a body twice. A null list writes
            // just 0, with no size.
            if(params == null) writeInt(0) else{
                writeInt(1)
                writeInt(params.size)
                params.forEach {
                    if (it == null) writeInt(0) else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            // Goes after params, which is the position createFromParcel reads it from.
            writeString(content)
            if(status == null) writeInt(0) else{writeInt(1);writeInt(status)}
            if(device_type == null) writeInt(0) else{writeInt(1);writeInt(device_type)}
            if(section_num == null) writeInt(0) else{writeInt(1);writeInt(section_num)}
        }
    }
}
