/*
 * Describes one menu button. The row builder reads the background drawable, the icon resource id
 * and the width in pixels when it lays the button out; unset fields stay null or 0.
 */
package com.landavio.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its background, icon and width.
 */
public class SwipeMenuItem {
	private Context mContext;
	private Drawable background;
	private int icon;
	/**
	 * Used as the button's layout width in pixels; at 0 the button takes no space and adds nothing
	 * to the swipe distance.
	 */
	private int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
