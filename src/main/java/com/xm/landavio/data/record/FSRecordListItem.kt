/*
 * Holds one list row for a record, with all eleven properties nullable and null by default, and
 * overrides toString to print them.
 */
package com.xm.landavio.data.record

data class FSRecordListItem(
    val image: String? = null,
    val stepcount: Int? = null,
    val distance: String? = null,
    val dateTimeFormat: String? = null,
    val typeText: String? = null,
    val runtime: String? = null,
    val id: Int? = null,
    val calories: String? = null,
    val type: Int? = null,
    val sportstype: Int? = null,
    val speed: String? = null,
) {
    /**
     * Keeps the generated ClassName(name=value, ...) shape and property order, so logs read like
     * the default data-class output.
     */
    override fun toString(): String {
        return "FSRecordListItem(image=$image, stepcount=$stepcount, distance=$distance,dateTimeFormat=$dateTimeFormat, typeText=$typeText, runtime=$runtime, id=$id, calories=$calories, type=$type, sportstype=$sportstype, speed=$speed)"
    }
}
