/*
 * Holds four optional display strings: two left-side titles and a right-side value with its unit.
 */
package com.xm.landavio.data.user

data class FSMeReportData(
	var topLeftTitle: String?,
	var bottomLeftTitle: String?,
	var rightValue: String?,
	var rightUnit: String?
)
