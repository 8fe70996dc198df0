/*
 * Describes one selectable plan level, with nullable title and detail ids.
 */
package com.xm.landavio.data.plan

data class FSCustomerPlanLevelItem(var titleId: Int? = null,
                                   var detailId: Int? = null,
                                   var selected: Boolean = false)
