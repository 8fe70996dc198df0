package com.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.landavio.lib.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Reads pictures at the size they are shown, and keeps the user's photo on the card.
 */
public class ImageUtil {
	/** Saves the photo under its name in Utility.photo_SDcare. */
	public static void setPhoto(String photo, Bitmap bitmap) {
		try {
			File dir = new File(Utility.photo_SDcare);
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, photo));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Bitmap getPhoto(String path, int width, int height) {
		return readBitmapAutoSize(path, width, height);
	}

	public static Bitmap readBitmapAutoSize(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// a size not known yet (0, before layout) asks for the picture as it is
		while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
