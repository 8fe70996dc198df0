/*
 * Submits a selected date for the logged-in user and, when the server accepts it, updates the
 * stored state of the matching plan tasks. doInBackground posts datetime, a fixed l value and the
 * uid. onPostExecute parses the reply as a JSON object and sends message 1008 for code 0 or
 * message 1009 for code 1000.
 */
package com.dorlaria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.db.PlanDetailList_db;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitStateAsyncTask extends AsyncTask<String, String, String> {

	private Context context;
	private NetConnect netConnect;
	private Handler handler;
	private String selecteData=null;
	private String pid=null;
	private PlanDetailList_db mPlanDetailList_db;

	public SubmitStateAsyncTask(Context context,NetConnect netConnect,Handler handler,String selecteData,String pid) {

		this.context = context;
		this.netConnect = netConnect;
		this.handler = handler;
		this.selecteData = selecteData;
		this.pid = pid;


		// The table helper is created here, in the constructor, so the null check in onPostExecute
		// only acts as a guard.
		mPlanDetailList_db = new PlanDetailList_db(context);

	}
	@Override
	protected String doInBackground(String... params) {
		if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null && GetPerson.getInstance()
				.getPerson(context).getUid() != null) {

			Log.i("iiiii状态第四步","状态第四步");

			List<NameValuePair> msg = new ArrayList<NameValuePair>();
			msg.add(new BasicNameValuePair("datetime", selecteData));
			// Unlike the other tasks, the l parameter here is a fixed literal rather than a
			// language passed in by the caller.
			msg.add(new BasicNameValuePair("l", "cn&zh"));
			msg.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context)
					.getUid()));
			if (handler != null) {
				netConnect.setHandle(handler);
			}
			return netConnect.sendHttp2(NewUtitity.submit_state_url, msg);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.i("iiiii状态第五步","状态第五步");
		if (result != null) {

			try {
				JSONObject object = new JSONObject(result);

				// A reply without a code, or with any code other than 0 or 1000, produces no
				// message.
				if (object.has("code")) {
					// The local update and message 1008 both sit inside the handler null check.
					// Without a handler, a successful submit is not written locally either.
					if (object.getInt("code") == 0) {
						if (handler != null) {
							Log.i("iiiii状态第六步","状态第六步");
							if(mPlanDetailList_db==null){
								mPlanDetailList_db = new PlanDetailList_db(context);
							}
							// update_state receives the uid, pid and submitted date. If pid or
							// date is null the table is left unchanged, but 1008 is still sent.
							if(pid!=null && selecteData!=null){
								mPlanDetailList_db.update_state(GetPerson.getInstance().getPerson(context).getUid()
										,pid,selecteData);
							}

							if(handler!=null){
								Message msg = new Message();
								msg.what = 1008;
								handler.sendMessage(msg);
							}
						}
					}else if(object.getInt("code") == 1000){

						if(handler!=null){
							Message msg = new Message();
							msg.what = 1009;
							handler.sendMessage(msg);
						}
					}
				}


			} catch (JSONException e) {
				// A malformed reply is only logged. Neither the table nor the handler is touched.
				e.printStackTrace();
			}
		}
	}
}
