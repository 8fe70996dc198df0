/*
 * Plain ranking row holding position, avatar text, nickname, id and a Double value.
 */
package com.xm.landavio.data.user

data class FSUserRankItem(var index:Int? = 0,
                          val image:String?= null,
                          val nickname:String?= null,
                          val id:Int? = null,
                          val value:Double? = null)
