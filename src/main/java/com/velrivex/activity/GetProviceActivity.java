/*
 * Shows the sub-list handed over by GetCountryActivity and resolves a tapped entry either at once
 * or through GetCityActivity. On a tap, the entry's array is looked up in mDistrictDatasMap and
 * its first element is used as a key into mZipcodeDatasMap. If that record's province code equals
 * its city code, the codes are returned straight away; otherwise the array is passed on for a
 * further pick. A RESULT_OK coming back from GetCityActivity is relayed upward with the same four
 * extras, and in both cases this screen then finishes.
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

import com.velrivex.adapter.GetProviceAdapter;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.LocationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetProviceActivity extends Activity implements View.OnClickListener{
	
	private ListView lv_getProvice;
	GetProviceAdapter adapter;
	private List<String> mProvices;
	/**
	 * Holds the array from the "proviceList" extra, and mProvices views it in the same order.
	 */
	private String[] cities = null;
	protected String[] mProvinceDatas = null;
	private String countryName;
	private LinearLayout back_but;
	
	private LocationUtils locationUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_getprovice);
		DisplayUtil.initSystemBar(this);
		locationUtils = new LocationUtils(this);
		locationUtils.initProvinceDatas();
		
		back_but = (LinearLayout)findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		// Expects the "proviceList" and "countryName" extras as put by GetCountryActivity.
		Bundle bundle = getIntent().getExtras();
		cities = bundle.getStringArray("proviceList");
		countryName = bundle.getString("countryName");
		mProvices = new ArrayList<String>();
		mProvices = Arrays.asList(cities);
		lv_getProvice = (ListView) findViewById(R.id.lv_get_provice);
		adapter = new GetProviceAdapter(getApplicationContext(), mProvices);
		lv_getProvice.setAdapter(adapter);
		lv_getProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
									int position, long arg3) {
				String proviceName = mProvices.get(position);
				
				List<String> proArrayList = new ArrayList<String>();
				// This local shadows the field and holds the sub-entries of the tapped item; only
				// element 0 is used below.
				String[] cities = locationUtils.mDistrictDatasMap
						.get(proviceName);
				proArrayList.clear();
				String cityName = Arrays.asList(cities).get(0);
				// Uses the same element 0 as cityName, so the check below compares the province
				// and city codes of one zip record.
				locationUtils.mCurrentDistrictName = locationUtils.mDistrictDatasMap
						.get(proviceName)[0];
				// Stores the city code of that record on locationUtils as the current zip code.
				locationUtils.mCurrentZipCode = locationUtils.mZipcodeDatasMap.get(cityName)
						.getCity();
				
				Intent intent = new Intent(GetProviceActivity.this,
						GetCityActivity.class);
				Bundle bundle = new Bundle();
				// 若第一个区的省代码与市代码相同，则直接返回结果
				if (locationUtils.mZipcodeDatasMap
						.get(locationUtils.mCurrentDistrictName).getProvince()
						.equals(locationUtils.mZipcodeDatasMap.get(cityName).getCity())) {

					intent.putExtra("citycode",
							locationUtils.mZipcodeDatasMap
									.get(locationUtils.mCurrentDistrictName)
									.getProvince());
					intent.putExtra("countrycode",
							locationUtils.mZipcodeDatasMap
									.get(locationUtils.mCurrentDistrictName)
									.getCountry());
					intent.putExtra("provincecode",
							locationUtils.mZipcodeDatasMap
									.get(locationUtils.mCurrentDistrictName)
									.getProvince());
					// For country "A" and entry "B", the name becomes "A—B".
					intent.putExtra("cityname", countryName+"—"+proviceName);

					setResult(RESULT_OK, intent);
					GetProviceActivity.this.finish();
					return;
				}
				// Reached only when the two codes differ, so the chooser gets the sub-list plus
				// both names.
				bundle.putStringArray("cityList", cities);
				bundle.putString("countryName", countryName);
				bundle.putString("provicesName", proviceName);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0x1);
				
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is checked for null, and any request code with RESULT_OK is relayed.
		if (resultCode == RESULT_OK &&data != null) {
			Bundle bundle = data.getExtras();
			String citycode = bundle.getString("citycode");
			String countrycode = bundle.getString("countrycode");
			String provincecode = bundle.getString("provincecode");
			String cityname = bundle.getString("cityname");
			
			// The intent only carries extras back through setResult, so GetCountryActivity is not
			// started from here.
			Intent intent = new Intent(GetProviceActivity.this, GetCountryActivity.class);
			intent.putExtra("citycode", citycode);
			intent.putExtra("countrycode", countrycode);
			intent.putExtra("provincecode", provincecode);
			intent.putExtra("cityname", cityname);
			
			Log.i("iiiiiicityname2", cityname);
			
			setResult(RESULT_OK, intent);
			GetProviceActivity.this.finish();
		}
	}
	@Override
	public void onClick(View view) {
		if (view == back_but) {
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
}
