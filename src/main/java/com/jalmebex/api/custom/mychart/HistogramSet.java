/*
 * Empty class that declares no fields or methods.
 */
package com.jalmebex.api.custom.mychart;

public class HistogramSet {

}
