/*
 * Holds a uid, an action and a timestamp that defaults to 120.
 */
package com.xm.landavio.data.login

data class FSCheckUserData(
    val uid: Int? = null,
    val action: String? = null,
    val timestamp: Int? = 120
)
