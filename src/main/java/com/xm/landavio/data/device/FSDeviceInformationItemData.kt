/*
 * Title and value string pair, both defaulting to empty strings.
 */
package com.xm.landavio.data.device

data class FSDeviceInformationItemData(
    var title: String = "",
    var value: String = ""
)
