/*
 * Carries one uid's preference as raw string data plus a type.
 */
package com.xm.landavio.data.user

data class UserPreferenceItem(
    val uid: Int? = null, //用户id
    val data: String? = null,
    val type: Int? = null
)
