/*
 * Asks the server to remove the current user's plan and, on success, clears the matching local
 * rows and notifies a Handler. doInBackground posts only the user's uid; onPostExecute closes the
 * progress dialog, checks for code 0 and then deletes rows for the plan id that
 * MyplanDetailMorePopup left in its static pid_update field, so that popup's update button must
 * have been pressed first for any local delete to happen.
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
import com.dorlaria.custom.MyplanDetailMorePopup;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UptadePlanAsyncTask extends AsyncTask<String, String, String>
{
	private Context context = null;
	private CustomProgressDialog progressDialog = null;
	private NetConnect netConnect;
	private Handler handler;
	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;

	public UptadePlanAsyncTask(Context context, NetConnect netConnect, CustomProgressDialog progressDialog,
			Handler handler)
	{
		super();
		// The task opens its own database helpers from the given context rather than taking them
		// from the caller.
		mPlanDetailInfo_db = new PlanDetailInfo_db(context);
		mPlanDetailList_db = new PlanDetailList_db(context);
		this.context = context;
		this.netConnect = netConnect;
		this.progressDialog = progressDialog;
		this.handler = handler;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// Without a logged-in user holding a uid no request is sent and null is returned.
		if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null
				&& GetPerson.getInstance().getPerson(context).getUid() != null)
		{
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context).getUid()));
			if (handler != null)
			{
				netConnect.setHandle(handler);
			}
			String results = netConnect.sendHttp2(NewUtitity.Delete_Plan_Url, list);
			return results;
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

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
				// Only a reply with code 0 counts as success; other codes and replies without a
				// code are ignored silently.
				if (object.has("code") && object.getInt("code") == 0)
				{
					// Local rows are only deleted when a handler was supplied, because the deletes
					// sit inside this check.
					if (handler != null)
					{
						if (MyplanDetailMorePopup.pid_update != null)
						{
							mPlanDetailInfo_db.delete_info(GetPerson.getInstance().getPerson(context).getUid(),
									MyplanDetailMorePopup.pid_update);
							mPlanDetailList_db.delete_info(GetPerson.getInstance().getPerson(context).getUid(),
									MyplanDetailMorePopup.pid_update);
						}
						// Message 1005 is sent after the deletes, with no payload, even when
						// pid_update is null and nothing was deleted.
						Message msg = new Message();
						msg.what = 1005;
						handler.sendMessage(msg);
					}
				}
			}
			catch (JSONException e)
			{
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
