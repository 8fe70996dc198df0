// Stand-in for MPAndroidChart: a highlighted value (this chart draws no highlights).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
