/*
 * Pairs a nullable, mutable icon Int with a nullable, read-only title.
 */
package com.xm.landavio.data.view

data class FSModelItem(
    var icon: Int?,
    val title: String?
)
