/*
 * Field names for a sport record; each constant's value equals its own name, so renaming only the
 * Kotlin name leaves the stored key unchanged.
 */
package com.xm.landavio.constant

class FSRecordKey {
    companion object{
        const val device = "device"
        const val sportstype = "sportstype"
        const val runtime = "runtime"
        const val freetime = "freetime"
        const val heartRare = "heartRare"
        const val serial = "serial"
        const val m_name = "m_name"

        const val distance = "distance"
        const val averageSpeed = "averageSpeed"
        const val stepcount = "stepcount"

        const val calories = "calories"
        const val mid = "mid"
        const val gid = "gid"
        const val model_id = "model_id"
        const val model_type = "model_type"
        const val create_time = "create_time"

        /**
         * Per-session pace values and maximums, kept apart from the plain totals above.
         */
        const val interruptTime = "interruptTime"
        const val averagePace = "averagePace"
        const val slowestPace = "slowestPace"
        const val fastestPace = "fastestPace"
        const val averageStep = "averageStep"
        const val maxSlope = "maxSlope"
        const val maxResistance = "maxResistance"
        const val maxFrequency = "maxFrequency"
        const val maxContinueSkip = "maxContinueSkip"

        /**
         * Names for per-sample series rather than single values, each ending in Arr.
         */
        const val lineArr = "lineArr"
        const val speedArr = "speedArr"
        const val paceArr = "paceArr"
        const val stepArr = "stepArr"
        const val ropeDataArr = "ropeDataArr"
        const val slopeArr = "slopeArr"
    }
}
