package com.valrito;

import android.content.Context;

/**
 * The share panel of the statistics page.
 */
public class StatisSharePopupWindow extends SharePopupWindow {
	public StatisSharePopupWindow(Context context) {
		super(context);
	}
}
