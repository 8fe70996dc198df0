package com.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A circle's round logo loaded from its URL.
 */
public class RoundNetworkImageView extends CiccularNetworkImageView {
	public RoundNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
