/*
 * Opens HTTP input streams for image URLs and shows a device picture in an ImageView. It falls
 * back to a resource id when no image name is given or the download yields no bitmap.
 */
package com.landavio.lib.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	public static InputStream getStreamFromURL(String imageURL) {
		InputStream in = null;
		try {
			// Any failure, from building the URL to opening the stream, is printed and turned into
			// a null return.
			URL url = new URL(NetConnect.serverUrl(imageURL));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			in = conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			in = null;
		}
		return in;
	}
	public static void setDeviceImg(String image, String modle, ImageView cover_iv,final int defaultImg){
		if(image!=null && !image.equals("")){
			String urllink = Utility.TreadmillImage+modle+"&image="+image;
			AsyncBitmapLoade asyncBitmapLoade = new AsyncBitmapLoade();
			asyncBitmapLoade.loadBitmap(cover_iv, urllink, defaultImg,
					new AsyncBitmapLoade.ImageCallBack() {
						@Override
						public void imageLoad(ImageView imageView,
                                              Bitmap bitmap, int defaultid) {
							// A null bitmap shows the default resource instead.
							if (bitmap == null) {
								imageView
										.setImageResource(defaultid);
							} else {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
		}else{
			cover_iv.setImageResource(defaultImg);	
		}
	}
}
