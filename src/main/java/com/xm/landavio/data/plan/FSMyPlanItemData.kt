/*
 * Single plan entry whose constructor fields are all nullable.
 */
package com.xm.landavio.data.plan

data class FSMyPlanItemData(

    val title: String? = null,

    val t: String? = null,

    val v: String? = null,

    val p: String? = null,

    val calories: Int? = null,

    val distance: Float? = null,

    ) {

    /**
     * Body property, so equals, hashCode, toString and copy ignore it.
     */
    var index: Int = 0
}
