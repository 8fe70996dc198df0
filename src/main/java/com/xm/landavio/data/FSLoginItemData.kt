/*
 * Login list item whose icon, title and type are all nullable Ints.
 */
package com.xm.landavio.data

data class FSLoginItemData(
    var icon: Int?,
    var title: Int?,
    var type: Int?
)
