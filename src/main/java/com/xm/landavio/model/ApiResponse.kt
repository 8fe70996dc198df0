package com.xm.landavio.model

/**
 * The server's reply envelope; code 1 means success.
 */
class ApiResponse<T>(val code: Int, val msg: String?, val data: T)
