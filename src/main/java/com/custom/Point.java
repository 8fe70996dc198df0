package com.custom;

import android.graphics.PointF;

/**
 * A point of the run curves, in pixels.
 */
public class Point extends PointF {
}
