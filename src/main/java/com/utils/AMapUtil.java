package com.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Map helpers of the run screens.
 */
public class AMapUtil {
	/** Metres between two points. */
	public static float calculateLineDistance(LatLng start, LatLng end) {
		return AMapUtils.calculateLineDistance(start, end);
	}
}
