/*
 * Sets how an activity's window draws its status bar: either the window paints it in a solid
 * colour, or it is made translucent and transparent so the content shows beneath it.
 */
package com.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar over each screen.
 */
public class DisplayUtil {
	/** Shows the status bar in the app's title colour. */
	public static void initSystemBar(Activity activity) {
		Window window = activity.getWindow();
		// The translucent flag is cleared first because the window ignores a status bar colour
		// while that flag is set.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.BLACK);
	}

	public static void initSystemBarTransparent(Activity activity) {
		setTranslucentStatus(activity);
		activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
	}

	public static void setTranslucentStatus(Activity activity) {
		// The content is laid out under the status bar from then on.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
}
