/*
 * Holds an avatar image URL, which stays null when none is given.
 */
package com.xm.landavio.data.user

data class FSIconAvatar(
        val url: String ?= null
)
