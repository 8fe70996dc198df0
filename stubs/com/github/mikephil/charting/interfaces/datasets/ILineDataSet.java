// Stand-in for MPAndroidChart: what a line chart reads from one of its sets; LineDataSet implements it.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
