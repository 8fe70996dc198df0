/*
 * Loads a bitmap for a URL from three places in turn: a soft-reference map in memory, then a PNG
 * copy in a fixed folder on external storage, then a download on a new thread. A hit in the first
 * two is returned at once. Otherwise loadBitmap returns null, and the downloaded bitmap, possibly
 * null, is put in the map, handed to ImageCallBack through a Handler, then written to the folder.
 */
package com.landavio.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncBitmapLoade {
	/**
	 * Keyed by the full URL and shared with the download thread, so every access is synchronized
	 * on the map.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = null;
	/**
	 * The id from the most recent loadBitmap call. Each callback receives the id of its own call.
	 */
	private int defaultid = 0;

	public AsyncBitmapLoade() {
		imageCache = new HashMap<String, SoftReference<Bitmap>>();
	}

	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
                             final int defaultid,
                             final ImageCallBack imageCallBack) {
		this.defaultid = defaultid;
		SoftReference<Bitmap> reference;
		synchronized (imageCache) {
			reference = imageCache.get(imageURL);
		}
		// The folder is searched only when the map has no entry. An entry whose bitmap has been
		// cleared skips the folder and goes straight to download.
		if (reference != null) {
			Bitmap bitmap = reference.get();
			if (bitmap != null) {
				return bitmap;
			}
		} else {
			// The file name is the text after the last slash, e.g. "x/y/pic.png" gives "pic.png".
			String imageame = imageURL
					.substring(imageURL.lastIndexOf("/") + 1);
			String path = "/mnt/sdcard/test/.nomedia/";
			File mfile = new File(path);
			File[] files = mfile.listFiles();
			int num = 0;
			if (files != null) {
				for (num = 0; num < files.length; num++) {
					if (imageame.equals(files[num].getName())) {
						break;
					}
				}
				if (num < files.length) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					//internal system recoverable need to purge
					options.inPurgeable = true;
					//share an input byte array
					options.inInputShareable = true;
					Bitmap mBitmap = BitmapFactory.decodeFile("/mnt/sdcard/test/.nomedia/"
							+ imageame, options);
					if (mBitmap != null) {
						return mBitmap;
					}
				}
			}
		}
		// new Handler() binds to the calling thread's Looper, so loadBitmap must run on a thread
		// that has one, and imageLoad runs there. The callback gets this call's defaultid
		// parameter, not the field.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				imageCallBack.imageLoad(imageView, (Bitmap) msg.obj, defaultid);

			}
		};
		new Thread() {
			public void run() {
				final Bitmap bmp = BitmapFactory
						.decodeStream(HttpUtils
								.getStreamFromURL(imageURL));
				synchronized (imageCache) {
					// A reference is stored even for a null bitmap, so a later call finds an empty
					// entry and downloads again.
					imageCache.put(imageURL, new SoftReference<Bitmap>(bmp));
				}
				Message msg = handler.obtainMessage(0, bmp);
				handler.sendMessage(msg);

				File mpath = new File("/mnt/sdcard/test/.nomedia/");
				if (!mpath.exists()){
					mpath.mkdirs();
				}

				File file = new File("/mnt/sdcard/test/.nomedia/"
						+ imageURL.substring(imageURL.lastIndexOf("/") + 1));// 新建一个文件
				if (bmp != null && !file.exists()) {// 判断文件是否已存在，根据情况，可写可不写
					try {
						file.createNewFile();// 创建文件
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				FileOutputStream output = null;// 新建一个FileOutputStream对象
				try {
					if (bmp != null) {
						output = new FileOutputStream(file);// 将要存储图片的路径
						bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (output != null) {
						try {
							output.close();// 最后，关闭输出流，释放资源
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			};
		}.start();
		return null;
	}

	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap, int defaultid);
	}
}
