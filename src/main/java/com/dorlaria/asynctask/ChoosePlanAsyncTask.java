/*
 * Fetches the list of selectable plans in the background and passes it to a UI Handler.
 * doInBackground posts the app key and language to the plan-list URL, but only when a user is
 * logged in and has a uid. onPostExecute runs on the main thread: it closes the progress dialog,
 * parses the response as a JSON array and sends the resulting ChoosePlanBean list as message 1004.
 * If the request was skipped, the response is null or parsing fails, this task sends no message.
 */
package com.dorlaria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dialog.CustomProgressDialog;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.dorlaria.bean.ChoosePlanBean;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class ChoosePlanAsyncTask extends AsyncTask<String, String, String> {


	private Context context;


	private NetConnect netConnect;

	private CustomProgressDialog progressDialog = null;


	private Handler handler;
	private String language;


	/**
	 * The handler may be null. In that case the response is still parsed, but the list is not
	 * delivered anywhere.
	 */
	public ChoosePlanAsyncTask(Context context,  NetConnect netConnect,
			CustomProgressDialog progressDialog,Handler handler,String language) {


		this.context = context;

		this.netConnect = netConnect;

		this.progressDialog = progressDialog;
		this.handler = handler;
		this.language = language;
	}

	@Override
	protected String doInBackground(String... params) {
		// The request is skipped, and null returned, unless the shared login flag is set and the
		// stored person has a uid. The uid itself is not part of this request.
		if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null && GetPerson.getInstance()
				.getPerson(context).getUid() != null) {

			List<NameValuePair> msg = new ArrayList<NameValuePair>();
			msg.add(new BasicNameValuePair("appkey", NewUtitity.appkey));
			msg.add(new BasicNameValuePair("l", language));
			if (handler != null) {
				// NetConnect is given the same handler before the request is sent.
				netConnect.setHandle(handler);
			}
			return netConnect.sendHttp2(NewUtitity.choose_plan_url, msg);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The dialog is closed before parsing, so it goes away even when the result is null or
		// parsing throws.
		if (progressDialog != null && progressDialog.isShowing()) {

			progressDialog.cancel();
			progressDialog.dismiss();
		}
		if (result != null) {

			try {
				JSONArray array = new JSONArray(result);

				List<ChoosePlanBean> beanList = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {

					ChoosePlanBean choosePlanBean = new ChoosePlanBean();
					// A missing key leaves that bean field unset instead of failing. Values that
					// are present are read with getString.
					if (array.getJSONObject(i).has("id")) {
						choosePlanBean.setId(array.getJSONObject(i).getString("id"));
					}
					if (array.getJSONObject(i).has("name")) {
						choosePlanBean.setName(array.getJSONObject(i).getString("name"));
					}
					if (array.getJSONObject(i).has("image")) {
						choosePlanBean.setImage(array.getJSONObject(i).getString("image"));
					}
					if (array.getJSONObject(i).has("type")) {
						choosePlanBean.setType(array.getJSONObject(i).getString("type"));

					}

					beanList.add(choosePlanBean);

				}
				if (handler != null) {
					Message msg = new Message();
					msg.what = 1004;
					msg.obj = beanList;
					handler.sendMessage(msg);
				}

			} catch (JSONException e) {
				// A malformed response is only logged. The handler gets no message, and any beans
				// parsed before the error are dropped.
				e.printStackTrace();
			}
		}
	}
}
