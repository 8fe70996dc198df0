/*
 * Pairs a list of FSUserRankItem entries with one FSMySelfRank; both default to null, so either
 * may be absent.
 */
package com.xm.landavio.data.user

data class FSRankUser(
	val userRank: List<FSUserRankItem>? = null,
val my: FSMySelfRank? = null
)
