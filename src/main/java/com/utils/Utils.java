package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
	/** A drawable read as a bitmap at half the memory of the default (RGB_565). */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	/** The bold figures the sport values are shown in. */
	public static void setTextType(TextView textView) {
		textView.setTypeface(Typeface.DEFAULT_BOLD);
	}
}
