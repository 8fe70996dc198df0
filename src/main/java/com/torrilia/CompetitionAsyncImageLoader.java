/*
 * Three tiers share one key: a static soft-reference map shared by every loader instance, the
 * picture table, and a three-thread download pool per instance. loadBitmap answers synchronously
 * from the first two; a miss queues a download whose bytes are stored under the key and whose
 * bitmap is handed to the callback on the main thread. Soft references let the system drop cached
 * bitmaps under memory pressure, after which the stored copy is decoded again.
 */
package com.torrilia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by URL: from memory, else from picture_db, else from the network (then kept in both).
 * Pictures are keyed by their URL without its non-word characters.
 */
public class CompetitionAsyncImageLoader {
	/**
	 * Static, so every loader shares it; all access is synchronized on the map because download
	 * threads write it while callers read it.
	 */
	private static HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private Picture_db picture_db;
	/**
	 * At most three downloads run at once; further ones wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Posts callbacks to the main thread, so imageLoaded may touch views.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Bitmap imageBitmap, String imageUrl);
	}

	public CompetitionAsyncImageLoader(Context context) {
		picture_db = new Picture_db(context);
	}

	/** The picture if it is at hand; otherwise null, and the callback gets it once downloaded. */
	public Bitmap loadBitmap(final String imageUrl, final ImageCallback callback) {
		final String name = imageUrl.replaceAll("[^\\w]", "");
		Bitmap bitmap = showCacheBitmap(name);
		// The database lookup and decode run on the calling thread.
		if (bitmap == null) bitmap = getBitmapInDB(name);
		if (bitmap != null) return bitmap;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(com.landavio.lib.utils.NetConnect.serverUrl(imageUrl)).openStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					try {
						// Reads until read returns -1 or 0, buffering the whole response in
						// memory.
						for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
					} finally {
						in.close();
					}
					final Bitmap downloaded = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
					// Undecodable data is neither stored nor reported: the callback is not called.
					if (downloaded == null) return;
					MyImageBean bean = new MyImageBean();
					bean.setImageName(name);
					bean.setImage(out.toByteArray());
					// The raw downloaded bytes are stored rather than a re-encoded bitmap, so
					// getBitmapInDB decodes the same data.
					picture_db.addPicture(bean);
					synchronized (imageCache) {
						imageCache.put(name, new SoftReference<Bitmap>(downloaded));
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.imageLoaded(downloaded, imageUrl);
						}
					});
				} catch (Exception e) {
					// Network and database failures are only printed; the callback is not called.
					e.printStackTrace();
				}
			}
		});
		return null;
	}

	public Bitmap loadBitmap(int mid, String imageUrl, ImageCallback callback) {
		return loadBitmap(imageUrl, callback);
	}

	public Bitmap showCacheBitmap(String name) {
		SoftReference<Bitmap> reference;
		synchronized (imageCache) {
			reference = imageCache.get(name);
		}
		// A key with no entry and one whose bitmap was reclaimed both give null.
		return reference == null ? null : reference.get();
	}

	public Bitmap getBitmapInDB(String name) {
		// selectPicture is reached only for a name that find reports as present.
		if (!picture_db.find(name)) return null;
		byte[] image = picture_db.selectPicture(name).getImage();
		Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		// A decoded bitmap goes back into memory so the next lookup skips the database.
		if (bitmap != null) {
			synchronized (imageCache) {
				imageCache.put(name, new SoftReference<Bitmap>(bitmap));
			}
		}
		return bitmap;
	}

	public void cancelTask() {
		// shutdownNow attempts to interrupt running downloads and drops queued ones. Afterwards a
		// cache miss in loadBitmap makes execute throw RejectedExecutionException, so call it only
		// when this loader is done.
		executor.shutdownNow();
	}
}
