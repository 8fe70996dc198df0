/*
 * Lets the user pick a city for a circle from a list of names passed in, then saves the chosen
 * location to the server and returns it. The caller supplies the city names, the country and
 * province display names, and the circle id as intent extras. A tap looks up the country, province
 * and city codes in LocationUtils' maps and sends them in a GET request on the shared Volley
 * queue. On server code "0" the screen finishes with RESULT_OK, the codes and a readable label. A
 * progress dialog covers the request, and onStop cancels any request still tagged with this
 * activity.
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
 * 设置我的圈子城市信息activity 
 *
 */
public class SetMyCircleCityActivity extends Activity implements View.OnClickListener{
	
	private LinearLayout back_but=null;
	private LocationUtils locationUtils=null;
	GetProviceAdapter adapter;
	List<String> list;
	/**
	 * City names from the "cityList" extra; the list that is shown and clicked is a view over this
	 * array.
	 */
	private String[] cities = null;
	private ListView lv_get_city = null;
	private String countryName=null;
	private String provicesName=null;
	private String gid=null;
	private CustomProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_getcity);
		DisplayUtil.initSystemBar(this);
		locationUtils=new LocationUtils(SetMyCircleCityActivity.this);
		// Province data is initialised before any list click can read locationUtils' maps.
		locationUtils.initProvinceDatas();
		back_but=(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		lv_get_city = (ListView) findViewById(R.id.lv_get_city);
		Bundle myBundle=getIntent().getExtras();
		cities=myBundle.getStringArray("cityList");
		countryName=myBundle.getString("countryName");//国家
		provicesName=myBundle.getString("provicesName");//省份
		gid=myBundle.getString("gid");//圈子信息 
		list = new ArrayList<String>();
		// Arrays.asList replaces the empty ArrayList created just above with a fixed-size list
		// backed by cities.
		list=Arrays.asList(cities);
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		adapter = new GetProviceAdapter(getApplicationContext(), list);
		lv_get_city.setAdapter(adapter);
		lv_get_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				progressDialog.show();
					String selectedCity=list.get(position);
					// The country and province codes always come from the first district listed
					// for the province, while the city code comes from the tapped city's own
					// entry. For a province whose districts start with X, the request carries X's
					// country and province codes plus the tapped city's city code.
					locationUtils.mCurrentDistrictName = locationUtils.mDistrictDatasMap.get(provicesName)[0];
					locationUtils.mCurrentZipCode = locationUtils.mZipcodeDatasMap.get(selectedCity).getCity();
					// Without a circle id no request is sent, and the dialog shown above is closed
					// again.
					if (gid!=null && !gid.equals("")) {
						settingsSocial(gid, locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getCountry(), 
		    			locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince(),
		    			locationUtils.mCurrentZipCode,selectedCity);
						 
						Log.i("iiiiilocationUtils.mCurrentZipCode", locationUtils.mCurrentZipCode);
				} else if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * 设置圈子的城市信息  
	 * @param gid
	 * @param countrycode
	 * @param provincecode
	 * @param citycode
	 * @param cityName
	 */
	private void settingsSocial(final String gid,final String countrycode,final String provincecode,
			final String citycode,final String cityName){

		// The uid is read from the signed-in user when the request is built, and only codes are
		// sent, never the city name itself.
		StringRequest request=new StringRequest(NewUtitity.SERVICE_URL+NewUtitity.settings_social+
				"&gid="+gid+"&uid="+GetPerson.getInstance().getPerson(SetMyCircleCityActivity.this).getUid()+
				"&country="+countrycode+"&province="+provincecode+
				"&city="+citycode,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json=new JSONObject(response);
							String code=json.getString("code");
							json.getString("message");
							// Codes 1102 and 1103 show their own messages and code "0" returns the
							// result. Any other code only closes the dialog and leaves the list
							// open.
							if (code.equals("1102")) {
								Toast.makeText(SetMyCircleCityActivity.this, getResources().getString(R.string.illegal_argument), Toast.LENGTH_SHORT).show();
								if(progressDialog.isShowing()){
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}else if (code.equals("0")) {
								Intent data=new Intent(SetMyCircleCityActivity.this, SettingsSocialActivity.class);
								data.putExtra("citycode", citycode);
								data.putExtra("countrycode", countrycode);
								data.putExtra("provincecode", provincecode);
								// The label joins the three names with an em dash, so country "A",
								// province "B" and city "C" give "A—B—C".
								data.putExtra("cityname",countryName+"—"+provicesName+"—"+cityName);
								setResult(RESULT_OK, data);
								if(progressDialog.isShowing()){
									progressDialog.cancel();
									progressDialog.dismiss();
								}
								finish();
							}else if (code.equals("1103")) {
								Toast.makeText(SetMyCircleCityActivity.this, getResources().getString(R.string.illegal_user), Toast.LENGTH_SHORT).show();
								if(progressDialog.isShowing()){
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}else if(progressDialog.isShowing()){
								progressDialog.dismiss();
							}
						} 
						catch (Exception e) 
						{
							// A response that is not valid JSON, or that lacks "code" or
							// "message", lands here and is reported with the same network-timeout
							// message as a failed request.
							e.printStackTrace();
							if(progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Toast.makeText(SetMyCircleCityActivity.this,getResources().getString(R.string.network_time_out),Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						Toast.makeText(SetMyCircleCityActivity.this,getResources().getString(R.string.network_time_out),Toast.LENGTH_LONG).show();
					}
				});
				request.setTag(SetMyCircleCityActivity.this);
				VolleyHelper.getSingleton().addRequest(request);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelling by this activity's tag stops a pending save from being delivered once the
		// screen is no longer visible.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll( SetMyCircleCityActivity.this);
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v==back_but) {
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);  //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}

}
