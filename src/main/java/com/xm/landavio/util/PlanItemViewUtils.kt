/*
 * Declares an empty singleton object with no members.
 */
package com.xm.landavio.util

object PlanItemViewUtils
