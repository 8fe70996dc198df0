/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.xm.landavio.common.bean;

public class FitDevice {
}
