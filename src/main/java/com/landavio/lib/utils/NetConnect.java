/*
 * Wraps the app's HTTP calls and network checks, including form-encoded POSTs, image downloads, a
 * multipart upload and connectivity queries. Each request builds a fresh client or connection,
 * sends the URL through serverUrl, and returns null, false or "" on failure instead of throwing.
 * The instance methods share mutable state: isNetOpen caches the active NetworkInfo that
 * isNetAvailable later reads, and isLogin, isNetOpen and isNetAvailable record why a check failed
 * in mState, which callers read with getState. getImage and uploadFile also keep a local photo
 * cache under Utility.photo_SDcare in step with the server's photo name.
 */
package com.landavio.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

//此类封装了与Http连接相关的各种操作
public class NetConnect {
	private Context			context	= null;
	/**
	 * Set only by isNetOpen and read by isNetAvailable, so it stays null until isNetOpen has run
	 * at least once on this instance.
	 */
	private NetworkInfo		net		= null;
	/**
	 * May stay null; then request failures are only printed, with no message posted.
	 */
	private Handler			handler;
	/**
	 * Reason code for the last failed check: 0 after reset, 1 not logged in, 2 no active network,
	 * 3 network not available, 5 set by isSucess.
	 */
	private int				mState	= 0;
	/**
	 * The Message.what value posted to the handler when sendHttp or sendHttp2 throws.
	 */
	public static final int	HTTPERR	= 10000;

	// The backend's host: the system property landavio.server (e.g. "http://127.0.0.1:8089/") takes the place of
	// the code's own *.example hosts in the URLs that the old version's clients request.
	public static String serverUrl(String url) {
		String server = System.getProperty("landavio.server");
		return server == null || url == null ? url : url.replaceFirst("^\\s*https?://[^/?#]*\\.example(:\\d+)?/", server);
	}

	public NetConnect(Context context) {
		this.context = context;
		this.mState = 0;
	}

	public NetConnect(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Reads the global Utility.isLogin flag and records code 1 in mState when it is false.
	 */
	public boolean isLogin() {

		if (!Utility.isLogin) {
			mState = 1;
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns true as soon as any network whose type name is exactly "WIFI" reports connected; a
	 * missing service or network list gives false.
	 */
	public static boolean isWiFiActive(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Must run before isNetAvailable, because it stores the active network that isNetAvailable
	 * reads; no active network records code 2.
	 */
	public boolean isNetOpen() {
		this.net = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (net == null) {
			mState = 2;
			return false;
		} else {

			return true;
		}
	}
	
	/**
	 * Only the active network counts here, and it must be connected, not merely present.
	 */
	public static boolean networkCanUse(Context context){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);   
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()){   
		  return true;   
		}else{   
		  return false;   
		} 
	}

	public void isSucess() {
		mState = 5;
	}

	/**
	 * Throws if isNetOpen has not yet stored a network, so callers check isNetOpen first; an
	 * unavailable network records code 3.
	 */
	public boolean isNetAvailable() {
		if (net.isAvailable()) {

			return true;
		} else {
			mState = 3;
			return false;
		}
	}
	
	//发送http请求 第一个参数是接口名 第二个参数是参数列表
	public String sendHttp(String ur, List<NameValuePair> params) {
		// Posts the params form-encoded as UTF-8 to the interface path named by ur, with 12 s
		// connect and read timeouts. Only a 200 response yields its body; any other status returns
		// null without an error message, and a null params list sends a POST with no body.
		String url="http://api.example/interface/"+ur;
		String result = null;
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);

		HttpPost httppost = new HttpPost(serverUrl(url));
		try {
			if (params != null) {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
				httppost.setEntity(entity);
			}

			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
		} catch (ClientProtocolException e) {
			// The error message is posted only while a network is active and available, so a
			// failure caused by having no network is left to mState. These checks also overwrite
			// net and mState.
			if (handler != null && isNetOpen() && isNetAvailable()) {
				Message msg = new Message();
				msg.what = HTTPERR;
				handler.sendMessage(msg);
			}

			e.printStackTrace();
		} catch (Exception e) {
			if (handler != null && isNetOpen() && isNetAvailable()) {
				Message msg = new Message();
				msg.what = HTTPERR;
				handler.sendMessage(msg);
			}
			e.printStackTrace();
		} finally {
			// Each call creates its own client, so shutting down its connection manager here
			// releases every connection it opened, on success and on failure.
			httpclient.getConnectionManager().shutdown();
		}

		return result;
	}
	
	/**
	 * Same request and error handling as sendHttp, but the caller passes the full URL instead of
	 * an interface name.
	 */
	public String sendHttp2(String url, List<NameValuePair> params) {
		String result = null;
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);

		HttpPost httppost = new HttpPost(serverUrl(url));
		try {
			if (params != null) {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
				httppost.setEntity(entity);
			}

			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
		} catch (ClientProtocolException e) {
			if (handler != null && isNetOpen() && isNetAvailable()) {
				Message msg = new Message();
				msg.what = HTTPERR;
				handler.sendMessage(msg);
			}

			e.printStackTrace();
		} catch (Exception e) {
			if (handler != null && isNetOpen() && isNetAvailable()) {
				Message msg = new Message();
				msg.what = HTTPERR;
				handler.sendMessage(msg);
			}
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return result;
	}
	
	
	/**
	 * Resets the reason code to 0 so a fresh run of checks starts clean.
	 */
	public void setState() {
		mState = 0;
	}

	public int getState() {
		return mState;
	}

	/**
	 * 根据url下载图片
	 * 
	 * @param url
	 */

	public Bitmap downloadPicture(String url, List<NameValuePair> params) {
		// 打开网络连接
		Log.i("dasdasdsad",url);
		// Returns the decoded image only for a 200 response; other statuses, undecodable data or
		// any exception give null, and no handler message is posted.
		HttpClient httpclient = new DefaultHttpClient();
		
		HttpPost httppost = new HttpPost(serverUrl(url));
		Bitmap bitmap = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httppost.setEntity(entity);

			HttpResponse response = httpclient.execute(httppost);

			
			if (response.getStatusLine().getStatusCode() == 200) {
				 bitmap = BitmapFactory.decodeStream(response.getEntity().getContent());
			}
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return bitmap;
	}
	
	  /**
	   * Plain GET on the given URL; a 200 body is returned with every line followed by "\n", so a
	   * one-line reply "a" comes back as "a\n". Non-200 responses and I/O errors return "".
	   */
	  public static String GetNetIp(String ur){  
	     URL infoUrl = null;  
	        InputStream inStream = null;  
	        HttpURLConnection httpConnection = null;
	        try {  
	            infoUrl = new URL(serverUrl(ur));  
	            httpConnection = (HttpURLConnection)infoUrl.openConnection();  
	            int rspcode = httpConnection.getResponseCode();  
	           if(rspcode == 200){  
	                inStream = httpConnection.getInputStream();  
	                BufferedReader reader = new BufferedReader(  
	                        new InputStreamReader(inStream, "utf-8"));  
	                StringBuilder strber = new StringBuilder();  
	                String line = null;  
	                while ((line = reader.readLine()) != null)  
	                    strber.append(line + "\n");  
	                inStream.close();  
	                return strber.toString();  
	            }  
	        } catch (MalformedURLException e) {  
	            e.printStackTrace();  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        } finally {
	            closeQuietly(inStream);
	            if (httpConnection != null) {
	                httpConnection.disconnect();
	            }
	        }  
	        return "";  
	       
	    }  

	/**
	 * Resets mState, then downloads the photo only after the login and network checks pass. A
	 * downloaded image is also written to the local cache, and when the download is skipped or
	 * fails, the cached file with the same name is decoded instead. The result is null if neither
	 * source has the image.
	 */
	public Bitmap getImage(String uid,String username,String photo) {
		Bitmap bitmap = null;
		setState();
		if (isLogin() && isNetOpen() && isNetAvailable()) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid", uid));
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("photo", photo));
			bitmap = downloadPicture("http://api.example/interface/"+Utility.photo_url, params);

			if (bitmap != null) {
				// Without mounted external storage the downloaded image is still returned, just
				// not cached.
				String sdStatus = Environment.getExternalStorageState();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
					Log.v("TestFile", "SD card is not avaiable/writeable right now.");

				} else if (isInPhotoDir(photo)) {
					File file_dir = new File(Utility.photo_SDcare);
					if (!file_dir.exists()) {
						file_dir.mkdirs();
					}
					File myCaptureFile = new File(Utility.photo_SDcare+photo);

					FileOutputStream out = null;
					try {
						out = new FileOutputStream(myCaptureFile);

						// Stored as JPEG at quality 100 under the server's photo name, whatever
						// the original format was.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						try {
							out.flush();
							out.close();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					
				}
			}

		} 
		// Also reached when the login or network checks fail, so a cached copy is shown offline.
		if(bitmap==null && isInPhotoDir(photo)){
			File myCaptureFile = new File(Utility.photo_SDcare+photo);
			if(myCaptureFile.exists()){
				bitmap=BitmapFactory.decodeFile(Utility.photo_SDcare+photo, null);
			}
		
		}
		
		return bitmap;
	}

	/**
	 * Accepts a name only if its canonical path lies strictly inside the photo directory. For
	 * example, "a.jpg" passes, while "../a.jpg", a path that climbs out of the directory, or an
	 * empty name that resolves to the directory itself gives false, as does null or an I/O error.
	 */
	private static boolean isInPhotoDir(String name) {
		if (name == null) {
			return false;
		}
		try {
			String base = new File(Utility.photo_SDcare).getCanonicalPath();
			String target = new File(Utility.photo_SDcare + name).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Null is ignored and a close failure is only printed, so it can run in finally blocks for
	 * streams that may never have opened.
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts one multipart part named "file", whose filename is the full local path, to the
	 * interface path actionUrl and parses the reply as JSON. A "photo" name that stays inside the
	 * photo directory counts as success. Then the uploaded file is renamed to that name, the
	 * "<uid>.png" cache file is deleted, and the user's photo is updated. Any other reply or
	 * exception returns false.
	 */
	public boolean uploadFile(String uploadFilePath, String newFileName, String actionUrl,Context context) { 
	String url=serverUrl("http://api.example/interface/"+actionUrl);
        String CHARSET = "UTF-8"; // 编码格式 
        String BOUNDARY = "*****"; // 边界标识 
        String PREFIX = "--" , LINE_END = "\r\n"; 
        String CONTENT_TYPE = "multipart/form-data";   // 内容类型 
        DataOutputStream dos = null;
        FileInputStream fis = null;
        InputStream is = null;
        try{
        	 URL uri = new URL(url); 
             HttpURLConnection conn = (HttpURLConnection) uri.openConnection(); 
	           
	            conn.setDoInput(true);// 允许输入流 
	            conn.setDoOutput(true);// 允许输出流 
	            conn.setUseCaches(false);  // 不允许使用缓存 
	            conn.setRequestMethod("POST");  // 请求方式 
	            conn.setRequestProperty("Connection", "Keep-Alive");  // 维持长连接 
	            conn.setRequestProperty("Charset", CHARSET);  //设置编码 
	            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY); 
	          
	        
	           
	                dos = new DataOutputStream(conn.getOutputStream()); 
	                dos.writeBytes(PREFIX + BOUNDARY + LINE_END); 
	                
	                // The blank line written next separates these part headers from the raw file
	                // bytes.
	                dos.writeBytes("Content-Disposition: form-data; " +      "name=\"file\";filename=\""+ uploadFilePath + "\"" + LINE_END); 
	              // 请求头部和数据部分之间有一个空行，所以我们这里需要两个\r\n回车换行符 
	                dos.writeBytes(LINE_END); 
	                fis = new FileInputStream(uploadFilePath); 
	                byte[] buffer = new byte[1024]; 
	                int count = 0;  
	                while ((count = fis.read(buffer)) != -1){ 
	                	  dos.write(buffer, 0, count); 
	                } 
	                dos.writeBytes(LINE_END); 
		            
	              // 请求尾部结束 
	                dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END); 
	                fis.close(); 
	                dos.flush(); 
	                // 获取服务器返回的响应 
	                is = conn.getInputStream(); 
	                StringBuffer sb1 = new StringBuffer(); 
	                int ss; 
	                // Reads one byte at a time and casts each to a char, so the reply is taken as
	                // single-byte text.
	                while ((ss = is.read()) != -1) 
	                	sb1.append((char) ss); 
	           
	                dos.close();
	                String back=sb1.toString();
	                
	                JSONObject cbacktitle = new JSONObject(back);
					
					String photo = cbacktitle.optString("photo", null);
					// The cache file is renamed only when the reply names a file that stays inside
					// the photo directory.
					if(photo!=null && isInPhotoDir(photo)){
						File file=new File(uploadFilePath);
						File file1 = new File(Utility.photo_SDcare+photo);
						if(file.exists()){
							file.renameTo(file1);
						}
						
						File flie2=new File(Utility.photo_SDcare+Utility.PERSON.getUid()+".png");
						if(flie2.exists()){
							flie2.delete();
						}
						Utility.PERSON.setPhoto(photo);
						return true;
					}else{
						// On rejection, the "<uid>.png" file is renamed back to the user's current
						// photo name so the cache keeps a usable image.
						File flie2 = new File(Utility.photo_SDcare+Utility.PERSON.getUid()+".png");
						File file1 = new File(Utility.photo_SDcare+Utility.PERSON.getPhoto());
						if(flie2.exists()){
							flie2.renameTo(file1);
						}
					
						return false;
					}
				
	           } catch (Exception e) { 
	            e.printStackTrace(); 
	        } finally {
	            closeQuietly(fis);
	            closeQuietly(dos);
	            closeQuietly(is);
	        } 
	          return false; 
	    } 
	/**
	 * Unlike sendHttp, this is a GET with no form body; a malformed URL, an I/O error or
	 * undecodable data gives null.
	 */
	public static Bitmap getHttpBitmap(String url){
		URL myFileUrl = null;
		try {
		myFileUrl = new URL(serverUrl(url));
		} catch (MalformedURLException e) {
		e.printStackTrace();
		return null;
		}
		Bitmap bitmap = null;
		try {
		HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
		// With HttpURLConnection, 0 means no connect timeout, so this call can block until the
		// connection succeeds or fails.
		conn.setConnectTimeout(0);
		conn.setDoInput(true);
		conn.connect();
		InputStream is = conn.getInputStream();
		bitmap = BitmapFactory.decodeStream(is);
		is.close();
		} catch (IOException e) {
		e.printStackTrace();
		}
		return bitmap;
		}
	
	/**
     * 检测是否联网
     */
	public static boolean isNetworkAvailable(Context context) {
		// Unlike networkCanUse, any network in the CONNECTED state counts, even one that is not
		// the active network. Each entry's state and type are printed to standard output as the
		// list is scanned.
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		} else {
			// 如果仅仅是用来判断网络连接
			// 则可以使用cm.getActiveNetworkInfo().isAvailable();
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					System.out.println(i + "===状态===" + info[i].getState());
					System.out.println(i + "===类型===" + info[i].getTypeName());
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

				}

			}
			return false;// 什么连网方式都不可以
		}
	}
}
