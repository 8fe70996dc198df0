/*
 * Wraps one payload of any type, which may be null.
 */
package com.xm.landavio.data.login

data class RegisterData(
    val revData: Any?
)
