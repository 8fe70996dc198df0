/*
 * Holds one workout list entry whose fields are all nullable; toString prints every field except
 * device_type.
 */
package com.xm.landavio.data.workout

data class FSWorkoutListData(
    val id: Int? = null,
    var level: Int? = null,
    var time: Int? = null,
    val title: String?= null,
    val image: String? = null,
    val device_type: Int? = null,
    val section_num: Int? = null) {
    override fun toString(): String {
        return "FSWorkoutListData(id=$id, level=$level, time=$time, title=$title, image=$image, section_num=$section_num)"
    }
}
