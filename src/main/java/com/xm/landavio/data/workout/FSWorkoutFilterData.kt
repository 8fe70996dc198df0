/*
 * Holds one workout filter option: a selection flag, an Int title and a value.
 */
package com.xm.landavio.data.workout

data class FSWorkoutFilterData(
    var selected: Boolean = false,
    var title: Int? = null,
    var value: Int = 0)
