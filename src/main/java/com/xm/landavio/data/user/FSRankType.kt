/*
 * Describes a rank type; isOpen and type are integers, and every field defaults to null.
 */
package com.xm.landavio.data.user

data class FSRankType(
	val isOpen: Int? = null,
	val type: Int? = null,
	val title: String? = null
)
