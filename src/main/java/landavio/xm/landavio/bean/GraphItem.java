/*
 * Display model for one tile: a title resolved from a string resource at construction, a value
 * string, and two int image ids for the normal and selected states.
 */
package landavio.xm.landavio.bean;

import android.content.Context;

public class GraphItem {
	/**
	 * control and showBackground start true, while selected starts false and index 0. A new item
	 * is therefore controllable, drawn with a background and unselected until a setter changes it.
	 */
	public boolean control = true;
	public int bitmap;
	public int selectedBitmap;
	public int index;
	public boolean selected;
	public boolean showBackground = true;
	public String title;
	public String value;

	/**
	 * title is a resource id resolved once through context.getString and stored as text, so the
	 * stored title does not follow later resource changes. setTitle takes plain text instead.
	 */
	public GraphItem(Context context, int title, String value, int bitmap, int selectedBitmap) {
		this.title = context.getString(title);
		this.value = value;
		this.bitmap = bitmap;
		this.selectedBitmap = selectedBitmap;
	}

	public int getBitmap() {
		return bitmap;
	}

	public int getIndex() {
		return index;
	}

	public int getSelectedBitmap() {
		return selectedBitmap;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	public boolean isControl() {
		return control;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isShowBackground() {
		return showBackground;
	}

	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}

	public void setControl(boolean control) {
		this.control = control;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setShowBackground(boolean showBackground) {
		this.showBackground = showBackground;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
