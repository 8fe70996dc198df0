/*
 * A single rank entry whose fields are all nullable and default to null, so it can be built from
 * partial data.
 */
package com.xm.landavio.data.user

data class FSMySelfRank(
	val image: String? = null,
	val number: Int? = null,
	val nickname: String? = null,
	val id: Int? = null,
	val value: Double? = null
)
