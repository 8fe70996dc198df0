/*
 * Pairs a time value with a step count, both defaulting to 0.
 */
package com.xm.landavio.model.home

data class FSStep(var time: Int = 0, var step: Int = 0)
