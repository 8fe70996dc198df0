/*
 * Describes one selectable plan option, with type defaulting to -1 when unset.
 */
package com.xm.landavio.data.plan

data class FSCustomerPlanItemData(val id: Int? = null,
                                  var title: String? = null,
                                  var selected: Boolean = false,
                                  var type: Int = -1)
