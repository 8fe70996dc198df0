/*
 * Loads the user's current training plan and its task list, caches both in two local tables, and
 * falls back to that cache when the request yields no response. doInBackground posts the uid, the
 * language and an optional pid, but only for a logged-in user with a uid. onPostExecute takes one
 * of three paths. A JSON object with a code field is a status reply, and only code 1000 is acted
 * on, as message 1001. A plan object replaces the user's cached rows and is sent as messages 1003
 * and 1004. A null result reads the cached plan back.
 */
package com.dorlaria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.dialog.CustomProgressDialog;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.dorlaria.bean.TraningListBean;
import com.dorlaria.bean.TraningTaskBean;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IsTraningAsyncTask extends AsyncTask<String, String, String> {

	private Context context;
	private NetConnect netConnect;
	private CustomProgressDialog progressDialog = null;

	private Handler handler;

	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;

	private String pid;
	private String language;

	/**
	 * If pid is null it is left out of the request. Either table helper may be null: the server
	 * path then skips writing to that table, and the fallback path creates its own helper.
	 */
	public IsTraningAsyncTask(Context context, NetConnect netConnect,
			CustomProgressDialog progressDialog, Handler handler, PlanDetailInfo_db mPlanDetailInfo_db, PlanDetailList_db mPlanDetailList_db, String pid, String language) {

		this.context = context;
		this.netConnect = netConnect;
		this.progressDialog = progressDialog;
		this.handler = handler;
		this.mPlanDetailInfo_db = mPlanDetailInfo_db;
		this.mPlanDetailList_db = mPlanDetailList_db;
		this.pid = pid;
		this.language = language;
	}

	@Override
	protected String doInBackground(String... args) {

		// When this gate fails, null is returned. onPostExecute then re-checks the same condition
		// in its fallback, so a logged-out user gets no message at all.
		if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null && GetPerson.getInstance()
				.getPerson(context).getUid() != null) {


				Log.i("iiiiiIsTraningAsyncTask","计划请求同步11");


			List<NameValuePair> msg = new ArrayList<NameValuePair>();
			msg.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context)
					.getUid()));
			msg.add(new BasicNameValuePair("l", language));
			// Without a pid, the request carries only uid and l.
			if (pid != null) {
				msg.add(new BasicNameValuePair("pid", pid));
			}
			if (handler != null) {
				netConnect.setHandle(handler);
			}
			return netConnect.sendHttp2(NewUtitity.is_traning_url, msg);
		}
		return null;


	}


	/**
	 * The progress dialog is closed in this method only when parsing throws.
	 */
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {


			try {
				JSONObject object = new JSONObject(result);


				// A response that has a code is treated as a status reply, not a plan. Any code
				// other than 1000 produces no message.
				if (object.has("code")) {
					if (object.getInt("code") == 1000) {
						if (handler != null) {
							Message msg = new Message();
							msg.what = 1001;
							handler.sendMessage(msg);
						}
					}
				} else {

					// The user's cached plan rows and task rows are deleted before any field is
					// read. If parsing then throws, the cache keeps only what was written before
					// the exception.
					if (mPlanDetailInfo_db != null) {
						mPlanDetailInfo_db.delete_all(GetPerson.getInstance().getPerson(context).getUid());
					}


					if (mPlanDetailList_db != null) {
						mPlanDetailList_db.delete_all(GetPerson.getInstance().getPerson(context).getUid());
					}

					TraningListBean traningList = new TraningListBean();



					if (GetPerson.getInstance().getPerson(context) != null && GetPerson.getInstance().getPerson(context).getUid() != null && !GetPerson.getInstance().getPerson(context).getUid().equals("")) {
						traningList.setUid(GetPerson.getInstance().getPerson(context).getUid());
					}

					if (object.has("id")) {
						traningList.setId(object.getString("id"));
					}
					// The localized key wins. With language "en", name_en is used when present,
					// and plain name otherwise. The level field follows the same rule.
					if (object.has("name_" + language)) {
						traningList.setName(object.getString("name_" + language));
					} else if (object.has("name")) {
						traningList.setName(object.getString("name"));
					}
					if (object.has("image")) {
						traningList.setImage(object.getString("image"));
					}
					if (object.has("type")) {
						traningList.setType(object.getString("type"));
					}
					if (object.has("training")) {
						traningList.setTraining(object.getString("training"));
					}
					if (object.has("distance")) {
						traningList.setDistance(object.getString("distance"));
					}
					if (object.has("endtime")) {
						traningList.setEndtime(object.getString("endtime"));
					}
					if (object.has("count")) {
						traningList.setCount(object.getString("count"));
					}
					if (object.has("level_" + language)) {
						traningList.setLevel(object.getString("level_" + language));
					} else if (object.has("level")) {
						traningList.setLevel(object.getString("level"));
					}
					if (object.has("state")) {
						traningList.setState(object.getString("state"));
					}
					// The plan row is stored before message 1003 is sent, so the cache already
					// holds it when the handler runs.
					if(mPlanDetailInfo_db != null){
						mPlanDetailInfo_db.add(traningList);
					}



					if (handler != null) {

						Log.i("iiiiiIsTraningAsyncTask","计划请求同步22");

						Message msg = new Message();
						msg.what = 1003;
						msg.obj = traningList;
						handler.sendMessage(msg);
					}

					List<TraningTaskBean> traningTaskList = new ArrayList<>();
					// Without a task array, no 1004 message is sent for this response.
					if (object.has("task")) {

						JSONArray jsonArray = object.getJSONArray("task");

						for (int i = 0; i < jsonArray.length(); i++) {

							TraningTaskBean traningTask = new TraningTaskBean();

							// For task fields, an empty string counts as absent and leaves the
							// field unset. A present but empty name_<language> does not fall back
							// to plain name, because the else-if is chosen by whether the key
							// exists, not by its value.
							if (jsonArray.getJSONObject(i).has("name_" + language)) {
								if (jsonArray.getJSONObject(i).getString("name_" + language)
										!= null && !jsonArray.getJSONObject(i)
										.getString("name_" + language).equals("")) {
									traningTask.setName(jsonArray.getJSONObject(i)
											.getString("name_" + language));
								}
							} else if (jsonArray.getJSONObject(i).has("name")) {
								if (jsonArray.getJSONObject(i).getString("name") != null && !jsonArray.getJSONObject(i).getString("name").equals("")) {
									traningTask.setName(jsonArray.getJSONObject(i).getString("name"));
								}
							}

							if (jsonArray.getJSONObject(i).has("state")) {
								if (jsonArray.getJSONObject(i).getString("state") != null && !jsonArray.getJSONObject(i).getString("state").equals("")) {
									traningTask.setState(jsonArray.getJSONObject(i).getString("state"));
								}
							}
							if (jsonArray.getJSONObject(i).has("v")) {
								if (jsonArray.getJSONObject(i).getString("v") != null && !jsonArray.getJSONObject(i).getString("v").equals("")) {
									traningTask.setV(jsonArray.getJSONObject(i).getString("v"));
								}
							}
							if (jsonArray.getJSONObject(i).has("p")) {
								if (jsonArray.getJSONObject(i).getString("p") != null && !jsonArray.getJSONObject(i).getString("p").equals("")) {
									traningTask.setP(jsonArray.getJSONObject(i).getString("p"));
								}
							}
							if (jsonArray.getJSONObject(i).has("time")) {
								if (jsonArray.getJSONObject(i).getString("time") != null && !jsonArray.getJSONObject(i).getString("time").equals("")) {
									traningTask.setTime(jsonArray.getJSONObject(i).getString("time"));
								}
							}

							if (jsonArray.getJSONObject(i).has("signature_" + language)) {
								if (jsonArray.getJSONObject(i).getString("signature_" + language)
										!= null && !jsonArray.getJSONObject(i).getString("signature_" + language).equals("")) {
									traningTask.setSignature(jsonArray.getJSONObject(i).getString("signature_" + language));
								}
							} else if (jsonArray.getJSONObject(i).has("signature")) {
								if (jsonArray.getJSONObject(i).getString("signature") != null && !jsonArray.getJSONObject(i).getString("signature").equals("")) {
									traningTask.setSignature(jsonArray.getJSONObject(i).getString("signature"));
								}
							}
							if (jsonArray.getJSONObject(i).has("t")) {
								if (jsonArray.getJSONObject(i).getString("t") != null && !jsonArray.getJSONObject(i).getString("t").equals("")) {
									traningTask.setT(jsonArray.getJSONObject(i).getString("t"));
								}
							}
							// Each task is tagged with the plan id from the outer object. This is
							// the id the fallback path uses to find the tasks again. getString
							// throws if the plan has no id, which ends the loop in the catch block
							// after earlier tasks were already stored.
							traningTask.setId(object.getString("id"));
							if (GetPerson.getInstance().getPerson(context) != null && GetPerson.getInstance().getPerson(context).getUid() != null && !GetPerson.getInstance().getPerson(context).getUid().equals("")) {
								traningTask.setUid(GetPerson.getInstance().getPerson(context).getUid());
							}

							if(mPlanDetailList_db != null){

								mPlanDetailList_db.add(traningTask);
							}

							traningTaskList.add(traningTask);


						}
						// A single 1004 message carries the whole list once every task is stored.
						// It is sent even when the task array is empty.
						if (handler != null) {

							Log.i("iiiiiIsTraningAsyncTask","计划请求同步33");

							Message msg = new Message();
							msg.what = 1004;
							msg.obj = traningTaskList;
							handler.sendMessage(msg);
						}

					}

				}

			} catch (JSONException e) {
				// After a parsing error nothing more is sent. Messages already sent, such as 1003,
				// are not withdrawn.
				e.printStackTrace();
				if (progressDialog != null && progressDialog.isShowing()) {

					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
		} else {
			// No response: fall back to the locally cached plan
			if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null && GetPerson.getInstance()
					.getPerson(context).getUid() != null) {
				// Helpers are created here on demand, so the fallback still works when the
				// constructor was given null.
				if(mPlanDetailInfo_db==null){
					mPlanDetailInfo_db = new PlanDetailInfo_db(context);
				}
				// Reads the cached plan for this uid. A null result means nothing is cached.
				TraningListBean traningListBean = mPlanDetailInfo_db.getPlanDetailInfoBean(GetPerson.getInstance().getPerson(context).getUid());
				if (traningListBean != null) {

					Log.i("iiiiiIsTraningAsyncTask","计划请求同步44");

					if (handler != null) {
						Message msg = new Message();
						msg.what = 1003;
						msg.obj = traningListBean;
						handler.sendMessage(msg);
					}

					if(mPlanDetailList_db==null){
						mPlanDetailList_db = new PlanDetailList_db(context);
					}
					// Tasks are looked up by uid and the cached plan's id, which matches how the
					// server path stored them with setId.
					List<TraningTaskBean> beanList = mPlanDetailList_db.select(GetPerson.getInstance().getPerson(context).getUid(), traningListBean.getId());
					// If the cache holds no tasks, only the 1003 message above is sent.
					if(beanList.size()>0){

						Log.i("iiiiiIsTraningAsyncTask","计划请求同步55");

						if(handler!=null){

							Message msg = new Message();
							msg.what = 1004;
							msg.obj = beanList;
							handler.sendMessage(msg);
						}

					}


				}else{
					// Message 10000 is sent when there is neither a response nor a cached plan.
					if (handler != null) {

						Message msg = new Message();
						msg.what = 10000;
						handler.sendMessage(msg);
					}
				}
			}

		}
	}
}
