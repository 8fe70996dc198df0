/*
 * Starts the competition network tasks for one screen. Each method builds a new task with the
 * shared handler and NetConnect and executes it, since an AsyncTask instance can run only once.
 * All results return to that one handler, and callers tell them apart by msg.what.
 */
package com.calrotra.asynctask;

import android.content.Context;
import android.os.Handler;

import com.landavio.lib.utils.NetConnect;

public class CompetitionData {

	private Handler handler;
	private NetConnect mConnect;
	private Context context;

	public CompetitionData(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
		mConnect = new NetConnect(context);
	}

	// 获取比赛的数据
	public void matchAsynctack(int start) {
		MatchAsynctask matchAsynctask = new MatchAsynctask(context, handler,
				mConnect, start);
		matchAsynctask.execute();
	}

	// 获取列表数据
	public void myMatchAsynctack(int start) {
		MyMatchAsynctack myMatchAsynctack = new MyMatchAsynctack(context,
				handler, mConnect, start);
		myMatchAsynctack.execute();
	}

	// 申请加入比赛
	public void applyMatchAsynctack(int mid) {
		ApplyMatchAsynctack applyMatchAsynctack = new ApplyMatchAsynctack(
				context, handler, mConnect, mid);
		applyMatchAsynctack.execute();
	}

	// 获取排行榜
	public void rankMatchAsynctack(int start, int mid) {
		RankMatchAsynctack rankMatch = new RankMatchAsynctack(context, handler,
				mConnect, start, mid);
		rankMatch.execute();
	}
}
