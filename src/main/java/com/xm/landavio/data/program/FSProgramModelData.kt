/*
 * Holds a program's summary fields as one value, each nullable and defaulting to null.
 */
package com.xm.landavio.data.program

data class FSProgramModelData(
    val id: Int? = null,
    val title: String? = null,
    val image: String? = null,
    val level: Int? = null,
    val time: Int? = null,
    val distance: String? = null,
    val calories: Int? = null
) {
    /**
     * Replaces the generated text form to wrap title, image and distance in single quotes; a null
     * shows as 'null'.
     */
    override fun toString(): String {
        return "FSProgramModelData(id=$id, title='$title', image='$image', level=$level, time=$time, distance='$distance', calories=$calories)"
    }
}
