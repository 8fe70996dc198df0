// Stand-in for MPAndroidChart (older API): turns a value into its label.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
