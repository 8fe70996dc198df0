/*
 * Turns a list of drawable resource ids into prebuilt image views, each the picture with a faded,
 * flipped copy of its lower half beneath it. createReflectedImages decodes and composes all of
 * them at once. The adapter methods then serve those views, so the count stays 0 until it has run.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a gallery, each with its reflection below it once createReflectedImages has run.
 */
public class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final List<Integer> images;
	/**
	 * Filled by createReflectedImages in the same order as images, so one position indexes both
	 * lists.
	 */
	private final List<ImageView> views = new ArrayList<ImageView>();

	public ImageAdapter(Context context, List<Integer> images) {
		this.context = context;
		this.images = images;
	}

	/** Makes a view for each picture: the picture over its mirror image, half as tall. */
	public void createReflectedImages() {
		views.clear();
		for (int id : images) {
			Bitmap picture = BitmapFactory.decodeResource(context.getResources(), id);
			Matrix mirror = new Matrix();
			mirror.preScale(1, -1);
			int height = picture.getHeight();
			// Bottom half flipped vertically: for a picture 200 pixels tall, rows 100 to 199
			// become a 100-row reflection; an odd height such as 201 still gives 100 rows.
			Bitmap reflection = Bitmap.createBitmap(picture, 0, height / 2, picture.getWidth(), height / 2, mirror, false);
			Bitmap both = Bitmap.createBitmap(picture.getWidth(), height + height / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(both);
			canvas.drawBitmap(picture, 0, 0, null);
			Paint faded = new Paint();
			faded.setAlpha(80);
			// The reflection is drawn just below the picture at alpha 80 out of 255.
			canvas.drawBitmap(reflection, 0, height, faded);
			ImageView view = new ImageView(context);
			view.setImageBitmap(both);
			views.add(view);
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The prebuilt view is returned and convertView is ignored, so each picture keeps its own
		// view.
		return views.get(position);
	}
}
