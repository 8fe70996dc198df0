/*
 * Lists the cities of one province, passed in as the cityList extra along with the country and
 * province names, and returns the picked city to the caller. On a tap it looks up codes in the
 * tables LocationUtils loads. The city code comes from the city's own entry, and the country and
 * province codes come from the entry of the province's first district. It then sets RESULT_OK with
 * these codes and a display name and finishes.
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

/** 市(提取城市列表展示) **/
public class GetCityActivity extends Activity implements View.OnClickListener {
	private ListView lv_get_city;
	private LinearLayout back_but;


	private String[] cities = null;
	List<String> list;
	GetProviceAdapter adapter;
	private String countryName;		//国家名称
	private String provicesName;	//省名称
	private LocationUtils locationUtils;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_getcity);
		DisplayUtil.initSystemBar(this);
		
		locationUtils = new LocationUtils(GetCityActivity.this);
		// Fills the lookup maps that onItemClick reads, so it must run before any tap.
		locationUtils.initProvinceDatas();
		

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		lv_get_city = (ListView) findViewById(R.id.lv_get_city);

		// 获取传递过来的城市列表、国家名、省份名
		Bundle extras = getIntent().getExtras();
		// cityList is required: a missing array makes Arrays.asList below throw.
		cities = extras.getStringArray("cityList");
		countryName = extras.getString("countryName");
		provicesName = extras.getString("provicesName");


		list = new ArrayList<String>();
		// 转换成list集合
		list = Arrays.asList(cities);


		adapter = new GetProviceAdapter(getApplicationContext(), list);
		lv_get_city.setAdapter(adapter);

		lv_get_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				String cityName = list.get(index);
				// The province's first district stands in for the province when the country and
				// province codes are read; it is stored in a field of LocationUtils.
				locationUtils.mCurrentDistrictName = locationUtils.mDistrictDatasMap.get(provicesName)[0];

				// setResult does not launch the named class; the intent only carries the extras
				// back to the caller.
				Intent intent = new Intent(GetCityActivity.this,CreateSocialActivity.class);
				intent.putExtra("citycode",locationUtils.mZipcodeDatasMap.get(cityName).getCity());
				intent.putExtra("countrycode",locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getCountry());
				intent.putExtra("provincecode",locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince());
				// The display text joins the three names with em dashes, for example A—B—C.
				intent.putExtra("cityname", countryName + "—" + provicesName+ "—" + cityName);
				Log.i("iiiiiicityname4", countryName + "—" + provicesName+ "—" + cityName);
				Log.i("iiiiiicityname5", locationUtils.mZipcodeDatasMap.get(cityName).getCity());

				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			// 返回
			finish();
		}

	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
