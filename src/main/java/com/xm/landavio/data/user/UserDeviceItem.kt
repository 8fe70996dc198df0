/*
 * Pairs a record id and uid with a dtype code and localname.
 */
package com.xm.landavio.data.user

data class UserDeviceItem(val id:Int? = null,
                          val uid:Int? = null,
                          val dtype:Int? = null,
                          val localname:String? = null)
