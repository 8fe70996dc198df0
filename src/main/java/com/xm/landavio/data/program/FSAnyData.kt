/*
 * Wraps a single value of any type, which may be null.
 */
package com.xm.landavio.data.program

data class FSAnyData(val data: Any?)
