/*
 * Holds the display and redirect fields of one banner.
 */
package com.xm.landavio.data.discover

data class FSDiscoverBanner(
    val image: String? = null,
    val position: Int? = null,
    val sort: Int? = null,
    val type: Int? = null,
    val redirect_url: String? = null
)
