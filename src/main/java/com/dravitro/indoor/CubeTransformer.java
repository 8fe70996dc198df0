/*
 * Scales and fades pager pages by their offset from the centre: the centred page is full size and
 * opaque, a page less than one page away shrinks linearly toward 60% scale and alpha, and pages
 * one page or more away stay at 60%.
 */
package com.dravitro.indoor;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class CubeTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		if (position == 0f) { // 当前页面的放大缩小
			ViewHelper.setScaleX(page, 1.00f);
			ViewHelper.setScaleY(page, 1.00F);
			ViewHelper.setAlpha(page, 1.00f);
		} else if (position > 0 && position < 1) {
			// For position 0.5 this gives 0.6 + 0.4 * 0.5 = 0.8 for scale and alpha; positions of
			// exactly 1 or -1 go to the last branch at 0.6.
			float scale = 0.6f + 0.4f * (1 - position);
			ViewHelper.setScaleX(page, scale);
			ViewHelper.setScaleY(page, scale);
			ViewHelper.setAlpha(page, scale);
		} else if (position < 0 && position > -1) {
			float scale = 0.6f + 0.4f * (1 + position);
			ViewHelper.setScaleX(page, scale);
			ViewHelper.setScaleY(page, scale);
			ViewHelper.setAlpha(page, scale);
		} else {
			ViewHelper.setScaleX(page, 0.6f);
			ViewHelper.setScaleY(page, 0.6f);
			ViewHelper.setAlpha(page, 0.6f);
		}

	}
}
