/*
 * Declares one method through which an implementer supplies an int view id.
 */
package com.custom.wgallery;

public abstract interface IWGalleryAdapter {

	public int getChangeAlphaViewId();
	
}
