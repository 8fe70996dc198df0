/*
 * Fills a TreadmillInfoModel with factory, name and image for a treadmill model, taken from the
 * local Treadmil_db table. When a model is missing, it fetches the details from the server in a
 * background task and stores them in that table. The database helper is created lazily on first
 * use and kept in the instance. A lookup that misses does not fill the passed object, and only a
 * call made after the download has finished can find the new row.
 */
package com.lib.bluetooth.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.lib.bluetooth.BleNetConnect;
import com.lib.bluetooth.bean.ThreadmilModel;
import com.lib.bluetooth.bean.TreadmillInfoModel;
import com.lib.bluetooth.db.Treadmil_db;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BlueToothUtility {
	
	/**
	 * Used both to create the database helper and for the network connection made in the
	 * background task.
	 */
	private Context context;
	private Treadmil_db trea;
	
	public BlueToothUtility(Context context) {
		this.context=context;
	}
	/**
	 * @param model 型号
	 * @param treadmillInfoModel 跑步机实体类
	 * 将内置数据封装到跑步机实体类，数据来自数据库@Treadmil_db
	 * */
	public void setTreadmilDB(String model,TreadmillInfoModel treadmillInfoModel) {
		if (trea == null) {
			trea = new Treadmil_db(context);
		}
		ThreadmilModel threadmilModel = trea.queryObj(model);

		// If the model has no row, the passed object is left unchanged.
		if (threadmilModel != null && !threadmilModel.equals("")) {
			//取值
			String treadmilImage = threadmilModel.getImage();
			String queryFactory = threadmilModel.getManufacturer();
			String treadmil_name = threadmilModel.getName();

			// Null and empty fields are stored as empty strings, so none of these three setters
			// receives null.
			if (queryFactory == null || queryFactory.equals("")) {
				treadmillInfoModel.setFactory("");
			} else {
				treadmillInfoModel.setFactory(queryFactory);

			}
			if (treadmil_name == null || treadmil_name.equals("")) {
				treadmillInfoModel.setName("");
			} else {
				treadmillInfoModel.setName(treadmil_name);
			}
			if (treadmilImage == null || treadmilImage.equals("")) {
				treadmillInfoModel.setImage("");
			} else {
				treadmillInfoModel.setImage(treadmilImage);
			}
		}

	
	}
	
	// 如果数据库没有这个机型．则从网络上去下载此数据
		public void findTreadmilDB(String model, String serial,TreadmillInfoModel treadmillInfoModel) {
			
			if (trea == null) {
				trea = new Treadmil_db(context);
			}
			ThreadmilModel threadmilModel = trea.queryObj(model);

			// On a miss, the model and serial are passed to the task in that order, becoming
			// params[0] and params[1], and the passed info object stays as it was.
			if (threadmilModel == null || threadmilModel.equals("")) {
				new UploadData().execute(model,serial);//没有找到上传serial,取其对应的图片
			} else {
				//取值
				String treadmilImage = threadmilModel.getImage();
				String queryFactory = threadmilModel.getManufacturer();
				String treadmil_name = threadmilModel.getName();

				if (queryFactory == null || queryFactory.equals("")) {
					treadmillInfoModel.setFactory("");
				} else {
					treadmillInfoModel.setFactory(queryFactory);

				}
				if (treadmil_name == null || treadmil_name.equals("")) {
					treadmillInfoModel.setName("");
				} else {
					treadmillInfoModel.setName(treadmil_name);
				}
				if (treadmilImage == null || treadmilImage.equals("")) {
					treadmillInfoModel.setImage("");
				} else {
					treadmillInfoModel.setImage(treadmilImage);
				}
			}

		
		}
		
		// 上传型号数据，接受服务器数据
		private class UploadData extends AsyncTask<String, Void, String> {

			String resul = "";
			@Override
			protected String doInBackground(String... params) {
				BleNetConnect mConnect = new BleNetConnect(context);

				// With no network, the task sends nothing and stores nothing.
				if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
					List<NameValuePair> param = new ArrayList<NameValuePair>();
					param.add(new BasicNameValuePair("model", params[0]));
					param.add(new BasicNameValuePair("serial", params[1]));
					resul = mConnect.sendHttp(
							"device.php?method=getdetail", param);
					if (resul == null) {
						return null;
					} else {
						JSONObject jsonobj;
						try {
							jsonobj = new JSONObject(resul);

							// 如果返回了有错误的标示．不做任何处理
							if (!jsonobj.has("err")) {
								String model = "";
								String url = "";
								String image = "";//图片的ID
								String name = "";
								String manufacturer = "";// 制造商
								String remark = "";
								String paramsData = "";
								if (jsonobj.has("model")) {
									model = jsonobj.getString("model");
								}
								if (jsonobj.has("url")) {
									url = jsonobj.getString("url");
								}
								if (jsonobj.has("image")) {
									image = jsonobj.getString("image");
								}
								if (jsonobj.has("name")) {
									name = jsonobj.getString("name");
								}
								if (jsonobj.has("manufacturer")) {
									manufacturer = jsonobj
											.getString("manufacturer");
								}
								if (jsonobj.has("remark")) {
									remark = jsonobj.getString("remark");
								}
								if (jsonobj.has("params")) {
									paramsData = jsonobj.getString("params");
								}

								// The row is written through a new helper instead of the outer
								// trea field.
								Treadmil_db trea = new Treadmil_db(context);
								trea.add(model, url, image, name,
										manufacturer, remark, paramsData);
							}
						} catch (Exception e) {
							// Parse and database errors are only printed, and the task still
							// finishes normally.
							e.printStackTrace();
						}
					}
				}
				// Every path returns null, so onPostExecute receives null and does nothing beyond
				// the base call.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

			}
		}

}
