/*
 * Shows the province names passed in by the caller and lets the user set one as a circle's
 * location. A tap looks up the province's first district in the LocationUtils maps. Depending on
 * that district's zip-code entry, it either submits the location at once through settings_social
 * or passes the province's cities to SetMyCircleCityActivity and waits for its result. A
 * successful direct submit and a RESULT_OK from the city screen both end this screen with the
 * codes and a display name in the result intent. Volley requests tagged with this activity are
 * cancelled in onStop.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.GetProviceAdapter;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 圈子修改所在省份页面
 */
public class SetMyCircleProviceActivity extends Activity implements
		View.OnClickListener {
	protected String[] mProvinceDatas = null;
	private LinearLayout back_but;
	private LocationUtils locationUtils;
	/**
	 * Province names read from the "proviceList" extra; they back both mProvices and the adapter's
	 * rows.
	 */
	private String[] cities = null;
	/**
	 * Fixed-size list view over cities, so list position maps straight to the tapped province
	 * name.
	 */
	private List<String> mProvices;
	private String gid;
	private String countryName;
	private CustomProgressDialog progressDialog = null;
	

	private ListView lv_getProvice;
	GetProviceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_getprovice);
		DisplayUtil.initSystemBar(this);
		locationUtils = new LocationUtils(this);
		// Runs before the item listener is attached; that listener reads the district and zip-code
		// maps of locationUtils.
		locationUtils.initProvinceDatas();
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		 // The caller must supply extras with "proviceList", "countryName" and "gid";
		 // getStringArray and getString are called on them without a null check.
		 Bundle extras = getIntent().getExtras();
		 progressDialog = CustomProgressDialog.createDialog(this);
		 progressDialog.setCancelable(false);
		 cities = extras.getStringArray("proviceList");
		 countryName=extras.getString("countryName");
		 gid=extras.getString("gid");
		 mProvices=new ArrayList<String>();
		 // Arrays.asList wraps the cities array without copying it.
		 mProvices= Arrays.asList(cities);
		 lv_getProvice = (ListView) findViewById(R.id.lv_get_provice);

		adapter = new GetProviceAdapter(SetMyCircleProviceActivity.this.getApplicationContext(),
				mProvices);
		lv_getProvice.setAdapter(adapter);

		lv_getProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String currentcity = mProvices.get(position);
				List<String> list = new ArrayList<String>(); // 城市列表，用于设置list
				// District names of the tapped province; the whole array is forwarded as
				// "cityList" when the city screen is opened.
				String cities[] = locationUtils.mDistrictDatasMap
						.get(currentcity);
				list.clear();
				// city and mCurrentDistrictName both end up as element 0 of the same array, so
				// every zip-code lookup below reads one and the same entry.
				String city = Arrays.asList(cities).get(0);
				locationUtils.mCurrentDistrictName = locationUtils.mDistrictDatasMap
						.get(currentcity)[0];
				locationUtils.mCurrentZipCode = locationUtils.mZipcodeDatasMap
						.get(city).getCity();
				Intent intent = new Intent(SetMyCircleProviceActivity.this,
						SetMyCircleCityActivity.class);
				Bundle bundle = new Bundle();
			// Compares getProvince() and getCity() of that single entry. If both return "X", the
			// province is treated as a municipality and submitted directly. Otherwise the user
			// picks a city on the next screen.
			if (locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince().equals(locationUtils.mZipcodeDatasMap.get(city).getCity())) {
				//直辖市直接提交
				settingsSocial(gid,
				locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getCountry(), 
				locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince(),
				locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince(),currentcity);
				Log.i("iiiiiiCode", locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getCountry()+"----"+locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince());
			}else {//省份
					// Province branch: the next screen gets the city list, names and gid and is
					// started with request code 1.
					bundle.putStringArray("cityList", cities); // 传递城市
					bundle.putString("countryName", countryName); 
					bundle.putString("provicesName", currentcity);
					bundle.putString("gid", gid);
					
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				}

			}

		});
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode. Any RESULT_OK with data is forwarded, and every
		// other result leaves this screen open.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (data != null) {
				Bundle b = data.getExtras();
				String citycode = b.getString("citycode");
				String countrycode = b.getString("countrycode");
				String provincecode = b.getString("provincecode");
				String cityname = b.getString("cityname");
				// This intent only carries the four extras back to whoever started this screen
				// through setResult.
				Intent intent = new Intent(SetMyCircleProviceActivity.this,
						SetMyCircleCountryActivity.class);				
				intent.putExtra("citycode", citycode);
				intent.putExtra("countrycode", countrycode);
				intent.putExtra("provincecode", provincecode);
				intent.putExtra("cityname", cityname);
				Log.i("iiiiiicityname2", cityname);
				this.setResult(Activity.RESULT_OK, intent);
				this.finish();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		} 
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
	 * Sends gid, the current user's uid, country, province and city as query parameters on a
	 * Volley StringRequest built from a URL alone. provicesName appears only in the returned
	 * "cityname".
	 */
	private void settingsSocial(final String gid,final String countrycode,final String provincecode,final String citycode,final String provicesName){
		StringRequest stringRequest = new StringRequest(NewUtitity.SERVICE_URL
				+ NewUtitity.settings_social + "&gid="+gid+"&uid="+GetPerson.getInstance().getPerson(this).getUid()+"&country="+countrycode+"&province="+provincecode+"&city="+citycode,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							// 把结果转换成json
							JSONObject jsonObject=new JSONObject(response);
							// "code" drives the outcome: "0" returns the result, "1102" and "1103"
							// show a toast. Other codes and any JSON error fall through with no
							// visible change.
							String code=jsonObject.getString("code");
							// getString throws when "message" is absent, which sends the response
							// to the catch block.
							jsonObject.getString("message");
						    if (code.equals("1102")) {
						    	Toast.makeText(
						    			SetMyCircleProviceActivity.this,
										SetMyCircleProviceActivity.this.getResources().getString(
												R.string.illegal_argument),
										Toast.LENGTH_SHORT).show();
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
						    }else if (code.equals("0")) {
						    	// Returns the codes plus a label joined by an em dash. For
						    	// example, countryName "A" and provicesName "B" give "A—B".
						    	Intent intent = new Intent(SetMyCircleProviceActivity.this,SettingsSocialActivity.class);
						    	intent.putExtra("citycode", citycode);
								intent.putExtra("countrycode", countrycode);
								intent.putExtra("provincecode", provincecode);							
								intent.putExtra("cityname", countryName+"—"+provicesName);
							    setResult(RESULT_OK, intent);
							    if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							    finish();
						    }else if (code.equals("1103")) {
						    	Toast.makeText(
						    			SetMyCircleProviceActivity.this,
										SetMyCircleProviceActivity.this.getResources().getString(
												R.string.illegal_user),
										Toast.LENGTH_SHORT).show();
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}

							Toast.makeText(
									SetMyCircleProviceActivity.this,
									getResources().getString(
											R.string.network_time_out),
									Toast.LENGTH_LONG).show();
						

					}
				});
		// Tagging with the activity lets onStop cancel this request through cancelAll(this).
		stringRequest.setTag(this);
		VolleyHelper.getSingleton().addRequest(stringRequest);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Drops pending tagged requests, so their listeners do not run once the screen is stopped.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
}
