/*
 * Plain data holder for one sport-style setting entry; title, rightTitle and check can be changed
 * later, while the style-type fields are fixed at construction.
 */
package com.xm.landavio.data.setting

import com.xm.landavio.constant.FSSportSettingStyleType

data class FSSportStyleSettingData(
        var title :String,
        var rightTitle :String = "",
        val typeSetting: FSSportSettingStyleType,
        val level :FSSportSettingStyleType,
        val detailTypeSetting : FSSportSettingStyleType,
        val value :FSSportSettingStyleType ?=null,
        var check :Boolean = false
)
