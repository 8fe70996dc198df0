/*
 * Describes one list row with an icon, a title resource, right-hand text and visibility; init
 * replaces a missing rightTitle or icon with defaults.
 */
package com.xm.landavio.data.user

import com.xm.landavio.R

data class FSMeItemData(
        var icon : Int?,
        var title : Int?,
        var rightTitle : String?,
        var visible : Boolean = true
){
    init {
        // A null rightTitle becomes the placeholder "--", so a freshly built item always has text
        // to show.
        if(rightTitle==null) rightTitle = "--"
        if(icon==null) icon = R.mipmap.next
    }

}
