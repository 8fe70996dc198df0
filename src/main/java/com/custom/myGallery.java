package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of run modes: a plain horizontal gallery.
 */
public class myGallery extends Gallery {
	public myGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
