/*
 * Passed to StatusBarHelper.apply; only FULL_SCREEN turns on its full-screen fit.
 */
package app.core.base.util;

public enum StatusBarMode {
    TRANSLUCENT, FULL_SCREEN
}
