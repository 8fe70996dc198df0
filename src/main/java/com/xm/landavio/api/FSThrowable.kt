package com.xm.landavio.api

/**
 * A server reply whose code is not 1: the server's code and msg.
 */
class FSThrowable(val code: Int, msg: String?) : Throwable(msg)
