/*
 * Adds nothing; treadmill data uses RunningSportDataBean behaviour as is.
 */
package com.xm.landavio.common.device;

public class TreadmillSportDataBean extends RunningSportDataBean {
}
