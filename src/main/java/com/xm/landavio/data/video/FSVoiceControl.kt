/*
 * Holds one voice-timbre record as written in its comments, with zero or empty-string defaults for
 * every field.
 */
package com.xm.landavio.data.video

data class FSVoiceControl(
    /**
     * ID
     */
    val id:Int=0,
    /**
     * 是否添加
     */
    val is_add:Int=0,
    /**
     * 是否更新
     */
    val is_update:Int=0,
    /**
     * 音色创建时间
     */
    val create_time:Long=0,
    /**
     * 音色更新时间
     */
    val update_time:Long=0,
    /**
     * 语音播放路径
     */
    val audio_url:String=""
){
    /**
     * Lists all six fields in declaration order.
     */
    override fun toString(): String {
        return (
            "FSVoiceControl(id=$id" +
                    ", is_add=$is_add" +
                    ", is_update=$is_update" +
                    ", create_time=$create_time" +
                    ", update_time=$update_time" +
                    ", audio_url=$audio_url)"
        )
    }
}
