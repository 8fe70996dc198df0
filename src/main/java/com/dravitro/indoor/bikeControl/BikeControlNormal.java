/*
 * Keeps a per-minute program of integer values and exposes it to a BikeStateProgress in windows of
 * 20 minutes. refreshRunTime must run first: it turns seconds into minutes and captures each
 * 20-minute block once, and only after that does changeValue have a window to update. Outside mode
 * 4, each new block also extends the program by 20 entries.
 */
package com.dravitro.indoor.bikeControl;

import com.custom.BikeStateProgress;
import com.landavio.lib.utils.BLEUtility;

import java.util.ArrayList;

public class BikeControlNormal {
	private ArrayList<Integer> value = new ArrayList<Integer>();
	private ArrayList<Integer> valueProgress = new ArrayList<Integer>();
	private BikeStateProgress progress;
	private int mRunTime = 0;
	private int markValue = -1;

	public BikeControlNormal(ArrayList<Integer> value,
			BikeStateProgress progress) {
		this.value = value;
		this.progress = progress;
	}

	/**
	 * Overwrites every entry from the current minute onward, then copies the rest of the current
	 * window from the program; e.g. minute 25 with markValue 1 refreshes slots 5..19 from indices
	 * 25..39.
	 */
	public void changeValue(int value_change) {
		if (BLEUtility.INDOORRUN_MODE != 4) {
			// No block has been captured yet, so valueProgress has no 20 slots to set.
			if (markValue < 0) {
				return;
			}
			for (int i = mRunTime; i < value.size(); i++) {
				value.set(i, value_change);
			}
			for (int j = mRunTime % 20; j < 20; j++) {
				valueProgress.set(j, value.get(markValue * 20 + j));
			}
		}

	}

	public void refreshRunTime(int runTime) {
		// Seconds to whole minutes, e.g. 1250 s gives 20, so block 1 (indices 20..39) is captured.
		mRunTime = runTime / 60;
		if (mRunTime % 20 == 0 && markValue < (mRunTime / 20)) {
			markValue = (mRunTime / 20);
			valueProgress.clear();
			if (BLEUtility.INDOORRUN_MODE == 4) {
				for (int j = 0; j < 20; j++) {
					if (value.size() > markValue * 20 + j) {
						valueProgress.add(value.get(markValue * 20 + j));
					} else {
						// Past the end of the program the window is padded with 0.
						valueProgress.add(0);
					}
				}
			} else {
				// extend the program by repeating the last value for the next block
				for (int j = 0; j < 20; j++) {
					valueProgress.add(value.get(value.size() - 1));
					value.add(value.get(value.size() - 1));
				}
			}
		}
		// Called on every refresh, whether or not a new block was captured.
		this.progress.setProgramValue(valueProgress, runTime);
	}
}
