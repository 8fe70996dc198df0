/*
 * Requests one page of the ranking for the match identified by mid. It sends mid, uid, start and a
 * length of 20 to MATCH_RANK_URL, but only when logged in and online. onPostExecute only logs the
 * value it receives, and this task posts no message to the handler.
 */
package com.calrotra.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RankMatchAsynctack extends AsyncTask<Integer, String, String> {
	private Handler handler;
	private NetConnect mConnect;
	private int start;
	private int mid;
	private Context context;

	public RankMatchAsynctack(Context context, Handler handler,
			NetConnect mConnect, int start, int mid) {
		this.handler = handler;
		this.mConnect = mConnect;
		this.start = start;
		this.mid = mid;
		this.context=context;
	}

	@Override
	protected String doInBackground(Integer... params) {
		if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("mid", mid + ""));
			list.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context).getUid()));
			list.add(new BasicNameValuePair("start", start + ""));
			// Ranking pages hold 20 entries, while the match lists use 10.
			list.add(new BasicNameValuePair("length", "20"));
			mConnect.sendHttp2(Utility.MATCH_RANK_URL, list);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i("wyj", "RankMatchAsynctack,result:" + result);
		super.onPostExecute(result);
	}
}
