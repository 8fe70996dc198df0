/*
 * Mutable grid cell record; selected defaults to false, and every other field is nullable with no
 * default.
 */
package com.xm.landavio.data.device

data class FSSportGridIconData(
    var icon: Int?,
    var selectIcon: Int?,
    var title: String?,
    var value: String?,
    var index: Int?,
    var titleId: Int?,
    var selected: Boolean = false
)
