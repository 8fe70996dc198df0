/*
 * Fetches the plans that belong to a chosen plan id and delivers them to a Handler. doInBackground
 * posts pid and language, but only for a logged-in user with a uid. onPostExecute closes the
 * progress dialog and parses a JSON array. It then sends message 1000 if an element carries a code
 * field, or otherwise message 1004 with the parsed LevelPlanBean list.
 */
package com.dorlaria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dialog.CustomProgressDialog;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.dorlaria.bean.LevelPlanBean;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class LevelPlanAsyncTask extends AsyncTask<String, String, String> {


	private Context context;


	private NetConnect netConnect;

	private CustomProgressDialog progressDialog = null;

	private Handler handler;

	private String language;

	private String pid;
	/**
	 * Set to 1 once message 1000 has been sent. It is checked after the loop so that message 1004
	 * is not sent as well.
	 */
	private int isPlanLevel = 0;


	public LevelPlanAsyncTask(Context context,NetConnect netConnect,
			CustomProgressDialog progressDialog,Handler handler,String pid,String language) {


		this.context = context;


		this.netConnect = netConnect;

		this.progressDialog = progressDialog;
		this.handler = handler;
		this.pid = pid;
		this.language = language;
	}

	@Override
	protected String doInBackground(String... params) {
		if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null && GetPerson.getInstance()
				.getPerson(context).getUid() != null) {

			List<NameValuePair> msg = new ArrayList<NameValuePair>();
			msg.add(new BasicNameValuePair("pid", pid));
			msg.add(new BasicNameValuePair("l", language));
			if (handler != null) {
				netConnect.setHandle(handler);
			}
			return netConnect.sendHttp2(NewUtitity.choose_level_plan_url, msg);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The dialog is closed before the null check and before parsing, so it is dismissed on
		// every path.
		if (progressDialog != null && progressDialog.isShowing()) {

			progressDialog.cancel();
			progressDialog.dismiss();
		}
		if (result != null) {

			try {
				JSONArray array = new JSONArray(result);

				List<LevelPlanBean> beanList = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					LevelPlanBean levelPlanBean = new LevelPlanBean();
					// An element with a code field stops parsing. For example, with
					// [{id..},{code..}] and a handler, message 1000 is sent carrying the one bean
					// parsed so far, and the method returns. Without a handler the loop just ends,
					// and nothing is sent.
					if(array.getJSONObject(i).has("code")){
						if(handler!=null){
							isPlanLevel = 1;
							Message msg = new Message();
							msg.what = 1000;
							msg.obj = beanList;
							handler.sendMessage(msg);
							return ;
						}
						break;

					}else{
						// Missing keys leave the field unset, but the bean is still added to the
						// list.
						if (array.getJSONObject(i).has("id")) {
							levelPlanBean.setId(array.getJSONObject(i).getString("id"));
						}
						if (array.getJSONObject(i).has("name")) {
							levelPlanBean.setName(array.getJSONObject(i).getString("name"));
						}
						if (array.getJSONObject(i).has("summary")) {
							levelPlanBean.setSummary(array.getJSONObject(i).getString("summary"));
						}
						beanList.add(levelPlanBean);
					}
				}
				if(isPlanLevel == 0){
					if (handler != null) {
						Message msg = new Message();
						msg.what = 1004;
						msg.obj = beanList;
						handler.sendMessage(msg);
					}
				}

			} catch (JSONException e) {
				// A parsing error is only logged, and no message is sent.
				e.printStackTrace();
			}
		}
	}
}
