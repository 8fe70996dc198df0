/*
 * Lets the user pick a body weight on a scrolling wheel and saves it as a new record. onCreate
 * builds the wheel labels in pounds or kilograms, depending on the unit setting, and centres the
 * wheel on the person's stored weight. Wheel change events keep selectText in step with the
 * centred label. Saving posts the value in kilograms through UpLoadRecord. The HTTP callback
 * stores the returned record in ScaleWeight_db and hands it to the main-thread handler, which
 * returns it as the activity result and closes the screen.
 */
package com.ixrivio.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.wheel.adapters.GoalTextAdapter;
import com.custom.wheel.views.OnWheelChangedListener;
import com.custom.wheel.views.OnWheelScrollListener;
import com.custom.wheel.views.WheelView;
import com.db.ScaleWeight_db;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.ixrivio.bean.ScaleBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightRecordSetActivity extends Activity implements View.OnClickListener {

	private WheelView mWheelView;
	private GoalTextAdapter mTargetAdapter;
	/**
	 * Index into data of the label the wheel starts on.
	 */
	private int mCurrentItem;
	private int maxTextSize = 50;
	private int minTextSize = 30;
	/**
	 * Passed to setVisibleItems as the number of wheel rows to show.
	 */
	private int current = 360;
	/**
	 * Currently selected label in the display unit, for example "60.5". It is what gets uploaded.
	 */
	private String selectText = null;
	/**
	 * Wheel labels, one per tenth of a unit, built in onCreate.
	 */
	private ArrayList<String> data = new ArrayList<String>();
	private LinearLayout back_but;
	private TextView save_but;
	private TextView set_weight_unit;
	private SetupUtil mSetupUtil;
	private NetConnect netConnect;// 网络
	private CustomProgressDialog progressDialog = null;
	private Handler handler;
	private ScaleWeight_db weight_db = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmyweight);
		DisplayUtil.initSystemBar(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		weight_db = new ScaleWeight_db(this);
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		// Created on the main thread, so the network callbacks reach the UI through it. Every
		// message first closes the progress dialog. 50000 comes from onFailure, 1 carries the
		// saved ScaleBean, and 0 only closes the dialog.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				if (msg.what == 50000) {
					Toast.makeText(
							WeightRecordSetActivity.this,
							WeightRecordSetActivity.this.getResources()
									.getString(
											R.string.Network_connection_timeout),
							Toast.LENGTH_SHORT).show();
				} else if (msg.what == 1) {
					ScaleBean newbean = (ScaleBean) msg.obj;
					if (newbean != null) {
						Intent intent = new Intent(
								WeightRecordSetActivity.this,
								WeightRecordActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("new_weight", newbean);
						intent.putExtras(bundle);
						// The new record goes back under key "new_weight" with result code 2, so
						// whatever reads the result must use the same pair.
						WeightRecordSetActivity.this.setResult(2, intent);
						WeightRecordSetActivity.this.finish();
					}
				}
			}
		};

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mWheelView = (WheelView) findViewById(R.id.wheelView1);
		set_weight_unit = (TextView) findViewById(R.id.set_weight_unit);

		if (mSetupUtil.isEnglishUnit()) {
			set_weight_unit.setText(getResources().getString(
					R.string.me_weight_unit_lb));
			// Locale.US forces a dot decimal separator, so Float.valueOf below can parse the
			// string.
			selectText = String.format(Locale.US,
					"%.1f",
					Double.valueOf(
							Double.valueOf(GetPerson.getInstance()
									.getPerson(this).getWeight()))
							* NewUtitity.KgToLb);
			// Pound labels run from 44.0 to 485.0 in steps of 0.1, which is 4411 items. The label
			// for i sits at index i - 440.
			for (int i = 440; i <= 4850; i++) {
				data.add("" + i / 10.0);
			}
			// For example, "132.3" gives 1323 - 440 = 883, and data.get(883) is "132.3".
			mCurrentItem = (int) (Float.valueOf(selectText) * 10) - 440;
		} else {
			set_weight_unit.setText(getResources().getString(
					R.string.me_weight_unit_kg));
			selectText = ""
					+ Float.valueOf(GetPerson.getInstance()
							.getPerson(WeightRecordSetActivity.this)
							.getWeight());
			// Kilogram labels run from 20.0 to 220.0, which is 2001 items. The label for i sits at
			// index i - 200.
			for (int i = 200; i <= 2200; i++) {
				data.add("" + i
						/ 10.0);
			}
			// For example, a stored weight of 60.5 gives 605 - 200 = 405.
			mCurrentItem = (int) (Float
					.valueOf(GetPerson
							.getInstance()
							.getPerson(
									WeightRecordSetActivity.this)
							.getWeight()) * 10) - 200;
		}

		// The adapter gets the starting index so it can draw that label at maxTextSize.
		mTargetAdapter = new GoalTextAdapter(this, data, mCurrentItem,
				maxTextSize, minTextSize);
		mWheelView.setVisibleItems(current);
		mWheelView.setViewAdapter(mTargetAdapter);
		mWheelView.setCurrentItem(mCurrentItem);
		// selectText changes only when the wheel reports a change. If the user saves without
		// scrolling, the starting value is sent.
		changeListener();

		save_but = (TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		} else if (v == save_but) {
			// The network must be both open and available. Failing either check shows the
			// no-network dialog.
			if (netConnect.isNetOpen()) {// 打开网络
				if (netConnect.isNetAvailable()) {// 网络可用
					if (selectText != null) {
						// The dialog is not cancelable, so it stays up until a handler message
						// closes it.
						progressDialog.show();
						if (mSetupUtil.isEnglishUnit()) {
							Log.i("iiiiiWeight", String.format(
									"%.3f",
									Double.valueOf(Double
											.valueOf(selectText)
											* NewUtitity.lbToKg)));
							// Converts the selected pounds to kilograms with three decimals and a
							// dot separator before upload.
							UpLoadRecord(String.format(Locale.US,
									"%.3f",
									Double.valueOf(Double
											.valueOf(selectText)
											* NewUtitity.lbToKg)));
						} else {
							UpLoadRecord(selectText);
						}
					}
				} else {
					DialogUtil.getInstance().NoNetDaiog(
							WeightRecordSetActivity.this);
				}
			} else {
				DialogUtil.getInstance().NoNetDaiog(
						WeightRecordSetActivity.this);
			}
		}
	}

	/**
	 * 滚轮变化时更新选中项的字号和选中值
	 */
	private void changeListener() {
		// Each change reads the label at the wheel's new current item, enlarges it and stores it
		// as the selection.
		mWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) mTargetAdapter.getItemText(wheel
						.getCurrentItem());
				setTextviewSize(currentText, mTargetAdapter);
				setSelect(currentText);
			}
		});
		mWheelView.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mTargetAdapter.getItemText(wheel
						.getCurrentItem());
				setTextviewSize(currentText, mTargetAdapter);

			}
		});
	}

	/**
	 * 设置被选中的textview的大小
	 * 
	 * @param currentText
	 * @param adapter
	 */
	public void setTextviewSize(String currentText, GoalTextAdapter adapter) {
		// Checks every view the adapter has handed out. A view whose text equals currentText gets
		// the large size and all others get the small one.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			String currentText2 = textvew.getText().toString();
			if (currentText.equals(currentText2)) {
				textvew.setTextSize(maxTextSize);
			} else {
				textvew.setTextSize(minTextSize);
			}
		}

	}

	/**
	 * 选择指定的数据
	 */
	public void setSelect(String sportValue) {
		selectText = sportValue;

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 上传体重数据
	 * 
	 * @param weight
	 */
	private void UpLoadRecord(String weight) {
		// Sends uid, username, the current local time as "yyyy-MM-dd HH:mm:ss", and the weight in
		// kilograms as form fields.
		ContentValues cv = new ContentValues();
		cv.put("uid", "" + GetPerson.getInstance().getPerson(this).getUid());
		cv.put("username", ""
				+ GetPerson.getInstance().getPerson(this).getUsername());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long currentTime = System.currentTimeMillis();
		String date = sdf.format(new Date(currentTime));
		cv.put("datetime", "" + date);
		cv.put("weight", "" + weight);
		((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(
				NewUtitity.scale_saveDetect_url,
				new IBaseHttpResponse<Object>() {

					@Override
					public void onSuccessfullyString(String jsonStr) {
						if (jsonStr != null) {
							try {
								JSONObject jsonObject = new JSONObject(jsonStr);
								// A reply without "id" only closes the progress dialog, so the screen stays open
								// and no result is returned.
								if (jsonObject.has("id")) {
									// The database helper is recreated if it has been cleared.
									if (weight_db == null) {
										weight_db = new ScaleWeight_db(
												WeightRecordSetActivity.this);
									}
									ScaleBean ble_bean = new ScaleBean();
									// Copies only the fields the server actually returned. Missing
									// keys leave the bean's defaults.
									if (jsonObject.has("uid")) {
										String uid = jsonObject.getString("uid");
										ble_bean.setUid(uid);
									}
									if (jsonObject.has("id")) {
										String id = jsonObject.getString("id");
										ble_bean.setId(id);
									}
									if (jsonObject.has("datetime")) {
										String datetime = jsonObject
												.getString("datetime");
										ble_bean.setDatetime(datetime);
									}
									if (jsonObject.has("weight")) {
										String weight = jsonObject
												.getString("weight");
										ble_bean.setWeight(weight);
									}
									if (jsonObject.has("device")) {
										String device = jsonObject
												.getString("device");
										ble_bean.setDevice(device);
									}

									// Fields the server does not send are set to empty strings,
									// and isupload is set to "1".
									ble_bean.setState("");
									ble_bean.setSetting("");
									ble_bean.setIsupload("1");
									ble_bean.setMessage("");
									// The record is stored locally before message 1 is posted, so
									// it is in the database before the screen closes.
									weight_db.add(ble_bean);
									Message message = new Message();
									message.what = 1;
									message.obj = ble_bean;
									handler.sendMessage(message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Sent after every successful reply, including unparsable or id-less ones,
						// so the progress dialog is closed in every case.
						handler.sendEmptyMessage(0);
					}

					@Override
					public void onFailure(String jsonStr) {

						// Message 50000 makes the handler show the timeout toast.
						handler.sendEmptyMessage(50000);
					}

					@Override
					public void onSuccessfully(Object object) {

					}
				}, Object.class, cv);
	}
}
