/*
 * Fills a TreadmillInfoModel with the manufacturer, name and image stored for a device in the
 * local Treadmil_db table. When findTreadmilDB finds no row, it starts an AsyncTask that asks the
 * server for the device details and adds them as a row. The bean is filled only by a later call
 * after that task finishes.
 */
package com.landavio.lib.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.landavio.lib.BleNetConnect;
import com.landavio.lib.bean.ThreadmilModel;
import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.db.Treadmil_db;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BlueToothUtility {

	/**
	 * Created on first use by either lookup method and reused afterwards.
	 */
	private Treadmil_db trea;
	private Context context;

	public BlueToothUtility(Context context) {
		this.context = context;
	}

	/**
	 * Leaves the bean untouched when no row exists; a null field in the row is written to the bean
	 * as an empty string.
	 */
	public void setTreadmilDB(String device_id, TreadmillInfoModel bean) {
		if (trea == null) {
			trea = new Treadmil_db(context);
		}
		ThreadmilModel model = trea.queryObj(device_id);
		if (model != null && !model.equals("")) {
			String image = model.getImage();// app显示的图片
			String manufacturer = model.getManufacturer();// 制造商
			String name = model.getName();// 别名
			if (manufacturer == null || manufacturer.equals("")) {
				bean.setFactory("");
			} else {
				bean.setFactory(manufacturer);
			}
			if (name == null || name.equals("")) {
				bean.setName("");
			} else {
				bean.setName(name);
			}
			if (image == null || image.equals("")) {
				bean.setImage("");
			} else {
				bean.setImage(image);
			}
		}
	}

	public void findTreadmilDB(String device_id, String serial,
                               TreadmillInfoModel bean) {
		if (trea == null) {
			trea = new Treadmil_db(context);
		}
		ThreadmilModel model = trea.queryObj(device_id);
		// On a miss the bean is not filled here; the background request only adds a row to the
		// table.
		if (model == null || model.equals("")) {
			// 去服务器获取数据
			new UploadData().execute(device_id, serial);
		} else {
			String image = model.getImage();
			String manufacturer = model.getManufacturer();
			String name = model.getName();
			if (manufacturer == null || manufacturer.equals("")) {
				bean.setFactory("");
			} else {
				bean.setFactory(manufacturer);
			}
			if (name == null || name.equals("")) {
				bean.setName("");
			} else {
				bean.setName(name);
			}
			if (image == null || image.equals("")) {
				bean.setImage("");
			} else {
				bean.setImage(image);
			}
		}

	}

	private  class UploadData extends AsyncTask<String, Void, String> {
		String resul = "";

		@Override
		protected String doInBackground(String... params) {
			// Nothing is requested unless the network is both open and available. params[0] is
			// sent as "model" and params[1] as "serial".
			BleNetConnect ni = new BleNetConnect(context);
			if (ni.isNetOpen() && ni.isNetAvailable()) {
				List<NameValuePair> postparam = new ArrayList<NameValuePair>();
				postparam.add(new BasicNameValuePair("model", params[0]));
				postparam.add(new BasicNameValuePair("serial", params[1]));
				resul = ni.sendHttp("device.php?method=getdetail", postparam);
				if (resul != null) {
					try {
						JSONObject all = new JSONObject(resul);
						// A reply holding an "err" key is ignored. Otherwise any of the seven keys
						// that is absent is stored as an empty string, and any parse or database
						// exception is printed and dropped.
						if (!all.has("err")) {
							String model = "", url = "", image = "", name = "", manufacturer = "", remark = "", params1 = "";
							if (all.has("model")) {
								model = all.getString("model");
							}
							if (all.has("url")) {
								url = all.getString("url");
							}
							if (all.has("image")) {
								image = all.getString("image");
							}
							if (all.has("name")) {
								name = all.getString("name");
							}
							if (all.has("manufacturer")) {
								manufacturer = all.getString("manufacturer");
							}
							if (all.has("remark")) {
								remark = all.getString("remark");
							}
							if (all.has("params")) {
								params1 = all.getString("params");
							}
							Treadmil_db db = new Treadmil_db(context);
							db.add(model, url, image, name, manufacturer,
									remark, params1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// The result is always null, so onPostExecute has nothing to act on.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
}
