/*
 * Third step of a location picker: it lists the provinces that the caller passed for one country
 * and handles the user's choice. If the chosen province's first district has a province code equal
 * to its city code, the province code is saved to the server at once, and on success the picked
 * codes and name are returned. Otherwise SetMyCityActivity is opened with that province's
 * districts, and whatever it returns with RESULT_OK is passed back up unchanged. The shared
 * LocationUtils holds the lookup maps and the current district name, which the save-success branch
 * reads later.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velrivex.activity.SettingsSocialActivity;
import com.velrivex.adapter.GetProviceAdapter;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.LocationUtils;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetMyProviceActivity extends Activity implements View.OnClickListener{
	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas = null;
	private LinearLayout back_but;
	private ListView lv_getProvice;
	
	private String countryName;
	/**
	 * Filled from the "proviceList" extra. The list and adapter show these names in this order, so
	 * a list position maps straight to an entry here.
	 */
	private String[] cities = null;//选中的国家下的所有省
	private List<String> mProvices;
	/**
	 * Set on each item click and used later to build the "country—province" display name.
	 */
	private String provicesName;//选中的省
	GetProviceAdapter adapter;//适配器
	private NetConnect netConnect;
	private Handler handler;
	private CustomProgressDialog progressDialog = null;//进度条
	private LocationUtils locationUtils;//地址帮助类
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_getprovice);
		DisplayUtil.initSystemBar(this);
		locationUtils = new LocationUtils(this);
		// Must run before any click, because the click handler and the success branch read
		// mDistrictDatasMap and mZipcodeDatasMap from it.
		locationUtils.initProvinceDatas();
		netConnect=new NetConnect(SetMyProviceActivity.this);
		progressDialog = CustomProgressDialog.createDialog(SetMyProviceActivity.this);
		progressDialog.setCancelable(false);
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyProviceActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();                          
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyProviceActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();                        
				} else if (msg.what == NewUtitity.Save_Success) {
					// 保存成功后返回所选地址
					Intent intent = new Intent(SetMyProviceActivity.this, SettingsSocialActivity.class);
					// Read from mCurrentDistrictName, which the last item click set. "citycode"
					// and "provincecode" both carry the district's province code, and
					// "countrycode" carries its country code.
					intent.putExtra("citycode", locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince());
					intent.putExtra("countrycode", locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getCountry());
					intent.putExtra("provincecode", locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince());
					intent.putExtra("cityname", countryName + "—" + provicesName);
					// -1 is Activity.RESULT_OK, which is the value the caller's onActivityResult
					// checks for.
					setResult(-1, intent);
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					finish();
				} else if (msg.what == 10000){
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					//网络连接超时
					Toast.makeText(SetMyProviceActivity.this, 
							getResources().getString(R.string.Network_connection_timeout),
							Toast.LENGTH_SHORT).show();	
				}
			}
			
		};
		back_but=(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		Bundle bundle=getIntent().getExtras();
		// The caller must supply the extras; getExtras and both keys are read without a check.
		cities=bundle.getStringArray("proviceList");//所有省
		countryName=bundle.getString("countryName");//国家名称
		mProvices = new ArrayList<String>();
		// Arrays.asList gives a fixed-size list backed by cities, and it replaces the empty
		// ArrayList made just above.
		mProvices = Arrays.asList(cities);
		lv_getProvice=(ListView) findViewById(R.id.lv_get_provice);
		adapter = new GetProviceAdapter(getApplicationContext(), mProvices);
		lv_getProvice.setAdapter(adapter);
		lv_getProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Takes the district array for the tapped province. Its first entry, la, and
				// mCurrentDistrictName are the same element [0], so the check below compares the
				// province code and city code of one zip-code record.
				provicesName=mProvices.get(position);
				List<String> data = new ArrayList<String>();
				String[] proviceList = locationUtils.mDistrictDatasMap.get(provicesName);
				data.clear();
				List<String> dataList = Arrays.asList(proviceList);
				String la = dataList.get(0);
				locationUtils.mCurrentDistrictName = locationUtils.mDistrictDatasMap.get(provicesName)[0];
				locationUtils.mCurrentZipCode = locationUtils.mZipcodeDatasMap.get(la).getCity();
				// The intent and bundle are made on every click but used only in the else branch,
				// where the user must still pick a city.
				Intent intent = new Intent(SetMyProviceActivity.this,
						SetMyCityActivity.class);
				Bundle bundle=new Bundle();
				if (locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince()
						.equals(locationUtils.mZipcodeDatasMap.get(la).getCity())) {
					// Matching codes mean the province needs no city step, so its code is saved
					// here and the success message ends this screen.
					if (netConnect.isNetOpen()) {
						if (netConnect.isNetAvailable()) {
							// The province code goes in the last of the 11 arguments, and every
							// other profile slot is null.
							new SaveSetProfileAsyncTask(SetMyProviceActivity.this,
									netConnect, progressDialog, handler, null, null, null,
									null, null, null, locationUtils
									.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName)
									.getProvince()).execute();
						} else {
							// 网络不可达的情况下提示 对话框
							DialogUtil.getInstance().NoNetDaiog(
									SetMyProviceActivity.this);
						}
					} else {
						// 网络不可达的情况下提示 对话框
						DialogUtil.getInstance().NoNetDaiog(
								SetMyProviceActivity.this);
					}
				} else {
					bundle.putStringArray("cityList", proviceList);
					bundle.putString("countryName", countryName);
					bundle.putString("provicesName", provicesName);
					intent.putExtras(bundle);
					// Request code 1 is not checked when the result comes back; onActivityResult
					// acts only on resultCode and data.
					startActivityForResult(intent, 1);
				}
				
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs when SetMyCityActivity returns RESULT_OK with data. The four extras are copied as
		// they are into this screen's own result and the screen finishes, so the choice passes on
		// to whoever opened it. SetMyCountryActivity is only named as the component on the result
		// intent.
		if (resultCode == -1) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				String city = bundle.getString("citycode");// 地址
				String countryCode = bundle.getString("countrycode");// 国家编号
				String provinceCode = bundle.getString("provincecode");// 省区编号
				String cityName = bundle.getString("cityname");// 所拼接的地址
				Intent mIntent = new Intent(SetMyProviceActivity.this, SetMyCountryActivity.class);
				mIntent.putExtra("citycode", city);
				mIntent.putExtra("countrycode", countryCode);
				mIntent.putExtra("provincecode", provinceCode);
				mIntent.putExtra("cityname", cityName);
				Log.i("iiiiiicityname2", cityName);
				setResult(-1, mIntent);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v==back_but){
			finish();
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
