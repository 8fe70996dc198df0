/*
 * Declares two argument key constants, visible only inside this file.
 */
package com.xm.landavio.ui.target

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
