/*
 * Holds icon, title and type Int values for one grid cell, plus a selected flag.
 */
package com.xm.landavio.data.view

data class FSDeviceGridItem(
    var icon: Int?,
    var freeIcon: Int?,
    var unSelectedIcon: Int?,
    var selectedIcon: Int?,
    var title: Int?,
    var selected: Boolean = false,
    var type: Int?,
) {
    /**
     * Swaps the first and third arguments: hasDeviceUnSelectedIconId goes to icon and
     * unSelectedIconId goes to unSelectedIcon.
     */
    constructor(unSelectedIconId: Int, freeIconId: Int, hasDeviceUnSelectedIconId: Int, selectIconId: Int, title: Int, deviceType: Int) :
            this(hasDeviceUnSelectedIconId, freeIconId, unSelectedIconId, selectIconId, title, false, deviceType)
}
