/*
 * Describes a selectable tile with a localized title, a text value and two drawable resource ids,
 * one for the normal state and one for the selected state. It also carries an index and two
 * display flags.
 */
package com.xm.landavio.sport.device.bean;

import android.content.Context;

public class GraphItem {
    private boolean selected = false;
    private String title = "", value = "";
    private boolean control = true;
    /**
     * The first two are resource ids, not bitmaps. index stays 0 unless setIndex is called.
     */
    private int bitmap, selectedBitmap, index;
    /**
     * Both this flag and control start true, so a new tile shows a background and counts as a
     * control until it is switched off.
     */
    private boolean showBackground = true;

    /**
     * title is a string resource id resolved once through the context. A later setTitle replaces
     * it with plain text.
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
