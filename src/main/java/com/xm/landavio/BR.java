package com.xm.landavio;

/**
 * The data binding compiler's generated BR (written by hand in its form), with the id the bindings
 * use.
 */
public class BR {
  public static final int _all = 0;
}
