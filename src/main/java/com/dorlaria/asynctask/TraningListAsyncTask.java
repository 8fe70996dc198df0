/*
 * Fetches one training-plan detail from the server on a background thread and turns the JSON reply
 * into beans on the UI thread. The constructor captures every request parameter, doInBackground
 * posts them with the logged-in user's uid, and onPostExecute closes the progress dialog, then
 * either forwards a server status code or builds a TraningListBean plus a list of TraningTaskBean.
 * Parsed beans are written to the two optional database helpers and handed to the optional Handler
 * as messages 1003 and then 1004, so a receiver sees the plan before its tasks.
 */
package com.dorlaria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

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

public class TraningListAsyncTask extends AsyncTask<String, String, String>
{
	private Context context = null;
	private CustomProgressDialog progressDialog = null;
	private NetConnect netConnect;
	private String language;
	/**
	 * Receives every result message; when null the reply is still parsed and stored, but no one is
	 * told.
	 */
	private Handler handler;
	/**
	 * Both database helpers may be null; each write below is skipped when its helper is absent.
	 */
	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;

	/**
	 * These three values are sent as the lid, pid and datetime form fields respectively.
	 */
	private String level_pid = null;
	private String choose_pid = null;
	private String selecteData = null;

	/**
	 * Sent as the state form field after string concatenation, so 0 becomes "0".
	 */
	private int state = 0;

	public TraningListAsyncTask(Context context, NetConnect netConnect, CustomProgressDialog progressDialog,
			Handler handler, PlanDetailInfo_db mPlanDetailInfo_db, PlanDetailList_db mPlanDetailList_db,
			String level_pid, String choose_pid, String selecteData, int state, String language)
	{
		super();
		this.context = context;
		this.netConnect = netConnect;
		this.progressDialog = progressDialog;
		this.handler = handler;
		this.mPlanDetailInfo_db = mPlanDetailInfo_db;
		this.mPlanDetailList_db = mPlanDetailList_db;
		this.level_pid = level_pid;
		this.choose_pid = choose_pid;
		this.selecteData = selecteData;
		this.state = state;
		this.language = language;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// A request is only made for a logged-in user whose profile has a uid; otherwise null is
		// returned and onPostExecute does nothing beyond closing the dialog.
		if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null
				&& GetPerson.getInstance().getPerson(context).getUid() != null)
		{
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("pid", choose_pid));
			list.add(new BasicNameValuePair("datetime", selecteData));
			list.add(new BasicNameValuePair("l", language));
			list.add(new BasicNameValuePair("lid", level_pid));
			list.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context).getUid()));
			list.add(new BasicNameValuePair("state", "" + state));
			// The handler is only passed to the connection when one was supplied.
			if (handler != null)
			{
				netConnect.setHandle(handler);
			}
			// Blocking network call on the worker thread; its raw string reply becomes
			// onPostExecute's argument.
			String results = netConnect.sendHttp2(NewUtitity.Plan_TraningList_url, list);
			return results;
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		// Runs on the UI thread, so the dialog is closed here before any parsing, whatever the
		// outcome.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.cancel();
			progressDialog.dismiss();
		}
		if (result != null)
		{
			try
			{
				JSONObject object = new JSONObject(result);
				// A reply carrying a code key is treated as a status reply; only 1001 and 1002 are
				// forwarded, as msg.what with no payload, and any other code is dropped.
				if (object.has("code"))
				{
					if (object.getInt("code") == 1001)
					{
						if (handler != null)
						{
							Message msg = new Message();
							msg.what = 1001;
							handler.sendMessage(msg);
						}
					}
					else if (object.getInt("code") == 1002)
					{
						if (handler != null)
						{
							Message msg = new Message();
							msg.what = 1002;
							handler.sendMessage(msg);
						}
					}
				}
				else
				{
					// Without a code key the reply is the plan itself; each field is copied only
					// when its key exists, leaving the others at the bean's defaults.
					TraningListBean traningListBean = new TraningListBean();
					if (GetPerson.getInstance().getPerson(context) != null
							&& GetPerson.getInstance().getPerson(context).getUid() != null
							&& !GetPerson.getInstance().getPerson(context).getUid().equals(""))
					{
						traningListBean.setUid(GetPerson.getInstance().getPerson(context).getUid());
					}
					if (object.has("id"))
					{
						traningListBean.setId(object.getString("id"));
					}
					if (object.has("name"))
					{
						traningListBean.setName(object.getString("name"));
					}
					if (object.has("image"))
					{
						traningListBean.setImage(object.getString("image"));
					}
					if (object.has("type"))
					{
						traningListBean.setType(object.getString("type"));
					}
					if (object.has("training"))
					{
						traningListBean.setTraining(object.getString("training"));
					}
					if (object.has("distance"))
					{
						traningListBean.setDistance(object.getString("distance"));
					}
					if (object.has("endtime"))
					{
						traningListBean.setEndtime(object.getString("endtime"));
					}
					if (object.has("count"))
					{
						traningListBean.setCount(object.getString("count"));
					}

					if (object.has("level"))
					{
						traningListBean.setLevel(object.getString("level"));
					}
					if (object.has("state"))
					{
						traningListBean.setState(object.getString("state"));
					}
					if (mPlanDetailInfo_db != null)
					{
						// The plan row is stored before the handler hears of it.
						mPlanDetailInfo_db.add(traningListBean);
					}
					// Message 1003 carries the plan bean and is sent even when the task array is
					// absent.
					if (handler != null)
					{
						Message msg = new Message();
						msg.what = 1003;
						msg.obj = traningListBean;
						handler.sendMessage(msg);
					}

					List<TraningTaskBean> list = new ArrayList<TraningTaskBean>();
					// Message 1004 is only sent when a task key exists; an empty array still
					// yields an empty list in the message.
					if (object.has("task"))
					{
						JSONArray jsonArray = object.getJSONArray("task");
						for (int i = 0; i < jsonArray.length(); i++)
						{
							TraningTaskBean taskBean = new TraningTaskBean();
							// Each task field is copied only when its key is present and its value
							// is not an empty string.
							if (jsonArray.getJSONObject(i).has("name")
									&& jsonArray.getJSONObject(i).getString("name") != null
									&& !jsonArray.getJSONObject(i).getString("name").equals(""))
							{
								taskBean.setName(jsonArray.getJSONObject(i).getString("name"));
							}
							if (jsonArray.getJSONObject(i).has("state")
									&& jsonArray.getJSONObject(i).getString("state") != null
									&& !jsonArray.getJSONObject(i).getString("state").equals(""))
							{
								taskBean.setState(jsonArray.getJSONObject(i).getString("state"));
							}
							if (jsonArray.getJSONObject(i).has("v")
									&& jsonArray.getJSONObject(i).getString("v") != null
									&& !jsonArray.getJSONObject(i).getString("v").equals(""))
							{
								taskBean.setV(jsonArray.getJSONObject(i).getString("v"));
							}
							if (jsonArray.getJSONObject(i).has("p")
									&& jsonArray.getJSONObject(i).getString("p") != null
									&& !jsonArray.getJSONObject(i).getString("p").equals(""))
							{
								taskBean.setP(jsonArray.getJSONObject(i).getString("p"));
							}
							if (jsonArray.getJSONObject(i).has("time")
									&& jsonArray.getJSONObject(i).getString("time") != null
									&& !jsonArray.getJSONObject(i).getString("time").equals(""))
							{
								taskBean.setTime(jsonArray.getJSONObject(i).getString("time"));
							}
							if (jsonArray.getJSONObject(i).has("signature")
									&& jsonArray.getJSONObject(i).getString("signature") != null
									&& !jsonArray.getJSONObject(i).getString("signature").equals(""))
							{
								taskBean.setSignature(jsonArray.getJSONObject(i).getString("signature"));
							}
							if (jsonArray.getJSONObject(i).has("t")
									&& jsonArray.getJSONObject(i).getString("t") != null
									&& !jsonArray.getJSONObject(i).getString("t").equals(""))
							{
								taskBean.setT(jsonArray.getJSONObject(i).getString("t"));
							}

							// Every task is tagged with the top-level plan id; if that id is
							// missing, getString throws on the first task, the catch below runs
							// and neither task rows nor message 1004 follow, though 1003 has
							// already gone out.
							taskBean.setId(object.getString("id"));
							if (GetPerson.getInstance().getPerson(context) != null
									&& GetPerson.getInstance().getPerson(context).getUid() != null
									&& !GetPerson.getInstance().getPerson(context).getUid().equals(""))
							{
								taskBean.setUid(GetPerson.getInstance().getPerson(context).getUid());
							}

							// Each task is stored as soon as it is parsed, so a parse failure on a
							// later entry leaves the earlier entries already in the database.
							if (mPlanDetailList_db != null)
							{
								mPlanDetailList_db.add(taskBean);
							}
							list.add(taskBean);
						}

						if (handler != null)
						{
							Message msg = new Message();
							msg.what = 1004;
							msg.obj = list;
							handler.sendMessage(msg);
						}
					}
				}
			}
			catch (JSONException e)
			{
				// A malformed reply is only logged; the handler receives no message for it.
				e.printStackTrace();

				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
		}
	}

}
