/*
 * Checks whether a network is active and available, and posts form-encoded requests to HTTP
 * endpoints, recording failures in a numeric state. isNetOpen caches the active NetworkInfo that
 * isNetAvailable then reads, so it must be called first or isNetAvailable throws
 * NullPointerException. sendHttp appends a suffix to SERVICE_IP, while sendHttp2 takes a complete
 * URL. Both pass the URL through NetConnect.serverUrl, build a fresh client per call and return
 * the UTF-8 body only on HTTP 200, otherwise null. The state stays set until setState resets it to
 * 0.
 */
package com.landavio.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 完成以下三个状态的检测： 1、开网 2、联网 3、连接服务器
 */
public class BleNetConnect {

	private Context context = null;
	private NetworkInfo net = null;
	/**
	 * State codes set here: 0 is reset, 2 means no active network, 3 means a network that is not
	 * available, and 4 means the request threw.
	 */
	private int mState = 0;
    public String SERVICE_IP = "http://treadmill-api.example/interface/";
    public String photo_url = "user.php?method=loadimage"; 
    public String photo_SDcare = "/sdcard/Sunny/.nomedia/";
	public BleNetConnect(Context context) {
		this.context = context;
		mState = 0;
	}

	public boolean isNetOpen() // 检测网络开启
	{
		ConnectivityManager connec = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The result is kept in net for isNetAvailable.
		net = connec.getActiveNetworkInfo();
		if (net != null) {
			return true;
		} else {

			mState = 2;
			return false;
		}
	}

	public boolean isNetAvailable() // 检测网络是否可用
	{
		if (net.isAvailable()) {
			return true;
		} else {
			mState=3;
			return false;
		}
	}

	public String sendHttp(String suffixUrl ,List<NameValuePair> params) {
		// SERVICE_IP already ends in "/", so suffixUrl is appended with no separator.
		String urlString = SERVICE_IP + suffixUrl;
		HttpClient httpClient = new DefaultHttpClient();
		// Both the connect timeout and the socket read timeout are 20 seconds.
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		HttpPost post = new HttpPost(com.landavio.lib.utils.NetConnect.serverUrl(urlString));
		HttpResponse mHttpResponse = null;
		String res = null;
		try {
			if (params != null) {
				// With null params the POST is sent with no body.
				post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
				
			}

			mHttpResponse = httpClient.execute(post);
			int statusCode = mHttpResponse.getStatusLine().getStatusCode();
			// A non-200 reply returns null without changing mState, so callers cannot tell it
			// apart from a failure by state alone.
			if (statusCode == HttpStatus.SC_OK) // HttpStatus.SC_OK 等于200
			{                                   
				res = EntityUtils.toString(mHttpResponse.getEntity(), "utf-8");
			}
		}catch (ClientProtocolException e) {
			Toast.makeText(context, R.string.Network_connection_timeout, Toast.LENGTH_LONG).show();
			mState = 4; // Server connection timeout
			e.printStackTrace();
		}catch (Exception e) {
			mState = 4; // Server connection timeout
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike, releasing the per-call client's connections.
			httpClient.getConnectionManager().shutdown();
		}
		return res;
	}
    public String sendHttp2(String url ,List<NameValuePair> params) {
		String urlString = url;
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		HttpPost post = new HttpPost(com.landavio.lib.utils.NetConnect.serverUrl(urlString));
		HttpResponse mHttpResponse = null;
		String res = null;
		try {
			if (params != null) {
				post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
				
			}

			mHttpResponse = httpClient.execute(post);
			int statusCode = mHttpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) // HttpStatus.SC_OK 等于200
			{
				res = EntityUtils.toString(mHttpResponse.getEntity(), "utf-8");
			}
		} catch (ClientProtocolException e) {
			Toast.makeText(context, R.string.Network_connection_timeout, Toast.LENGTH_LONG).show();
					mState = 4; // Server connection timeout
					e.printStackTrace();

		} catch (Exception e) {
			mState = 4; // Server connection timeout
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return res;
	}
	public void setState() {
		mState = 0;
	}

	public int getState() {
		return mState;
	}
}
