/*
 * Holds one line-chart point, with both coordinates kept as nullable strings.
 */
package com.xm.landavio.data.record

data class FSLineBean constructor(
    val x: String? = null,
    val y: String? = null
)
