/*
 * Declares no fields or methods and so carries no data.
 */
package com.me.bean;

public class MeFragmentPrecordBean {
}
